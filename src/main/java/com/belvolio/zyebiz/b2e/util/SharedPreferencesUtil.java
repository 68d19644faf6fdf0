/*
 * Keeps two one-way boolean flags, each in its own private preferences file: "first" in "First"
 * for login and "isShowed" in "showPrivacy" for the privacy notice. Both getters default to false,
 * and the save methods only ever write true, so a flag stays set until the app's data is cleared.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * 判断是否是第一次登录
     * @param context
     * @return
     */
    public static boolean getIsFirstLogin(Context context){
        SharedPreferences sp_first = context.getSharedPreferences("First", context.MODE_PRIVATE);
        // Returns true only after saveFirstLoginInfo has run; on a fresh install it is false.
        boolean isFirst = sp_first.getBoolean("first", false);
        return isFirst;
    }

    public static void saveFirstLoginInfo(Context context){
        SharedPreferences sp_first = context.getSharedPreferences("First", context.MODE_PRIVATE);
        sp_first.edit().putBoolean("first",true).commit();
    }

    /**
     * 是否是第一次启动，是否显示隐私政策
     * @param context
     */
    public static void saveFirstShowPrivacy(Context context){
        SharedPreferences sp_first = context.getSharedPreferences("showPrivacy", context.MODE_PRIVATE);
        sp_first.edit().putBoolean("isShowed",true).commit();
    }

    public static boolean getIsShowPrivacy(Context context){
        SharedPreferences sp_first = context.getSharedPreferences("showPrivacy", context.MODE_PRIVATE);
        // Stays false until saveFirstShowPrivacy has run.
        return sp_first.getBoolean("isShowed", false);

    }
}
