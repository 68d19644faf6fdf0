/*
 * Seven public string fields and no methods; counts and page values stay text, and unset ones stay
 * null.
 */
package com.belvolio.zyebiz.b2e.bean.paycenter;

import java.io.Serializable;

/**
 * 商品Bean类
 */
public class DtoBean implements Serializable {
    public String goodsAttrId;
    public String goodsNumber;
    public String goodsId;
    public String isUpdateGoodsDetails;
    public String pageNo;
    public String pageSize;
    public String goodsAttrValue;
}
