// Plain stand-in for React Native's ReactSwitchManager: a plain Switch.
package com.facebook.react.views.switchview;

import android.widget.Switch;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactSwitchManager extends SimpleViewManager<Switch> {
    @Override
    public String getName() {
        return "AndroidSwitch";
    }

    @Override
    protected Switch createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactSwitch here instead.
        return new Switch(reactContext);
    }
}
