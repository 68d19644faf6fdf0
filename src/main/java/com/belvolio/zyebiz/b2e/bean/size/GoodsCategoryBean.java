/*
 * Public fields with no logic; isUniform is the only non-string field and stays false when the
 * source omits it.
 */
package com.belvolio.zyebiz.b2e.bean.size;

/**
 * 商品分类：尺码表的 goodsCategory，formula 用于按身高体重计算尺码
 */
public class GoodsCategoryBean {
    public String catDesc;
    public String catId;
    public String catName;
    public String formula;
    public String goodsId;
    public String goodsTypeId;
    public String picFileName;
    public boolean isUniform;
}
