/*
 * Plain public fields: one size's id and value, tied to its category and goods type by id.
 */
package com.belvolio.zyebiz.b2e.bean.size;

/**
 * 尺码表的一个尺码
 */
public class SizeBean {
    public String catId;
    public String clothingSizeId;
    public String clothingSizeValue;
    public String goodsTypeId;
}
