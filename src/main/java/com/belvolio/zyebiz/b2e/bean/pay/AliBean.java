package com.belvolio.zyebiz.b2e.bean.pay;

/**
 * Alipay settings of an order, as the order server sends them: obj.body.url is the notify address,
 * obj.body.pay the merchant's keys and order options.
 */
public class AliBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }
    }

    public static class BodyBean {
        private String url;
        private PayBean pay;

        public String getUrl() {
            return url;
        }

        public PayBean getPay() {
            return pay;
        }
    }

    public static class PayBean {
        private String partner;
        private String rsa_private;
        private String rsa_public;
        private String seller_id;
        private String service;
        private String paymentType;
        private String inputCharset;
        private String itBPay;
        private String appId;
        private String appenv;
        private String externToken;
        private String goodsType;
        private String hbFqParam;
        private String promoParams;
        private String rnCheck;
        private String signType;
        private String extendParams;

        public String getPartner() {
            return partner;
        }

        public String getRsa_private() {
            return rsa_private;
        }

        public String getRsa_public() {
            return rsa_public;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getService() {
            return service;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getInputCharset() {
            return inputCharset;
        }

        public String getItBPay() {
            return itBPay;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppenv() {
            return appenv;
        }

        public String getExternToken() {
            return externToken;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getHbFqParam() {
            return hbFqParam;
        }

        public String getPromoParams() {
            return promoParams;
        }

        public String getRnCheck() {
            return rnCheck;
        }

        public String getSignType() {
            return signType;
        }

        public String getExtendParams() {
            return extendParams;
        }
    }
}
