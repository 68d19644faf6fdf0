package com.belvolio.zyebiz.b2e.util;

/**
 * Text fixes for TextView line breaking.
 */
public class TextFormat {

    /**
     * Full-width characters to half-width (the ideographic space to a plain space).
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
