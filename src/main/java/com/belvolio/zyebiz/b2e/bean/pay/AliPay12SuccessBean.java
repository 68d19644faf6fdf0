package com.belvolio.zyebiz.b2e.bean.pay;

/**
 * The result string of a paid Alipay order: alipay_trade_app_pay_response names the order.
 */
public class AliPay12SuccessBean {
    private ResponseBean alipay_trade_app_pay_response;

    public ResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class ResponseBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
