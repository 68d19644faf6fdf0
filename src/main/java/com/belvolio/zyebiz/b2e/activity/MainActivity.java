/*
 * Activity that shows the React Native app "BelvoLio" inside a native layout, with a loading cover
 * and a help guide that can be closed for good. On create it joins the application's main activity
 * list and calls CreateReactViewManager.creatReactManager2. initDate then builds a fresh
 * ReactRootView and starts it with the manager from getReactInstanceManager2. The launch props
 * carry stored user and session values plus the bundle version, and a new intent rebuilds the view
 * with fresh values. Lifecycle, activity-result and back events go on to that manager, and a
 * static field exposes the live instance so other code can hide the loading view or ask for
 * privacy consent.
 */
package com.belvolio.zyebiz.b2e.activity;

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
import com.belvolio.zyebiz.b2e.react.common.RNCommonParam;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.SPUtils;
import com.belvolio.zyebiz.b2e.util.SharedPreferencesUtil;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.belvolio.zyebiz.b2e.util.UmengPrivacyUtil;
import com.belvolio.zyebiz.b2e.wiget.CustomPrivacyDialog;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

public class MainActivity extends ReactActivity implements DefaultHardwareBackBtnHandler {

    private CustomPrivacyDialog dialog;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_parent;
    private RelativeLayout rl_help;
    private ImageView img_help;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so an older instance never clears a newer one.
     */
    public static MainActivity mainActivity;
    private ImageView iv_splash;
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private String versionStr= Constants.getVersionName();
    private String zipNameStr = "android_1_0";
    private Boolean first;
    private boolean isShowGuide;


    /**
     * No-op when called before initView has found the loading view.
     */
    public void hideLoading() {
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        UmengPrivacyUtil.initIfAllowed(this);
        // Joins the main list so the application's exit methods can finish this screen.
        MainApplication.getInstance().addActivity(this);
        CreateReactViewManager.creatReactManager2();
        mainActivity = this;
        // initView must run before initDate, which adds the React root view to the rl_parent found
        // there.
        initView();
        initDate();

    }


    public void showGuide() {
        // Defaults to true, so the guide shows until its close button stores false.
        boolean isShow = (boolean) SPUtils.get(MainActivity.this, "isShowGuide", true);
        isShowGuide = isShow;
        if (isShow) {
            rl_help.setVisibility(View.VISIBLE);
        } else {
            rl_help.setVisibility(View.GONE);
        }
    }


    public void initDate() {

        // Unmounting and removing the old root first keeps repeated calls, such as from
        // onNewIntent, from stacking two React roots in the layout.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            rl_parent.removeView(mReactRootView);
            mReactRootView = null;
        }

        mReactRootView = new ReactRootView(this);
        rl_parent.addView(mReactRootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Called before the static SharedPreference user fields below are read into the props.
        SharedPreference.getUserInfo(this);
        Bundle initData = new Bundle();
        initData.putString("serverUrl", RNCommonParam.getServerUrl());
        initData.putString("schoolId", SharedPreference.strSchoolID);
        initData.putString("userId", SharedPreference.strUserId);
        initData.putString("userName", SharedPreference.strUserRealName);
        initData.putString("token", SharedPreference.strUserToken);
        initData.putString("isCitySchool", SharedPreference.getIsCitySchool(this));
        initData.putString("departmentType", SharedPreference.getDepartmentType(this));
        initData.putString("imei", PhoneUniqueUtil.getImei());
        initData.putString("appId", getPackageName());
        initData.putString("isLoaded", Constants.isLoaded);
        initData.putString("bundleCode", SpReact.getReactVersion(this));
        LogUtil.logMsg(SpReact.getReactVersion(this));
        RNCommonParam.addCommonParm(initData);

        // The JS app gets the values above nested under "initData", plus "IndexPage" as the route
        // to open first.
        Bundle bundle = new Bundle();
        bundle.putBundle("initData", initData);
        bundle.putString("initRoute", "IndexPage");
        mReactInstanceManager = CreateReactViewManager.getReactInstanceManager2();
        // A start failure is only logged, which leaves an empty root view in the layout.
        try {
            //rn端注册的组件名，此处参数需和rn端保持一致
            mReactRootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundle);
        } catch (Exception e) {
            L.i("mainActivity:" + e.toString());
        }

    }


    private void initView() {
        rl_loading = (RelativeLayout) this.findViewById(R.id.loading);
        rl_parent = (RelativeLayout) this.findViewById(R.id.main_rl_parent);
        rl_help = (RelativeLayout) this.findViewById(R.id.rl_help_guide);
        img_help = (ImageView) this.findViewById(R.id.img_help_guide_close);
        // Closing hides the guide and persists false, so showGuide keeps it hidden on later calls.
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_help.setVisibility(View.GONE);
                SPUtils.put(MainActivity.this, "isShowGuide", false);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to React Native modules waiting on activities they launched.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengPrivacyUtil.onResume(this);
        // Guarded because the manager is assigned only in initDate.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logMsg("MainActivity---onNewIntent");
        // Rebuilds the React root so the JS app starts again with freshly read user and token
        // values.
        initDate();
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
        if (mainActivity == this) {
            mainActivity = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (null != mReactRootView) {
            // Unmounted after the host-destroy call so the JS app is detached from this view.
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to JS first; React Native calls invokeDefaultOnBackPressed when JS does not
        // handle it.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty, so a back press that JS does not handle leaves this activity open.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }

    /**
     * Asks for the privacy agreement that the JS side awaits: agreeing stores it, starts the SDKs
     * and resolves "1"; refusing or Back leaves the app.
     */
    public void showPrivacyDialog(Promise promise) {
        dialog = new CustomPrivacyDialog(this, 0);
        dialog.setOnSubmitClick(new CustomPrivacyDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // Clears the pop-up flag and records that the prompt was answered before the SDK
                // setup call, so that call sees the saved agreement.
                Constants.privacePop = false;
                SharedPreferencesUtil.saveFirstShowPrivacy(MainActivity.this);
                UmengPrivacyUtil.initIfAllowed(MainActivity.this);
                promise.resolve("1");
            }
        });
        dialog.setOnCancelClick(new CustomPrivacyDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                // exitApp blanks the token and finishes screens first, then exit ends the process;
                // the promise is never settled on this path.
                MainApplication.getInstance().exitApp();
                MainApplication.getInstance().exit();
            }
        });
        // Back ends the process at once; returning false lets every other key go through normal
        // dialog handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                System.exit(0);
            }
            return false;
        });
        // Outside taps cannot dismiss the dialog, so it closes only through its buttons or Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
