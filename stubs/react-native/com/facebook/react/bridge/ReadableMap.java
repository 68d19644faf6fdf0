// Plain stand-in for React Native's ReadableMap: the read side of a map passed between JS and Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    /** Null when the key is missing. */
    String getString(String name);

    /** Null when the key is missing. */
    ReadableMap getMap(String name);

    /** A copy in which nested maps are HashMaps too. */
    HashMap<String, Object> toHashMap();
}
