// Plain stand-in for React Native's I18nManagerModule: its JS name only.
package com.facebook.react.modules.i18nmanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "I18nManager")
public class I18nManagerModule extends ReactContextBaseJavaModule {
    public I18nManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "I18nManager";
    }
}
