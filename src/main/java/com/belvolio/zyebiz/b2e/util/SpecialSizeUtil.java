package com.belvolio.zyebiz.b2e.util;

/**
 * 量体数据格式检查：1 到 3 位整数，最多一位小数，如 175、85.9
 */
public class SpecialSizeUtil {

    /**
     * true when the text is a valid measurement.
     */
    public static boolean isCorrectSpecialSize(String size) {
        return size != null && size.matches("[1-9]\\d{0,2}(\\.\\d)?");
    }
}
