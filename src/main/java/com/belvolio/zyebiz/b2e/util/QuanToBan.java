package com.belvolio.zyebiz.b2e.util;

/**
 * 全角转半角: full-width letters, digits and signs become their ASCII forms, e.g. "ＡＢ１" gives "AB1".
 */
public class QuanToBan {

    public static String qj2bj(String str) {
        if (str == null) {
            return null;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {// 全角空格
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
