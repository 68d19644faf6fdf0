package com.belvolio.zyebiz.b2e.util;

/**
 * 身高体重输入检查
 */
public class InputSizeTextUtil {

    /**
     * true when the text is not a valid height or weight (such as 175 or 85.9), so the field is
     * to be cleared.
     */
    public static boolean isCleanText(String text) {
        return !SpecialSizeUtil.isCorrectSpecialSize(text);
    }
}
