package com.belvolio.zyebiz.b2e.bean.usergroup;

/**
 * 女款商品：一起团商品列表 sunFemaleGoodsList 的一条
 */
public class FemalGoodsBean {
    public String goodsAttImg;
    public String goodsId;
    public String goodsImg;
    public String goodsInfoImg;
    public String goodsThumb;
    public String noticeId;
    public String originalImg;
    public String suppliersId;
    public String goodsTypeId;
    public String catId;
    /** "1" male, "2" female; sent as sex when sizes are requested. */
    public String goodsProperties;
    public String goodsName;
    /** "00" standard sizes, "01" manufacturer sizes (then customSizeId is set). */
    public String sizeRules;
    public String customSizeId;
}
