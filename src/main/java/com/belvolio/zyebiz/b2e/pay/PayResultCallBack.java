package com.belvolio.zyebiz.b2e.pay;

//支付宝支付回调接口
public interface PayResultCallBack {
    //支付成功
    void paySuccess(String payResult);
    //支付失败
    void payFail(String msg);
}
