/*
 * Starts the React Native app and keeps its host views in step with it. onCreate first runs
 * checkVersionChange, then unpacks the archive named by zipNameStr when one of three cases holds:
 * it is the first launch, the reinstall flag is set, or no bundle file is found. It then builds
 * the shared React instance manager, stores itself in mainActivity, and calls initView before
 * initDate, which mounts a new ReactRootView with the session values. Lifecycle, result and back
 * events go on to the instance manager once it exists. The privacy dialog settles the Promise kept
 * in RNBridgeModule.promiseDialog.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.react.common.RNCommonParam;
import com.belvolio.zyebiz.b2e.util.BundleUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.SPUtils;
import com.belvolio.zyebiz.b2e.util.SharedPreferencesUtil;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.belvolio.zyebiz.b2e.util.UmengPrivacyUtil;
import com.belvolio.zyebiz.b2e.wiget.CustomPrivacyDialog;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

/**
 * Hosts the React Native root view for the "BelvoLio" component. Other code reaches it through the
 * static instance to toggle the splash, loading and guide views, and the privacy dialog.
 */
public class MainActivity1 extends ReactActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Set only in initDate, so it stays null until then; the lifecycle and back handlers check for
     * null for this reason.
     */
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_parent;
    private RelativeLayout rl_help;
    private ImageView iv_splash;
    /**
     * Reloaded from the "isShowGuide" preference on each showGuide call, not kept between calls.
     */
    private boolean isShowGuide;
    /**
     * Holds the "First" preference, which is true when unset; it is written false after the first
     * bundle unpack.
     */
    private Boolean first;
    /**
     * Name of the archive that BundleUtil.loadInitBundle unpacks when the bundle has to be
     * reloaded.
     */
    private String zipNameStr = "android_1_0";
    /**
     * The most recent privacy dialog. onUserLeaveHint cancels it and onResume shows it again.
     */
    private CustomPrivacyDialog dialog;

    private ImageView img_help;
    /**
     * Compared with the version stored by SpReact in checkVersionChange.
     */
    private String versionStr = Constants.getVersionName();//apk包含的版本

    /**
     * The null check lets callers use it before initView has run.
     */
    public void hideLoading() {
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Filled in by each onCreate, so it points at the newest instance and is null before the first
     * one.
     */
    public static MainActivity1 mainActivity;

    public static MainActivity1 getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        first = (Boolean) SPUtils.get(MainActivity1.this, "First", true);

        // Runs before the unpack decision, so a version mismatch is handled and recorded before
        // the reload check.
        checkVersionChange();

        //判断如果是第一次安装，或者安卓殖入方式更新大版本后（就是要删除老的bundle），或者bundle不存在，就加载资产目录的bundle
        if (first || SpReact.getInstallApkDelOldBundle() || !BundleUtil.checkHaveFile(this)) {
            // Clearing the flag makes the reload happen only once for a given version change.
            if (SpReact.getInstallApkDelOldBundle()) {
                SpReact.saveInstallApkDelOldBundle(false);
            }
            BundleUtil.loadInitBundle(this, zipNameStr);
            SPUtils.put(MainActivity1.this, "First", false);
        }

        UmengPrivacyUtil.initIfAllowed(this);

        MainApplication.getInstance().addActivity(this);
        //构建reactmanager
        CreateReactViewManager.creatReactManager2();
        //获取MainActivity对象
        mainActivity = MainActivity1.this;
        // Must come before initDate, which adds the root view to rl_parent and would throw if that
        // view were still null.
        initView();
        initDate();
    }

    /**
     * An empty versionStr skips the check. For example, if stored "1.0" and APK "1.1", the old
     * bundle is dropped and "1.1" is stored, so the next launch matches and does nothing.
     */
    private void checkVersionChange(){
        if (EmptyUtil.isNotEmpty(versionStr)) {
            if (!versionStr.equals(SpReact.getVersionForInstall())) {//如果apk的版本与SpReact中存的版本不一样 则断定为安卓殖入方式更新了大版本  那就要删除已经存在的Bundle文件夹了
                BundleUtil.delOldBundle(MainActivity1.this);
                SpReact.saveVersionForInstall(versionStr);
            }
        }
    }

    /**
     * Safe to call before initView; it does nothing while the view is unset.
     */
    public void hideSplash() {
        if (iv_splash != null) {
            iv_splash.setVisibility(View.GONE);
        }
    }

    public void showSplash() {
        if (iv_splash != null) {
            iv_splash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The guide shows until its close button stores false; rl_help is not null-checked, so
     * initView must have run.
     */
    public void showGuide() {
        isShowGuide = (Boolean) SPUtils.get(this, "isShowGuide", true);
        if (isShowGuide) {
            rl_help.setVisibility(View.VISIBLE);
        } else {
            rl_help.setVisibility(View.GONE);
        }
    }


    /*
      重建ReactRootView并启动RN应用
     */
    public void initDate() {
        // Taking out the old root view lets initDate run more than once without stacking views in
        // rl_parent.
        if (mReactRootView != null) {
            rl_parent.removeView(mReactRootView);
            mReactRootView = null;
        }
        mReactRootView = new ReactRootView(this);
        rl_parent.addView(mReactRootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Session values are read when the call is made, so a later initDate call passes the
        // values current at that time.
        Bundle comData = new Bundle();
        comData.putString("serverUrl", RNCommonParam.getServerUrl());
        comData.putString("schoolId", SharedPreference.strSchoolID);
        comData.putString("userId", SharedPreference.strUserId);
        comData.putString("userName", SharedPreference.strUserRealName);
        comData.putString("token", SharedPreference.strUserToken);
        comData.putString("isCitySchool", SharedPreference.getIsCitySchool(this));
        comData.putString("departmentType", SharedPreference.getDepartmentType(this));
        comData.putString("imei", PhoneUniqueUtil.getImei());
        comData.putString("appId", getPackageName());
        comData.putString("isLoaded", Constants.isLoaded);
        comData.putString("bundleCode", SpReact.getReactVersion(this));
        LogUtil.logMsg(SpReact.getReactVersion(this));

        RNCommonParam.addCommonParm(comData);

        // The props have two keys, the nested initData bundle and initRoute, which sets the first
        // JS page.
        Bundle bundle = new Bundle();
        bundle.putBundle("initData", comData);
        bundle.putString("initRoute", "IndexPage"); //应用初始化进入的模块


        // Reads the manager that creatReactManager2 built in onCreate.
        mReactInstanceManager = CreateReactViewManager.getReactInstanceManager2();

        // Failures are only logged, so a failed start leaves an empty root view mounted.
        try {
            mReactRootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundle);
        } catch (Exception e) {
            L.i("mainActivity:" + e.toString());
        }


    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.loading);
        rl_parent = (RelativeLayout) findViewById(R.id.main_rl_parent);

        rl_help = (RelativeLayout) findViewById(R.id.rl_help_guide);
        img_help = (ImageView) findViewById(R.id.img_help_guide_close);

        // 设置关闭按钮的监听
        img_help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rl_help.setVisibility(View.GONE);
                SPUtils.put(MainActivity1.this, "isShowGuide", false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the React side so that modules waiting for activity results get it.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengPrivacyUtil.onResume(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }

        // Runs only while the prompt is still pending with a promise. A cancelled dialog is shown
        // again, a missing one is created, and one already showing is left alone.
        if (Constants.privacePop && RNBridgeModule.promiseDialog != null) {
            LogUtil.logMsg("onResume11");
            if (dialog != null && !dialog.isShowing()) {
                LogUtil.logMsg("onResume1111");
                dialog.show();
            } else if (dialog == null) {
                LogUtil.logMsg("onResume1122");
                showPrivacyDialog(this,RNBridgeModule.promiseDialog);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logMsg("onRestart");
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtil.logMsg("onUserLeaveHint");
        // Hides the dialog when the user leaves the app; onResume brings it back while the prompt
        // is still pending.
        hidePrivacyDialog();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        LogUtil.logMsg("MainActivity---onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengPrivacyUtil.onPause(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        // Unmounts after telling the manager the host is destroyed.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends back to the JS side; the default back handling runs only when no manager exists.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }


    /**
     * Makes a new dialog on each call and replaces the field. Accepting clears the pending flag,
     * records the choice, starts UmengPrivacyUtil and resolves "1". Declining exits the
     * application.
     */
    public void showPrivacyDialog(Activity activity,Promise promise) {
        dialog = new CustomPrivacyDialog(MainActivity1.this, 0);
        dialog.show();

        dialog.setOnSubmitClick(new CustomPrivacyDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                Constants.privacePop = false;
                SharedPreferencesUtil.saveFirstShowPrivacy(activity);
                UmengPrivacyUtil.initIfAllowed(activity);
                promise.resolve("1");
            }
        });
        dialog.setOnCancelClick(new CustomPrivacyDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                MainApplication.getInstance().exitApp();
                MainApplication.getInstance().exit();
            }
        });
        // Returning false leaves every key event to the dialog's default handling, including the
        // back key once the process is no longer exiting.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键掉退出系统
                System.exit(0);
            }
            return false;
        });
        // Blocks dismissal by an outside touch, so the dialog closes only through its buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Cancelling rather than clearing the field keeps the instance, so onResume can show it again.
     */
    public void hidePrivacyDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
