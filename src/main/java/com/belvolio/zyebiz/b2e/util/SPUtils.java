/*
 * Stores and reads app values in the private preference file share_data through GetSpPut. GetSpPut
 * picks the typed setter or getter from the runtime type of the value being written or of the
 * default being read. Writes use commit, so put blocks until the file is written.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the app kept in one preference file; the type of the default decides how a value is
 * read.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        GetSpPut.put(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return GetSpPut.get(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultValue);
    }

    /**
     * Writes and reads a value by its type; shared with GetSpInsance.
     */
    public static class GetSpPut {
        public static void put(SharedPreferences sp, String key, Object value) {
            SharedPreferences.Editor editor = sp.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Any other type, such as a Double, is saved as its toString text. A null value is
                // passed to putString as null, which removes the key.
                editor.putString(key, value == null ? null : value.toString());
            }
            editor.commit();
        }

        public static Object get(SharedPreferences sp, String key, Object defaultValue) {
            // The default must have the stored type: reading a key saved as an int with a Long
            // default makes SharedPreferences throw ClassCastException.
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // Any other default is cast to String, so a default such as a Double throws
            // ClassCastException here; a null default returns null when the key is missing.
            return sp.getString(key, (String) defaultValue);
        }
    }
}
