/*
 * A React Native view manager that builds a native settings screen from an XML layout and handles
 * its actions: showing the app and React bundle version, checking the server for a new version,
 * clearing the cache and logging out. createViewInstance captures the top Activity from
 * MainApplication's activity list, wires the views, fills the version hint and then runs an
 * ICON-mode version check. That check sets isNeedUpDate and a badge, which later gate whether a
 * tap on the version row starts an UPDATE-mode check. The screen swaps between a content panel and
 * an error panel from network state or request failure, and login exits go through the React
 * bridge module.
 */
package com.belvolio.zyebiz.b2e.react.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.UpDate.BodyResult;
import com.belvolio.zyebiz.b2e.bean.UpDate.VersionUpDate;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.mvp.apk.ForceApk;
import com.belvolio.zyebiz.b2e.mvp.net.ParamsAdd;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.util.CheckNetUtil;
import com.belvolio.zyebiz.b2e.util.CheckVersionUtil;
import com.belvolio.zyebiz.b2e.util.DialogUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.UIUtil;
import com.belvolio.zyebiz.b2e.util.exception.ExceptionUtil;
import com.belvolio.zyebiz.b2e.util.textbold.TvBoldUtil;
import com.belvolio.zyebiz.b2e.wiget.DateCleanManager;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with React Native as a view manager that returns a plain View, and it also acts as
 * the single click listener for every clickable child it wires up.
 */
public class ReactSettingView extends SimpleViewManager<View> implements View.OnClickListener {
    /**
     * Name returned by getName, under which the JavaScript side refers to this native view; it
     * also tags the exception records written in catch blocks.
     */
    public static final String REACT_CLASS = "RCTSettingView";
    private static WebView mWebView;
    /**
     * Activity captured when the view is created; exitAccount and the network-type checks read it,
     * while most other methods fetch the top Activity from the application list again each time.
     */
    private Activity context;
    private ProgersssDialog progersssDialog;
    private Button exitButton;
    private RelativeLayout setMessage,  clearCache,versionRelative;
    private TextView titleTv,versionTv;
    private ImageView backIv,setIv;
    private ProgressDialog proDia;
    private String version,isUpdate;
    private RelativeLayout titleBack;
    private RelativeLayout titleRl;
    private PopupWindow pop;
    private LinearLayout haveNet;
    private RelativeLayout haveNoNet;
    private TextView loadAdain;
    private ImageView errorDesIv;
    private TextView errorDesTitle;
    private TextView errorDesContent;
    /**
     * Download link from the latest UPDATE response, held in a static field, so every instance
     * sees the last value written.
     */
    public static String downUrl;
    private CheckVersionUtil checkVersionUtil;
    /**
     * Read once, when the class is initialized, from the application singleton, so later changes
     * to the application's value are not picked up here.
     */
    public static String spUrl = MainApplication.getInstance().getSpUrl();

    /**
     * Set to true only when an ICON check gets title "0". Nothing in this class sets it back to
     * false, so once set, a tap on the version row keeps starting update checks.
     */
    private boolean isNeedUpDate = false;

    public boolean isNeedUpDate() {
        return isNeedUpDate;
    }

    public void setNeedUpDate(boolean needUpDate) {
        isNeedUpDate = needUpDate;
    }

