// Plain stand-in for React Native's ReactViewManager: a plain FrameLayout.
package com.facebook.react.views.view;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return "RCTView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactViewGroup here instead.
        return new FrameLayout(reactContext);
    }
}
