package com.belvolio.zyebiz.b2e.mvp.data.sp;

import android.content.Context;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.util.SPUtils;

/**
 * A value in a named preference file of the app, read and written by its type.
 */
public class GetSpInsance {

    public static void saveSp(String fileName, String key, Object value) {
        SPUtils.GetSpPut.put(MainApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE), key, value);
    }

    public static Object getSpValue(String fileName, String key, Object defaultValue) {
        return SPUtils.GetSpPut.get(MainApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE), key, defaultValue);
    }
}
