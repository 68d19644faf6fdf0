// Plain stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here): every payment
// answers unpaid (resultStatus 6001, cancelled by the user) unless a test's own call to
// setResultStatus chooses another answer.
package com.alipay.sdk.app;

import android.app.Activity;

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
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        return result;
    }
}
