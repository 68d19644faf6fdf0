package com.belvolio.zyebiz.b2e.bean.common;

/**
 * Any server reply, read only for its msgCode ("0" is success).
 */
public class CommonBean {
    private String msgCode;

    public String getMsgCode() {
        return msgCode;
    }
}
