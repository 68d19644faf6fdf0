// Plain stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here): every payment
// answers unpaid (resultStatus 6001, cancelled by the user) unless a test's own call to
// setResultStatus chooses another answer. A paid answer names the order of the order string.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** The order string of the last payment asked for. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public String getVersion() {
        return "stand-in";
    }

    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "unpaid");
        result.put("result", "9000".equals(resultStatus) ? paidResponse(orderInfo) : "");
        return result;
    }

    /** The response of a paid app order: the order number and amount of its biz_content. */
    private static String paidResponse(String orderInfo) {
        try {
            JSONObject biz = new JSONObject();
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = new JSONObject(Uri.decode(pair.substring("biz_content=".length())));
                }
            }
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("out_trade_no", biz.optString("out_trade_no"));
            response.put("total_amount", biz.optString("total_amount"));
            return new JSONObject().put("alipay_trade_app_pay_response", response).put("sign_type", "RSA2").toString();
        } catch (Exception e) {
            return "";
        }
    }
}
