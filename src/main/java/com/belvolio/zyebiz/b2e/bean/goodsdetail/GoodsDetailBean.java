/*
 * Plain public strings with no defaults, so unset fields stay null; the class does no parsing, so
 * readers split the comma-separated picture lists themselves.
 */
package com.belvolio.zyebiz.b2e.bean.goodsdetail;

/**
 * 统购商品详情Bean: obj.body.sunNoticeGoodsDTO of GROUP_BUY_DETAIL. Picture fields hold
 * comma-separated URLs.
 */
public class GoodsDetailBean {
    public String picFileName;
    public String goodsAttImg;
    public String goodsInfoImg;
    public String goodsThumb;
    public String goodsName;
    public String designConcept;
    public String goodsImg;
    public String goodsProperties;
    public String goodsMeasureImg;
    public String goodsSizeImg;
}
