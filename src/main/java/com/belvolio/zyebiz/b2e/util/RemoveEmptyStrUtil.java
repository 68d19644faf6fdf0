/*
 * Joins an order's non-empty parameters in key-sorted order as key="value" pairs separated by "&".
 */
package com.belvolio.zyebiz.b2e.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds an Alipay order string: the non-empty parameters sorted by name, as key="value" joined
 * with "&".
 */
public class RemoveEmptyStrUtil {

    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Example: {b=2, a=1, c=""} gives a="1"&b="2", with c skipped.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || "".equals(value)) {
                continue;
            }
            // Testing the builder's length rather than the position in the loop keeps a skipped
            // first key from leaving a leading "&".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=\"").append(value).append("\"");
        }
        return sb.toString();
    }
}
