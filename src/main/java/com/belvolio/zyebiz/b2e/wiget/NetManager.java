package com.belvolio.zyebiz.b2e.wiget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvolio.zyebiz.b2e.event.NetEvent;

import de.greenrobot.event.EventBus;

/**
 * Whether the device has a connected network; the answer is also kept in "net"/"hasNet". As the
 * receiver MainApplication registers for connectivity changes, it posts each answer as a NetEvent.
 */
public class NetManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetEvent(isHaveNetWork(context)));
    }

    public static boolean isHaveNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean hasNet = info != null && info.isConnected();
        context.getSharedPreferences("net", Context.MODE_PRIVATE).edit().putBoolean("hasNet", hasNet).commit();
        return hasNet;
    }
}
