/*
 * Loads one proxy-purchase order by the intent's noticeId, lists its items with a rounded price
 * total and a set count, then drives a two-step payment. Submitting posts the order, parses the
 * returned order ids into payInfoList, and opens a non-cancelable dialog where the user picks
 * Alipay or WeChat, which is tracked by currentFlag. The pay button there posts a second request,
 * whose raw response goes to PayUtil. The steps must run in order: requestHttpInit fills
 * insteadList, requestPayHttp reads it, parsePayInfoDate fills payInfoList, and request2PayHttp
 * reads that. An EventBus network event shows or hides a no-network popup under the title bar.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.InsteadSubmitAdapter;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InisteadHistoryBody;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadHistotyObj;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadbuyHistoryBean;
import com.belvolio.zyebiz.b2e.bean.pay.PayInfo;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CheckInstallWXUtil;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.HtmlRedUtil;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.util.PayUtil;
import com.belvolio.zyebiz.b2e.util.PriceUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：确认订单
 */
public class InsteadSubmitActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMainText;
    private TextView tvTitleBack;
    private ImageView imgTitleBack;
    private TextView submitBt;
    private RelativeLayout titleRl;


    /**
     * Holds at most one parsed order, because parseHistotyDate2 clears the list before adding.
     * requestPayHttp, toRefreshView and checkNet read index 0, so they assume a load has already
     * succeeded.
     */
    private List<InsteadHistotyObj> insteadList = new ArrayList<>();
    private TextView submitMoney;
    private TextView submitNum;
    private TextView nextBt;
    /**
     * Popup built in initPopupWindow and toggled by onEventMainThread. onDestroy dismisses it.
     */
    private PopupWindow pop;
    private TextView loadAgain;
    private LinearLayout submitNumLL;
    private RelativeLayout haveNoData;
    private RelativeLayout loadRl;
    /**
     * Touch-blocking overlay that showLoading and hideLoading show and hide together with loadRl,
     * so the page cannot be used while a request is running.
     */
    private MyRelativelayoutIntercept canNotTouchRl;
    /**
     * True selects Alipay and false selects WeChat. It starts true, so Alipay is the default. The
     * dialog's ali_pay and wxi_pay clicks flip it. request2PayHttp reads it both when building
     * payCode and again when the response arrives, to pick the PayUtil call.
     */
    private boolean currentFlag = true;
    private RelativeLayout goodsTitleRl;
    private ImageView goodsLogo;
    private TextView goodsTitle;
    /**
     * Rebuilt with exactly one PayInfo on each parsePayInfoDate call. request2PayHttp reads its
     * orderId and orderSn at index 0.
     */
    private ArrayList<PayInfo> payInfoList;
    /**
     * Raw body of the latest PAY2 response. It is passed unparsed as the first argument of
     * payMoneyAliInstead.
     */
    private String resultDateStr;
    private boolean dialogFlag = false;
    private TextView aliPayTv;
    private TextView wxiPayTv;
    private TextView btLoadAgain;
    private TextView noDataLoadAgain;
    /**
     * Raw body of the latest INSTEAD_PAY response. It is saved before the msgCode check, so it
     * holds whatever the server last returned. It becomes the second argument of
     * payMoneyAliInstead.
     */
    private String payInfoStr;
    /**
     * Order id from the launching intent. Both retry buttons reuse it to reload the same order.
     */
    private String noticeId;


    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public String getResultDateStr() {
        return resultDateStr;
    }

    public void setResultDateStr(String resultDateStr) {
        this.resultDateStr = resultDateStr;
    }

    public String getPayInfoStr() {
        return payInfoStr;
    }

    public void setPayInfoStr(String payInfoStr) {
        this.payInfoStr = payInfoStr;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * initView must run before requestHttpInit, because the request at once touches submitBt and
     * the loading views. The EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_instead_submit);
        MainApplication.getInstance().addActivity(this);
        initView();
        Intent intent = getIntent();
        String noticeId = intent.getStringExtra("noticeId");
        setNoticeId(noticeId);
        requestHttpInit(noticeId);

        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to the analytics page start must match the one passed to onPageEnd
        // in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("代替购买提交订单");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代替购买提交订单");
        MobclickAgent.onPause(this);
    }

    /**
     * Sums the order's item prices. Each price is rounded to two decimals with HALF_UP before it
     * is added as a double. For example, "10.005" and "2.5" give 10.01 + 2.5 = 12.51, which
     * PriceUtil then formats. The set count adds up the size of every item's sub-goods list, so
     * items with 3 and 2 sub-goods show "共5套". parseHistotyDate2 only calls this after it has
     * confirmed that body and its first list are non-empty.
     */
    private void getData(InsteadHistotyObj insteadHistotyObj) {
        double moneyIntAll = 0.0;
        for (int j = 0; j < insteadHistotyObj.getBody().get(0).getList().size(); j++) {
            String money = insteadHistotyObj.getBody().get(0).getList().get(j).getPrice();
            BigDecimal big = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            double c = big.doubleValue();
            moneyIntAll = moneyIntAll + c;
        }
        String moneyIntAllStr = PriceUtil.getPrice("" + moneyIntAll);

        HtmlRedUtil htmlRedUtil = new HtmlRedUtil();
        htmlRedUtil.setTextColor("总金额 ", "¥" + moneyIntAllStr, submitMoney);
        int numberInt = 0;

        if (EmptyUtil.isNotEmpty(insteadHistotyObj.getBody().get(0).getList())) {
            for (int j = 0; j < insteadHistotyObj.getBody().get(0).getList().size(); j++) {
                int itemNum = insteadHistotyObj.getBody().get(0).getList().get(j).getSunRepresentGoodsList().size();
                numberInt = numberInt + itemNum;
            }
        }
        submitNum.setText("商品数量：共" + numberInt + "套");

    }

    /**
     * Rebuilds the list and total from the cached insteadList, or shows the no-network view.
     * Unlike getData, the count here is the number of items, not the number of sub-goods. It needs
     * insteadList to hold an order already.
     */
    private void checkNet() {
        if (MainApplication.getInstance().hasNetFlag()) {
            showHaveNetView();
            InsteadHistotyObj insteadHistotyObj = insteadList.get(0);
            InsteadSubmitAdapter insteadSubmitAdapter = new InsteadSubmitAdapter(insteadHistotyObj, "0");
            insteadListviewOut.setAdapter(insteadSubmitAdapter);

            double moneyIntAll = 0.0;
            for (int j = 0; j < insteadHistotyObj.getBody().get(0).getList().size(); j++) {
                String money = insteadHistotyObj.getBody().get(0).getList().get(j).getPrice();
                BigDecimal big = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
                double c = big.doubleValue();
                moneyIntAll = moneyIntAll + c;
            }
            String moneyIntAllStr = PriceUtil.getPrice("" + moneyIntAll);

            HtmlRedUtil htmlRedUtil = new HtmlRedUtil();
            htmlRedUtil.setTextColor("总金额 ", "¥" + moneyIntAllStr, submitMoney);
            submitNum.setText("商品数量：共" + insteadHistotyObj.getBody().get(0).getList().size() + "套");

        } else {
            showNoNetView();
        }
    }

    /**
     * List view whose adapter is replaced whenever the order is rendered ("0") or greyed out after
     * a failed submit ("03").
     */
    private MyListView insteadListviewOut;
    private RelativeLayout haveNoNet;
    private RelativeLayout haveNet;

    /**
     * loadAgain and btLoadAgain both look up bt_load_again, so they refer to the same view. The
     * second setOnClickListener simply sets the same listener again.
     */
    private void initView() {
        initTitle();
        initPopupWindow();
        loadAgain = (TextView) findViewById(R.id.bt_load_again);
        nextBt = (TextView) findViewById(R.id.order_next);

        insteadListviewOut = (MyListView) findViewById(R.id.instead_listview_out);
        submitBt = (TextView) findViewById(R.id.submit_bt);
        submitMoney = (TextView) findViewById(R.id.submit_money);
        submitNum = (TextView) findViewById(R.id.submit_num);
        submitNumLL = (LinearLayout) findViewById(R.id.submit_ll);

        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        haveNet = (RelativeLayout) findViewById(R.id.have_net);
        haveNoData = (RelativeLayout) findViewById(R.id.no_data_rl);
        loadRl = (RelativeLayout) findViewById(R.id.loading_rl);
        canNotTouchRl = (MyRelativelayoutIntercept) findViewById(R.id.can_not_touch);
        titleRl = (RelativeLayout) findViewById(R.id.title);

        btLoadAgain = (TextView) findViewById(R.id.bt_load_again);
        noDataLoadAgain = (TextView) findViewById(R.id.no_data_load_again);

        loadAgain.setOnClickListener(this);
        submitBt.setOnClickListener(this);
        btLoadAgain.setOnClickListener(this);
        noDataLoadAgain.setOnClickListener(this);

        // The submit button starts enabled. requestHttpInit also re-enables it on each reload, so
        // a retry clears a disabled state left by an earlier submit.
        submitBt.setClickable(true);
        noDataLoadAgain.setClickable(true);
    }

    /**
     * Toggles between the content panel and the no-network panel. The no-data panel is left
     * untouched here, so after a successful retry it can still show on top.
     */
    private void showNoNetView() {
        haveNet.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.VISIBLE);
    }

    private void showHaveNetView() {
        haveNet.setVisibility(View.VISIBLE);
        haveNoNet.setVisibility(View.GONE);
    }

    /**
     * Hides both network panels as well, so that only the empty-data state is visible.
     */
    private void showNoDataView() {
        haveNoData.setVisibility(View.VISIBLE);
        haveNet.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.GONE);
    }


    private void initTitle() {
        tvMainText = (TextView) findViewById(R.id.title_main);
        tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        tvMainText.setText("确认订单");

        tvTitleBack.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
    }

    /**
     * Handles the title back button, the retry buttons, submit, and the payment-method views from
     * the dialog. The dialog's ali_pay and wxi_pay views also send their clicks here, because
     * showDialogPayWay registers this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_load_again:
            case R.id.no_data_load_again:
                requestHttpInit(getNoticeId());
                break;
            case R.id.tv_title_back:
            case R.id.img_title_back:
                finish();
                break;
            case R.id.ali_pay:
                // Only acts when the choice actually changes, so a repeated tap on the selected
                // method does nothing. The two backgrounds always swap together with currentFlag.
                if (!isCurrentFlag()) {
                    aliPayTv.setBackgroundResource(R.drawable.ali_selced);
                    wxiPayTv.setBackgroundResource(R.drawable.wxin_common);
                    setCurrentFlag(true);
                }
                break;
            case R.id.wxi_pay:

                if (isCurrentFlag()) {
                    aliPayTv.setBackgroundResource(R.drawable.ali_common);
                    wxiPayTv.setBackgroundResource(R.drawable.wxi_selected);
                    setCurrentFlag(false);
                }
                break;

            // With a network connection, the button stays disabled after every handled success code.
            // Only a JSON parse error, a failed pay-info parse, an incomplete or unhandled response
            // or onFailure make it clickable again.
            case R.id.submit_bt:

                /**
                 *如果有网，只要防重 没网稍微给出提示
                 **/
                if (!new CommonUtils().isFastDoubleClick2()) {
                    // Without a network the request is still sent, but the button stays enabled,
                    // so the outcome is left to onFailure.
                    if (MainApplication.getInstance().hasNetFlag()) {
                        submitBt.setClickable(false);
                    }
                    requestPayHttp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order for payment with type "03". msgCode "0" carrying obj.body moves on to
     * parsePayInfoDate. "99" exits through MainApplication and starts MainActivity. "03" and "-4"
     * show the server title and grey out the bottom bar. "3" shows a toast and then opens the
     * order list. Any other code re-enables submit.
     */
    private void requestPayHttp() {
        showLoading();
        RequestParams params = new RequestParams();

        if(EmptyUtil.isNotEmpty(insteadList)){
            // The noticeId is taken from the loaded order's first item, not from the intent. If
            // nothing has been loaded, the parameter is left out.
            params.put("noticeId",insteadList.get(0).getBody().get(0).getList().get(0).getNoticeId());
        }
        params.put("token", SharedPreference.strUserToken);
        params.put("type", "03");
        AsyncHttpUtil.post(URLInterface.INSTEAD_PAY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        // Stored before parsing, so the later Alipay hand-off receives this exact
                        // response text.
                        setPayInfoStr(resultDate);
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {

                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("body")) {
                                            String body = jsonObject1.getString("body");
                                            parsePayInfoDate(body);
                                        } else {
                                            hideLoading();
                                            submitBt.setClickable(true);
                                        }
                                    } else {
                                        hideLoading();
                                        submitBt.setClickable(true);
                                    }
                                } else if ("99".equals(msgCode)) {
                                    hideLoading();
                                    MainApplication.getInstance().exitApp();
                                    Intent intent = new Intent(InsteadSubmitActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else if ("03".equals(msgCode)) {
                                    hideLoading();
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes(title);
                                            submitNumLL.setBackgroundResource(R.color.light_black);
                                            submitNumLL.setClickable(false);
                                            submitBt.setClickable(false);
                                            toRefreshView();
                                        }
                                    }

                                } else if ("3".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes(title);
                                        }
                                    }
                                    // The loading overlay stays visible during the 2000 ms delay
                                    // while the toast shows. The runnable then opens
                                    // AllOrdersActivity with disting "2" and closes this screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            hideLoading();
                                            Intent intent1 = new Intent(InsteadSubmitActivity.this, AllOrdersActivity.class);
                                            intent1.putExtra("disting", "2");
                                            startActivity(intent1);
                                            finish();
                                        }
                                    }, 2000);
                                } else if ("-4".equals(msgCode) && jsonObject.has("obj")) {
                                    String obj = jsonObject.getString("obj");
                                    JSONObject jsonObject1 = new JSONObject(obj);
                                    if (jsonObject1.has("title")) {
                                        String title = jsonObject1.getString("title");
                                        ToastUtil.toastDes(title);
                                    }
                                    hideLoading();
                                    submitNumLL.setBackgroundResource(R.color.light_black);
                                    submitNumLL.setClickable(false);
                                    submitBt.setClickable(false);
                                } else {
                                    hideLoading();
                                    submitBt.setClickable(true);
                                }
                           }
                        } catch (JSONException e) {
                            hideLoading();
                            e.printStackTrace();
                            submitBt.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideLoading();
                showNoNetView();
                submitBt.setClickable(true);
            }
        });
    }

    /**
     * Rebuilds the adapter from the cached order with mode "03" instead of "0". It needs
     * insteadList to be non-empty, which holds after a successful load.
     */
    private void toRefreshView() {

        InsteadSubmitAdapter insteadSubmitAdapter = new InsteadSubmitAdapter(insteadList.get(0), "03");
        insteadListviewOut.setAdapter(insteadSubmitAdapter);
    }


    /**
     * Copies orderSn, orderId and arrivalTime into a PayInfo when each is present. saveOrderId and
     * saveFeedBackOrder then call getString directly, so a body without orderSn or orderId throws.
     * The catch then re-enables submit, and no dialog is shown. A missing arrivalTime stays null
     * and is passed to saveOrderId as null. The stored order id is cleared before the new one is
     * saved.
     */
    private void parsePayInfoDate(String body) {

        try {
            payInfoList = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(body);
            PayInfo payInfo = new PayInfo();
            if (jsonObject.has("orderSn")) {
                payInfo.orderSn = jsonObject.getString("orderSn");
            }
            if (jsonObject.has("orderId")) {
                payInfo.orderId = jsonObject.getString("orderId");
            }
            if (jsonObject.has("arrivalTime")) {
                payInfo.arrivalTime = jsonObject.getString("arrivalTime");
            }
            OrderIdSpUtil.cleanOrderId();
            OrderIdSpUtil.saveOrderId(jsonObject.getString("orderSn"), "1",payInfo.arrivalTime);

            OrderIdSpUtil.saveFeedBackOrder(jsonObject.getString("orderId"));
            payInfoList.add(payInfo);
            hideLoading();
            // The payment dialog opens only after payInfoList holds the PayInfo that
            // request2PayHttp will read.
            showDialogPayWay();
            dialogFlag = true;
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
            submitBt.setClickable(true);
        }


    }

    /**
     * Builds a new dialog each time and points aliPayTv and wxiPayTv at its views, so onClick
     * changes the backgrounds of the current dialog. Because the dialog cannot be cancelled,
     * leaving it happens only through the close area or the back key, and both go to the order
     * list.
     */
    private void showDialogPayWay() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_select_pay_way, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        aliPayTv = (TextView) view.findViewById(R.id.ali_pay);
        wxiPayTv = (TextView) view.findViewById(R.id.wxi_pay);
        final LinearLayout toPayTv = (LinearLayout) view.findViewById(R.id.to_pay);
        RelativeLayout closeRl = (RelativeLayout) view.findViewById(R.id.close_rl);
        final ProgressBar loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        aliPayTv.setOnClickListener(this);
        wxiPayTv.setOnClickListener(this);
        closeRl.setOnClickListener(this);
        toPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no network or when TimeControlUtil reports a fast
                // repeat click. For WeChat the request goes out only if CheckInstallWXUtil
                // confirms the app. In every path that sends a request, the pay button is disabled
                // right after the send.
                if (MainApplication.getInstance().hasNetFlag()) {
                    if (!TimeControlUtil.isFastClick()) {
                        if (!isCurrentFlag()) {
                            IWXAPI api = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
                            boolean installed = CheckInstallWXUtil.isWXAppInstalledAndSupported(InsteadSubmitActivity.this, api);
                            if (installed) {
                                request2PayHttp(dialog, toPayTv, loadingProgressBar);
                                toPayTv.setClickable(false);
                            }
                        } else {
                            request2PayHttp(dialog, toPayTv, loadingProgressBar);
                            toPayTv.setClickable(false);
                        }
                    }
                }
            }
        });
        // Replaces the listener set on closeRl above, so a close tap dismisses the dialog, opens
        // the order list with disting "2", and finishes.
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent1 = new Intent(InsteadSubmitActivity.this, AllOrdersActivity.class);
                intent1.putExtra("disting", "2");
                startActivity(intent1);
                finish();
            }
        });
        dialog.show();


        // Returns true for every key, so the dialog consumes all key events. The back key leaves
        // for the order list.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    Intent intent1 = new Intent(InsteadSubmitActivity.this, AllOrdersActivity.class);
                    intent1.putExtra("disting", "2");
                    startActivity(intent1);
                    finish();
                }
                return true;
            }
        });

    }


    /**
     * Sends the order from payInfoList with type "3" and a payCode of "alipay" or "wxpay" from
     * currentFlag. On "0" with obj it pays through PayUtil and dismisses the dialog. "3" only
     * shows a toast and leaves the dialog open. "-4" shows a toast, opens the order list and
     * finishes. onFailure re-enables the pay button.
     */
    private void request2PayHttp(final Dialog dialog, final LinearLayout toPayTv, final ProgressBar loadingProgressBar) {
        loadingProgressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("token", SharedPreference.strUserToken);
        params.put("orderId", payInfoList.get(0).orderId);
        params.put("orderSn", payInfoList.get(0).orderSn);
        params.put("type", "3");
        if (isCurrentFlag()) {
            params.put("payCode", "alipay");
        } else {
            params.put("payCode", "wxpay");

        }

        AsyncHttpUtil.post(URLInterface.PAY2, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        setResultDateStr(resultDate);
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                // Runs before the branch on msgCode, so the spinner is hidden for
                                // every response that contains msgCode.
                                loadingProgressBar.setVisibility(View.GONE);
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        PayUtil payUtil = new PayUtil();
                                        // Alipay gets both saved raw responses. WeChat gets only
                                        // the obj string of this response.
                                        if (isCurrentFlag()) {
                                            payUtil.payMoneyAliInstead(getResultDateStr(), getPayInfoStr());
                                        } else {
                                            // The order list is started before the WeChat payment
                                            // is launched, and this activity is not finished in
                                            // that path.
                                            Intent intent1 = new Intent(InsteadSubmitActivity.this, AllOrdersActivity.class);
                                            intent1.putExtra("disting", "2");
                                            startActivity(intent1);
                                            payUtil.payMoneyWxi(obj);
                                        }
                                        toPayTv.setClickable(true);
                                        dialog.dismiss();
                                    }
                                } else if ("3".equals(msgCode)) {
                                    String obj = jsonObject.getString("obj");
                                    JSONObject jsonObject1 = new JSONObject(obj);
                                    if (jsonObject1.has("message")) {
                                        String message = jsonObject1.getString("message");
                                        ToastUtil.toastDes(message);
                                    }
                                } else if ("-4".equals(msgCode)) {
                                    String obj = jsonObject.getString("obj");
                                    JSONObject jsonObject1 = new JSONObject(obj);
                                    if (jsonObject1.has("message")) {
                                        ToastUtil.toastDes(jsonObject1.getString("message"));
                                    }
                                    Intent intent1 = new Intent(InsteadSubmitActivity.this, AllOrdersActivity.class);
                                    intent1.putExtra("disting", "2");
                                    startActivity(intent1);
                                    finish();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoading();
                            loadingProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toPayTv.setClickable(true);
                hideLoading();
                loadingProgressBar.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Inflated once. The popup matches the screen width, and outside touches are enabled for it.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    /**
     * EventBus 2 delivers onEventMainThread handlers on the UI thread, so the popup can be changed
     * here. A true flag dismisses it, and a false flag anchors it below the title bar.
     */
    public void onEventMainThread(NetEvent event) {
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    /**
     * The popup is dismissed before the activity window goes away. Unregistering stops further
     * NetEvent delivery to this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pop.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a network it only shows the no-network view and sends nothing. Otherwise it posts
     * noticeId and token. Code "0" with obj is rendered through parseHistotyDate2. Code "1" shows
     * the server title. Code "99" exits and opens MainActivity after 1001 ms.
     */
    private void requestHttpInit(String noticeId) {
        if (MainApplication.getInstance().hasNetFlag()) {
            // Each load re-enables submit, so a retry clears a disabled state left by an earlier
            // submit attempt.
            submitBt.setClickable(true);
            showLoading();

            RequestParams params = new RequestParams();
            params.put("noticeId", noticeId);
            params.put("token", SharedPreference.strUserToken);

            AsyncHttpUtil.post(URLInterface.SEARCH_INSTEAD_LIST, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        String resultDate = new String(responseBody);
                        if (EmptyUtil.isNotEmpty(resultDate)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultDate);
                                if (jsonObject.has("msgCode")) {
                                    String msgCode = jsonObject.getString("msgCode");

                                    if ("0".equals(msgCode)) {
                                        if (jsonObject.has("obj")) {
                                            String obj = jsonObject.getString("obj");
                                            parseHistotyDate2(msgCode, obj);
                                        }
                                    } else if ("1".equals(msgCode)) {
                                        hideLoading();
                                        if (jsonObject.has("obj")) {
                                            String obj = jsonObject.getString("obj");
                                            JSONObject jsonObject1 = new JSONObject(obj);
                                            if (jsonObject1.has("title")) {
                                                String title = jsonObject1.getString("title");
                                                ToastUtil.toastDes(title);
                                            }
                                        }
                                    } else if ("99".equals(msgCode)) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoading();
                                                MainApplication.getInstance().exitApp();
                                                Intent intent = new Intent(InsteadSubmitActivity.this, MainActivity.class);
                                                startActivity(intent);
                                            }
                                        }, 1001);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoading();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    showNoNetView();
                    hideLoading();
                }
            });
        } else {
            showNoNetView();
        }
    }

    /**
     * Gson maps obj into InsteadHistotyObj, which replaces the single cached order. An empty body,
     * or an empty first list, shows the no-data view. Otherwise it renders the list with mode "0",
     * shows the content panel, and fills in the total and the count through getData.
     */
    private void parseHistotyDate2(String msgCode, String obj) {
        hideLoading();
        Gson gson = new Gson();
        InsteadHistotyObj insteadHistotyObj = gson.fromJson(obj, InsteadHistotyObj.class);
        insteadList.clear();
        insteadList.add(insteadHistotyObj);
        if (EmptyUtil.isEmpty(insteadHistotyObj.getBody()) || EmptyUtil.isEmpty(insteadHistotyObj.getBody().get(0).getList())) {

            showNoDataView();
        } else if (insteadHistotyObj.getBody().get(0).getList().size() < 1) {
            showNoDataView();
        }else if (EmptyUtil.isEmpty(insteadHistotyObj.getBody().get(0).getList().get(0).getRepresentId()) && insteadHistotyObj.getBody().get(0).getList().get(0).getRepresentId() == "") {

            showNoDataView();
        } else {

            InsteadSubmitAdapter insteadSubmitAdapter = new InsteadSubmitAdapter(insteadHistotyObj, "0");
            insteadListviewOut.setAdapter(insteadSubmitAdapter);
            showHaveNetView();
            getData(insteadHistotyObj);
        }
    }

    /**
     * showLoading and hideLoading always change the spinner and the touch blocker together, so
     * input is blocked exactly while the spinner is visible.
     */
    private void showLoading() {
        loadRl.setVisibility(View.VISIBLE);
        canNotTouchRl.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadRl.setVisibility(View.GONE);
        canNotTouchRl.setVisibility(View.GONE);
    }
}
