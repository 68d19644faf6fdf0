/*
 * Gathers app-wide values: numeric and string literals, login-type codes, endpoint strings built
 * from a base URL, and one helper that reads the installed version name. The URL strings are
 * concatenated from baseUrl once, when the class is initialised, so a later assignment to baseUrl
 * does not change them. Several fields are static but not final and act as shared mutable state
 * across the app.
 */
package com.belvolio.zyebiz.b2e.common;

import android.content.pm.PackageInfo;

import com.belvolio.zyebiz.b2e.MainApplication;

/**
 * Description:常量文件
 */
public final class Constants {
    /**
     * Private constructor, so the class is used only through its static members.
     */
    private Constants() {
    }

    /**
     * Shared flag, false at start; being public and not final, any class can reassign it.
     */
    public static boolean privacePop = false;

    public static final int CONSTANT_TWENTY = 20;
    public static final int CONSTANT_ZERO = 0;
    public static final int CONSTANT_ONE = 1;
    public static final int CONSTANT_TWO = 2;
    public static final int CONSTANT_THREE = 3;
    public static final int CONSTANT_FOUT = 4;
    public static final int CONSTANT_SIXTEEN = 16;
    public static final int CONSTANT_ELEVEN = 11;
    public static final int CONSTANT_TWELFTH = 12;
    public static final int CONSTANT_THIRTY = 30;
    public static final int CONSTANT_THREE_THOUSAND = 3500;
    public static final int CONSTANT_TWO_THOUSAND = 2000;
    public static final int CONSTANT_FIVE_THOUSAND = 5000;
    public static final int CONSTANT_TEN = 10;
    public static final int CONSTANT_THIRTEENTH = 13;
    public static final int CONSTANT_FIVE_HUNDRED = 500;
    public static final int CONSTANT_TWO_HUNDRED = 200;
    public static final int CONSTANT_ONE_HUNDRED_AND_ONE = 1001;
    public static final int CONSTANT_SIX = 6;
    public static final int CONSTANT_ONE_HUNDRED_AND_TWO = 1002;
    public static final int CONSTANT_THIRTY_TWO = 32;
    public static final String CONSTANT_STRING_TWO = "2";
    public static final String CONSTANT_STRING_THREE = "3";
    public static final String CONSTANT_STRING_ZERO = "0";
    public static final String CONSTANT_STRING_ONE = "1";
    public static String isLoaded="0";

    /**
     * 登录相关KEY
     */
    public static final String KEY_LOGIN_PARENT = "ParentLogin";
    public static final String LOGIN_PARENT = "01";
    public static final String LOGIN_CHANG_SHANG = "03";
    public static final String LOGIN_JIAOYUJU = "02";

    public static final String CONSTANT_STRING_SIX = "06";

    public static final String PAY_TYPE_ANDROID_03 = "03";
    public static final String LOGIN_KEY = "PaySuccess";
    public static final String BUNDLE_CODE = "2_2";

    public static final String COME_FROM = "come";  //从哪里过来

    public static String changeSizeView = "";
    /**
     * APP升级相关常量
     */
    public static final String SAVE_APK_PATH = "BelvoLio";

    /**
     * Read from the baseUrl system property when the class loads, falling back to the default; the
     * derived URLs below rely on it being set first, which their textual order guarantees.
     */
    public static String baseUrl = System.getProperty("baseUrl", "https://app.example/belvolio-app/");

    /**
     * Joined with no separator added, so the base must end in a slash; a base of host/app/ gives
     * host/app/privacy/privacy.shtml.
     */
    public static String privaceUrl = Constants.baseUrl+"privacy/privacy.shtml";

    public static String userProtocol = baseUrl+"privacy/getUserProtocol.shtml";

    public static final String SAVE_APK_FILE = "/BelvoLio.apk";

    public static final int REQUEST_CODE_SETTING = 1003;//权限管理请求码

    public static final String SERVER_URL = Constants.baseUrl+"version/checkVersionip.json";

    /**
     * 获取AndroidManifest.xml中版本名称
     * @return versionName
     */
    public static String getVersionName() {
        // Returns null when the lookup fails for any reason, because every exception is caught and
        // dropped, so callers must handle null; flag 0 asks for no extra package details.
        String versionName = null;
        try {
            PackageInfo packageInfo = MainApplication.getInstance()
                    .getPackageManager().getPackageInfo(
                            MainApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        }catch (Exception ex){}
        return versionName;
    }
}
