/*
 * A mutable id-value pair with getters and setters, so a special size can be built in code as well
 * as filled from a reply.
 */
package com.belvolio.zyebiz.b2e.bean.size;

/**
 * 特体尺码的一项
 */
public class SpecialBean {
    private String specialSizeId;
    private String specialSizeValue;

    public String getSpecialSizeId() {
        return specialSizeId;
    }

    public void setSpecialSizeId(String specialSizeId) {
        this.specialSizeId = specialSizeId;
    }

    public String getSpecialSizeValue() {
        return specialSizeValue;
    }

    public void setSpecialSizeValue(String specialSizeValue) {
        this.specialSizeValue = specialSizeValue;
    }
}