    private View view;

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // The current Activity is taken as the last entry of mList; an empty list would throw
        // here. initView must run before getVersion and statrDataSumber, because both write to
        // views that initView looks up.
        context= MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1);
        view= UIUtil.inflate(R.layout.activity_my_setting2);
        initView();
        getVersion();
        statrDataSumber("ICON");
        return view;
    }
    @Override
    public void onDropViewInstance(View view) {
        super.onDropViewInstance(view);
    }
    /**
     * Looks up every child view in the inflated layout and registers this object as their click
     * listener; the fields it fills are used by every later method.
     */
    private void initView(){
        setMessage = (RelativeLayout) view.findViewById(R.id.my_setting_message_rl);
        clearCache = (RelativeLayout) view.findViewById(R.id.my_setting_clear_cache);
        versionRelative= (RelativeLayout) view.findViewById(R.id.my_setting_version_rl);
        exitButton = (Button) view.findViewById(R.id.bt_tuichu);
        titleTv= (TextView) view.findViewById(R.id.title_main);
        versionTv = (TextView) view.findViewById(R.id.my_setting_version);
        backIv= (ImageView) view.findViewById(R.id.img_title_back);
        setIv= (ImageView) view.findViewById(R.id.set_iv);
        titleBack= (RelativeLayout) view.findViewById(R.id.tv_title_back);
        titleRl= (RelativeLayout) view.findViewById(R.id.title);

        haveNet= (LinearLayout) view.findViewById(R.id.have_net);
        haveNoNet= (RelativeLayout) view.findViewById(R.id.have_no_net);
        loadAdain= (TextView) view.findViewById(R.id.bt_load_again);
        errorDesIv= (ImageView) view.findViewById(R.id.error_des_iv);
        errorDesTitle= (TextView) view.findViewById(R.id.error_des_title);
        errorDesContent= (TextView) view.findViewById(R.id.error_des_content);
        loadAdain.setOnClickListener(this);
        titleTv.setText("设置");
        setMessage.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        versionRelative.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        backIv.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        initPopupWindow();
        // The progress dialog is created against the top Activity and dismissed right away so it
        // starts hidden; statrDataSumber shows it only when a request begins.
        progersssDialog=new ProgersssDialog(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        progersssDialog.dismiss();
    }
    /**
     * 新建弹出窗口
     */
    private void initPopupWindow() {

        // 引入窗口配置文件
        View pcwindow = UIUtil.inflate(R.layout.view_no_net2);

        // 创建PopupWindow对象
        pop = new PopupWindow(pcwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 需要设置一下此参数，点击外边可消失
        pop.setOutsideTouchable(true);
    }
    /**
     * 获得软件当前版本号
     */
    private void getVersion() {
        // Builds the hint as versionName + "_" + React bundle version. For example, versionName
        // "2.3.1" gives "2.3.1_1.0" when no React file is stored; otherwise the stored React
        // version goes after the underscore. A null or empty versionName leaves the hint unset.
        try {
            String version = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1).getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (EmptyUtil.isNotEmpty(version)) {
                if ("".equals(SpReact.getReactFile(MainApplication.getInstance()))){
                    versionTv.setHint(version + "_1.0");
                }else {
                    String ReactVersionTemp = SpReact.getReactVersion(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
                    versionTv.setHint(version + "_" + ReactVersionTemp);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package entry or a null context, is swallowed; the
            // hint stays as the layout set it and the error goes to the exception record.
            e.printStackTrace();
            //异常表记录
            ExceptionUtil.generateExceptionBean(getName(),e.toString());
        }
    }
    /**
     * 开始读取数据
     * purposeStr为ICON时只检测是否显示新版本图标，为UPDATE时执行版本更新
     */
    public void statrDataSumber(final String purposeStr) {
        // Shown before the request so the user sees progress; the success paths for null parsing,
        // for forced update and for a parsed result, and the failure callback, each dismiss it.
        if (progersssDialog!=null){
            progersssDialog.show();
        }
        // Only toggles which panel is visible; the request below is still sent when the flag
        // reports no network, and its failure callback sets the same error panel.
        if(MainApplication.getInstance().hasNetFlag()){
            haveNet.setVisibility(View.VISIBLE);
            haveNoNet.setVisibility(View.GONE);
        }else{
            haveNet.setVisibility(View.GONE);
            haveNoNet.setVisibility(View.VISIBLE);
            showNoNet();
        }
        try {
            // If reading the version name throws, version keeps the value from the previous call,
            // or null on the first call, and that value is what gets sent.
            version = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
            //异常表记录
            ExceptionUtil.generateExceptionBean(getName(),e.toString());
        }
        // The server receives the version name string as versionCode, plus a fixed type "10";
        // ParamsAdd then appends its shared request fields.
        RequestParams params=new RequestParams();
        params.put("versionCode", version);
        params.put("type", "10");
        ParamsAdd.addParams(params);
        final Gson gson=new Gson();
        AsyncHttpUtil.post(URLInterface.VERSION_UPDATE, params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {

                String title;
                // Only HTTP 200 is acted on; any other success code leaves the method without
                // touching the UI.
                if(code==200){
                    String string=new String(bytes);
                    try {
                        JSONObject object=new JSONObject(string);
                        // msgCode "4" is checked before Gson mapping and returns early (closing the
                        // progress dialog), so no version result is applied. A JSON parse error here is only logged, and
                        // the body still goes to Gson.
                        if (object.has("msgCode")){
                            if ("4".equals(object.getString("msgCode"))){
                                //客户端强制更新
                                if (progersssDialog!=null){
                                    progersssDialog.dismiss();
                                }
                                ForceApk.forceUpdateApk(string);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.i("设置页面异常：" + e.toString());
                    }
                    // A body that Gson cannot map, or that maps to null, ends the callback after
                    // closing the dialog, so neither the badge nor the update flow changes.
                    VersionUpDate versionUpDate=null;
                    try {
                        versionUpDate=gson.fromJson(string, VersionUpDate.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    if (versionUpDate==null){
                        if (progersssDialog!=null){
                            progersssDialog.dismiss();
                        }
                        return;
                    }
                    // The response title selects the outcome: "0" means a new version, "99" forces
                    // a logout, and "1" means already current, which is toasted only in UPDATE
                    // mode.
                    title=versionUpDate.getTitle();
                    if (progersssDialog!=null){
                        progersssDialog.dismiss();
                    }
                    if ("UPDATE".equals(purposeStr)){
                        //更新版本
                        if ("0".equals(title)){
                            BodyResult body=versionUpDate.getBody();
                            String versionCodeServer = body.getVersionCode();
                            versionCodeServer.compareTo(version);
                            // The URL is kept in the static field and also committed synchronously
                            // to the "set_apk_url" preferences under "downUrl" before checkApk
                            // runs.
                            downUrl = body.getUrl();
                            MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1).getSharedPreferences("set_apk_url", Context.MODE_PRIVATE)
                                    .edit().putString("downUrl", downUrl).commit();
                            // Created lazily and then reused, so repeated update taps share one
                            // CheckVersionUtil for the life of this manager.
                            if (checkVersionUtil == null) {
                                checkVersionUtil = new CheckVersionUtil();
                            }
                            checkVersionUtil.checkApk(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
                        }else  if ("99".equals(title)){
                            //强制退出
                            toLogin();
                        }else if ("1".equals(title)){
                            Toast.makeText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1),"已是最新版本",Toast.LENGTH_SHORT).show();
                        }
                    }else if ("ICON".equals(purposeStr)){
                        //图标显示隐藏
                        //有新版本
                        if ("0".equals(title)){
                            // Showing the badge and setting the flag together is what lets a later
                            // tap on the version row start the UPDATE flow in onClick.
                            setIv.setVisibility(View.VISIBLE);
                            setNeedUpDate(true);
                        }else if ("99".equals(title)){
                            toLogin();
                        }
                    }
                }
            }

            // A transport failure shows the error panel; showNoNet then chooses between a
            // server-error message and a no-network message.
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                if (progersssDialog!=null){
                    progersssDialog.dismiss();
                }
                haveNet.setVisibility(View.GONE);
                haveNoNet.setVisibility(View.VISIBLE);
                showNoNet();
            }
        });
    }

    /**
     * If the device still has a connection, the failure is treated as a server error and shown
     * with string resources. Without a connection, it shows the no-network drawable and fixed text
     * with a bold title.
     */
    private void showNoNet(){
        if(CheckNetUtil.isHaveNetWork()){
            errorDesIv.setBackgroundResource(R.drawable.system_error);
            errorDesTitle.setText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getResources().getString(R.string.error_title));
            errorDesContent.setText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getResources().getString(R.string.error_content));
        }else{
            errorDesIv.setBackgroundResource(R.drawable.no_newtwork);
            TvBoldUtil.setTvBold(errorDesTitle);
            errorDesTitle.setText("网络未连接");
            errorDesContent.setText("互联网似乎已断开连接~");
        }
    }
    /**
     * 获得软件当前版本号
     *
     * @return
     * @throws Exception
     */
    private String getVersionName() throws Exception {
        // Uses the top Activity's package manager and package name; NameNotFoundException and
        // other errors propagate to the caller's catch.
        PackageInfo packInfo =MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getPackageManager()
                .getPackageInfo(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getPackageName(), 0);
        String version =packInfo.versionName;
        return version;
    }

    /**
     * A NetEvent whose message is true hides the no-network popup; false drops it below the title
     * bar, so titleRl must already be laid out.
     */
    public void onEventMainThread(NetEvent event) {
        if (event.getMsg()) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The retry button runs the ICON-mode check again, which refreshes both the panel
            // visibility and the badge.
            case R.id.bt_load_again:
                statrDataSumber("ICON");
                break;
            case  R.id.bt_tuichu:
                //应用中退出账号
                exitAccount();
                break;
            case R.id.my_setting_clear_cache:
                clearCache();
                break;
            case R.id.my_setting_version_rl:
                //新版本更新
                if (!TimeControlUtil.isFastClick()) {
                    if (isNeedUpDate()) {
                        setNewVersion();
                    } else {
                        ToastUtil.toastDes("已是最新版本");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void exitAccount(){
        // The logout dialog opens only when the active network is Wi-Fi or mobile; with no
        // network, or another type such as Ethernet, the tap is silently ignored.
        if (!(isWifi()) && !(isMoble())){
            return;
        }
        showTuiChu(context,context.getResources().getString(R.string.dialog_login_exit_user));
    }

    /**
     * Builds a custom two-button dialog from R.layout.dialog. The msgBody argument is not shown;
     * the first message line is fixed and the second line is hidden.
     */
    public void showTuiChu(final Context context,String msgBody) {
        // 获取对话框实例
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog, null);
        // 设置自定义视图
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 获取控件
        TextView title = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView msg1 = (TextView) view.findViewById(R.id.dialog_message_tv1);
        TextView msg2 = (TextView) view.findViewById(R.id.dialog_message_tv2);
        TextView cancelBtn = (TextView) view.findViewById(R.id.dialog_bt_cancel);
        TextView sureBtn = (TextView) view.findViewById(R.id.dialog_bt_ok);
        msg1.setText("是否退出当前账号？");
        msg2.setVisibility(View.GONE);
        // 取消按钮
        cancelBtn.setText(R.string.dialog_exit_cancel);
        sureBtn.setText("确定");
        // 设置监听器
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stored user info is cleared before the bridge is asked to switch to login, so
                // the login screen does not find the old session. A missing package or bridge
                // module just skips the navigation.
                SharedPreference.cleanUserInfo(context);
                try {
                    MyMainReactPackage myMainReactPackage = CreateReactViewManager.getMyMainReactPackage();
                    if (myMainReactPackage != null) {
                        RNBridgeModule rnBridgeModule = myMainReactPackage.getRnBridgeModule();
                        if (rnBridgeModule != null) {
                            rnBridgeModule.toLoginCode();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }
    /**
     * 退出应用
     *
     * @param context
     */
    private void ExitFromApp(final Context context) {
        //显示自定义加载对话框
        if (progersssDialog != null) {
            // Shown while the logout request is pending. On success it is closed only by the
            // delayed runnables for titles "0" and "99"; the forced-update return does not close
            // it.
            progersssDialog.show();
        }
        RequestParams params=new RequestParams();
        // Sends the stored user token so the server can end that session; ParamsAdd adds its
        // shared fields afterwards.
        params.put("token", SharedPreference.strUserToken);
        ParamsAdd.addParams(params);
        AsyncHttpUtil.post(URLInterface.ZHIYUAN_SET_EXIT_LOGIN, params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {
                if(code==200){
                    String result = new String(bytes);
                    JSONObject object;
                    String title = "";
                    try {
                        object = new JSONObject(result);
                        if (object.has("msgCode")){
                            if ("4".equals(object.getString("msgCode"))){
                                //客户端强制更新
                                ForceApk.forceUpdateApk(result);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.i("设置页面异常：" + e.toString());
                        //异常表记录
                        ExceptionUtil.generateExceptionBean(getName(),e.toString());
                    }
                    try {
                        // Parsed a second time so the title check runs on its own. A missing
                        // "title" key becomes an empty string, and the method then does nothing
                        // further.
                        JSONObject object1 = new JSONObject(result);
                        if (object1.has("title")) {
                            title = object1.getString("title");
                        } else {
                            title = "";
                        }
                        if (EmptyUtil.isNotEmpty(title)) {
                            if (title.equals("0")) {
                                // Titles "0" and "99" both end the same way: after 1001 ms the
                                // dialog is closed and the app returns to login. The Handler is
                                // bound to the thread running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //退出登录
                                        if (progersssDialog != null) {
                                            progersssDialog.dismiss();
                                        }
                                        toLogin();
                                    }
                                }, 1001);
                            } else if (title.equals("99")) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //退出登录
                                        if (progersssDialog != null) {
                                            progersssDialog.dismiss();
                                        }
                                        toLogin();
                                    }
                                }, 1001);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ExceptionUtil.generateExceptionBean(getName(),e.toString());
                    }
                }
            }
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                if (progersssDialog!=null){
                    progersssDialog.dismiss();
                }
                haveNet.setVisibility(View.GONE);
                haveNoNet.setVisibility(View.VISIBLE);
                showNoNet();
            }
        });
    }

    /**
     * True only when an active network exists and its type is Wi-Fi; a null active network gives
     * false.
     */
    public boolean isWifi() {
        ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            return true;
        }
        return false;
    }

    /**
     * Same check as isWifi, but for the mobile network type.
     */
    public boolean isMoble() {
        ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            return true;
        }
        return false;
    }

    /**
     * 退出登录返回到登录界面
     */
    private void toLogin(){
        // Navigation to login is done on the React side through the bridge module. Each link in
        // the chain is null-checked, and any exception is only printed, so a failure leaves the
        // user on this screen.
        try {
            MyMainReactPackage myMainReactPackage = CreateReactViewManager.getMyMainReactPackage();
            if (myMainReactPackage != null) {
                RNBridgeModule rnBridgeModule = myMainReactPackage.getRnBridgeModule();
                if (rnBridgeModule != null) {
                    rnBridgeModule.toLoginCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清理缓存
     */
    private void clearCache() {
        try {
            //获取当前缓存量
            String tatolCacheSize = DateCleanManager.getTotalCacheSize(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1));
            // Checks the cache size by exact string match with "0.0Byte", so this depends on the
            // format DateCleanManager returns. An empty cache only gets a toast; any other size
            // opens the confirmation dialog, with the size appended to its message.
            if (tatolCacheSize.equals("0.0Byte")){
                Toast.makeText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1),MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getResources().getString(R.string.dialog_login_cache_clean),Toast.LENGTH_SHORT).show();
            }else {
                showAlertDialog(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1),MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).getResources().getString(R.string.dialog_login_cache)+ DateCleanManager.getTotalCacheSize(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            //异常表记录
            ExceptionUtil.generateExceptionBean(getName(),e.toString());
        }
    }

    /**
     * 弹出对话框告知用户清除缓存
     *
     * @param context Activity
     */
    public void showAlertDialog(Activity context,String msg2Body) {
        // Only the two-row confirm callback does any work; the single-select and normal callbacks
        // are left empty, so those dialog kinds have no effect here.
        DialogUtil dialogUtil = new DialogUtil() {

            @Override
            public void twoRowMsgDialogToDo() {
                //清除缓存
                DateCleanManager.clearAllCache(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1));
                // Clears the cache and then measures it again. The success toast appears only if
                // the new size string is exactly "0.0Byte", so a partial clear gives no feedback.
                try {
                    //获取清除缓存量
                    String tatolCacheSize = DateCleanManager.getTotalCacheSize(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1));
                    if (tatolCacheSize.equals("0.0Byte")){
                        //清除成功
                        Toast.makeText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1),"清除成功",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void singleSelectedDialogToDo() {

            }

            @Override
            public void normalDialogToDo() {

            }
        };
        // The dialog uses the Activity passed in, while the clear and the toast inside the
        // callback use the top Activity from the application list.
        dialogUtil.show2RowMsgDialog(context,msg2Body);
    }

    /**
     * Runs the version request in UPDATE mode, which may download an update, force a logout or
     * report that the app is current.
     */
    private void setNewVersion() {
        //版本更新
        statrDataSumber("UPDATE");

    }

    @Override
    public String getName() {
        // React Native matches this name to the JavaScript component, and catch blocks here use it
        // as the source tag in exception records.
        return REACT_CLASS;
    }


}
