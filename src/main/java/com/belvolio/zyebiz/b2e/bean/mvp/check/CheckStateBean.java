/*
 * Holds four strings about a payment check, each read and written through a plain getter and
 * setter with no checks, so every field stays null until its setter runs and keeps whatever value,
 * empty or not, it was last given.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.check;

public class CheckStateBean {
    private String payId;//支付的订单号或者别的
    private String referer;//H5还是原生
    private String orderPsn;
    private String orderPid;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getOrderPsn() {
        return orderPsn;
    }

    public void setOrderPsn(String orderPsn) {
        this.orderPsn = orderPsn;
    }

    public String getOrderPid() {
        return orderPid;
    }

    public void setOrderPid(String orderPid) {
        this.orderPid = orderPid;
    }
}
