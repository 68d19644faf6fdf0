/*
 * Shows short toasts through the application-wide context from MainApplication, so callers need no
 * Activity reference; one helper shows a fixed no-network message.
 */
package com.belvolio.zyebiz.b2e.util;

import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;

public class ToastUtil {


    public static void toastNoNet() {
        Toast.makeText(MainApplication.getInstance(), "似乎互联网已断开连接", Toast.LENGTH_SHORT).show();
    }

    public static void toastDes(String des) {
        // A null message returns early and never reaches Toast.makeText.
        if (des == null) return;
        Toast.makeText(MainApplication.getInstance(), des, Toast.LENGTH_SHORT).show();
    }

}
