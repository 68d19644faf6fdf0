// Plain stand-in for React Native's ReactModalHostManager: a plain FrameLayout.
package com.facebook.react.views.modal;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactModalHostManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return "RCTModalHostView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a ReactModalHostView here instead.
        return new FrameLayout(reactContext);
    }
}
