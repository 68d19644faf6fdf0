package com.belvolio.zyebiz.b2e.util;

/**
 * Text length where a Chinese (non-ASCII) character counts 2 and any other counts 1, so a limit
 * of 20 means 10 Chinese or 20 Latin characters.
 */
public class StrLengthUtil {

    public static boolean isOverStrLength(String str, int maxLength) {
        if (str == null) {
            return false;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) > 0x7F ? 2 : 1;
        }
        return length > maxLength;
    }
}
