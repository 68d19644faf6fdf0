// Plain stand-in for React Native's BaseJavaModule: the base of Java modules.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
}
