/*
 * Flat Serializable holder of nine string fields, each with a getter and setter and no other
 * logic; every field starts null and a getter returns exactly what its setter last stored.
 */
package com.belvolio.zyebiz.b2e.bean.pay;

import java.io.Serializable;

/**
 * 支付宝返回参数
 */
public class AliPayBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class structure,
     * and adding, removing or retyping a field makes earlier serialized instances unreadable.
     */
    private String alipay_order;
    private String alipay_description;
    /**
     * Price is kept as text, so parsing and arithmetic are left to whoever reads it.
     */
    private String alipay_price;
    private String alipay_name;
    private String alipay_partner;
    private String rsa_public;
    /**
     * Unlike the other alipay_ fields this one uses camel case after the prefix; a name-matching
     * mapper would bind it only under this exact spelling.
     */
    private String alipay_privateKey;
    private String alipay_seller;
    private String alipay_url;

    public String getAlipay_order() {
        return alipay_order;
    }

    public void setAlipay_order(String alipay_order) {
        this.alipay_order = alipay_order;
    }

    public String getAlipay_description() {
        return alipay_description;
    }

    public void setAlipay_description(String alipay_description) {
        this.alipay_description = alipay_description;
    }

    public String getAlipay_price() {
        return alipay_price;
    }

    public void setAlipay_price(String alipay_price) {
        this.alipay_price = alipay_price;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_privateKey() {
        return alipay_privateKey;
    }

    public void setAlipay_privateKey(String alipay_privateKey) {
        this.alipay_privateKey = alipay_privateKey;
    }

    public String getAlipay_partner() {
        return alipay_partner;
    }

    public void setAlipay_partner(String alipay_partner) {
        this.alipay_partner = alipay_partner;
    }

    public String getRsa_public() {
        return rsa_public;
    }

    public void setRsa_public(String rsa_public) {
        this.rsa_public = rsa_public;
    }

    public String getAlipay_seller() {
        return alipay_seller;
    }

    public void setAlipay_seller(String alipay_seller) {
        this.alipay_seller = alipay_seller;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }
}
