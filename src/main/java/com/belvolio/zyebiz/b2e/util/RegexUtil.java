package com.belvolio.zyebiz.b2e.util;

import java.util.regex.Pattern;

/**
 * 正则校验: a mobile number is 11 digits starting with "1".
 */
public class RegexUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
