/*
 * An InputFilter that builds the text an edit would produce and refuses the edit when more than
 * one digit follows the first dot.
 */
package com.belvolio.zyebiz.b2e.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 体重输入框：小数点后最多一位
 */
public class WeightInputFilterUtil implements InputFilter {

    private static final int DECIMAL_DIGITS = 1;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: with dest 85.9 and a 1 typed at the end, the result is 85.91, which has two
        // decimals, so the edit is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Refuse the edit when it would leave more decimals than allowed.
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        // null tells the framework to keep the source text as typed.
        return null;
    }
}
