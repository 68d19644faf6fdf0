// Plain stand-in for React Native's SoundManagerModule: its JS name only.
package com.facebook.react.modules.sound;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "SoundManager")
public class SoundManagerModule extends ReactContextBaseJavaModule {
    public SoundManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SoundManager";
    }
}
