package com.belvolio.zyebiz.b2e.wiget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network; the answer is also kept in "net"/"hasNet".
 */
public class NetManager {

    public static boolean isHaveNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean hasNet = info != null && info.isConnected();
        context.getSharedPreferences("net", Context.MODE_PRIVATE).edit().putBoolean("hasNet", hasNet).commit();
        return hasNet;
    }
}
