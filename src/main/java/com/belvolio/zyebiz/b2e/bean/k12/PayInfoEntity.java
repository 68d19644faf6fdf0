/*
 * Mutable holder that pairs a payment way string with its selected flag.
 */
package com.belvolio.zyebiz.b2e.bean.k12;

public class PayInfoEntity {
    private boolean isChecked;

    private String payWay;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
