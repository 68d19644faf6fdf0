/*
 * String helpers: a null-or-empty test, a conversion of any object to its text with null becoming
 * "", and a hash computed with the same formula as String.hashCode.
 */
package com.belvolio.zyebiz.b2e.util;

/**
 * desc: 字符串处理相关
 */

public class StringUtils {

    /**
     * 判断字符串是否为空
     *
     * @param charSequence
     * @return
     */
    public static boolean isEmpty(String charSequence) {
        // length() is never negative, so <= 0 is the same as == 0.
        return charSequence == null || charSequence.length() <= 0;
    }


    /**
     * 将传入的Object类型数据转为字符串
     * @param type Object
     * @return
     */
    public static String convertObjectToString(Object type) {
        String ret = "";
        // null maps to "" rather than the text "null".
        if (type != null) {
            if (type instanceof String) {
                ret = ((String) type).toString();
            } else if (type instanceof Integer) {
                ret = "" + ((Integer) type).intValue();
            } else if (type instanceof Long) {
                ret = "" + ((Long) type).longValue();
            } else if (type instanceof Double) {
                ret = "" + ((Double) type).doubleValue();
            } else if (type instanceof Float) {
                ret = "" + ((Float) type).floatValue();
            } else if (type instanceof Short) {
                ret = "" + ((Short) type).shortValue();
            } else if (type instanceof Byte) {
                ret = "" + ((Byte) type).byteValue();
            } else if (type instanceof Boolean) {
                ret = ((Boolean) type).toString();
            } else if (type instanceof Character) {
                ret = ((Character) type).toString();
            } else {
                // Any other type falls back to its own toString.
                ret = type.toString();
            }
        }
        return ret;
    }

    /**
     * 返回字符串的hashcode 返回int型的
     * @param str
     * @return
     */
    public static int hashCode(String str) {
        int h = 0;
        // str must not be null, since length() is called on it directly.
        int count = str.length();
        // An empty string skips the loop and returns 0.
        if (count > 0) {
            char[] value = str.toCharArray();
            for (int i = 0; i < value.length; i++) {
                // Same polynomial as String.hashCode, with int overflow wrapping: "ab" gives 31*97
                // + 98 = 3105.
                h = 31 * h + value[i];
            }
        }
        return h;

    }
}
