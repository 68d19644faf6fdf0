/*
 * Holds eight body measurements as strings behind getters and setters. Because it is Serializable,
 * it can be put into an Intent or Bundle and passed between screens. Since every value is text, a
 * field can hold either one measurement or a comma-joined list, and callers must parse it to
 * match.
 */
package com.belvolio.zyebiz.b2e.bean.size;

import java.io.Serializable;

/**
 * 量体数据（身高、体重、胸围、腰围、臀围、肩宽、袖长、裤长），"0" 表示未填；
 * 提交订单时每项是按商品顺序用逗号连接的字符串
 */
public class SpecialSizeBean implements Serializable {
    /**
     * Strings let a "0" placeholder and a joined list share one field; for two goods with heights
     * 150 and 160 the field reads "150,160", in goods order.
     */
    private String height;
    private String weight;
    private String bust;
    private String waist;
    private String hip;
    private String shoulderWidth;
    private String sleeveLength;
    private String outsideLength;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public String getShoulderWidth() {
        return shoulderWidth;
    }

    public void setShoulderWidth(String shoulderWidth) {
        this.shoulderWidth = shoulderWidth;
    }

    public String getSleeveLength() {
        return sleeveLength;
    }

    public void setSleeveLength(String sleeveLength) {
        this.sleeveLength = sleeveLength;
    }

    public String getOutsideLength() {
        return outsideLength;
    }

    public void setOutsideLength(String outsideLength) {
        this.outsideLength = outsideLength;
    }
}
