// Plain stand-in for React Native's FrescoBasedReactTextInlineImageViewManager: a plain View.
package com.facebook.react.views.text.frescosupport;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class FrescoBasedReactTextInlineImageViewManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "RCTTextInlineImage";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // React Native throws IllegalStateException here; this returns a View.
        return new View(reactContext);
    }
}
