package com.belvolio.zyebiz.b2e.bean.insteadbuy;

/**
 * One piece of goods of an entry; goodsProperties is "1" for boys and "2" for girls.
 */
public class SunRepresentGoodsListBean {
    private String goodsProperties;
    private String goodsImg;
    private String goodsName;
    private String goodsAttrValue;

    public String getGoodsProperties() {
        return goodsProperties;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsAttrValue() {
        return goodsAttrValue;
    }
}
