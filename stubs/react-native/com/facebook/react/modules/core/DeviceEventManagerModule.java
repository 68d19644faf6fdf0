// Plain stand-in for React Native's DeviceEventManagerModule: only holds the event emitter interface.
package com.facebook.react.modules.core;

/** ReactContext.getJSModule gives an emitter that records into ReactContext.getEmittedEvents(). */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
