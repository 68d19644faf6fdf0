package com.belvolio.zyebiz.b2e.http.asynchttp;

/**
 * Base64 with android.util.Base64's flags, as loopj ships it.
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return com.loopj.android.http.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return com.loopj.android.http.Base64.decode(str, flags);
    }
}
