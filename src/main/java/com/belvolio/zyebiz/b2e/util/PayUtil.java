/*
 * Starts in-app payments from JSON sent by the app's screens and reports the outcome. payMoney and
 * payMoney2 pick a channel by payCode. The plain alipay code, the parse methods and payAli store
 * order and Alipay settings in instance fields, commit them to the "orderMessage" preferences and
 * call pay(). pay() builds and signs an order string and runs the Alipay PayTask on a background
 * thread, and the result comes back through mHandlerZhiFu, which shows a toast and notifies the
 * React Native bridge. WeChat codes build a PayReq for the WeChat Open SDK and copy it into
 * "wxOrderMsg", while the alipay2.0 and mybank codes hand a prepared order string to AliPay. pay()
 * reads the partner and signing key from this object's fields, so it must run on the instance that
 * parsed the order.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.bean.mvp.check.CheckStateBean;
import com.belvolio.zyebiz.b2e.bean.pay.AliPayAddParBean;
import com.belvolio.zyebiz.b2e.bean.pay.AliPayAddParBean;
import com.belvolio.zyebiz.b2e.bean.pay.AliPayBean;
import com.belvolio.zyebiz.b2e.bean.pay.PayInfo;
import com.belvolio.zyebiz.b2e.pay.AlipayBox;
import com.belvolio.zyebiz.b2e.pay.alipay.AliPay;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: pay工具类
 */
public class PayUtil {
    /**
     * Static, so one value is shared by every PayUtil instance and the last parse wins.
     * getOrderInfo sends it as seller_id, and it is also committed to preferences under SELLER.
     */
    public static String SELLER = "";

