package com.belvolio.zyebiz.b2e.bean.order;

import java.io.Serializable;

/**
 * 订单商品Bean: one sunNoticeGoodsDTO entry, passed from the first order step to the second.
 */
public class OrderBean implements Serializable {
    public String goodsAttImg;
    public String goodsImg;
    public String goodsInfoImg;
    public String goodsThumb;
    public String originalImg;
    public String goodsProperties;
    public String goodsAttrValue;
    public String goodsAttrId;
    public String goodsId;
    public String goodsName;
}
