package com.belvolio.zyebiz.b2e.bean.insteadbuy;

/**
 * One piece of goods of a notice; sizeRules is "00" for standard sizes and "01" for custom sizes
 * (then customSizeId names the custom size list).
 */
public class ModifyBodyListBean {
    private String goodsTypeId;
    private String catId;
    private String catName;
    private String goodsId;
    private String goodsProperties;
    private String goodsImg;
    private String goodsName;
    private String sizeRules;
    private String customSizeId;

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsProperties() {
        return goodsProperties;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSizeRules() {
        return sizeRules;
    }

    public String getCustomSizeId() {
        return customSizeId;
    }
}
