// Plain stand-in for React Native's Promise: how a native method answers JS; tests implement it.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
