/*
 * Adds to SunRepresentGoodsListBean what is needed to edit a saved line: the attribute id, body
 * measurements, type, category and goods ids, and the two reserve fields. Every field is a private
 * string with a getter and no setter, so nothing in this class fills them, and any left unfilled
 * stays null.
 */
package com.belvolio.zyebiz.b2e.bean.insteadbuy;

/**
 * One saved piece of goods of an entry being edited: its size, measurements and size rules
 * (reserve1 is the size rule, reserve2 the custom size id).
 */
public class EditSunRepresentGoodsListBean extends SunRepresentGoodsListBean {
    private String goodsAttrId;
    /**
     * The measurements are kept as text, so a reader needing numbers must parse them and handle a
     * null or empty value itself.
     */
    private String bust;
    private String waist;
    private String hip;
    private String height;
    private String weight;
    private String shoulderWidth;
    private String sleeveLength;
    private String outsideLength;
    private String goodsTypeId;
    private String catId;
    private String catName;
    private String goodsId;
    private String reserve1;
    private String reserve2;

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public String getBust() {
        return bust;
    }

    public String getWaist() {
        return waist;
    }

    public String getHip() {
        return hip;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getShoulderWidth() {
        return shoulderWidth;
    }

    public String getSleeveLength() {
        return sleeveLength;
    }

    public String getOutsideLength() {
        return outsideLength;
    }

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

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }
}
