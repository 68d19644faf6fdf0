/*
 * Order data as twelve public string fields with no accessors or logic; being Serializable, the
 * whole set can travel as one object, and unset fields stay null.
 */
package com.belvolio.zyebiz.b2e.bean.pay;

import java.io.Serializable;

/**
 * 支付传递订单Bean
 */
public class PayInfo implements Serializable{
    public String price;
    public String titleName;
    public String from;
    public String payCode;
    public String orderPid;
    public String arrivalTime;
    public String orderId;
    public String schoolNo;
    public String orderSn;
    public String orderPsn;
    public String type;
    public String goodsDetail;

}
