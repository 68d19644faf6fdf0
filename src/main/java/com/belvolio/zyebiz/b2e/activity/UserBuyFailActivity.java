/*
 * Screen shown after a payment attempt fails. It shows the stored order number and lets the user
 * go back to the main screen, open the order list, or retry the payment through the channel named
 * in the launching intent. An Alipay retry reads order details saved in the "orderMessage"
 * preferences, then builds and signs an order string. It runs PayTask on a worker thread, and the
 * result comes back through mHandlerZhiFu. A WeChat retry sends a PayReq built from the
 * "wxOrderMsg" preferences. Leaving through navigation wipes both preference files and the saved
 * order id via cleanOrdMsg, while EventBus NetEvents toggle a no-network popup under the title
 * bar.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.util.PayResult;
import com.belvolio.zyebiz.b2e.util.RemoveEmptyStrUtil;
import com.belvolio.zyebiz.b2e.util.SignUtils;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 购买返回失败页面
 *
 */
public class UserBuyFailActivity extends BaseActivity implements View.OnClickListener {

    /** 返回按钮 */
    private TextView tvTitleBack;

    /**
     * Static copy of the stored seller value, set by goPayByAli and read by getOrderInfo as
     * seller_id; being static, the last value stays visible to any later instance.
     */
    public static String SELLER = "";

    /** 返回按钮 */
    private ImageView imgTitleBack;
    /** 头像按钮 */
    private ImageView imgTitleRight;
    /** 标题 */
    private TextView titleMain;

    /** 去订单 */
    private TextView payFailGoOrder;

    /** 订单号 */
    private TextView orderId;
    /** 去支付 */
    private TextView payFailGoPay;
    /** 我的花园 按钮 */
    private TextView tvTitleRight;

    /**
     * No-network popup created at the end of onCreate; onEventMainThread and onDestroy both use
     * it.
     */
    private PopupWindow pop;
    /**
     * Title bar layout that the no-network popup drops down beneath.
     */
    private RelativeLayout titleRl;

    /**
     * Holds the last value produced by genTimeStamp.
     */
    private String tranDateTime;

    /**
     * Time of the back press that showed the exit toast; starting at 0 makes the first press
     * always count as more than 2000 ms since the last one.
     */
    private long exitTime = 0;
    /**
     * WeChat API handle created in onCreate and used by goPayByWx to send the payment request.
     */
    private IWXAPI api;

    /** SDK 支付Flag */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The confirm_ fields are filled from the "orderMessage" preferences by goPayByAli before pay
     * runs; they hold empty strings if the file was cleared.
     */
    private String confirm_url;
    private String confirm_orderId;
    private String confirm_goodsDetail;
    private String confirm_price;
    private String confirm_titleName;
    private String seller;// seller_id
    /**
     * Signing key that sign passes to SignUtils.sign.
     */
    private String confirm_vircardnoin;
    /**
     * Sent as the partner parameter in getOrderInfo.
     */
    private String confirm_verficationcode;


