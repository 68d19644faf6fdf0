package com.belvolio.zyebiz.b2e.bean.payway;

/**
 * 支付方式Bean: one entry of PAY_WAY.
 */
public class PayBean {
    public String payCode;
    public String payName;
}
