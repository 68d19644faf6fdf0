/*
 * Shows the list of entries stored for one noticeId and lets the user add entries, remove them and
 * submit the list. Each onResume runs checkNet, which either shows the no-network panel or posts
 * to SEARCH_INSTEAD_LIST. The parsed InsteadHistotyObj becomes the single element of insteadList
 * and is handed, together with mHandle, to a new InsteadHistoryAdapter. Messages with what 20 that
 * arrive on mHandle trigger requestDelItem, and a successful delete reloads through checkNet. The
 * add buttons open InsteadModityActivity, while the next button asks NOTICE_IS_OFF before opening
 * InsteadSubmitActivity.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.InsteadHistoryAdapter;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadHistotyObj;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InsteadBuyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgTitleBack;
    private TextView tvMainText, tvTitleBack;
    private Boolean isOFF = false;
    private LinearLayout addMan, addWomen;
    private TextView nextBt;
    /**
     * Holds at most one element, because parseHistotyDate2 clears it before adding the newly
     * parsed response. Element 0's body[0].list is the entry list that limitInstantItem and the
     * next button measure. It stays empty until the first successful load.
     */
    private List<InsteadHistotyObj> insteadList = new ArrayList<InsteadHistotyObj>();
    private MyListView insteadListviewOut;
    /**
     * Taken from the launching intent's "noticeId" extra. It is sent with every list and status
     * request and forwarded to InsteadModityActivity and InsteadSubmitActivity.
     */
    private String noticeId;
    /**
     * Loading overlay. showLoading and hideLoading switch it together with canNoTouch.
     */
    private RelativeLayout mProgersssDialog;
    /**
     * No-network popup, built in initPopupWindow and shown or dismissed by onEventMainThread.
     */
    private PopupWindow pop;
    private RelativeLayout titleRl;
    private MyRelativelayoutIntercept canNoTouch;
    private RelativeLayout have_no_net;
    private RelativeLayout haveNet;
    private TextView loadAgain;
    private ImageView goodsLogo;
    private TextView goodsTitle;
    private RelativeLayout goodsTitleRl;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public Boolean getOFF() {
        return isOFF;
    }

    public void setOFF(Boolean OFF) {
        isOFF = OFF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_buy2);
        MainApplication.getInstance().addActivity(this);
        initView();
        // Read after initView and stored before onResume, so the first checkNet request already
        // carries it.
        String noticeId = getIntent().getStringExtra("noticeId");
        setNoticeId(noticeId);
        // Registered here and unregistered in onDestroy, so NetEvent posts reach onEventMainThread
        // only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground. Entries added in
        // InsteadModityActivity therefore appear without any result callback.
        checkNet();
        // The same label is set as the title text in initTitle. onPageStart here and onPageEnd in
        // onPause bracket the page for Umeng analytics.
        MobclickAgent.onPageStart("代替购买");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代替购买");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        initTitle();
        initPopupWindow();
        have_no_net = ((RelativeLayout) findViewById(R.id.have_no_net));
        haveNet = ((RelativeLayout) findViewById(R.id.have_net));
        loadAgain = ((TextView) findViewById(R.id.bt_load_again));
        addMan = (LinearLayout) findViewById(R.id.add_man);
        addWomen = (LinearLayout) findViewById(R.id.add_women);
        nextBt = (TextView) findViewById(R.id.order_next);
        insteadListviewOut = (MyListView) findViewById(R.id.instead_listview_out);
        titleRl = ((RelativeLayout) findViewById(R.id.title));
        loadAgain.setOnClickListener(this);
        addMan.setOnClickListener(this);
        addWomen.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        mProgersssDialog = (RelativeLayout) findViewById(R.id.loading_rl);
        canNoTouch = ((MyRelativelayoutIntercept) findViewById(R.id.can_not_touch));
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        // Full-width popup whose height follows its content. It is anchored under the title bar in
        // onEventMainThread.
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    /**
     * Picks between the no-network panel and a fresh load, based on MainApplication.hasNetFlag().
     * Besides onResume, the retry button and a successful delete call it.
     */
    private void checkNet() {
        if (!MainApplication.getInstance().hasNetFlag()) {
            showNoNetView();
        } else {
            if (mProgersssDialog != null) {
                showLoading();
            }
            requestHttpInit(false);
        }
    }

    /**
     * Hides both the content and the overlay, so only the retry panel remains. Used when there is
     * no network, on request failures and on list parse errors.
     */
    private void showNoNetView() {
        haveNet.setVisibility(View.GONE);
        have_no_net.setVisibility(View.VISIBLE);
        mProgersssDialog.setVisibility(View.GONE);
    }

    private void showHaveNetView() {
        haveNet.setVisibility(View.VISIBLE);
        have_no_net.setVisibility(View.GONE);
    }

    private void initTitle() {
        tvMainText = (TextView) findViewById(R.id.title_main);
        tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        tvMainText.setText("代替购买");
        tvTitleBack.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.bt_load_again:
                checkNet();
                break;
            case R.id.add_man:
                // limitInstantItem returns true both before the first load and when 15 entries
                // exist, and either case blocks the add screen.
                if (!limitInstantItem()) {
                    if (!new CommonUtils().isFastDoubleClick2()) {
                        Intent intentMan = new Intent(InsteadBuyActivity.this, InsteadModityActivity.class);
                        intentMan.putExtra("flag", "add");
                        intentMan.putExtra("noticeId", getNoticeId());
                        // The two add buttons differ only in this "sex" extra: "1" here and "2"
                        // for add_women.
                        intentMan.putExtra("sex", "1");
                        startActivity(intentMan);
                    }
                }
                break;
            case R.id.add_women:

                if (!limitInstantItem()) {
                    if (!new CommonUtils().isFastDoubleClick2()) {
                        Intent intentWomen = new Intent(InsteadBuyActivity.this, InsteadModityActivity.class);
                        intentWomen.putExtra("flag", "add");
                        intentWomen.putExtra("noticeId", getNoticeId());
                        intentWomen.putExtra("sex", "2");
                        startActivity(intentWomen);
                    }
                }
                break;
            case R.id.order_next:
                // The catch also covers the case where insteadList is still empty before the first
                // load: get(0) then throws, and the tap does nothing.
                try {
                    if (!new CommonUtils().isFastDoubleClick2()) {
                        if (insteadList != null) {
                            // With no entries, a toast is shown and the server is not called.
                            // Otherwise NOTICE_IS_OFF decides whether submission may go on.
                            if (insteadList.get(0).getBody().get(0).getList().size() == 0) {
                                ToastUtil.toastDes("请添加收货信息");
                            } else {
                                requestNoticeIsOff(true);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_title_back:
            case R.id.img_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 对手动添加信息的条数控制（限定15条）
     */
    private boolean limitInstantItem() {
        // Example: 14 entries returns false and the add screen opens. At 15 entries, instant_des
        // is toasted and true is returned. An unloaded, empty insteadList also returns true, with
        // no toast.
        boolean flag = false;
        if (insteadList != null && !insteadList.isEmpty()) {
            if (insteadList.get(0).getBody().get(0).getList().size() == 15) {
                ToastUtil.toastDes(getString(R.string.instant_des));
                flag = true;
            }
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Shows the overlay and posts noticeId and the stored token to NOTICE_IS_OFF. The isOFFFlag
     * argument is not read.
     */
    private void requestNoticeIsOff(boolean isOFFFlag) {
        if (mProgersssDialog != null) {
            showLoading();
        }
        RequestParams params = new RequestParams();
        params.put("noticeId", getNoticeId());
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.NOTICE_IS_OFF, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                // msgCode "0" opens InsteadSubmitActivity and leaves the overlay
                                // visible. When the user comes back, the reload started by
                                // onResume hides it after parsing.
                                if ("0".equals(msgCode)) {
                                    Intent intent = new Intent(InsteadBuyActivity.this, InsteadSubmitActivity.class);
                                    intent.putExtra("noticeId", getNoticeId());
                                    startActivity(intent);
                                } else if ("1".equals(msgCode)) {
                                    if (mProgersssDialog != null) {
                                        hideLoading();
                                    }
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes(title);
                                        }
                                        nextBt.setBackgroundResource(R.drawable.un_normal_bt);
                                        nextBt.setClickable(false);
                                        toRefreshView();

                                    }
                                } else if (mProgersssDialog != null) {
                                    hideLoading();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mProgersssDialog != null) {
                                hideLoading();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure switches to the no-network panel as well as hiding the
                // overlay.
                showNoNetView();
                if (mProgersssDialog != null) {
                    hideLoading();
                }
            }
        });
    }

    private void toRefreshView() {
        // Needs insteadList to hold a loaded element. The mode string is "1" here, where
        // setInitDate passes the server's msgCode.
        InsteadHistoryAdapter insteadHistoryAdapter = new InsteadHistoryAdapter(insteadList.get(0), InsteadBuyActivity.this, mHandle, "1");
        insteadListviewOut.setAdapter(insteadHistoryAdapter);
    }

    /**
     * Posts noticeId and token to SEARCH_INSTEAD_LIST. checkNet has already shown the overlay. It
     * is hidden in parseHistotyDate2, in the "1" branch, on parse errors and in onFailure.
     */
    private void requestHttpInit(final boolean isOFFFlag) {
        RequestParams params = new RequestParams();
        params.put("noticeId", getNoticeId());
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
                                // msgCode "0" with an obj string hands the raw JSON to
                                // parseHistotyDate2, which also switches to the content panel.
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        parseHistotyDate2(msgCode, obj);
                                    }
                                } else if ("1".equals(msgCode)) {
                                    if (mProgersssDialog != null) {
                                        hideLoading();
                                        showHaveNetView();
                                    }
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes(title);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error here switches to the no-network panel, just like a
                            // transport failure.
                            e.printStackTrace();
                            if (mProgersssDialog != null) {
                                hideLoading();
                                showNoNetView();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showNoNetView();
                if (mProgersssDialog != null) {
                    hideLoading();
                }
            }
        });

    }


    private void parseHistotyDate2(String msgCode, String obj) {
        Gson gson = new Gson();
        // Gson maps the obj JSON onto InsteadHistotyObj. The adapter is set before insteadList is
        // replaced, and the clear keeps index 0 as the latest response.
        InsteadHistotyObj insteadHistotyObj = gson.fromJson(obj, InsteadHistotyObj.class);
        setInitDate(insteadHistotyObj, msgCode);
        insteadList.clear();
        insteadList.add(insteadHistotyObj);
        if (mProgersssDialog != null) {
            hideLoading();
            showHaveNetView();
        }
    }

    private void setInitDate(InsteadHistotyObj insteadHistotyObj, String msgCode) {
        // The msgCode string, "0" when called from requestHttpInit, is passed to the adapter as
        // its mode.
        InsteadHistoryAdapter insteadHistoryAdapter = new InsteadHistoryAdapter(insteadHistotyObj, InsteadBuyActivity.this, mHandle, msgCode);
        insteadListviewOut.setAdapter(insteadHistoryAdapter);
    }

    /**
     * Main-thread handler given to every InsteadHistoryAdapter. A message with what 20 carries a
     * representId String in obj, and other what values are ignored.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    String representId = ((String) msg.obj);
                    requestDelItem(representId);
                    // Drops any further queued what-20 messages, so several queued together lead
                    // to one request.
                    mHandle.removeMessages(20);
                    break;
            }
        }
    };

    /**
     * Posts representId and token to SEARCH_INSTEAD_DEL without showing the overlay first. On a
     * 200 response the overlay is hidden before the body is parsed.
     */
    private void requestDelItem(String representId) {
        RequestParams params = new RequestParams();
        params.put("representId", representId);
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.SEARCH_INSTEAD_DEL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {

                        if (mProgersssDialog != null) {
                            hideLoading();
                        }
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            // The reload shows the overlay again and replaces
                                            // insteadList with the server's current data.
                                            checkNet();
                                        }
                                    }
                                } else if ("1".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes(title);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showNoNetView();
                if (mProgersssDialog != null) {
                    hideLoading();
                }
            }
        });
    }


    public void onEventMainThread(NetEvent event) {
        // greenrobot EventBus finds this method by its name and calls it on the main thread. true
        // dismisses the popup, and false shows it below the title bar.
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops NetEvent delivery to the finished activity, and dismisses the popup so it is not
        // left on the closing window.
        EventBus.getDefault().unregister(this);
        pop.dismiss();
    }


    private void showLoading() {
        // hideLoading reverses exactly these two visibility changes.
        mProgersssDialog.setVisibility(View.VISIBLE);
        canNoTouch.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mProgersssDialog.setVisibility(View.GONE);
        canNoTouch.setVisibility(View.GONE);
    }

    private void showNoViewLoading() {
        haveNet.setVisibility(View.GONE);
        mProgersssDialog.setVisibility(View.VISIBLE);
        have_no_net.setVisibility(View.GONE);
    }

    private void showViewLoading() {
        haveNet.setVisibility(View.VISIBLE);
        mProgersssDialog.setVisibility(View.VISIBLE);
        have_no_net.setVisibility(View.GONE);
    }
}
