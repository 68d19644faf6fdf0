/*
 * Exposes native Android features to the React Native JavaScript layer as one bridge module. JS
 * calls its @ReactMethod entries for navigation, page tracking, payment, user-session storage,
 * cache and version queries, file uploads, APK install and bundle replacement, and native code
 * calls its emitters to push named events back to JS. Most methods act either on the top of
 * MainApplication's activity list, which is its last entry, or on the MainActivity singleton, and
 * they post view work to the UI thread. The constructor publishes the React context in
 * AndroidToRn.myContext, which the static emitters use and the instance emitters check before
 * emitting. Results reach JS through Promise objects, mostly as WritableMaps, and most methods
 * wrap their work in try blocks that log failures.
 */
package com.belvolio.zyebiz.b2e.react;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.bean.entity.react.RnImageInfoEntity;
import com.belvolio.zyebiz.b2e.bean.mvp.login.LoginBean;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.SizeInfo.GroupDetailSizeInfoEvent;
import com.belvolio.zyebiz.b2e.event.SizeInfo.InsteadSizeInfoEvent;
import com.belvolio.zyebiz.b2e.event.SizeInfo.ShopcartSizeInfoEvent;
import com.belvolio.zyebiz.b2e.loopj.http.AsyncHttpClient;
import com.belvolio.zyebiz.b2e.loopj.http.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.loopj.http.RequestParams;
import com.belvolio.zyebiz.b2e.mvp.apk.ForceApk;
import com.belvolio.zyebiz.b2e.mvp.data.payinfo.PayInfoSp;
import com.belvolio.zyebiz.b2e.mvp.data.username.UserNameSp;
import com.belvolio.zyebiz.b2e.mvp.help.HelpActivity;
import com.belvolio.zyebiz.b2e.mvp.privacy.PrivacyActivity;
import com.belvolio.zyebiz.b2e.mvp.privacy.UserPrivacyActivity;
import com.belvolio.zyebiz.b2e.pay.lakala.LklWebViewActivity;
import com.belvolio.zyebiz.b2e.react.event.AndroidToRn;
import com.belvolio.zyebiz.b2e.util.BundleUtil;
import com.belvolio.zyebiz.b2e.util.CheckInstallWXUtil;
import com.belvolio.zyebiz.b2e.util.CheckVersionUtil;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ImageUtil;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PayUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.SharedPreferencesUtil;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.belvolio.zyebiz.b2e.util.UIUtil;
import com.belvolio.zyebiz.b2e.util.UmengPrivacyUtil;
import com.belvolio.zyebiz.b2e.util.ZipUtil;
import com.belvolio.zyebiz.b2e.util.exception.ExceptionUtil;
import com.belvolio.zyebiz.b2e.wiget.DateCleanManager;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * hasConstants = false tells React Native the module exports no constants. The name given here and
 * the string returned by getName must be the same, because JS finds the module by it under
 * NativeModules.
 */
@ReactModule(hasConstants = false, name = RNBridgeModule.NAME)
public class RNBridgeModule extends ReactContextBaseJavaModule {

    /**
     * Holds the promise of the latest getAgreeDialog call so that code outside that call can
     * settle it. Each call overwrites it, so only the most recent dialog promise is kept.
     */
    public static Promise promiseDialog;
    public static final String NAME = "RNBridgeModule";
    /**
     * Static flag set by changeSendMsgState. Because it is static, one value is shared by every
     * module instance, and other native code can read it without a module reference.
     */
    public static boolean isSendMsg = false;
    public static boolean shopcatRefresh = false;

