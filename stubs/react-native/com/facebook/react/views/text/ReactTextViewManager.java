// Plain stand-in for React Native's ReactTextViewManager: a plain TextView.
package com.facebook.react.views.text;

import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactTextViewManager extends SimpleViewManager<TextView> {
    @Override
    public String getName() {
        return "RCTText";
    }

    @Override
    protected TextView createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactTextView here instead.
        return new TextView(reactContext);
    }
}
