/*
 * First step of user registration: collects a user name, a phone number and a graphic verification
 * code, and checks them with the server before moving on. On create, a GET to Constants.SERVER_URL
 * acts as a connectivity probe, and a successful reply runs initDate, which builds image options
 * and loads the code image. The image is keyed by the device's uniqueNo, and requestCheckNum finds
 * the server address in URLInterface, in the "localNet" preferences, or by a fresh fetch in
 * getUrl. Submitting validates the fields locally, then posts them; the reply code decides between
 * step two, the main screen, or a server-supplied message. Network changes arrive as NetEvent
 * through EventBus and show or hide a warning popup.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseRegistActivity;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpClient;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CloseKeyBoardUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.QuanToBan;
import com.belvolio.zyebiz.b2e.util.RegexUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册一
 * 
 */
public class ActivityRegister1 extends BaseRegistActivity implements View.OnClickListener {
    private TextView tvMainText;
    private TextView tvTitleBack;
    private ImageView imgTitleBack;
    private EditText registName, registPhone, registCheckNum;
    private TextView nextTv, loadAgain;
    /**
     * Trimmed copies of the three inputs, filled by checkRegister and read again by requestHttp,
     * so requestHttp must run only after checkRegister.
     */
    private String registStr;
    private String registPhoneStr;
    private String registCheckNumStr;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Device number from PhoneUniqueUtil, set in initDate and sent both in the code image URL and
     * in the register post, so the server can match the typed code to the image it served.
     */
    private String uniqueNo;
    private TextView checkPicTv;
    private ImageView checkPic;
    private ProgersssDialog progersssDialog;
    private static final String PIC_FLAG = "1";
    private static final String NEXT_FLAG = "2";
    /**
     * Warning popup created in initPopupWindow and shown or hidden only by onEventMainThread.
     */
    private PopupWindow pop;
    private RelativeLayout titleRl;
    /**
     * This and haveNetRegister1 are kept mutually exclusive: haveNet shows the form and hides
     * this, and haveErrorNet does the reverse.
     */
    private RelativeLayout haveNoNet;
    private ScrollView haveNetRegister1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered1);
        MainApplication.getInstance().addRegistActivity(this);// 把该页面加入注册流程栈
        initView();
        checkNet();
        // Message 0 reaches handerLoading after 500 ms, which dismisses the progress dialog.
        handerLoading.sendEmptyMessageDelayed(0, 500);
        // Registration lets onEventMainThread receive NetEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /** 网络差后 弹出的 popwidow */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        // Full width and content height, so the popup spans the screen under the title bar when
        // shown.
        pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    /**
     * Returns the installed package's versionName; checkNet calls it and discards the result.
     */
    private String getVersionName(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /** 检查网络，请求成功后初始化数据 */
    private void checkNet() {
        try {
            getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建AsyncHttpClient对象
        AsyncHttpClient client = new AsyncHttpClient();
        // 发送请求
        client.get(Constants.SERVER_URL, new AsyncHttpResponseHandler() {
            // 请求成功 解析接口
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                /** 请求成功 状态码 200 */
                if (statusCode == 200) {
                    String result_date = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(result_date)) {// 如果数据不为空
                        initDate();
                    }
                }
            }

            // 请求失败 提示
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
                haveErrorNet();// 显示无网络布局
            }
        });// get 请求结束
    }

    /**
     * Each field is null-checked because haveErrorNet can run from network callbacks and calls
     * this.
     */
    private void closeKeyBoard() {
        if (registName != null) {
            CloseKeyBoardUtil.closeKeybord(registName);
        }

        if (registPhone != null) {
            CloseKeyBoardUtil.closeKeybord(registPhone);
        }

        if (registCheckNum != null) {
            CloseKeyBoardUtil.closeKeybord(registCheckNum);
        }
    }

    private void initView() {
        // 创建等待加载框
        progersssDialog = new ProgersssDialog(this);

        initPopupWindow();// 网差时的pop
        initTitle();
        registName = (EditText)findViewById(R.id.regist_userName);
        registPhone = (EditText)findViewById(R.id.regist_phone);
        registCheckNum = (EditText)findViewById(R.id.check_num_edit);
        nextTv = (TextView)findViewById(R.id.regist_confirm);
        checkPic = (ImageView)findViewById(R.id.check_pic);
        checkPicTv = (TextView)findViewById(R.id.check_pic_tv);
        titleRl = (RelativeLayout)findViewById(R.id.title);
        haveNetRegister1 = (ScrollView)findViewById(R.id.have_net_register1);
        haveNoNet = (RelativeLayout)findViewById(R.id.have_no_net);// 有网络 还是无网络
        loadAgain = (TextView)findViewById(R.id.bt_load_again);
        nextTv.setOnClickListener(this);
        checkPic.setOnClickListener(this);
        checkPicTv.setOnClickListener(this);
        loadAgain.setOnClickListener(this);

        registName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Cleanup runs only when focus leaves the field, so typing is never rewritten
                // mid-edit; for example "  Li   Ming " becomes "Li Ming".
                if (!hasFocus) {
                    String str = registName.getText().toString();
                    if (EmptyUtil.isNotEmpty(str)) {
                        // 去掉前后的空格，合并中间的连续空白
                        str = str.trim();
                        String regex = "\\s+";
                        str = str.replaceAll(regex, " ");
                        registName.setText(str);
                    }
                }
            }
        });

        registPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Removes only space characters on blur, so "138 0013 8000" becomes "13800138000";
                // tabs and other whitespace are kept.
                if (!hasFocus) {
                    String str = registPhone.getText().toString();
                    if (EmptyUtil.isNotEmpty(str)) {
                        // 去掉所有空格
                        str = str.replaceAll(" ", "");
                        registPhone.setText(str);
                    }
                }
            }
        });
    }

    private void initTitle() {
        // 标题设置
        tvMainText = (TextView)findViewById(R.id.title_main);
        tvTitleBack = (TextView)findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView)findViewById(R.id.img_title_back);
        tvMainText.setText(getString(R.string.parent_register));
        tvTitleBack.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
    }

    /**
     * Options show the same placeholder for loading, empty URI and failure, and they cache in
     * memory and on disk. The layout is chosen by the application's net flag, but the code image
     * is requested either way.
     */
    private void initDate() {
        uniqueNo = PhoneUniqueUtil.getImei();
        options = new DisplayImageOptions.Builder()
            // 加载开始时的图片(设置正在加载中图片)
            .showStubImage(R.drawable.code_loading2)
            // 设置图片uri为空或是错误的时候显示的图片(默认验证码提示图片)
            .showImageForEmptyUri(R.drawable.code_loading2)
            // 设置图片加载或解码过程中错误时候显示的图片(默认验证码提示图片)
            .showImageOnFail(R.drawable.code_loading2)
            // 设置下载的图片是否缓存在内存中
            .cacheInMemory(true)
            // 设置下载的图片是否缓存在SD卡中
            .cacheOnDisc(true).build();

        if (MainApplication.getInstance().hasNetFlag()) {
            haveNet();
        }
        else {
            haveErrorNet();
        }
        requestCheckNum();
    }// initDate

    // 有网络
    private void haveNet() {
        haveNetRegister1.setVisibility(View.VISIBLE);
        haveNoNet.setVisibility(View.GONE);
    }

    private void haveErrorNet() {
        closeKeyBoard();
        haveNetRegister1.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.VISIBLE);
    }

    /**
     * 图形验证码 图片显示
     */
    private void requestCheckNum() {
        // The fallback runs only when both tests hold: EmptyUtil reports SERVER_ADDRESS empty, and
        // the reference equals the literal "". Otherwise the else branch uses URLInterface as it
        // stands.
        if (EmptyUtil.isEmpty(URLInterface.SERVER_ADDRESS) && URLInterface.SERVER_ADDRESS == "") {
            SharedPreferences localNetSp = getSharedPreferences("localNet", Context.MODE_PRIVATE);
            String UPDATE_SERVER_URL = localNetSp.getString("UPDATE_SERVER_URL", "");
            // A stored address from an earlier getUrl avoids another network round trip; with none
            // stored, getUrl fetches and stores one.
            if (UPDATE_SERVER_URL != "") {
                // The instance is discarded; the constructor is called only for its effect before
                // LOGIN_PICTURE_NUM is read below.
                new URLInterface(UPDATE_SERVER_URL);
                // The millisecond stamp makes each URL distinct, so the image loader's cache never
                // returns an old code; for example "...&sourceType=1&123456" then
                // "...&sourceType=1&123789".
                long currentTime = System.currentTimeMillis();
                imageLoader.displayImage(
                    URLInterface.LOGIN_PICTURE_NUM + "?uniqueNo=" + uniqueNo + "&sourceType=1&"
                        + currentTime, checkPic, options);
            }
            else {
                getUrl();
            }
        }
        else {
            long currentTime = System.currentTimeMillis();
            // This call passes no options, so the placeholder images set in initDate do not apply
            // here.
            imageLoader.displayImage(
                URLInterface.LOGIN_PICTURE_NUM + "?uniqueNo=" + uniqueNo + "&sourceType=1&"
                    + currentTime, checkPic);

        }

    }

    /** 获取服务器地址并显示图形验证码 */
    public void getUrl() {
        try {
            getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建AsyncHttpClient对象
        AsyncHttpClient client = new AsyncHttpClient();
        // 发送请求
        client.get(Constants.SERVER_URL, new AsyncHttpResponseHandler() {
            // 请求成功 解析接口
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                /** 请求成功 状态码 200 */
                if (statusCode == 200) {
                    String result_date = new String(responseBody);
                    LogUtil.logMsg("HOME中getUrl返回的数据：" + result_date);
                    if (EmptyUtil.isNotEmpty(result_date)) {// 如果数据不为空
                        try {
                            JSONObject registAJSONObject = new JSONObject(result_date);
                            if (registAJSONObject.has("body")) {
                                JSONObject bodyJO = registAJSONObject.getJSONObject("body");
                                if (bodyJO.has("obj")) {
                                    JSONObject objJO = bodyJO.getJSONObject("obj");
                                    String UPDATE_SERVER_URL = objJO.getString("serverUrl");
                                    // 创建基础类
                                    new URLInterface(UPDATE_SERVER_URL);
                                    SharedPreferences localNetSp =
                                        getSharedPreferences("localNet", Context.MODE_PRIVATE);
                                    // commit writes synchronously, so the address is on disk
                                    // before the image is requested.
                                    localNetSp.edit()
                                        .putString("UPDATE_SERVER_URL", UPDATE_SERVER_URL).commit();
                                    long currentTime = System.currentTimeMillis();
                                    imageLoader.displayImage(URLInterface.LOGIN_PICTURE_NUM
                                        + "?uniqueNo=" + uniqueNo + "&sourceType=1&" + currentTime,
                                        checkPic);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // 请求失败 提示
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
                // Only the layout changes on failure; no retry is scheduled, and the user must tap
                // load again.
                haveErrorNet();
            }
        });// get 请求结束
    }

    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_title_back:
            case R.id.img_title_back:
                finish();
                break;
            // 刷新图形验证码(点击图片或点击底部文字都可刷新 图形验证码)
            case R.id.check_pic:
            case R.id.check_pic_tv:
                // The dialog stays up for a fixed 500 ms through handerLoading, whether or not the
                // image has arrived yet.
                if (progersssDialog != null) {
                    progersssDialog.show();
                }
                handerLoading.sendEmptyMessageDelayed(0, 500);
                SharedPreferences spNet = getSharedPreferences("net", Context.MODE_PRIVATE);
                boolean hasNet = spNet.getBoolean("hasNet", false);
                // The code image is refreshed only while the application reports a network;
                // otherwise the tap just flashes the dialog.
                if (MainApplication.getInstance().hasNetFlag()) {
                    requestCheckNum();
                }
                break;
            // 加载网络失败 显示控件，点击刷新 网络重新加载数据
            case R.id.bt_load_again:
                // Retry reruns initDate, which re-reads the net flag and requests a new code
                // image; it does not repeat the checkNet probe.
                initDate();
                break;
            // 下一步，注册一页结束
            case R.id.regist_confirm:
                if (MainApplication.getInstance().hasNetFlag()) {
                    // TimeControlUtil.isFastClick filters rapid repeat taps, so one press sends at
                    // most one register post.
                    if (!TimeControlUtil.isFastClick()) {
                        checkRegister();
                    }
                }
                else {
                    ToastUtil.toastNoNet();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from step two or from the background always shows a
        // fresh code.
        requestCheckNum();
        /** 友盟 添加 统计页面 */
        MobclickAgent.onPageStart("注册1页"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 友盟 添加 统计页面 */
        MobclickAgent.onPageEnd("注册1页");
        MobclickAgent.onPause(this);
    }

    /**
     * 点击下一步，进行注册 1
     */
    private void checkRegister() {
        // Checks run in order and stop at the first failure with a toast: empty name, name over 30
        // characters after trimming, empty phone, invalid phone, and empty code. Only when all
        // pass is requestHttp called.
        registStr = registName.getText().toString().trim();
        registPhoneStr = registPhone.getText().toString().trim();
        registCheckNumStr = registCheckNum.getText().toString().trim();
        if (EmptyUtil.isEmpty(registStr)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        }
        else if (registStr.length() > 30) {
            Toast.makeText(this, "用户名超过限制长度", Toast.LENGTH_SHORT).show();
        }
        else if (EmptyUtil.isEmpty(registPhoneStr)) {
            Toast.makeText(this, getString(R.string.check_number_toast_phone_login),
                Toast.LENGTH_SHORT).show();
        }
        else if (!RegexUtil.isMobileNumber(registPhoneStr)) {
            Toast.makeText(this, getString(R.string.check_number_toast_phone_login),
                Toast.LENGTH_SHORT).show();
            // Puts the cursor at the end of the bad number, and because the code is tied to the
            // image, a new image is requested as well.
            registPhone.requestFocus();
            registPhone.setSelection(registPhoneStr.length());
            requestCheckNum();// 手机号错误时重新刷新图形验证码
        }
        else if (EmptyUtil.isEmpty(registCheckNumStr)) {
            Toast.makeText(this, getString(R.string.phone_message_null_hint), Toast.LENGTH_SHORT)
                .show();
        }
        else {
            requestHttp();
        }
    }

    /**
     * Spaces are removed from the name and the code before posting, so "Li Ming" is sent as
     * "LiMing". The phone number is not part of this request.
     */
    private void requestHttp() {
        RequestParams params = new RequestParams();
        registStr = registStr.replaceAll(" ", "");
        registCheckNumStr = registCheckNumStr.replaceAll(" ", "");
        params.put("userName", registStr);
        params.put("validateCode", registCheckNumStr);
        params.put("uniqueNo", uniqueNo);
        // 发送请求
        AsyncHttpUtil.post(URLInterface.REGISTERED_FIRST_LAST, params,
            new AsyncHttpResponseHandler() {
                // 请求成功 解析接口
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    /** 请求成功 状态码 200 */
                    if (statusCode == 200) {
                        String result_date = new String(responseBody);
                        if (EmptyUtil.isNotEmpty(result_date)) {// 如果数据不为空
                            try {
                                JSONObject registAJSONObject = new JSONObject(result_date);
                                // 判断是否有返回码msgCode
                                if (registAJSONObject.has("msgCode")) {
                                    String msgCode = registAJSONObject.getString("msgCode");
                                    // 校验成功，跳转注册二
                                    if ("0".equals(msgCode)) {
                                        Intent intent =
                                            new Intent(ActivityRegister1.this,
                                                ActivityRegister2.class);
                                        if (EmptyUtil.isNotEmpty(registPhone.getText().toString()
                                            .trim())) {
                                            String phoneNum =
                                                registPhone.getText().toString().trim()
                                                    .replaceAll(" ", "");
                                            intent.putExtra("phone", phoneNum);
                                        }
                                        if (EmptyUtil.isNotEmpty(registName.getText().toString()
                                            .trim())) {
                                            String username =
                                                registName.getText().toString().trim()
                                                    .replaceAll(" ", "");
                                            username = QuanToBan.qj2bj(username);

                                            intent.putExtra("name", username);
                                        }
                                        startActivity(intent);
                                    }
                                    // msgCode是99代表之前已经注册过了，跳转到登录页
                                    else if ("99".equals(msgCode)) {
                                        if (EmptyUtil.isNotEmpty(registName)
                                            && EmptyUtil.isNotEmpty(registPhone)
                                            && EmptyUtil.isNotEmpty(registCheckNum)) {
                                            CloseKeyBoardUtil
                                                .closeKeybord(registName);
                                            CloseKeyBoardUtil
                                                .closeKeybord(registPhone);
                                            CloseKeyBoardUtil.closeKeybord(registCheckNum);
                                        }
                                        Intent intent =
                                            new Intent(ActivityRegister1.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else if (registAJSONObject.has("obj")) {
                                        // 其他返回码，通过obj中的title做弹出提示
                                        String obj = registAJSONObject.getString("obj");
                                        JSONObject objJO = new JSONObject(obj);
                                        if (objJO.has("title")) {
                                            String title = objJO.getString("title");
                                            Toast.makeText(ActivityRegister1.this, title,
                                                Toast.LENGTH_SHORT).show();
                                            // A failed check voids the current code, so the field
                                            // is cleared and a new image is fetched.
                                            registCheckNum.setText("");
                                            requestCheckNum();// 清空验证码并更新验证码
                                        }
                                    }
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Toast.makeText(ActivityRegister1.this, "注册失败，请稍后重试",
                                    Toast.LENGTH_SHORT).show();
                            }
                        }// if (EmptyUtil.isNotEmpty(result_date))
                    }
                }// onSuccess

                // 请求失败 提示
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                    haveErrorNet();
                }
            });// 发送请求 结束
    }// requestHttp 结束

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops the delayed dismiss from touching the dialog after the
        // activity is gone. The popup and dialog are dismissed so no window outlives the activity.
        handerLoading.removeCallbacksAndMessages(null);
        if (pop != null) {
            pop.dismiss();
        }
        if (progersssDialog != null) {
            progersssDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. A true flag hides the warning popup, and false drops
     * it below the title bar.
     */
    public void onEventMainThread(NetEvent event) {
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        }
        else {
            pop.showAsDropDown(titleRl);
        }
    }

    // 注册界面进入后加载页面的视觉效果
    private Handler handerLoading = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progersssDialog != null) {
                progersssDialog.dismiss();
            }
        }
    };
}
