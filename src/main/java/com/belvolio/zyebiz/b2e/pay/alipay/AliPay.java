/*
 * Runs an Alipay app payment and turns its outcome into React Native notifications. pay stores the
 * check bean, calls the SDK's blocking payV2 on a new thread and posts the result map to mHandler.
 * The handler treats status "9000" as client-side success: it saves the trade number and passes
 * the result to AliPayResultCheck for server verification. Any other status calls payFail. payFail
 * and paySuccess reach the React bridge through CreateReactViewManager and send "toOrder" or
 * "toUserBuy".
 */
package com.belvolio.zyebiz.b2e.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.bean.mvp.check.CheckStateBean;
import com.belvolio.zyebiz.b2e.bean.pay.AliPay12SuccessBean;
import com.belvolio.zyebiz.b2e.pay.PayResultCallBack;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;

import java.util.Map;

public class AliPay {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private CheckStateBean checkStateBean = new CheckStateBean();


    private Activity activity;    //上下文对象
    private PayResultCallBack callBack;  //支付回调接口
    private AliPayResultCheck aliPayResultCheck; //支付宝  服务端支付结果检查

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    public void setPayResultCallBack(PayResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void pay(final String orderInfo, final CheckStateBean checkStateBean) {
        // The handler reads this field when the result arrives, so if pay is called again before
        // then, the earlier result is checked against the newer bean.
        this.checkStateBean = checkStateBean;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                L.i("==============="+alipay.getVersion());

                // payV2 blocks until the user finishes in the Alipay UI, which is why it runs on
                // its own thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                L.i("支付结果：" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates AliPay,
     * so results are delivered there; create AliPay on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact status "9000" counts as success; a missing status or any
                    // other value goes to payFail.
                    String resultStatus = payResult.getResultStatus();
                    aliPayResultCheck = new AliPayResultCheck();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        savePaySuccessInfo(resultInfo);

                        // Verification still runs if savePaySuccessInfo could not extract a trade
                        // number.
                        aliPayResultCheck.check(activity, resultInfo, checkStateBean);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payFail();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    public void payFail() {
        // Nothing is sent when activity is null or any link in the bridge chain is missing;
        // exceptions are printed and swallowed.
        if (activity != null) {
            try {
                MyMainReactPackage  mainReactPackage = CreateReactViewManager.getMyMainReactPackage();
                if (mainReactPackage != null) {
                    RNBridgeModule rnBridgeModule = mainReactPackage.getRnBridgeModule();
                    if (rnBridgeModule != null) {
                        rnBridgeModule.didReceiveNotification("toOrder");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void paySuccess() {
        if (activity != null) {
            try {
                MyMainReactPackage  mainReactPackage = CreateReactViewManager.getMyMainReactPackage();
                if (mainReactPackage != null) {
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


    private void savePaySuccessInfo(String resultInfo) {
        try {
            Gson gson = new Gson();
            // resultInfo is the SDK's JSON string; a parse error or a missing
            // alipay_trade_app_pay_response is caught, so no order id is saved but the flow
            // continues.
            AliPay12SuccessBean aliPay12SuccessBean = gson.fromJson(resultInfo, AliPay12SuccessBean.class);
            String out_trade_no = aliPay12SuccessBean.getAlipay_trade_app_pay_response().getOut_trade_no();
            OrderIdSpUtil.saveOrderId(out_trade_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