    private String confirm_merchantid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);

        // Adds this screen to the application's activity list, whose last entry onClick uses as
        // the context for launching the main screen.
        MainApplication.getInstance().addActivity(this);

        MainApplication.getInstance().exitSubmitActivity();

        // Loads stored order values into SharedPreference's static fields; pay reloads them before
        // building the Alipay order.
        SharedPreference.getOrderMessage(this);

        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");

        // Must run before initDate and the order number text, because those use view fields that
        // are null until findViewById fills them.
        initView(); // 初始化UI

        initDate();

        // The order number comes from OrderIdSpUtil and is cleared by cleanOrdMsg when the user
        // leaves this flow.
        orderId.setText("订单号：" + OrderIdSpUtil.getOrderId());

        // Registration makes EventBus deliver NetEvents to onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initPopupWindow();
    }

    public void onPause() {
        super.onPause();

        // Page and session statistics, paired with the calls in onResume.
        MobclickAgent.onPageEnd("支付失败");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("支付失败");
        MobclickAgent.onResume(this);
    }

    private void initDate() {
        imgTitleRight.setBackgroundResource(R.drawable.pay_touxiang);
        titleMain.setText(getString(R.string.buy_success_title_main));
        tvTitleRight.setText(getString(R.string.my_garden_title));
    }

    /** 初始化控件 */
    private void initView() {
        tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        imgTitleRight = (ImageView) findViewById(R.id.img_title_right);
        titleMain = (TextView) findViewById(R.id.title_main);
        payFailGoOrder = (TextView) findViewById(R.id.user_payfail_goorder);
        orderId = (TextView) findViewById(R.id.order_id);
        payFailGoPay = (TextView) findViewById(R.id.user_payfail_gopay);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);

        TextView payFailTv = (TextView) findViewById(R.id.pay_fail_tv);
        titleRl = (RelativeLayout) findViewById(R.id.title);

        // Draws the failure message with simulated bold on its paint.
        payFailTv.getPaint().setFakeBoldText(true);

        tvTitleBack.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
        imgTitleRight.setOnClickListener(this);
        payFailGoOrder.setOnClickListener(this);
        payFailGoPay.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    /** 生成时间戳 */
    @SuppressLint("SimpleDateFormat")
    private String genTimeStamp() {
        // The pattern yields 14 digits: a four-digit year, then two digits each for month, day,
        // 24-hour hour, minute and second.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        tranDateTime = df.format(new Date());
        System.out.println(df.format(new Date())); // new Date()为获取当前系统时间
        return tranDateTime;

    }

    public void onClick(View v) {
        // Each branch except the default does nothing unless the application reports a network
        // connection.
        switch (v.getId()) {
            case R.id.tv_title_back:
            case R.id.img_title_back:
                if (MainApplication.getInstance().hasNetFlag()) {
                    // Order type "0" sends react 2 and any other type sends react 1; both also
                    // pass PaySuccess "ShopCart" and come "2" to the main screen.
                    if ("0".equals(OrderIdSpUtil.getOrderType())) {
                        Intent intent = new Intent(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), UserMainActivity.class);
                        intent.putExtra("PaySuccess", "ShopCart");
                        intent.putExtra("come", "2");
                        intent.putExtra("react", 2);
                        MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1)
                                .startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), UserMainActivity.class);
                        intent.putExtra("PaySuccess", "ShopCart");
                        intent.putExtra("come", "2");
                        intent.putExtra("react", 1);
                        MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1)
                                .startActivity(intent);
                    }

                    // Stored order data is wiped only after the main screen has been started.
                    cleanOrdMsg();

                }

                break;
            case R.id.img_title_right:
            case R.id.tv_title_right:

                if (MainApplication.getInstance().hasNetFlag()) {
                    cleanOrdMsg();

                    Intent intent = new Intent(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), UserMainActivity.class);
                    intent.putExtra("PaySuccess", "ShopCart");
                    intent.putExtra("come", "2");
                    intent.putExtra("react", 4);
                    MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1)
                            .startActivity(intent);

                }

                break;
            case R.id.user_payfail_goorder:
                if (MainApplication.getInstance().hasNetFlag()) {
                    cleanOrdMsg();
                    // Opens the order list with disting "2", then finishes this screen so back
                    // does not return to it.
                    Intent ordersIntent = new Intent(this,AllOrdersActivity.class);
                    ordersIntent.putExtra("disting","2");
                    startActivity(ordersIntent);

                    finish();

                }
                break;
            case R.id.user_payfail_gopay:
                // payWay comes from the intent that opened this screen; only "alipay" and "wxpay"
                // trigger a retry, and a missing or other value does nothing.
                String payWay = getIntent().getStringExtra("payWay");

                if (MainApplication.getInstance().hasNetFlag() && EmptyUtil.isNotEmpty(payWay)) {
                    if ("alipay".equals(payWay)) {
                        goPayByAli();
                    } else if ("wxpay".equals(payWay)) {
                        goPayByWx();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void goPayByAli() {
        SharedPreferences pref = getSharedPreferences("orderMessage", MODE_PRIVATE);
        confirm_orderId = pref.getString("CONFIRM_ORDERID", "");
        confirm_goodsDetail = pref.getString("CONFIRM_GOODSDETAIL", "");
        confirm_price = pref.getString("CONFIRM_PRICE", "");
        confirm_titleName = pref.getString("CONFIRM_TITLENAME", "");
        confirm_vircardnoin = pref.getString("CONFIRM_VIRCARDNOIN", "");
        confirm_verficationcode = pref.getString("CONFIRM_VERFICATIONCODE", "");
        confirm_merchantid = pref.getString("CONFIRM_MERCHANTID", "");
        confirm_url = pref.getString("CONFIRM_URL", "");
        seller = pref.getString("SELLER", "");
        // getOrderInfo reads the static SELLER, so the seller must be copied here before pay
        // builds the order.
        SELLER = seller;
        System.out.println("支付失败时候：confirm_orderId" + confirm_orderId);
        System.out.println("支付失败时候：confirm_goodsDetail" + confirm_goodsDetail);
        System.out.println("支付失败时候：confirm_price" + confirm_price);
        System.out.println("支付失败时候：confirm_titleName" + confirm_titleName);
        System.out.println("支付失败时候：confirm_verficationcode" + confirm_verficationcode);
        System.out.println("支付失败时候：confirm_merchantid" + confirm_merchantid);
        System.out.println("支付失败时候：confirm_url" + confirm_url);
        System.out.println("支付失败时候：seller" + seller);
        pay();
    }

    /**
     * 调用支付宝
     */
    public void pay() {
        SharedPreference.getOrderMessage(this);
        // The first argument becomes the subject, so the subject carries the stored order id, the
        // body the goods detail, and total_fee the price.
        String orderInfo = getOrderInfo(SharedPreference.strOrderId, SharedPreference.strOrderGoodsDetail,
                SharedPreference.strOrderPrice);

        // The signature is URL-encoded as UTF-8; Java always supports that charset, so the catch
        // is not expected to run.
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: orderInfo "a=1", sign "xyz" and sign type "T" give
        // a=1&sign="xyz"&sign_type="T".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        System.out.println("失败再次payInfo" + payInfo);

        // PayTask.pay blocks until Alipay returns, so it runs on a new thread and posts its raw
        // result string back to the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UserBuyFailActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandlerZhiFu.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取支付宝 SDK 版本号。
     */
    public void getSDKVersion() {
        // Shows the Alipay SDK version in a short toast.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created without a Looper argument during field setup, so it is bound to the main thread; the
     * toasts and activity starts inside it therefore run on the UI thread.
     */
    private Handler mHandlerZhiFu = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string from PayTask into its status and result
                    // parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /** 支付宝 同步返回信息内容 */
                    String resultInfo = payResult.getResult();

                    /** 同步返回需要验证的信息 */
                    String resultStatus = payResult.getResultStatus();

                    /** 判断resultStatus 为“9000”则代表支付成功 */
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(UserBuyFailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, opens the success screen with payWay "alipay"; this screen
                        // stays on the back stack.
                        Intent intent = new Intent();
                        intent.setClass(UserBuyFailActivity.this, UserBuySuccessActivity.class);
                        intent.putExtra("payWay","alipay");
                        startActivity(intent);
                    } else {
                        /** “8000”代表支付结果确认中，其余代表支付失败 */
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(UserBuyFailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(UserBuyFailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            // On failure, opens a new instance of this screen with payWay
                            // "alipay", so a retry from it goes through Alipay again.
                            Intent payFail = new Intent();
                            payFail.putExtra("payWay","alipay");
                            payFail.setClass(UserBuyFailActivity.this,UserBuyFailActivity.class);
                            startActivity(payFail);

                        }

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {
        // A fresh map is built on each call, so nothing carries over from an earlier attempt.
        Map<String, String> hashMap = null;

        if (hashMap == null) {
            hashMap = new HashMap<String, String>();
            hashMap.clear();
        } else {
            hashMap.clear();
        }
        hashMap.put("partner", confirm_verficationcode);
        hashMap.put("seller_id", SELLER);
        hashMap.put("out_trade_no", SharedPreference.strOrderId);
        hashMap.put("subject", subject);
        hashMap.put("body", body);
        hashMap.put("total_fee", price);
        hashMap.put("notify_url", SharedPreference.strOrderUrl);

        hashMap.put("service", SharedPreference.service);
        hashMap.put("payment_type", SharedPreference.payment_type);
        hashMap.put("_input_charset", SharedPreference._input_charset);
        hashMap.put("payment_type", SharedPreference.payment_type);
        hashMap.put("it_b_pay", SharedPreference.it_b_pay);
        hashMap.put("return_url", "m.alipay.com");
        hashMap.put("app_id", SharedPreference.appId);
        hashMap.put("appenv", SharedPreference.appenv);
        hashMap.put("extern_token", SharedPreference.externtoken);
        hashMap.put("goods_type", SharedPreference.goodsType);
        hashMap.put("hb_fq_param", SharedPreference.hbFqParam);
        hashMap.put("promo_params", SharedPreference.promoParams);
        hashMap.put("rn_check", SharedPreference.rnCheck);

        // HashMap has no fixed iteration order, so any ordering of the parameters in the signed
        // string comes from createLinkString.
        String linkString = RemoveEmptyStrUtil.createLinkString(hashMap);

        return linkString;

    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Returns the sign_type pair in the same quoted form used for the sign pair in pay.
        String signType = SharedPreference.signType;

        return "sign_type=\"" + signType + "\"";
    }

    private String sign(String content) {
        // Uses whichever key goPayByAli last loaded; it is empty if pay runs before that.
        return SignUtils.sign(content, confirm_vircardnoin);
    }

    private void goPayByWx() {
        // Every field of the request comes from the "wxOrderMsg" preferences, so after cleanOrdMsg
        // they are all empty strings; this method does not handle the payment result.
        SharedPreferences spWx = getSharedPreferences("wxOrderMsg", MODE_PRIVATE);
        PayReq req = new PayReq();
        req.appId = spWx.getString("appId", "");
        req.partnerId = spWx.getString("partnerId", "");
        req.prepayId = spWx.getString("prepayId", "");
        req.nonceStr = spWx.getString("nonceStr", "");
        req.timeStamp = spWx.getString("timeStamp", "");
        req.packageValue = spWx.getString("packageValue", "");
        req.sign = spWx.getString("sign", "");
        req.extData = "app data";
        api.sendReq(req);
    }

    /** 两次按返回键退出程序 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back must be pressed twice within 2000 ms to exit: a press at 10000 with exitTime 0
        // shows the toast and stores 10000, and a press at 11500 (1500 ms later) clears order data
        // and exits.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                // The toast uses the main screen's static instance as its context, not this
                // screen.
                Toast.makeText(UserMainActivity.mainActivity, getString(R.string.dialog_chengxu_exit), Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                cleanOrdMsg();
                MainApplication.getInstance().exit();
            }
            result = true;
        } else {
            // Keys other than a back press keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /** 初始化无网络提示 pop */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        // The popup spans the full width and wraps its height; a touch outside it may dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops NetEvents reaching a destroyed screen, and dismissing a showing
        // popup keeps its window from outliving the activity.
        EventBus.getDefault().unregister(this);
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /** 接受 是否有网络的改变 */
    public void onEventMainThread(NetEvent event) {
        // A true flag hides the popup; a false one shows it below the title bar.
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    private void cleanOrdMsg() {
        // Clears the saved order id and both payment preference files; commit writes
        // synchronously, so the data is gone before the next screen reads it.
        OrderIdSpUtil.cleanOrderId();
        SharedPreferences prefAli = MainApplication.getInstance().getSharedPreferences(
                "orderMessage", MODE_PRIVATE);
        prefAli.edit().clear().commit();
        SharedPreferences prefWxi = MainApplication.getInstance().getSharedPreferences(
                "wxOrderMsg", MODE_PRIVATE);
        prefWxi.edit().clear().commit();
    }

}
