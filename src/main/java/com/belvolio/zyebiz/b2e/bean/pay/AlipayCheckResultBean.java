package com.belvolio.zyebiz.b2e.bean.pay;

/**
 * The server's answer to a payment check: msgCode "0" means the order is paid.
 */
public class AlipayCheckResultBean {
    private String msgCode;

    public String getMsgCode() {
        return msgCode;
    }
}
