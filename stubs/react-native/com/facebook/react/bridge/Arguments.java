// Plain stand-in for React Native's Arguments: makes the maps passed between JS and Java.
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** A map from a Java Map, nested Maps becoming nested maps; the JS side's stand-in uses it. */
    @SuppressWarnings("unchecked")
    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : objects.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                map.putMap(entry.getKey(), makeNativeMap((Map<String, Object>) value));
            } else {
                map.putRaw(entry.getKey(), value);
            }
        }
        return map;
    }
}
