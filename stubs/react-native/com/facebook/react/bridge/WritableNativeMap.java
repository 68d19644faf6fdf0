// Plain stand-in for React Native's WritableNativeMap: a LinkedHashMap in place of the native map.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** toString() gives "{ NativeMap: <json> }" as React Native 0.63 does. */
public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> mMap = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) mMap.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mMap.get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(),
                    value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
        }
        return copy;
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mMap.put(key, value);
    }

    /** For Arguments.makeNativeMap: a value of any kind (numbers, lists, null) as it came. */
    void putRaw(String key, Object value) {
        mMap.put(key, value);
    }

    @Override
    public String toString() {
        // org.json writes "/" as "\/"; React Native's JSON writer leaves it as it is.
        String json = new JSONObject(toHashMap()).toString().replace("\\/", "/");
        return "{ NativeMap: " + json + " }";
    }
}
