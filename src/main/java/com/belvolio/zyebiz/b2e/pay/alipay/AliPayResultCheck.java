/*
 * Asks the server whether an Alipay payment really succeeded and, when msgCode is "0", tells the
 * React Native side "toUserBuy". check chooses the endpoint and parameters from the pay id, sends
 * them with the stored user token through HttpMethod, and parses the reply as
 * AlipayCheckResultBean.
 */
package com.belvolio.zyebiz.b2e.pay.alipay;

import android.app.Activity;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.bean.mvp.check.CheckStateBean;
import com.belvolio.zyebiz.b2e.bean.pay.AlipayCheckResultBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.mvp.net.HttpMethod;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.HashMap;

public class AliPayResultCheck {

    private Gson gson = new Gson();

    public void check(final Activity activity, String result, CheckStateBean checkStateBean) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", SharedPreference.strUserToken);
        // Stays empty when the pay id matches neither branch, and the request is then sent with
        // only the token.
        String url = "";
        // Branch order matters: "alipay_mybank2.0" also contains "alipay_mybank", but it matches
        // here first and sends the raw SDK result, so only other mybank ids reach the bank
        // endpoint. getPayId must not be null, or contains throws.
        if (checkStateBean.getPayId().contains("alipay2.0") || "alipay_mybank2.0".equals(checkStateBean.getPayId()) || "alipay".equals(checkStateBean.getPayId())) {
            //待付款下单  需要判断订单类型
            if (OrderIdSpUtil.getOrderType().equals("4")) {
                // Order type "4", read from OrderIdSpUtil, selects the mall check endpoint; any
                // other type uses the general one.
                url = URLInterface.PAY_RESULT_CHECK_FOR_MALL;
            } else {
                url = URLInterface.PAY_RESULT_CHECK;
            }

            map.put("result", result);
        } else if (checkStateBean.getPayId().contains("alipay_mybank")) {
            url = URLInterface.BANK_RESULT;
            map.put("payId",checkStateBean.getPayId());
            map.put("referer",checkStateBean.getReferer());
            map.put("orderPsn",checkStateBean.getOrderPsn());
            map.put("orderPid",checkStateBean.getOrderPid());
        }
        HttpMethod.requestHttp(url, map, new HttpMethod.OnDataFinish() {
            @Override
            public void OnSuccess(String json) {
                // A null or empty body is ignored, so neither outcome method runs.
                if (json!=null && !"".equals(json)) {
                    L.i("回调"+json);
                    AlipayCheckResultBean alipayCheckResultBean = gson.fromJson(json, AlipayCheckResultBean.class);
                    //msgCode为0代表支付成功
                    if ("0".equals(alipayCheckResultBean.getMsgCode())) {
                        paySuccess(activity);
                    } else {
                        payFail(activity);
                    }
                }
            }

            @Override
            public void OnError(String errorMsg) {
                payFail(activity);
            }
        });
    }


    private void payFail(Activity activity){
    }

    /**
     * Uses the same bridge chain as AliPay.paySuccess and does nothing when activity or any link
     * in the chain is missing.
     */
    private void paySuccess(Activity activity) {
        if (activity != null) {
            try {
                MyMainReactPackage  mainReactPackage = CreateReactViewManager.getMyMainReactPackage();
                if ( mainReactPackage != null) {
                    RNBridgeModule rnBridgeModule = mainReactPackage.getRnBridgeModule();
                    if (rnBridgeModule != null) {
                        rnBridgeModule.didReceiveNotification("toUserBuy");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
