// Plain stand-in for React Native's DefaultHardwareBackBtnHandler: what runs when JS does not take Back.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
