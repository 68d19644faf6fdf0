// Plain stand-in for React Native's NativeModule: a Java module that JS can call by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
