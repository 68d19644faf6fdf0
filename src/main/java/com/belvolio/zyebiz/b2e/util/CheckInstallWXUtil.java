/*
 * Checks through the given IWXAPI that the WeChat app is installed and reports a supported API
 * level at least the SDK's Build.SDK_INT, showing a short toast when either check fails.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class CheckInstallWXUtil {

    public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.SDK_INT;

        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }

        return sIsWXAppInstalledAndSupported;

    }
}
