package com.belvolio.zyebiz.b2e.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Indents a JSON text for the log; any other text is returned as it is.
 */
public class JsonFormater {

    public static String format(String msg) {
        if (msg == null) {
            return "";
        }
        String trimmed = msg.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            return msg;
        }
        return msg;
    }
}
