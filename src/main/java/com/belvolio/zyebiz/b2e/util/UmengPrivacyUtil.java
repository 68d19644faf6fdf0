/*
 * Gates analytics SDK startup and page tracking behind a stored privacy consent flag. Every
 * tracking method first calls initIfAllowed, which checks the consent stored through
 * SharedPreferencesUtil, then initializes the SDK once and records that in a static flag.
 * grantPrivacyAndInit stores consent and initializes immediately. Without stored consent every
 * method returns early and reports nothing.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟 SDK 初始化封装：用户同意隐私政策后才调用 init 采集。
 */
public final class UmengPrivacyUtil {

    /**
     * Process-wide flag set after initialization, so later calls skip the init sequence.
     */
    private static boolean initialized = false;

    private UmengPrivacyUtil() {
    }

    private static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        // Falls back to the passed context when getApplicationContext returns null.
        return appContext != null ? appContext : context;
    }

    public static boolean hasPrivacyAgreed(Context context) {
        Context appContext = getAppContext(context);
        return appContext != null && SharedPreferencesUtil.getIsShowPrivacy(appContext);
    }

    public static void grantPrivacyAndInit(Context context) {
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        SharedPreferencesUtil.saveFirstShowPrivacy(appContext);
        initIfAllowed(appContext);
    }

    public static boolean initIfAllowed(Context context) {
        Context appContext = getAppContext(context);
        if (appContext == null || !hasPrivacyAgreed(appContext)) {
            return false;
        }

        // When the SDK already reports itself initialized, the local flag is synced to true so
        // later checks short-circuit.
        if (initialized || UMConfigure.getInitStatus()) {
            if (UMConfigure.getInitStatus()) {
                initialized = true;
            }
            return initialized;
        }

        // Consent is submitted before init, and page collection is then switched to manual mode so
        // the onPageStart and onPageEnd calls below drive page statistics.
        UMConfigure.submitPolicyGrantResult(appContext, true);
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        initialized = true;
        return true;
    }

    public static void onPageStart(Context context, String tag) {
        if (initIfAllowed(context)) {
            MobclickAgent.onPageStart(tag);
        }
    }

    public static void onPageEnd(Context context, String tag) {
        if (initIfAllowed(context)) {
            MobclickAgent.onPageEnd(tag);
        }
    }

    public static void onResume(Activity activity) {
        if (activity != null && initIfAllowed(activity)) {
            MobclickAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (activity != null && initIfAllowed(activity)) {
            MobclickAgent.onPause(activity);
        }
    }
}
