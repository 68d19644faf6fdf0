/*
 * Builds a "tel:" URI from the given number and starts a phone intent: the public static method
 * opens the dialer with the number filled in, and the private instance method places the call
 * directly.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneCallUtil {

    /**
     * 拨打电话（调用拨号软件）
     */
    public static void callDialerInterface(Context context, String character) {
        // ACTION_DIAL only shows the number in the dialer; the user still presses call, so no
        // CALL_PHONE permission is needed for it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + character));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 直接拨打电话
     * 
     * @param number（下方代码需要权限：增加权限〈uses-permission
     *            android:name="android.permission.CALL_PHONE"/〉，否则无法拨打）
     */
    private void callPhone(Context context, String number) {
        // 封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // 启动
        context.startActivity(intent);
    }
}