    /**
     * These fields carry Alipay settings from parsing to the preference commit. A key missing from
     * new input leaves the value from an earlier call on this instance, and that older value is
     * committed again. A null value makes putString remove the key instead.
     */
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String appId;
    private String appenv;
    private String externtoken;
    private String goodsType;
    private String hbFqParam;
    private String promoParams;
    private String rnCheck;
    private String signType;
    private String extendParams;
    /**
     * Only payMoneyWxi assigns this; payMoney2 creates local IWXAPI objects of its own.
     */
    private IWXAPI api;
    private String confirm_titleName;
    private String confirm_orderId;
    private String confirm_price;
    private String confirm_goodsDetail;
    /**
     * Filled from rsa_public and committed under CONFIRM_MERCHANTID.
     */
    private String confirm_merchantid;
    /**
     * sign() hands this to SignUtils.sign as the key, so it must be set on this instance before
     * pay(). It is filled from alipay_privateKey in payMoney2 and from pay.rsa_private in the
     * parse and payAli paths.
     */
    private String confirm_vircardnoin;// 私钥(商家)
    /**
     * getOrderInfo sends this field directly as the partner parameter. It is filled from
     * alipay_partner or pay.partner.
     */
    private String confirm_verficationcode;
    private String confirm_url;
    /**
     * Holds the order's "type" value. payMoney2 commits it as TYPE and passes it to
     * OrderIdSpUtil.saveOrderId, while the parse methods and payAli commit the constant "1" as
     * TYPE instead.
     */
    private String comeFrom;
    /*********************** ali pay ************************/
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this PayUtil; that thread must have one, as the main thread does. handleMessage runs there,
     * which is why the pay thread posts its result here rather than showing toasts itself.
     */
    private Handler mHandlerZhiFu = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages, posted by the thread started in pay(), are acted on; any
            // other what value falls to default and is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Activity mActivity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
                    // msg.obj is the raw string returned by PayTask.pay; PayResult wraps it and
                    // exposes the status and result parts read below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MainApplication.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();
                        // The bridge lookup is wrapped so a failing React Native module only
                        // prints a stack trace instead of crashing the handler. With a null
                        // package or module, nothing is sent.
                        try {
                            MyMainReactPackage myReactPackage = CreateReactViewManager.getMyMainReactPackage();
                            if (myReactPackage != null) {
                                RNBridgeModule rnBridgeModule = myReactPackage.getRnBridgeModule();
                                if (rnBridgeModule != null) {
                                    // Sends "toUserBuy" through the bridge on success. The pending
                                    // branch below sends nothing, and the failure branch sends
                                    // "toOrder".
                                    rnBridgeModule.didReceiveNotification("toUserBuy");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This status only shows a toast, so the JavaScript side receives no
                        // notification for it.
                        Toast.makeText(MainApplication.getInstance(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单支付失败
                        Toast.makeText(MainApplication.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the two checked above lands here, including a null
                        // or empty one, and sends "toOrder" to the bridge.
                        try {
                            MyMainReactPackage myReactPackage = CreateReactViewManager.getMyMainReactPackage();
                            if (myReactPackage != null) {
                                RNBridgeModule rnBridgeModule = myReactPackage.getRnBridgeModule();
                                if (rnBridgeModule != null) {
                                    rnBridgeModule.didReceiveNotification("toOrder");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Expects JSON text whose "NativeMap" member is an object, e.g.
     * {"NativeMap":{"payCode":"alipay","data":"{...}"}}. Without that member nothing happens, and
     * malformed JSON only prints a stack trace.
     */
    public void payMoney(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("NativeMap")) {
                JSONObject nativeObj = obj.getJSONObject("NativeMap");
                payMoney2(nativeObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付请求
     *
     * @param data
     */
    public void payMoney2(JSONObject data) {
        // The payCode checks run in this order: exactly "alipay", anything containing "wxpay",
        // anything containing "alipay2.0" or exactly "alipay_mybank2.0", then exactly
        // "alipay_mybank". For example, "alipay_mybank2.0" takes the third branch and
        // "wxpay_mybank2.0" takes the second. An unmatched or missing payCode does nothing.
        if (EmptyUtil.isNotEmpty(data)) {
            try {
                if (data.has("payCode")) {
                    String payCode = data.getString("payCode");
                    if (EmptyUtil.isNotEmpty(payCode)) {
                        if ("alipay".equals(payCode)) {// 支付宝支付处理方式
                            // The editor is opened before the "data" check, but nothing is
                            // committed and no payment starts unless "data" is present.
                            SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
                            SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
                            if (data.has("data")) {
                                // data is read with getString and parsed again. It may therefore
                                // arrive either as a JSON string or as a nested object, whose text
                                // form gives the same JSON.
                                String orderInfo = data.getString("data");
                                JSONObject orderInfoObj = new JSONObject(orderInfo);
                                AliPayBean payBean = new AliPayBean();
                                // Each alipay_* key fills both the bean and the matching confirm_*
                                // field. The fields are what later reach the preferences and the
                                // signer.
                                if (orderInfoObj.has("alipay_order")) {
                                    payBean.setAlipay_order(orderInfoObj.getString("alipay_order"));
                                    confirm_orderId = orderInfoObj.getString("alipay_order");
                                }
                                if (orderInfoObj.has("alipay_description")) {
                                    payBean.setAlipay_description(orderInfoObj.getString("alipay_description"));
                                    confirm_goodsDetail = orderInfoObj.getString("alipay_description");
                                }
                                if (orderInfoObj.has("alipay_price")) {
                                    payBean.setAlipay_price(orderInfoObj.getString("alipay_price"));
                                    confirm_price = orderInfoObj.getString("alipay_price");
                                }
                                if (orderInfoObj.has("alipay_name")) {
                                    payBean.setAlipay_name(orderInfoObj.getString("alipay_name"));
                                    confirm_titleName = orderInfoObj.getString("alipay_name");
                                }
                                if (orderInfoObj.has("alipay_privateKey")) {
                                    payBean.setAlipay_privateKey(orderInfoObj.getString("alipay_privateKey"));
                                    confirm_vircardnoin = orderInfoObj.getString("alipay_privateKey");
                                }
                                if (orderInfoObj.has("alipay_partner")) {
                                    payBean.setAlipay_partner(orderInfoObj.getString("alipay_partner"));
                                    confirm_verficationcode = orderInfoObj.getString("alipay_partner");
                                }
                                if (orderInfoObj.has("rsa_public")) {
                                    payBean.setRsa_public(orderInfoObj.getString("rsa_public"));
                                    confirm_merchantid = orderInfoObj.getString("rsa_public");
                                }
                                if (orderInfoObj.has("alipay_url")) {
                                    payBean.setAlipay_seller(orderInfoObj.getString("alipay_url"));
                                    confirm_url = orderInfoObj.getString("alipay_url");
                                }
                                if (orderInfoObj.has("alipay_seller")) {
                                    payBean.setAlipay_seller(orderInfoObj.getString("alipay_seller"));
                                    SELLER = orderInfoObj.getString("alipay_seller");
                                }
                                // The type goes into the comeFrom field and is reused for TYPE and
                                // saveOrderId. If it is absent, the value from an earlier call is
                                // used.
                                if (orderInfoObj.has("type")) {
                                    comeFrom = orderInfoObj.getString("type");
                                }
                                // The incoming orderId is recorded through saveFeedBackOrder,
                                // separately from alipay_order, which becomes confirm_orderId.
                                if (orderInfoObj.has("orderId")) {// 记录传递过来的orderId
                                    OrderIdSpUtil.saveFeedBackOrder(orderInfoObj.getString("orderId"));
                                }
                                // Defaults to an empty string, so saveOrderId always receives a
                                // non-null arrival time in this branch.
                                String arrivalTime = "";
                                if (orderInfoObj.has("arrivalTime")) {
                                    arrivalTime = orderInfoObj.getString("arrivalTime");
                                }

                                // These camelCase input keys are stored under different preference
                                // keys below. For example, paymentType becomes payment_type and
                                // externToken becomes externtoken.
                                if (orderInfoObj.has("service")) {
                                    service = orderInfoObj.getString("service");
                                }
                                if (orderInfoObj.has("paymentType")) {
                                    payment_type = orderInfoObj.getString("paymentType");
                                }
                                if (orderInfoObj.has("inputCharset")) {
                                    _input_charset = orderInfoObj.getString("inputCharset");
                                }
                                if (orderInfoObj.has("itBPay")) {
                                    it_b_pay = orderInfoObj.getString("itBPay");
                                }
                                if (orderInfoObj.has("appId")) {
                                    appId = orderInfoObj.getString("appId");
                                }
                                if (orderInfoObj.has("appenv")) {
                                    appenv = orderInfoObj.getString("appenv");
                                }
                                if (orderInfoObj.has("externToken")) {
                                    externtoken = orderInfoObj.getString("externToken");
                                }
                                if (orderInfoObj.has("goodsType")) {
                                    goodsType = orderInfoObj.getString("goodsType");
                                }
                                if (orderInfoObj.has("hbFqParam")) {
                                    hbFqParam = orderInfoObj.getString("hbFqParam");
                                }
                                if (orderInfoObj.has("promoParams")) {
                                    promoParams = orderInfoObj.getString("promoParams");
                                }
                                if (orderInfoObj.has("rnCheck")) {
                                    rnCheck = orderInfoObj.getString("rnCheck");
                                }
                                if (orderInfoObj.has("signType")) {
                                    signType = orderInfoObj.getString("signType");
                                }
                                // Every value is written even when its key was absent from this
                                // input, so values from an earlier call on this instance are
                                // committed again. extendParams is not read in this branch and
                                // keeps whatever parseAliDate or payAli last set.
                                orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
                                orderMsg_editor.putString("CONFIRM_GOODSDETAIL", confirm_goodsDetail);
                                orderMsg_editor.putString("CONFIRM_PRICE", confirm_price);
                                orderMsg_editor.putString("CONFIRM_TITLENAME", confirm_titleName);
                                orderMsg_editor.putString("CONFIRM_VIRCARDNOIN", confirm_vircardnoin);
                                orderMsg_editor.putString("CONFIRM_VERFICATIONCODE", confirm_verficationcode);
                                orderMsg_editor.putString("CONFIRM_MERCHANTID", confirm_merchantid);
                                orderMsg_editor.putString("CONFIRM_URL", confirm_url);
                                orderMsg_editor.putString("SELLER", SELLER);
                                orderMsg_editor.putString("TYPE", comeFrom);
                                orderMsg_editor.putString("service", service);
                                orderMsg_editor.putString("payment_type", payment_type);
                                orderMsg_editor.putString("_input_charset", _input_charset);
                                orderMsg_editor.putString("it_b_pay", it_b_pay);
                                orderMsg_editor.putString("appId", appId);
                                orderMsg_editor.putString("appenv", appenv);
                                orderMsg_editor.putString("externtoken", externtoken);
                                orderMsg_editor.putString("goodsType", goodsType);
                                orderMsg_editor.putString("hbFqParam", hbFqParam);
                                orderMsg_editor.putString("promoParams", promoParams);
                                orderMsg_editor.putString("rnCheck", rnCheck);
                                orderMsg_editor.putString("signType", signType);
                                orderMsg_editor.putString("extendParams", extendParams);
                                // commit writes synchronously, so the values are stored before
                                // pay() reads CONFIRM_TITLENAME from "orderMessage" and calls
                                // SharedPreference.getOrderMessage.
                                orderMsg_editor.commit();
                                // cleanOrderId runs before saveOrderId, which receives
                                // confirm_orderId, the type and the arrival time; both calls
                                // finish before the payment starts.
                                OrderIdSpUtil.cleanOrderId();
                                OrderIdSpUtil.saveOrderId(confirm_orderId, comeFrom, arrivalTime);
                                // Returns at once after starting the pay thread; the outcome
                                // arrives later through mHandlerZhiFu.
                                pay();
                            }
                        } else if (payCode.contains("wxpay") || "wxpay_mybank2.0".equals(payCode)) {
                            // The installed check uses the last Activity in MainApplication's
                            // mList, so that list must not be empty here. If the check fails, the
                            // method returns with nothing sent or stored.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
                            if (!CheckInstallWXUtil.isWXAppInstalledAndSupported(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), msgApi)) {
                                return;
                            }
                            if (data.has("data")) {
                                // A second IWXAPI is created for sending. Any PayReq field whose
                                // wxpay_* key is missing keeps its PayReq default.
                                IWXAPI wxapi = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
                                String orderinfo = data.getString("data");
                                JSONObject orderObj = new JSONObject(orderinfo);
                                PayReq request = new PayReq();
                                if (orderObj.has("wxpay_orderId")) {
                                    // If wxpay_orderId is absent, confirm_orderId keeps the value
                                    // from an earlier call on this instance, and that value is
                                    // stored below.
                                    confirm_orderId = orderObj.getString("wxpay_orderId");
                                }
                                if (orderObj.has("wxpay_appid")) {
                                    request.appId = orderObj.getString("wxpay_appid");
                                }
                                if (orderObj.has("wxpay_mchid")) {
                                    request.partnerId = orderObj.getString("wxpay_mchid");
                                }
                                if (orderObj.has("wxpay_prepayid")) {
                                    request.prepayId = orderObj.getString("wxpay_prepayid");
                                }
                                if (orderObj.has("wxpay_noncestr")) {
                                    request.nonceStr = orderObj.getString("wxpay_noncestr");
                                }
                                if (orderObj.has("wxpay_timestamp")) {
                                    request.timeStamp = orderObj.getString("wxpay_timestamp");
                                }
                                if (orderObj.has("wxpay_packages")) {
                                    request.packageValue = orderObj.getString("wxpay_packages");
                                }
                                if (orderObj.has("wxpay_sign")) {
                                    request.sign = orderObj.getString("wxpay_sign");
                                }
                                if (orderObj.has("type")) {
                                    comeFrom = orderObj.getString("type");
                                }
                                String arrivalTime = "";
                                if (orderObj.has("arrivalTime")) {
                                    arrivalTime = orderObj.getString("arrivalTime");
                                }
                                if (orderObj.has("orderId")) {// 记录传递过来的orderId
                                    OrderIdSpUtil.saveFeedBackOrder(orderObj.getString("orderId"));
                                }
                                request.extData = "app data";
                                // The request is sent before any order details are written to
                                // preferences.
                                wxapi.sendReq(request);
                                SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
                                SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
                                orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
                                orderMsg_editor.commit();

                                // wxOrderMsg keeps a copy of the request. optString with a null
                                // fallback yields null for a missing key, and putString with null
                                // removes that entry rather than keeping an older one. The raw
                                // wxpay_orderId is stored as orderid.
                                SharedPreferences wxOrderMsg = MainApplication.getInstance().getSharedPreferences("wxOrderMsg", Context.MODE_PRIVATE);
                                SharedPreferences.Editor wxOrderMsg_editor = wxOrderMsg.edit();
                                wxOrderMsg_editor.putString("appId", orderObj.optString("wxpay_appid", null));
                                wxOrderMsg_editor.putString("partnerId", orderObj.optString("wxpay_mchid", null));
                                wxOrderMsg_editor.putString("prepayId", orderObj.optString("wxpay_prepayid", null));
                                wxOrderMsg_editor.putString("nonceStr", orderObj.optString("wxpay_noncestr", null));
                                wxOrderMsg_editor.putString("timeStamp", orderObj.optString("wxpay_timestamp", null));
                                wxOrderMsg_editor.putString("packageValue", orderObj.optString("wxpay_packages", null));
                                wxOrderMsg_editor.putString("sign", orderObj.optString("wxpay_sign", null));
                                wxOrderMsg_editor.putString("type", orderObj.optString("type", null));
                                wxOrderMsg_editor.putString("orderid", orderObj.optString("wxpay_orderId", null));
                                wxOrderMsg_editor.commit();
                                OrderIdSpUtil.cleanOrderId();
                                // Uses the same clear-then-save order as the alipay branch.
                                // comeFrom keeps an older value if this input had no type.
                                OrderIdSpUtil.saveOrderId(confirm_orderId, comeFrom, arrivalTime);
                            }
                        } else if (payCode.contains("alipay2.0") || "alipay_mybank2.0".equals(payCode)) {
                            try {
                                // The whole branch sits inside a catch-all. A JSON error, an empty
                                // Activity list or a failure inside AliPay is therefore only
                                // logged.
                                Activity mActivity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
                                AliPay pay = new AliPay(mActivity);
                                if (data.has("data")) {
                                    String orderinfo = data.getString("data");
                                    JSONObject orderObj = new JSONObject(orderinfo);
                                    // All four keys are required; if any is missing, nothing is
                                    // saved and no payment starts. The local comeFrom shadows the
                                    // field, so the field keeps its previous value.
                                    if (orderObj.has("orderInfo") && orderObj.has("orderSn") && orderObj.has("arrivalTime") && orderObj.has("type")) {
                                        String orderInfo = orderObj.getString("orderInfo");
                                        String orderId = orderObj.getString("orderSn");
                                        String arrivalTime = orderObj.getString("arrivalTime");
                                        String comeFrom = orderObj.getString("type");
                                        OrderIdSpUtil.cleanOrderId();
                                        OrderIdSpUtil.saveOrderId(orderId, comeFrom, arrivalTime);
                                        // referer, orderPsn and orderPid are copied when present,
                                        // and payId is set to the payCode. The bean is then passed
                                        // to AliPay.pay with the order string.
                                        CheckStateBean bean = new CheckStateBean();
                                        if (orderObj.has("referer")) {
                                            bean.setReferer(orderObj.getString("referer"));
                                        }
                                        if (orderObj.has("orderPsn")) {
                                            bean.setOrderPsn(orderObj.getString("orderPsn"));
                                        }
                                        if (orderObj.has("orderPid")) {
                                            bean.setOrderPid(orderObj.getString("orderPid"));
                                        }
                                        bean.setPayId(payCode);
                                        // Unlike the plain alipay branch, nothing is built or
                                        // signed here. orderInfo goes to AliPay.pay exactly as
                                        // received, and the orderMessage preferences are not
                                        // written.
                                        pay.pay(orderInfo, bean);
                                    }
                                }
                            } catch (Exception e) {
                                L.i("零售支付教育缴费支付异常：" + e.toString());
                            }
                        } else if ("alipay_mybank".equals(payCode)) {
                            try {
                                Activity mActivity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
                                AliPay pay = new AliPay(mActivity);
                                if (data.has("data")) {
                                    String orderinfo = data.getString("data");
                                    JSONObject orderObj = new JSONObject(orderinfo);
                                    // Same steps as the alipay2.0 branch, except that
                                    // AlipayBox.setAliPayBox receives the payCode just before the
                                    // payment starts.
                                    if (orderObj.has("orderInfo") && orderObj.has("orderSn") && orderObj.has("arrivalTime") && orderObj.has("type")) {
                                        String orderInfo = orderObj.getString("orderInfo");
                                        String orderId = orderObj.getString("orderSn");
                                        String arrivalTime = orderObj.getString("arrivalTime");
                                        String comeFrom = orderObj.getString("type");
                                        OrderIdSpUtil.cleanOrderId();
                                        OrderIdSpUtil.saveOrderId(orderId, comeFrom, arrivalTime);
                                        CheckStateBean bean = new CheckStateBean();
                                        if (orderObj.has("referer")) {
                                            bean.setReferer(orderObj.getString("referer"));
                                        }
                                        if (orderObj.has("orderPsn")) {
                                            bean.setOrderPsn(orderObj.getString("orderPsn"));
                                        }
                                        if (orderObj.has("orderPid")) {
                                            bean.setOrderPid(orderObj.getString("orderPid"));
                                        }
                                        bean.setPayId(payCode);
                                        // Only this branch calls setAliPayBox; the code
                                        // alipay_mybank2.0 is caught by the branch above and skips
                                        // it.
                                        AlipayBox.setAliPayBox(payCode);
                                        pay.pay(orderInfo, bean);
                                    }
                                }
                            } catch (Exception e) {
                                L.i("零售支付教育缴费支付异常：" + e.toString());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //阿里支付
    public void pay() {
        // Called before the SharedPreference static fields are read below and in getOrderInfo. The
        // partner and signing key instead come from this object's fields, and the seller from
        // SELLER.
        SharedPreference.getOrderMessage(MainApplication.getInstance());
        /********************************* 订单信息 *******************************************/
        String strDetail = SharedPreference.strOrderGoodsDetail.replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", "");
        // strDetail keeps only digits, ASCII letters and characters in U+4E00 to U+9FA5, so "Tea,
        // 2 pcs!" becomes "Tea2pcs". The title is read unfiltered from "orderMessage" and defaults
        // to an empty string.
        String titleName = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE).getString("CONFIRM_TITLENAME", "");
        // sign then signs exactly this string, so nothing may change it between the two calls.
        String orderInfo = getOrderInfo(titleName, strDetail, SharedPreference.strOrderPrice);
        String sign = sign(orderInfo);
        // Only the signature is URL-encoded; the order string is sent as built. For example,
        // "a+b/=" becomes "a%2Bb%2F%3D". Java always supports UTF-8, so the catch does not run in
        // practice.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result has the form orderInfo&sign="<encoded>"&sign_type="<type>", with both values
        // wrapped in double quotes.
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
                + getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask uses the last Activity in mList, which must exist. Its pay call blocks
                // until the Alipay flow returns, which is why it runs on this thread rather than
                // on the handler's.
                PayTask alipay = new PayTask(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
                L.i("===========" + alipay.getVersion());
                String result = alipay.pay(payInfo, true);

                // The result string travels as msg.obj with what set to SDK_PAY_FLAG, the only
                // code handleMessage acts on.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandlerZhiFu.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread, which ends once PayTask.pay returns and the message is
        // posted.
        payThread.start();
    }

    /**
     * 获取版本号
     */
    public void getSDKVersion() {
        // Uses the last Activity in mList, which must exist, and shows the Alipay SDK version in a
        // short toast.
        PayTask payTask = new PayTask(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        String version = payTask.getVersion();
        Toast.makeText(MainApplication.getInstance(), version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {
        // Keys are Alipay request parameter names. partner and seller_id come from this object's
        // fields, return_url is fixed, and everything else comes from SharedPreference's static
        // fields. HashMap keeps no order, so the order of pairs in the result is set by
        // createLinkString, not by these puts.
        Map<String, String> params = new HashMap<String, String>();
        params.clear();
        // 签约合作者身份ID
        params.put("partner", confirm_verficationcode);
        // 签约卖家支付宝账号
        params.put("seller_id", SELLER);
        // 商户网站唯一订单号
        params.put("out_trade_no", SharedPreference.strOrderId);
        // 商品名称
        params.put("subject", subject);
        // 商品详情
        params.put("body", body);
        // 商品金额
        params.put("total_fee", price);
        // 服务器异步通知页面路径
        params.put("notify_url", SharedPreference.strOrderUrl);
        params.put("service", SharedPreference.service);
        params.put("payment_type", SharedPreference.payment_type);
        params.put("_input_charset", SharedPreference._input_charset);
        params.put("payment_type", SharedPreference.payment_type);
        params.put("it_b_pay", SharedPreference.it_b_pay);
        params.put("return_url", "m.alipay.com");
        params.put("app_id", SharedPreference.appId);
        params.put("appenv", SharedPreference.appenv);
        params.put("extern_token", SharedPreference.externtoken);
        params.put("goods_type", SharedPreference.goodsType);
        params.put("hb_fq_param", SharedPreference.hbFqParam);
        params.put("promo_params", SharedPreference.promoParams);
        params.put("rn_check", SharedPreference.rnCheck);

        // This returned string is exactly what sign() signs and what pay() puts in front of the
        // signature.
        String sort = RemoveEmptyStrUtil.createLinkString(params);
        return sort;
    }

    /**
     * The key comes from confirm_vircardnoin, so the order must have been parsed on this same
     * instance before pay() runs.
     */
    private String sign(String content) {
        return SignUtils.sign(content, confirm_vircardnoin);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // The value comes from SharedPreference.signType and is wrapped in double quotes to match
        // the quoted sign value.
        return "sign_type=\"" + SharedPreference.signType + "\"";
    }

    /********************************
     * ali pay end
     ************************/
    /********************************************************************************/

    /**
     * 获取支付情况字符串
     *
     * @param data
     */
    public void payMoneyAli(String data, String orderobj) {
        // Expects an envelope like {"msgCode":"0","obj":{"body":{...}}}. obj and body may each be
        // an object or a JSON string, because both are read with getString and parsed again. Any
        // other msgCode, or a missing obj or body, ends the call with no effect; orderobj is
        // passed on unchanged.
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("msgCode")) {
                String msgCode = obj.getString("msgCode");
                if ("0".equals(msgCode) && obj.has("obj")) {
                    String objs = obj.getString("obj");
                    JSONObject objects = new JSONObject(objs);
                    if (objects.has("body")) {
                        String body = objects.getString("body");
                        parseAliDate(body, orderobj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付情况字符串
     *
     * @param data
     */
    public void payMoneyAliInstead(String data, String orderobj) {
        // Same envelope check as payMoneyAli, but the body goes to parseAliDateInstead, which
        // reads the order details from orderobj.
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("msgCode")) {
                String msgCode = obj.getString("msgCode");
                if ("0".equals(msgCode) && obj.has("obj")) {
                    String objs = obj.getString("obj");
                    JSONObject objects = new JSONObject(objs);
                    if (objects.has("body")) {
                        String body = objects.getString("body");
                        parseAliDateInstead(body, orderobj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析支付宝数据，订单信息取自orderobj
     *
     * @param data
     * @param orderobj
     */
    public void parseAliDateInstead(String data, String orderobj) {
        // obj stays null unless orderobj has msgCode "0" and an obj.body. Otherwise the method
        // returns before touching any field, so this path needs a valid orderobj as well as data.
        JSONObject obj = null;
        try {
            JSONObject object = new JSONObject(orderobj);
            if (object.has("msgCode")) {
                String msgCode = object.getString("msgCode");
                if ("0".equals(msgCode) && object.has("obj")) {
                    String objs = object.getString("obj");
                    JSONObject jsObj = new JSONObject(objs);
                    if (jsObj.has("body")) {
                        String body = jsObj.getString("body");
                        obj = new JSONObject(body);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj == null) {
            return;
        }
        try {
            // Order details come from orderobj's body: goodsDetail, orderSn, orderAmount and
            // titleName. The price key here is orderAmount, while parseAliDate reads price.
            if (obj.has("goodsDetail")) {
                confirm_goodsDetail = obj.getString("goodsDetail");
            }
            if (obj.has("orderSn")) {
                confirm_orderId = obj.getString("orderSn");
            }
            if (obj.has("orderAmount")) {
                confirm_price = obj.getString("orderAmount");
            }
            if (obj.has("titleName")) {
                confirm_titleName = obj.getString("titleName");
            }
            // url and the pay object come from data. Unlike parseAliDate, every pay setting,
            // including service and signType, is read here with has() checks, and extendParams is
            // not read at all.
            JSONObject object = new JSONObject(data);
            if (object.has("url")) {
                confirm_url = object.getString("url");
            }
            if (object.has("pay")) {
                JSONObject payObj = object.getJSONObject("pay");
                if (payObj.has("partner")) {
                    confirm_verficationcode = payObj.getString("partner");
                }
                if (payObj.has("rsa_private")) {
                    confirm_vircardnoin = payObj.getString("rsa_private");
                }
                if (payObj.has("rsa_public")) {
                    confirm_merchantid = payObj.getString("rsa_public");
                }
                if (payObj.has("seller_id")) {
                    SELLER = payObj.getString("seller_id");
                }
                if (payObj.has("service")) {
                    service = payObj.getString("service");
                }
                if (payObj.has("paymentType")) {
                    payment_type = payObj.getString("paymentType");
                }
                if (payObj.has("inputCharset")) {
                    _input_charset = payObj.getString("inputCharset");
                }
                if (payObj.has("itBPay")) {
                    it_b_pay = payObj.getString("itBPay");
                }
                if (payObj.has("appId")) {
                    appId = payObj.getString("appId");
                }
                if (payObj.has("appenv")) {
                    appenv = payObj.getString("appenv");
                }
                if (payObj.has("externToken")) {
                    externtoken = payObj.getString("externToken");
                }
                if (payObj.has("goodsType")) {
                    goodsType = payObj.getString("goodsType");
                }
                if (payObj.has("hbFqParam")) {
                    hbFqParam = payObj.getString("hbFqParam");
                }
                if (payObj.has("promoParams")) {
                    promoParams = payObj.getString("promoParams");
                }
                if (payObj.has("rnCheck")) {
                    rnCheck = payObj.getString("rnCheck");
                }
                if (payObj.has("signType")) {
                    signType = payObj.getString("signType");
                }
            }
            // TYPE is always "1" on this path. As in payMoney2, keys absent from the input keep
            // earlier values on this instance, and those values are committed.
            SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
            SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
            orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
            orderMsg_editor.putString("CONFIRM_GOODSDETAIL", confirm_goodsDetail);
            orderMsg_editor.putString("CONFIRM_PRICE", confirm_price);
            orderMsg_editor.putString("CONFIRM_TITLENAME", confirm_titleName);
            orderMsg_editor.putString("CONFIRM_VIRCARDNOIN", confirm_vircardnoin);
            orderMsg_editor.putString("CONFIRM_VERFICATIONCODE", confirm_verficationcode);
            orderMsg_editor.putString("CONFIRM_MERCHANTID", confirm_merchantid);
            orderMsg_editor.putString("CONFIRM_URL", confirm_url);
            orderMsg_editor.putString("SELLER", SELLER);
            orderMsg_editor.putString("TYPE", "1");
            orderMsg_editor.putString("service", service);
            orderMsg_editor.putString("payment_type", payment_type);
            orderMsg_editor.putString("_input_charset", _input_charset);
            orderMsg_editor.putString("it_b_pay", it_b_pay);
            orderMsg_editor.putString("appId", appId);
            orderMsg_editor.putString("appenv", appenv);
            orderMsg_editor.putString("externtoken", externtoken);
            orderMsg_editor.putString("goodsType", goodsType);
            orderMsg_editor.putString("hbFqParam", hbFqParam);
            orderMsg_editor.putString("promoParams", promoParams);
            orderMsg_editor.putString("rnCheck", rnCheck);
            orderMsg_editor.putString("signType", signType);
            orderMsg_editor.putString("extendParams", extendParams);
            orderMsg_editor.commit();
            // Reached only if parsing data raised no JSONException. On such an exception the
            // commit and payment are skipped, but fields assigned before the exception keep their
            // new values.
            pay();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析支付宝数据
     *
     * @param data
     * @param orderobj
     */
    public void parseAliDate(String data, String orderobj) {
        // data is the body JSON: goodsDetail, orderSn, price, titleName and url, plus partner,
        // rsa_private, rsa_public and seller_id inside its pay object. The remaining settings come
        // from orderobj.
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("goodsDetail")) {
                confirm_goodsDetail = obj.getString("goodsDetail");
            }
            if (obj.has("orderSn")) {
                confirm_orderId = obj.getString("orderSn");
            }
            if (obj.has("price")) {
                confirm_price = obj.getString("price");
            }
            if (obj.has("titleName")) {
                confirm_titleName = obj.getString("titleName");
            }
            if (obj.has("url")) {
                confirm_url = obj.getString("url");
            }
            if (obj.has("pay")) {
                JSONObject payObj = obj.getJSONObject("pay");
                if (payObj.has("partner")) {
                    confirm_verficationcode = payObj.getString("partner");
                }
                if (payObj.has("rsa_private")) {
                    confirm_vircardnoin = payObj.getString("rsa_private");
                }
                if (payObj.has("rsa_public")) {
                    confirm_merchantid = payObj.getString("rsa_public");
                }
                if (payObj.has("seller_id")) {
                    SELLER = payObj.getString("seller_id");
                }
            }

            // orderobj is mapped onto AliPayAddParBean with Gson. Text that is not valid JSON
            // throws Gson's unchecked exception, which the JSONException catch below does not
            // handle.
            Gson gson = new Gson();
            AliPayAddParBean payBean = gson.fromJson(orderobj, AliPayAddParBean.class);
            String code = payBean.getMsgCode();
            // On any msgCode other than "0", the method returns after the confirm_* fields and
            // SELLER were already updated from data, but before anything is committed or paid.
            if (!"0".equals(code)) {// 接口返回错误码
                return;
            }
            // Each getter chain assumes obj, body and pay are all present in orderobj; a missing
            // level causes a NullPointerException. These values are assigned without has() checks,
            // unlike those above.
            service = payBean.getObj().getBody().getPay().getService();
            payment_type = payBean.getObj().getBody().getPay().getPaymentType();
            _input_charset = payBean.getObj().getBody().getPay().getInputCharset();
            it_b_pay = payBean.getObj().getBody().getPay().getItBPay();
            appId = payBean.getObj().getBody().getPay().getAppId();
            appenv = payBean.getObj().getBody().getPay().getAppenv();
            externtoken = payBean.getObj().getBody().getPay().getExternToken();
            goodsType = payBean.getObj().getBody().getPay().getGoodsType();
            hbFqParam = payBean.getObj().getBody().getPay().getHbFqParam();
            promoParams = payBean.getObj().getBody().getPay().getPromoParams();
            rnCheck = payBean.getObj().getBody().getPay().getRnCheck();
            signType = payBean.getObj().getBody().getPay().getSignType();
            extendParams = payBean.getObj().getBody().getPay().getExtendParams();
            // TYPE is fixed to "1", and extendParams is committed on this path after being read
            // from orderobj just above.
            SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
            SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
            orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
            orderMsg_editor.putString("CONFIRM_GOODSDETAIL", confirm_goodsDetail);
            orderMsg_editor.putString("CONFIRM_PRICE", confirm_price);
            orderMsg_editor.putString("CONFIRM_TITLENAME", confirm_titleName);
            orderMsg_editor.putString("CONFIRM_VIRCARDNOIN", confirm_vircardnoin);
            orderMsg_editor.putString("CONFIRM_VERFICATIONCODE", confirm_verficationcode);
            orderMsg_editor.putString("CONFIRM_MERCHANTID", confirm_merchantid);
            orderMsg_editor.putString("CONFIRM_URL", confirm_url);
            orderMsg_editor.putString("SELLER", SELLER);
            orderMsg_editor.putString("TYPE", "1");
            orderMsg_editor.putString("service", service);
            orderMsg_editor.putString("payment_type", payment_type);
            orderMsg_editor.putString("_input_charset", _input_charset);
            orderMsg_editor.putString("it_b_pay", it_b_pay);
            orderMsg_editor.putString("appId", appId);
            orderMsg_editor.putString("appenv", appenv);
            orderMsg_editor.putString("externtoken", externtoken);
            orderMsg_editor.putString("goodsType", goodsType);
            orderMsg_editor.putString("hbFqParam", hbFqParam);
            orderMsg_editor.putString("promoParams", promoParams);
            orderMsg_editor.putString("rnCheck", rnCheck);
            orderMsg_editor.putString("signType", signType);
            orderMsg_editor.putString("extendParams", extendParams);
            orderMsg_editor.commit();
            pay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     * @param payInfo
     * @param aliBean
     */
    public void payAli(PayInfo payInfo, AliPayAddParBean aliBean) {
        // Takes already-parsed objects, so there is no msgCode check, and every setting is
        // overwritten from aliBean. The url comes from the body, not from the pay object.
        confirm_goodsDetail = payInfo.goodsDetail;
        confirm_orderId = payInfo.orderSn;
        confirm_price = payInfo.price;
        confirm_titleName = payInfo.titleName;
        // A null obj, body or pay inside aliBean causes a NullPointerException before anything is
        // committed.
        confirm_url = aliBean.getObj().getBody().getUrl();
        confirm_verficationcode = aliBean.getObj().getBody().getPay().getPartner();
        confirm_vircardnoin = aliBean.getObj().getBody().getPay().getRsa_private();
        confirm_merchantid = aliBean.getObj().getBody().getPay().getRsa_public();
        SELLER = aliBean.getObj().getBody().getPay().getSeller_id();
        service = aliBean.getObj().getBody().getPay().getService();
        payment_type = aliBean.getObj().getBody().getPay().getPaymentType();
        _input_charset = aliBean.getObj().getBody().getPay().getInputCharset();
        it_b_pay = aliBean.getObj().getBody().getPay().getItBPay();
        appId = aliBean.getObj().getBody().getPay().getAppId();
        appenv = aliBean.getObj().getBody().getPay().getAppenv();
        externtoken = aliBean.getObj().getBody().getPay().getExternToken();
        goodsType = aliBean.getObj().getBody().getPay().getGoodsType();
        hbFqParam = aliBean.getObj().getBody().getPay().getHbFqParam();
        promoParams = aliBean.getObj().getBody().getPay().getPromoParams();
        rnCheck = aliBean.getObj().getBody().getPay().getRnCheck();
        signType = aliBean.getObj().getBody().getPay().getSignType();
        extendParams = aliBean.getObj().getBody().getPay().getExtendParams();
        SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
        SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
        orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
        orderMsg_editor.putString("CONFIRM_GOODSDETAIL", confirm_goodsDetail);
        orderMsg_editor.putString("CONFIRM_PRICE", confirm_price);
        orderMsg_editor.putString("CONFIRM_TITLENAME", confirm_titleName);
        orderMsg_editor.putString("CONFIRM_VIRCARDNOIN", confirm_vircardnoin);
        orderMsg_editor.putString("CONFIRM_VERFICATIONCODE", confirm_verficationcode);
        orderMsg_editor.putString("CONFIRM_MERCHANTID", confirm_merchantid);
        orderMsg_editor.putString("CONFIRM_URL", confirm_url);
        orderMsg_editor.putString("SELLER", SELLER);
        orderMsg_editor.putString("TYPE", "1");
        orderMsg_editor.putString("service", service);
        orderMsg_editor.putString("payment_type", payment_type);
        orderMsg_editor.putString("_input_charset", _input_charset);
        orderMsg_editor.putString("it_b_pay", it_b_pay);
        orderMsg_editor.putString("appId", appId);
        orderMsg_editor.putString("appenv", appenv);
        orderMsg_editor.putString("externtoken", externtoken);
        orderMsg_editor.putString("goodsType", goodsType);
        orderMsg_editor.putString("hbFqParam", hbFqParam);
        orderMsg_editor.putString("promoParams", promoParams);
        orderMsg_editor.putString("rnCheck", rnCheck);
        orderMsg_editor.putString("signType", signType);
        orderMsg_editor.putString("extendParams", extendParams);
        // The commit is synchronous, and pay() then signs with the confirm_vircardnoin just set,
        // with TYPE stored as "1".
        orderMsg_editor.commit();
        pay();
    }

    /**
     * 微信支付
     *
     * @param data
     */
    public void payMoneyWxi(String data) {
        // Expects {"body":{"wxScanPayResqDTO":{...}}} with lowercase keys such as appid and
        // prepayid. Both levels must be JSON objects, because getJSONObject rejects a string with
        // a JSONException, which is only printed.
        if (EmptyUtil.isNotEmpty(data)) {
            PayReq req = new PayReq();
            // Kept in the api field. Unlike payMoney2, this path does not check whether the WeChat
            // app is installed before sending.
            api = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("body")) {
                    JSONObject wxObj = jsonObject.getJSONObject("body");
                    if (wxObj.has("wxScanPayResqDTO")) {
                        JSONObject resqObj = wxObj.getJSONObject("wxScanPayResqDTO");
                        if (resqObj.has("appid")) {
                            req.appId = resqObj.getString("appid");
                        }
                        if (resqObj.has("noncestr")) {
                            req.nonceStr = resqObj.getString("noncestr");
                        }
                        if (resqObj.has("packagevalue")) {
                            req.packageValue = resqObj.getString("packagevalue");
                        }
                        if (resqObj.has("partnerid")) {
                            req.partnerId = resqObj.getString("partnerid");
                        }
                        if (resqObj.has("prepayid")) {
                            req.prepayId = resqObj.getString("prepayid");
                        }
                        if (resqObj.has("sign")) {
                            req.sign = resqObj.getString("sign");
                        }
                        if (resqObj.has("timestamp")) {
                            req.timeStamp = resqObj.getString("timestamp");
                        }
                        req.extData = "app data";
                        api.sendReq(req);
                        // The order id comes from OrderIdSpUtil.getOrderId, not from this input,
                        // which the method does not read for an id.
                        confirm_orderId = OrderIdSpUtil.getOrderId();
                        SharedPreferences orderMsg = MainApplication.getInstance().getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
                        SharedPreferences.Editor orderMsg_editor = orderMsg.edit();
                        orderMsg_editor.putString("CONFIRM_ORDERID", confirm_orderId);
                        orderMsg_editor.commit();

                        // Mirrors the wxOrderMsg copy made in payMoney2, but type is fixed to "1"
                        // and no orderid entry is written. Any orderid stored earlier therefore
                        // stays in place.
                        SharedPreferences wxOrderMsg = MainApplication.getInstance().getSharedPreferences("wxOrderMsg", Context.MODE_PRIVATE);
                        SharedPreferences.Editor wxOrderMsg_editor = wxOrderMsg.edit();
                        wxOrderMsg_editor.putString("appId", resqObj.optString("appid", null));
                        wxOrderMsg_editor.putString("partnerId", resqObj.optString("partnerid", null));
                        wxOrderMsg_editor.putString("prepayId", resqObj.optString("prepayid", null));
                        wxOrderMsg_editor.putString("nonceStr", resqObj.optString("noncestr", null));
                        wxOrderMsg_editor.putString("timeStamp", resqObj.optString("timestamp", null));
                        wxOrderMsg_editor.putString("packageValue", resqObj.optString("packagevalue", null));
                        wxOrderMsg_editor.putString("sign", resqObj.optString("sign", null));
                        wxOrderMsg_editor.putString("type", "1");
                        wxOrderMsg_editor.commit();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
