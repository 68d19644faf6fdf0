package com.belvolio.zyebiz.b2e.react.event;

import com.facebook.react.bridge.ReactApplicationContext;
import com.belvolio.zyebiz.b2e.util.LogUtil;

/**
 * Holds the React context through which native code sends events to the JS side.
 */
public class AndroidToRn {
    public static ReactApplicationContext myContext;

    /**
     * Called when the JS side calls NativeMethod; it only records that the call arrived.
     */
    public void fun() {
        LogUtil.logMsg("NativeMethod called from RN");
    }
}
