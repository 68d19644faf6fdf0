/*
 * Mirrors a nested reply made of a message code and an obj, whose body holds three time strings, a
 * url and a pay record of twenty-two string fields. Data moves only through setters and getters;
 * there is no logic, validation or conversion, every field starts null, and each getter returns
 * exactly the reference last passed to its setter. The nested types are non-static inner classes,
 * so building one by hand takes the form outer.new ObjEntity(), then obj.new BodyEntity(), then
 * body.new PayEntity().
 */
package com.belvolio.zyebiz.b2e.bean.pay;

public class AliPayAddParBean {

    /**
     * Holds the ObjEntity subtree; it is null until setObj is called, so callers reading
     * obj.getBody() must check it first.
     */
    private ObjEntity obj;
    /**
     * Status code carried alongside obj, kept as raw text with no parsing or check here.
     */
    private String msgCode;

    /**
     * Stores the given reference itself, so later changes to that ObjEntity are seen through this
     * bean, and passing null simply clears it.
     */
    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMsgCode() {
        return msgCode;
    }

    /**
     * Being a non-static inner class, each ObjEntity carries a hidden reference to the
     * AliPayAddParBean that created it and cannot be built without one.
     */
    public class ObjEntity {
        /**
         * The only field of ObjEntity; null until set.
         */
        private BodyEntity body;

        public void setBody(BodyEntity body) {
            this.body = body;
        }

        public BodyEntity getBody() {
            return body;
        }

        /**
         * Also non-static, so a BodyEntity needs an ObjEntity as its enclosing instance, which in
         * turn needs an outer bean.
         */
        public class BodyEntity {
            /**
             * The three time values are plain strings; no format is parsed or enforced, so
             * comparing them as times is left to the reader of this bean.
             */
            private String expireTime;
            private String invalidationTime;
            private String arrivalTime;
            /**
             * Nested payment parameters; null until setPay is called, and setPay keeps the
             * caller's reference rather than a copy.
             */
            private PayEntity pay;
            /**
             * Address string stored as given, with no check that it is well formed.
             */
            private String url;

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setInvalidationTime(String invalidationTime) {
                this.invalidationTime = invalidationTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public void setPay(PayEntity pay) {
                this.pay = pay;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getInvalidationTime() {
                return invalidationTime;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public PayEntity getPay() {
                return pay;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Innermost non-static class, so an instance hangs off a chain of three enclosing
             * objects: BodyEntity, ObjEntity and AliPayAddParBean.
             */
            public class PayEntity {
                private String subject;
                private String promoParams;
                private String appenv;
                private String body;
                private String goodsType;
                private String paymentType;
                private String rnCheck;
                /**
                 * Underscore names such as rsa_private and seller_id differ from the camel case of
                 * their neighbours; if this bean is filled or read by matching field names, the
                 * key is exactly this spelling, so renaming a field changes what it binds to.
                 */
                private String rsa_private;
                private String extendParams;
                private String partner;
                private String hbFqParam;
                /**
                 * Amount kept as text: no numeric conversion or range check happens here, so a
                 * value like "0.01" is stored and returned unchanged.
                 */
                private String totalFee;
                private String externToken;
                private String service ;
                private String appId;
                private String outTradeNo;
                private String rsa_public;
                private String signType;
                private String inputCharset;
                private String key;
                private String seller_id;
                private String itBPay;

                public void setSubject(String subject) {
                    this.subject = subject;
                }

                public void setPromoParams(String promoParams) {
                    this.promoParams = promoParams;
                }

                public void setAppenv(String appenv) {
                    this.appenv = appenv;
                }

                public void setBody(String body) {
                    this.body = body;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public void setPaymentType(String paymentType) {
                    this.paymentType = paymentType;
                }

                public void setRnCheck(String rnCheck) {
                    this.rnCheck = rnCheck;
                }

                public void setRsa_private(String rsa_private) {
                    this.rsa_private = rsa_private;
                }

                public void setExtendParams(String extendParams) {
                    this.extendParams = extendParams;
                }

                public void setPartner(String partner) {
                    this.partner = partner;
                }

                public void setHbFqParam(String hbFqParam) {
                    this.hbFqParam = hbFqParam;
                }

                public void setTotalFee(String totalFee) {
                    this.totalFee = totalFee;
                }

                public void setExternToken(String externToken) {
                    this.externToken = externToken;
                }

                public void setService(String service) {
                    this.service = service;
                }

                public void setAppId(String appId) {
                    this.appId = appId;
                }

                public void setOutTradeNo(String outTradeNo) {
                    this.outTradeNo = outTradeNo;
                }

                public void setRsa_public(String rsa_public) {
                    this.rsa_public = rsa_public;
                }

                public void setSignType(String signType) {
                    this.signType = signType;
                }

                public void setInputCharset(String inputCharset) {
                    this.inputCharset = inputCharset;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setSeller_id(String seller_id) {
                    this.seller_id = seller_id;
                }

                public void setItBPay(String itBPay) {
                    this.itBPay = itBPay;
                }

                public String getSubject() {
                    return subject;
                }

                public String getPromoParams() {
                    return promoParams;
                }

                public String getAppenv() {
                    return appenv;
                }

                public String getBody() {
                    return body;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getPaymentType() {
                    return paymentType;
                }

                public String getRnCheck() {
                    return rnCheck;
                }

                public String getRsa_private() {
                    return rsa_private;
                }

                public String getExtendParams() {
                    return extendParams;
                }

                public String getPartner() {
                    return partner;
                }

                public String getHbFqParam() {
                    return hbFqParam;
                }

                public String getTotalFee() {
                    return totalFee;
                }

                public String getExternToken() {
                    return externToken;
                }

                public String getService() {
                    return service;
                }

                public String getAppId() {
                    return appId;
                }

                public String getOutTradeNo() {
                    return outTradeNo;
                }

                public String getRsa_public() {
                    return rsa_public;
                }

                public String getSignType() {
                    return signType;
                }

                public String getInputCharset() {
                    return inputCharset;
                }

                public String getKey() {
                    return key;
                }

                public String getSeller_id() {
                    return seller_id;
                }

                public String getItBPay() {
                    return itBPay;
                }
            }
        }
    }
}
