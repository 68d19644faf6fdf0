package com.belvolio.zyebiz.b2e.util;

/**
 * Plain Base64 without line breaks, for the DES helpers.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