    public RNBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        // Publishes the React context in a static field. sendOnResume and changeNewNum read it
        // because static methods cannot call getReactApplicationContext. The instance emitters
        // treat a non-null value as a sign that the bridge has been built.
        AndroidToRn.myContext = reactContext;
    }

    @Override
    public String getName() {
        // Must equal NAME and the @ReactModule name; changing it alone breaks every JS call site
        // that uses the module.
        return "RNBridgeModule";
    }

    //js里面要调用的方法
    @ReactMethod
    public void NativeMethod() {
        //rn调java代码
        new AndroidToRn().fun();
    }

    @ReactMethod
    public void initAppSDK() {

        SharedPreference.getUserInfo(MainApplication.getContext());

        // Initialises through the consent-aware path only. agreePrivacyAndInitAppSDK is the
        // variant that grants consent first. Both methods call SharedPreference.getUserInfo before
        // the init step.
        UmengPrivacyUtil.initIfAllowed(MainApplication.getContext());


    }

    @ReactMethod
    public void agreePrivacyAndInitAppSDK() {
        SharedPreference.getUserInfo(MainApplication.getContext());

        UmengPrivacyUtil.grantPrivacyAndInit(MainApplication.getContext());
    }

    @ReactMethod
    public void FuncIsAgree() {
        // Boolean.valueOf boxes the stored privacy flag. When the flag is false, the event goes
        // out through the module instance held by the package, which need not be this instance.
        // Nothing is emitted when the package or its module has not been created yet.
        boolean isPrivacy = Boolean.valueOf(SharedPreferencesUtil.getIsShowPrivacy(MainApplication.getContext()));
        if (!isPrivacy) {
            MyMainReactPackage myMainReactPackage = CreateReactViewManager.getMyMainReactPackage();
            if (myMainReactPackage != null) {
                RNBridgeModule rnBridgeModule = myMainReactPackage.getRnBridgeModule();
                if (rnBridgeModule != null) {
                    // Goes out as a didReceiveNotification event whose payload is the string
                    // isAgree, so JS listeners of that event must tell it apart by the payload.
                    rnBridgeModule.didReceiveNotification("isAgree");
                }
            }
        }
    }

    /**
     * 跳转到隐私协议页面
     */
    @ReactMethod
    public void openPrivacy() {
        Intent intent = new Intent(MainApplication.getContext(), PrivacyActivity.class);
        // The activity is started from the application context, which is not an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);
    }

    /**
     * 跳转到隐私政策页面
     */
    @ReactMethod
    public void openUserPrivacy() {
        Intent intent = new Intent(MainApplication.getContext(), UserPrivacyActivity.class);
        // Same NEW_TASK requirement as openPrivacy, since this start also goes through the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);
    }


    @ReactMethod
    public void toLogin(String data) {
        try {
            // checkActivityIsNull returns true only when the stack has entries and its top entry
            // is null, so an empty stack passes this check.
            if (checkActivityIsNull())
                return;

            // exitApp runs first, and then MainActivity is started as a new task from the
            // application context. The data argument is not read.
            MainApplication.getInstance().exitApp();

            Intent intent = new Intent(MainApplication.getInstance().getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.getInstance().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.logMsg("toLogin有异常");
        }
    }


    /**
     * Blocking synchronous method: it runs on the JS thread and returns its boolean straight to
     * the caller instead of through a promise, so any slow work here stalls JS.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInstallWx() {
        boolean bo = false;
        try {
            if (checkActivityIsNull())
                return false;


            IWXAPI msgApi = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "YOUR_WX_APP_ID");
            // Checks installation and support against the top activity through the IWXAPI client.
            // Any failure, including an empty stack, falls into the catch, and the default false
            // is returned.
            bo = CheckInstallWXUtil.isWXAppInstalledAndSupported(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), msgApi);
        } catch (Exception e) {
            LogUtil.logMsg("isInstallWx有异常");
        }
        return bo;
    }

    @ReactMethod
    public void shopDetailIn(String in) {

        //商品详情   开始记录页面名称
        try {
            if (checkActivityIsNull()) {
                return;
            }

            // Starts the page record with the given name and then resumes the session on the top
            // activity. shopDetailOut performs the matching end-and-pause pair with the page name
            // it is given.
            UmengPrivacyUtil.onPageStart(MainApplication.getContext(), in);
            UmengPrivacyUtil.onResume(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        } catch (Exception e) {
            LogUtil.logMsg("shopDetailIn有异常");
        }

    }

    @ReactMethod
    public void shopDetailOut(String out) {

        //商品详情   结束记录页面名称
        try {
            if (checkActivityIsNull())
                return;

            // Mirror of shopDetailIn: onPageEnd with the page name, then onPause on the top
            // activity.
            UmengPrivacyUtil.onPageEnd(MainApplication.getContext(), out);
            UmengPrivacyUtil.onPause(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        } catch (Exception e) {
            LogUtil.logMsg("shopDetailOut有异常");
        }
    }

    @ReactMethod
    public void orderIn(String in) {

        //订单列表   开始记录页面名称
        try {
            if (checkActivityIsNull())
                return;
            // Same start-and-resume pairing as shopDetailIn, used here for the order list.
            UmengPrivacyUtil.onPageStart(MainApplication.getContext(), in);
            UmengPrivacyUtil.onResume(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        } catch (Exception e) {
            LogUtil.logMsg("orderIn有异常");
        }
    }

    @ReactMethod
    public void orderOut(String out) {

        //订单列表   结束记录页面名称
        try {
            if (checkActivityIsNull())
                return;

            UmengPrivacyUtil.onPageEnd(MainApplication.getContext(), out);
            // size() - 1 > -1 is a non-empty check. Among the Out methods, only this one guards
            // its onPause call this way; the others leave an empty stack to their catch blocks.
            if (MainApplication.getInstance().mList.size() - 1 > -1) {
                UmengPrivacyUtil.onPause(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
            }
        } catch (Exception e) {
            LogUtil.logMsg("orderOut方法异常");
        }
    }

    @ReactMethod
    public void feedBackIn(String in) {

        //意见反馈   开始记录页面名称
        try {
            if (checkActivityIsNull())
                return;
            UmengPrivacyUtil.onPageStart(MainApplication.getContext(), in);
            UmengPrivacyUtil.onResume(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        } catch (Exception e) {
            LogUtil.logMsg("feedBackIn有异常");
        }
    }

    @ReactMethod
    public void feedBackOut(String out) {

        //意见反馈   结束记录页面名称
        try {
            if (checkActivityIsNull())
                return;

            UmengPrivacyUtil.onPageEnd(MainApplication.getContext(), out);
            UmengPrivacyUtil.onPause(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1));
        } catch (Exception e) {
            LogUtil.logMsg("feedBackOut有异常");
        }
    }

    @ReactMethod
    public void umengOnPageStart(String in) {

        //页面   开始记录页面名称
        try {
            if (checkActivityIsNull())
                return;
            // Records only the page name. Unlike the In methods, it does not call onResume on the
            // top activity.
            UmengPrivacyUtil.onPageStart(MainApplication.getContext(), in);
        } catch (Exception e) {
            LogUtil.logMsg("umengOnPageStart有异常");
        }

    }

    @ReactMethod
    public void umengOnPageEnd(String out) {

        try {
            if (checkActivityIsNull())
                return;

            // Counterpart of umengOnPageStart: it ends the page record only and does not pause the
            // activity session.
            UmengPrivacyUtil.onPageEnd(MainApplication.getContext(), out);
        } catch (Exception e) {
            LogUtil.logMsg("umengOnPageEnd方法异常");
        }
    }


    @ReactMethod
    public void telphone() {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission. It
        // is started from the top activity, so no NEW_TASK flag is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400 555 0100");
        intent.setData(data);
        MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1).startActivity(intent);
    }


    @ReactMethod
    public void getServerUrl(Promise promise) {
        // Reads the URL saved by updateServer or updateServerUrl. The default is the empty string,
        // so when nothing has been saved the promise resolves with an empty severUrl rather than
        // rejecting.
        String serverUrl = MainApplication.getInstance().getSharedPreferences("localNet", Context.MODE_PRIVATE).getString("UPDATE_SERVER_URL", "");
        if (serverUrl == null) {
            promise.reject("1", "server url is null");
            return;
        }
        WritableMap params = Arguments.createMap();
        // The key is spelled severUrl, and JS must read it under exactly that name.
        params.putString("severUrl", serverUrl);
        promise.resolve(params);
    }

    //rn退出服务
    @ReactMethod
    public void exitAPP() {

        try {
            if (checkActivityIsNull())
                return;
            // Calls exit() rather than the exitApp() used by toLogin, and starts no new activity
            // afterwards.
            MainApplication.getInstance().exit();
        } catch (Exception e) {
            LogUtil.logMsg("exitAPP有异常");
        }

    }

    @ReactMethod
    public void FuncSizeData(ReadableMap readableMap) {
        L.i("==================");
        if (readableMap == null) {
            return;
        }

        try {

            // Cuts the map's string form with substring(12, length - 1), dropping the first 12
            // characters and the final one. For a 40-character string, the posted text is
            // characters 12 to 38. A string shorter than 13 characters throws, and the exception
            // is logged.
            String jsonString = readableMap.toString();
            // Constants.changeSizeView decides which screen receives the size data. shopcart,
            // groupbuydetail and modify each map to one EventBus event type, and any other value
            // posts nothing.
            if ("shopcart".equals(Constants.changeSizeView)) {
                EventBus.getDefault().post(new ShopcartSizeInfoEvent(jsonString.substring(12, jsonString.length() - 1)));
            } else if ("groupbuydetail".equals(Constants.changeSizeView)) {
                EventBus.getDefault().post(new GroupDetailSizeInfoEvent(jsonString.substring(12, jsonString.length() - 1)));
            } else if ("modify".equals(Constants.changeSizeView)) {
                EventBus.getDefault().post(new InsteadSizeInfoEvent(jsonString.substring(12, jsonString.length() - 1)));
            }
        } catch (Exception e) {
            LogUtil.logMsg("FuncSizeData有异常");
        }

    }

    @ReactMethod
    public void FuncImageSize(String imageUrls, Promise promise) {
        ArrayList<RnImageInfoEntity> rnImageInfoEntities = new ArrayList<>();

        try {

            if (imageUrls == null && "".equals(imageUrls)) {
                return;
            }

            // Produces one entry per comma-separated URL. String.split drops trailing empty
            // pieces, so a,,b gives three entries with an empty middle one, while a,b, gives two.
            // A null input throws at contains and ends in the reject branch.
            String[] strings;
            if (!imageUrls.contains(",")) {
                strings = new String[1];
                strings[0] = imageUrls;
            } else {
                strings = imageUrls.split(",");
            }
            for (int i = 0; i < strings.length; i++) {
                // An empty piece becomes a placeholder with an empty URL and a 0 by 0 size, so
                // each result stays at the same index as its input.
                if ("".equals(strings[i])) {
                    RnImageInfoEntity rnImageInfoEntity = new RnImageInfoEntity();
                    rnImageInfoEntity.setUrl("");
                    rnImageInfoEntity.setHeight(0);
                    rnImageInfoEntity.setWidth(0);
                    rnImageInfoEntities.add(rnImageInfoEntity);
                } else
                    rnImageInfoEntities.add(ImageUtil.getRnPicInfo(strings[i]));
            }

            // The whole list is serialised by Gson into a single JSON array string under urlInfo,
            // which JS has to parse itself.
            String s = new Gson().toJson(rnImageInfoEntities);
            WritableMap params = Arguments.createMap();
            params.putString("urlInfo", s);
            promise.resolve(params);
        } catch (Exception e) {//解析异常
            LogUtil.logMsg("rn图片解析异常" + e.toString());
            promise.reject("1", "图片解析异常");
        }


    }


    /**
     * 判断调用rn的activity是否为空
     */
    public boolean checkActivityIsNull() {
        // Returns true only when the list exists, has at least one entry, and its last entry, the
        // top activity, is null. A null or empty list gives false, so callers that go on to read
        // the top entry rely on their own catch blocks for that case.
        boolean isNull = false;

        Activity currentActivity = null;
        try {

            if (MainApplication.getInstance().mList != null) {
                //判断当前Activity是否为空
                if (MainApplication.getInstance().mList.size() - 1 > -1) {
                    currentActivity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
                    if (currentActivity == null) {
                        isNull = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logMsg("获取activity异常");
        }
        return isNull;
    }

    /**
     * 调用rn的强制更新
     */
    @ReactMethod
    public void forceUpdateApk(ReadableMap obj) {
        try {
            if (checkActivityIsNull())
                return;
            if (obj == null) {
                return;
            }
            // ReadableMap.toString is parsed as JSON, and the values are read from under its
            // NativeMap key. A missing url or content stays the empty string. Note that content is
            // passed before url.
            JSONObject o = new JSONObject(obj.toString());
            String url = "";
            String content = "";
            if (o.has("NativeMap")) {
                JSONObject o1 = o.getJSONObject("NativeMap");
                if (o1.has("url")) {
                    url = o1.getString("url");
                }

                if (o1.has("content")) {
                    content = o1.getString("content");
                }

            }
            //调用强制更新方法
            ForceApk.forceUpdateApkRn(content, url);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("Rn的强制更新异常：" + e.toString());
        }
    }

    /**
     * 异常信息的调用
     *
     * @param obj
     */
    @ReactMethod
    public void exception(ReadableMap obj) {
        try {
            if (checkActivityIsNull())
                return;
            if (obj == null) {
                return;
            }
            // Same NativeMap parsing as forceUpdateApk, and absent fields are sent as empty
            // strings. Only JSONException is caught in this method.
            JSONObject o = new JSONObject(obj.toString());

            String exceptionType = "";
            String exceptionView = "";
            String detail = "";
            if (o.has("NativeMap")) {
                JSONObject o1 = o.getJSONObject("NativeMap");

                if (o1.has("exceptionType")) {
                    exceptionType = o1.getString("exceptionType");
                }

                if (o1.has("exceptionView")) {
                    exceptionView = o1.getString("exceptionView");
                }

                if (o1.has("detail")) {
                    detail = o1.getString("detail");
                }

            }
            ExceptionUtil.generateExceptionBean(exceptionType, exceptionView, detail);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.logMsg("RN传递异常的时候出现异常情况：" + e.toString());
        }
    }

    //--------支付-------
    @ReactMethod
    public void payMoneyRetail(ReadableMap jsonObject) {
        // Hands the map's string form to PayUtil. payMoneyOrder and payMoney do exactly the same,
        // so all three JS names share one native path.
        PayUtil payUtil = new PayUtil();
        payUtil.payMoney(jsonObject.toString());
    }

    @ReactMethod
    public void payLakala(String url, String isOrder) {

        Intent intent = new Intent(MainApplication.getContext(), LklWebViewActivity.class);
        // The URL and the isOrder flag travel as string extras for LklWebViewActivity to read.
        // NEW_TASK is needed because the start goes through the application context.
        intent.putExtra("url", url);
        intent.putExtra("isOrder", isOrder);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);

    }


    @ReactMethod
    public void payMoneyOrder(ReadableMap jsonObject) {
        PayUtil payUtil = new PayUtil();
        payUtil.payMoney(jsonObject.toString());
    }


    @ReactMethod
    public void payMoney(ReadableMap jsonObject) {
        PayUtil payUtil = new PayUtil();
        payUtil.payMoney(jsonObject.toString());
    }


    @ReactMethod
    public void checkAliPayInstalled(Promise promise) {

        String isInstallAlipay = "0";
        try {

            String aliPayRemind;

            if (checkActivityIsNull())
                return;

            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);

            // Detects installation by asking the package manager whether any activity handles this
            // URI scheme. A non-null component means one does, and the flag becomes 1.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
            if (componentName != null) {
                isInstallAlipay = "1";
            }

            WritableMap map = Arguments.createMap();
            map.putString("isInstallAlipay", isInstallAlipay);
            // aliPayRemind is the value stored by checkAliPayRemind. On the error path the map
            // carries only isInstallAlipay, so JS must allow the remind key to be missing.
            aliPayRemind = PayInfoSp.getRemindInfo();
            map.putString("aliPayRemind", aliPayRemind);

            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("检测是否安装支付宝异常");
            WritableMap map = Arguments.createMap();
            map.putString("isInstallAlipay", isInstallAlipay);
            promise.resolve(map);
        }
    }

    @ReactMethod
    public void changeSendMsgState(String isSend) {
        if ("0".equals(isSend)) {
            // Values other than 0 and 1 leave the flag unchanged. The field is static, so writing
            // it through this affects every instance.
            this.isSendMsg = false;
        } else if ("1".equals(isSend)) {
            this.isSendMsg = true;
        }
    }

    @ReactMethod
    public void checkAliPayRemind(String remindStr) {

        try {
            if (checkActivityIsNull())
                return;
            // remindStr is not read. The call only records the remind state that
            // checkAliPayInstalled later returns as aliPayRemind.
            PayInfoSp.saveRemindInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void loadAliApk(String url) {


        if (checkActivityIsNull())
            return;

        Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
        Intent intent = new Intent();
        // Opens the URL with whatever app handles ACTION_VIEW for it. It is started from the top
        // activity, so no NEW_TASK flag is needed.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    @ReactMethod
    public void getUUID(Promise promise) {
        try {

            if (checkActivityIsNull())
                return;
            WritableMap map = Arguments.createMap();
            // Removing the hyphens from the random UUID turns the 8-4-4-4-12 form of 36 characters
            // into 32 hex characters. On failure, JS receives an empty uuid.
            String uuid = UUID.randomUUID().toString().trim().replaceAll("-", "");
            map.putString("uuid", uuid);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取uuid出现异常");
            WritableMap map = Arguments.createMap();
            map.putString("uuid", "");
            promise.resolve(map);
        }
    }

    @ReactMethod
    public void getImei(Promise promise) {
        try {

            if (checkActivityIsNull())
                return;
            WritableMap map = Arguments.createMap();
            // The IMEI lookup is delegated to PhoneUniqueUtil. Any exception becomes an empty
            // imei, so the promise still resolves.
            map.putString("imei", PhoneUniqueUtil.getImei());
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取uuid出现异常");
            WritableMap map = Arguments.createMap();
            map.putString("imei", "");
            promise.resolve(map);
        }
    }

    @ReactMethod
    public void getVersionName(Promise promise) {
        try {

            if (checkActivityIsNull())
                return;
            WritableMap map = Arguments.createMap();
            map.putString("versionName", Constants.getVersionName());
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取版本信息异常");
            WritableMap map = Arguments.createMap();
            map.putString("versionName", "");
            promise.resolve(map);
        }
    }

    @ReactMethod
    public void updateServer(ReadableMap params) {
        try {
            // Expects body.msgCode plus body.obj holding serverUrl, url and content. A missing or
            // mistyped entry throws, and the exception is only printed.
            ReadableMap body = params.getMap("body");
            String msgCode = body.getString("msgCode");
            ReadableMap obj = body.getMap("obj");
            String serverUrl = obj.getString("serverUrl");

            String url = obj.getString("url");
            String content = obj.getString("content");

            URLInterface interfaces = new URLInterface(serverUrl);

            SharedPreferences preferences = MainApplication.getInstance().getSharedPreferences("localNet", Context.MODE_PRIVATE);
            // commit writes synchronously, so a getServerUrl call made afterwards reads the new
            // URL. The URL is saved before msgCode is checked, so it is stored whatever the code.
            preferences.edit().putString("UPDATE_SERVER_URL", serverUrl).commit();

            if (EmptyUtil.isNotEmpty(msgCode)) {
                // msgCode 1 starts a forced APK update with the given content and download url.
                // Any other code only stores the server URL.
                if ("1".equals(msgCode)) {
                    ForceApk.forceUpdateApkRn(content, url);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void loginResult(String data) {
        try {
            // Only msgCode 0 saves anything. An empty schoolId stores just the user fields;
            // otherwise the school fields are written as well. A null body or school throws before
            // either save, and the catch skips the whole update.
            LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
            if ("0".equals(loginBean.getMsgCode())) {

                if ("".equals(loginBean.getObj().getBody().getSchool().getSchoolId())) {
                    saveUserInfo(loginBean.getObj().getBody().getUser());
                } else {
                    saveUserInfo(loginBean.getObj().getBody().getUser());
                    saveUserSchoolInfo(loginBean.getObj().getBody().getSchool());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void clearUserInfo() {
        try {
            // Blanks the same seven userInfo keys that saveUserInfo writes, plus the stored up-pws
            // count and the user name. The school keys written by saveUserSchoolInfo are left in
            // place.
            SharedPreference.saveUpPwsNum(getReactApplicationContext(), "");
            // 获取userInfo
            SharedPreferences spUserInfo = getReactApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editUserInfo = spUserInfo.edit();
            editUserInfo.putString("USER_NAME", "");
            editUserInfo.putString("USER_ID", "");
            editUserInfo.putString("USER_PHONE", "");
            editUserInfo.putString("USER_ICON", "");
            editUserInfo.putString("USER_TOKEN", "");
            editUserInfo.putString("PASSWORD", "");
            editUserInfo.putString("USER_REALNAME", "");
            editUserInfo.commit();
            // Runs after commit so that SharedPreference.getUserInfo reads the emptied values.
            SharedPreference.getUserInfo(getReactApplicationContext());
            UserNameSp.saveUserName("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户个人信息
     *
     * @param user
     */
    private void saveUserInfo(LoginBean.ObjBean.BodyBean.UserBean user) {
        // USER_NAME and USER_PHONE both receive the mobile number, and the display name goes under
        // USER_REALNAME, so readers of USER_NAME get the phone number.
        SharedPreference.saveUpPwsNum(getReactApplicationContext(), user.getUpPwsNum());
        // 获取userInfo
        SharedPreferences spUserInfo = getReactApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editUserInfo = spUserInfo.edit();
        editUserInfo.putString("USER_NAME", user.getMobilePhone());
        editUserInfo.putString("USER_ID", user.getUserId());
        editUserInfo.putString("USER_PHONE", user.getMobilePhone());
        editUserInfo.putString("USER_ICON", user.getIcon());
        editUserInfo.putString("USER_TOKEN", user.getToken());
        editUserInfo.putString("PASSWORD", user.getPassword());
        editUserInfo.putString("USER_REALNAME", user.getUserName());
        editUserInfo.commit();
        // Called after commit, the same order clearUserInfo keeps, so getUserInfo sees the values
        // just written.
        SharedPreference.getUserInfo(getReactApplicationContext());
        UserNameSp.saveUserName(user.getMobilePhone());
    }

    /**
     * 保存用户学校信息
     *
     * @param school
     */
    private void saveUserSchoolInfo(LoginBean.ObjBean.BodyBean.SchoolBean school) {
        // 获取userInfo
        SharedPreferences spUserInfo = getReactApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editUserInfo = spUserInfo.edit();

        editUserInfo.putString("USER_GRADE", school.getGradeNo());
        editUserInfo.putString("USER_CLASS", school.getClassNo());
        editUserInfo.putString("USER_SCHOOLNAME", school.getSchoolName());
        editUserInfo.putString("USER_SCHOOLID", school.getSchoolId());
        // USER_PLACE joins province, city and district with two spaces between each, for example A
        // B  C. A null part appears as the text null.
        editUserInfo.putString("USER_PLACE", school.getProvinceRegionName() + "  " +
                school.getCityRegionName() + "  " + school.getDistrictRegionName());
        editUserInfo.commit();
        // These two school values are stored through SharedPreference helpers instead of the
        // userInfo editor.
        SharedPreference.saveIsCitySchool(getReactApplicationContext(), school.getIsCitySchool());
        SharedPreference.saveDepartmentType(getReactApplicationContext(), school.getDepartmentType());
    }


    /**
     * 通知rn页面onHost事件
     */
    @ReactMethod
    public static void sendOnResume() {
        try {
            if (AndroidToRn.myContext != null) {
                // Static so that native lifecycle code can call it without a module reference. It
                // emits onHost with an empty payload through the published context, and does
                // nothing before the bridge exists.
                AndroidToRn.myContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onHost", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public static void openPermissionSetting() {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the app's own details screen is opened through a package: URI. The FROYO
        // branch addresses the old settings component by class name. NEW_TASK is set because the
        // start goes through the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            mIntent.setData(Uri.fromParts("package", MainApplication.getContext().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", MainApplication.getContext().getPackageName());
        }
        MainApplication.getContext().startActivity(mIntent);
    }


    @ReactMethod
    public void toLoginCode() {
        try {
            if (AndroidToRn.myContext != null) {
                // The guard checks the static context, but the emit uses this instance's context;
                // both are set from the same constructor argument.
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("logOut", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public void refreshMineList() {
        try {
            if (AndroidToRn.myContext != null) {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("refreshUserInfo", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }

    @ReactMethod
    public void toChangePhone() {
        try {
            if (AndroidToRn.myContext != null) {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("toChangePhone", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }

    @ReactMethod
    public void bindSchoolToMain(ReadableMap item) {
        try {
            if (AndroidToRn.myContext != null) {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("register", Arguments.makeNativeMap(item.toHashMap()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public void didReceiveNotification(String userInfo) {
        try {
            if (AndroidToRn.myContext != null) {
                // Emits the string payload unchanged. FuncIsAgree reuses this method to send
                // isAgree.
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("didReceiveNotification", userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public static void changeNewNum(String item) {
        try {
            if (AndroidToRn.myContext != null) {
                // Static emitter like sendOnResume, carrying the item string as the changeNewNum
                // payload.
                AndroidToRn.myContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("changeNewNum", item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public void gotoScan(String msg) {
        try {
            // The msg argument is not read; opening the scan screen is left entirely to
            // CommonUtils.
            CommonUtils.startCaptureActivity();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public static void toHelpPage(String msg) {
        try {
            // Opens the help screen from the top activity. An empty stack throws
            // IndexOutOfBoundsException, which is caught and logged.
            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            activity.startActivity(new Intent(activity, HelpActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    /**
     * 显示引导页
     */
    @ReactMethod
    public static void toHelpPageFist(String msg) {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity != null) {
                // React methods run on the native-modules thread, so showGuide is posted to the UI
                // thread. mainActivity is effectively final, which lets the anonymous Runnable
                // capture it.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.showGuide();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("toHelpPageFist：" + e.toString());
        }
    }


    /**
     * 隐藏引导/启动页
     */
    @ReactMethod
    public void closeSplash(String msg) {
        try {
            final MainActivity activity = MainActivity.getMainActivity();
            if (activity == null) {
                return;
            }
            // hideLoading touches views, so it is posted to the UI thread. A null MainActivity
            // means there is no screen to update, and the call simply returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                }
            });
        } catch (Exception e) {
            LogUtil.logMsg("当前栈中无Activity");
        }
    }


    /**
     * 检查更新
     */
    @ReactMethod
    public void checkUpdate() {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity == null) {
                return;
            }
            // Delegates the version check to CheckVersionUtil with MainActivity as its context; no
            // result is reported back to JS.
            CheckVersionUtil checkVersionUtil = new CheckVersionUtil();
            checkVersionUtil.checkApk(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求存储权限
     */
    @ReactMethod
    public void requestStorePermission(Promise promise) {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity == null) {
                return;
            }
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = mainActivity;
                    // RxPermissions is created and asked on the UI thread. requestEachCombined
                    // emits one result covering both storage permissions: granted only when both
                    // are granted, shouldShowRequestPermissionRationale when at least one was
                    // denied without never-ask-again, and otherwise the denial is permanent. Each
                    // outcome settles the promise with success or fail.
                    final RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    promise.resolve("success");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    promise.reject("1", "fail");
                                } else {
                                    // Denied permission with ask never again
                                    rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    promise.reject("1", "fail");
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void toChangePwd() {
        try {
            if (AndroidToRn.myContext != null) {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("toChangePwd", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("通知Rn的页面：" + e.toString());
        }
    }


    @ReactMethod
    public void sleepWhile() {
        try {
            // Blocks the calling thread for 1000 ms. Native module methods share one background
            // thread by default, so calls queued behind this one wait that extra second.
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void getVirtualKeyboardState(Promise promise) {
        try {
            if (checkActivityIsNull())
                return;

            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            WritableMap map = Arguments.createMap();
            // state is a boolean on success but an empty string on failure, so JS must accept both
            // types.
            map.putBoolean("state", UIUtil.checkDeviceHasNavigationBar2(activity));
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取虚拟键盘状态");
            WritableMap map = Arguments.createMap();
            map.putString("state", "");
            promise.resolve(map);
        }
    }


    @ReactMethod
    public void getCacheSize(Promise promise) {
        try {
            // Measures the top activity's cache directory. An empty stack throws and resolves the
            // fallback 0B, whereas clearCacheSize falls back to 0.
            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            if (activity == null) {
                return;
            }
            String cacheSize = DateCleanManager.getCacheSize(activity.getCacheDir());
            WritableMap map = Arguments.createMap();
            map.putString("cache", cacheSize);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取cache出现异常");
            WritableMap map = Arguments.createMap();
            map.putString("cache", "0B");
            promise.resolve(map);
        }
    }


    @ReactMethod
    public void clearCacheSize(Promise promise) {
        try {
            if (checkActivityIsNull())
                return;

            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            if (AndroidToRn.myContext != null) {
                // Clears the cache, then measures the total again. The toast appears only when the
                // result is exactly the text 0.0Byte, so it depends on DateCleanManager's size
                // format. The remaining size is returned either way.
                DateCleanManager.clearAllCache(activity);
                String cacheSize = DateCleanManager.getTotalCacheSize(activity);
                if (cacheSize.equals("0.0Byte")) {
                    Toast.makeText(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1), "清除成功", Toast.LENGTH_SHORT).show();
                }
                WritableMap map = Arguments.createMap();
                map.putString("cacheSize", cacheSize);
                promise.resolve(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取android原生缓存");
            WritableMap map = Arguments.createMap();
            map.putString("cacheSize", "0");
            promise.resolve(map);
        }


    }


    @ReactMethod
    public void getVersion(Promise promise) {
        try {
            if (checkActivityIsNull())
                return;

            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            if (AndroidToRn.myContext != null) {
                // Resolves a plain string, not a map: the app versionName, an underscore and the
                // bundle version. With no stored React bundle file the suffix is 1.0, giving for
                // example 1.0.0_1.0; otherwise the suffix comes from SpReact.getReactVersion.
                String version = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1).
                        getPackageManager().getPackageInfo(
                                activity.getPackageName(), 0).versionName;
                if (EmptyUtil.isNotEmpty(version)) {
                    promise.resolve("".equals(SpReact.getReactFile(MainApplication.getInstance())) ?
                            version + "_1.0" :
                            version + "_" + SpReact.getReactVersion(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("获取android版本信息");
            WritableMap map = Arguments.createMap();
            map.putString("version", "1.0.0_1.0");
            // The fallback builds a map only to read the string back out, so JS still receives a
            // plain string, 1.0.0_1.0, as it does on success.
            promise.resolve(map.getString("version"));
        }
    }


    @ReactMethod
    public void updateHead(String filePath, final Promise promise) {
        File file = new File(filePath);
        try {
            RequestParams params = new RequestParams();
            // The token is read from SharedPreference.strUserToken at call time, so the user info
            // must already be loaded. The file is sent as the Filedata part of a multipart POST.
            params.put("token", SharedPreference.strUserToken);
            params.put("Filedata", file);
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(URLInterface.UPLOAD_PICTURE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // The response bytes are decoded with the platform default charset and passed
                    // to JS unparsed.
                    String result = new String(bytes);
                    promise.resolve(result);

                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A network or HTTP failure rejects the promise with the client's throwable.
                    promise.reject(throwable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions raised while building or starting the request are recorded through
            // ExceptionUtil under this module's name and reject the promise.
            ExceptionUtil.generateExceptionBean(getName(), e.toString());
            promise.reject(e);
        }

    }


    @ReactMethod
    public void updateFeedBack(String filePath, final Promise promise) {
        // Same upload as updateHead, with the same URL, token and Filedata part; the two methods
        // differ only in name.
        File file = new File(filePath);
        try {
            RequestParams params = new RequestParams();
            params.put("token", SharedPreference.strUserToken);
            params.put("Filedata", file);
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(URLInterface.UPLOAD_PICTURE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String result = new String(bytes);

                    promise.resolve(result);
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    promise.reject(throwable);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.generateExceptionBean(getName(), e.toString());
            promise.reject(e);
        }

    }


    @ReactMethod
    public void install(String path) {
        try {
            if (checkActivityIsNull())
                return;

            Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
            if (AndroidToRn.myContext != null) {

                File apkFile = new File(path);
                L.i("下载的强制安装包地址：" + path);
                if (!apkFile.exists()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //大于等于版本24（7.0）的场合
                    //对目标应用临时授权该Uri所代表的文件
                    Uri apkUri = FileProvider.getUriForFile(activity, "com.belvolio.zyebiz.b2e.fileProvider", apkFile);
                    //通过Intent安装APK文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
                // The bundle cleanup runs right after the installer is started, without waiting
                // for the install result: a flag is saved, the old bundle is deleted, and the
                // stored React info is cleared.
                SpReact.saveInstallApkDelOldBundle(true);
                BundleUtil.delOldBundle(activity);
                SpReact.clearReactInfo();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void updateBundle(final String filePath, String isForceMode, final String reactReleaseVersionCode, final String reactApkName, final String reactVersionName) {
        try {
            if (checkActivityIsNull())
                return;

            final MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity == null) {
                return;
            }
            if (AndroidToRn.myContext != null) {

                File apkFile = new File(filePath);
                LogUtil.logMsg("下载的强制安装包地址：" + filePath);
                if (!apkFile.exists()) {
                    return;
                }

                File zipBaseDir = new File(mainActivity.getFilesDir(), "bundlezip");
                File bundleBaseDir = new File(mainActivity.getFilesDir(), "bundle");
                // Both target paths are built from reactVersionName and must resolve inside their
                // base folders. For example, ../x resolves to filesDir/x, which does not start
                // with filesDir/bundle/, so the update stops. An empty name resolves to the base
                // folder itself, which lacks the trailing separator, and is rejected too.
                if (!isInsideDir(zipBaseDir, new File(zipBaseDir, reactVersionName + ".zip"))
                        || !isInsideDir(bundleBaseDir, new File(bundleBaseDir, reactVersionName))) {
                    LogUtil.logMsg("bundle路径无效：" + reactVersionName);
                    return;
                }

                //解压
                ZipUtil.unZipFiles(mainActivity.getFilesDir() + "/bundlezip/" + reactVersionName + ".zip", mainActivity.getFilesDir() + "/bundle/");
                // Once bundlezip/<name>.zip has been unpacked into bundle/, the remaining steps
                // run only for a non-empty release code, whose dots become underscores, so a.b.c
                // gives a_b_c.
                if (EmptyUtil.isNotEmpty(reactReleaseVersionCode)) {
                    String verisonCode = reactReleaseVersionCode.replace(".", "_");
                    // Mode 0 copies the unpacked index.android.bundle over the active bundle file
                    // under the stored React folder, then reloads the app from that same path.
                    if ("0".equals(isForceMode)) {
                        BundleUtil.replaceAllBundle(SpReact.getReactFile(MainApplication.getInstance()) + "/" + SpReact.getInitBundleFileName(MainApplication.getInstance()) + "/index.android.bundle",
                                mainActivity.getFilesDir() + "/bundle/" + reactVersionName + "/index.android.bundle", mainActivity, reactApkName, reactVersionName, reactReleaseVersionCode);
                        // The reload is queued on the UI thread, and the context recreation runs
                        // in a later message, so isLoaded becomes 1 without waiting for the new
                        // context to finish loading.
                        onJSBundleLoadedFromServer(mainActivity, SpReact.getReactFile(MainApplication.getInstance()) + "/" + SpReact.getInitBundleFileName(MainApplication.getInstance()) + "/index.android.bundle");
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.logMsg("完成");
                                Constants.isLoaded = "1";
                            }
                        });
                    } else if ("1".equals(isForceMode)) {
                        String bundlePath = SpReact.getReactFile(MainApplication.getInstance()) + "/" + SpReact.getInitBundleFileName(MainApplication.getInstance());
                        String jsBundlePath = mainActivity.getFilesDir() + "/bundle/" + verisonCode + "/" + reactVersionName + "/" + reactVersionName + ".bundle";
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void hideSplash() {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("hideSplash出现异常");
        }
    }

    @ReactMethod
    public void showSplash() {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logMsg("hideSplash出现异常");
        }
    }

    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        // The separator is appended so that a sibling such as bundle2 does not count as inside
        // bundle. Canonical paths resolve .. and symbolic links before the prefix test.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    private static void onJSBundleLoadedFromServer(final Activity context, final String file) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.logMsg("download success, reload js bundle");

                try {
                    if (context == null) {
                        return;
                    }

                    // 通过反射替换ReactInstanceManager的bundle加载器后重建上下文
                    final ReactInstanceManager reactInstanceManager = CreateReactViewManager.getReactInstanceManager2();
                    Class<?> instanceManagerClass = reactInstanceManager.getClass();
                    // mBundleLoader is a private field of ReactInstanceManager, reached by
                    // reflection. If the React Native library names it differently,
                    // NoSuchFieldException is thrown and logged, and no reload happens.
                    final Field jsBundleLoaderField = instanceManagerClass.getDeclaredField("mBundleLoader");
                    jsBundleLoaderField.setAccessible(true);
                    final JSBundleLoader jsBundleLoader = JSBundleLoader.createFileLoader(file);
                    // After this assignment the instance's bundle loader reads the given file
                    // path, so the next context creation loads that file.
                    jsBundleLoaderField.set(reactInstanceManager, jsBundleLoader);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // recreateReactContextInBackground is posted to the main looper as a separate
                    // message, so it runs after the loader swap has finished.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                reactInstanceManager.recreateReactContextInBackground();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.logMsg("更新报错：" + e.getMessage());
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logMsg("更新报错：" + e.getMessage());
                }
            }
        });

    }


    //获取App名称
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is the resource id of the application label, resolved through the context's
            // resources. An unknown package name leads to the empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 同意协议弹框信息
     *
     * @param privaceUrl
     */
    @ReactMethod
    public void getAgreeDialog(final String privaceUrl, final Promise promise) {

        try {
            final MainActivity activity = MainActivity.getMainActivity();
            if (activity == null) {
                return;
            }
            // The promise is also stored in the static promiseDialog, replacing any earlier one,
            // so code outside this call can reach it.
            this.promiseDialog = promise;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the stored privacy flag is false, the URL and popup flag are set in
                    // Constants and the dialog receives the promise to settle. When the flag is
                    // true, the promise resolves 1 at once.
                    if (!SharedPreferencesUtil.getIsShowPrivacy(activity)) {
                        Constants.privaceUrl = privaceUrl;
                        Constants.privacePop = true;
                        activity.showPrivacyDialog(promise);
                    } else {
                        promise.resolve("1");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            LogUtil.logMsg("getAgreeDialog");

            // Failures before the UI post resolve 0 instead of rejecting.
            promise.resolve("0");

        }
    }

    @ReactMethod
    public void updateServerUrl(String url) {
        // Same storage as updateServer, without the forced-update step. The URLInterface is built
        // from the new URL before the URL is saved.
        URLInterface interfaces = new URLInterface(url);

        SharedPreferences preferences = MainApplication.getInstance().getSharedPreferences("localNet", Context.MODE_PRIVATE);
        preferences.edit().putString("UPDATE_SERVER_URL", url).commit();
    }

    @ReactMethod
    public void getScreenSize(Promise promise) {
        try {
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity == null) {
                return;
            }
            Display display = mainActivity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            // Display.getSize gives the display size in pixels as seen by the app, which can leave
            // out system decoration such as a navigation bar.
            display.getSize(point);

            WritableMap map = Arguments.createMap();
            map.putInt("width", point.x);
            map.putInt("height", point.y);

            promise.resolve(map);

        } catch (Exception e) {
            // On failure a plain empty string is resolved, not a map with width and height.
            promise.resolve("");
        }
    }

}
