/*
 * Sends the given parameters to the WX_RESULT endpoint through HttpMethod.requestHttp and only
 * logs the reply: the success text and the error message both go to L.i, and nothing is returned
 * to the caller.
 */
package com.belvolio.zyebiz.b2e.wxapi.result;

import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.mvp.net.HttpMethod;
import com.belvolio.zyebiz.b2e.util.L;

import java.util.HashMap;

/**
 * 向后台查询微信支付结果
 */
public class ResultCallBack {
    public static void inquireResultCallBack(HashMap<String, String> params) {
        HttpMethod.requestHttp(URLInterface.WX_RESULT, params, new HttpMethod.OnDataFinish() {

            @Override
            public void OnSuccess(String msg) {
                L.i(msg);
            }

            @Override
            public void OnError(String errorMessage) {
                L.i(errorMessage);
            }
        });
    }
}
