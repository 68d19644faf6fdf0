// Plain stand-in for React Native's ReactVirtualTextViewManager: a plain View.
package com.facebook.react.views.text;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactVirtualTextViewManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "RCTVirtualText";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // React Native throws IllegalStateException here; this returns a View.
        return new View(reactContext);
    }
}
