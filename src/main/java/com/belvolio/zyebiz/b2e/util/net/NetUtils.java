package com.belvolio.zyebiz.b2e.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvolio.zyebiz.b2e.MainApplication;

/**
 * The kind of network in use, for the crash log: "WIFI", "MOBILE" or "NONE".
 */
public class NetUtils {

    public static String getNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
