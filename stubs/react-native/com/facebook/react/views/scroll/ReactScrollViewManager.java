// Plain stand-in for React Native's ReactScrollViewManager: a plain ScrollView.
package com.facebook.react.views.scroll;

import android.widget.ScrollView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactScrollViewManager extends SimpleViewManager<ScrollView> {
    @Override
    public String getName() {
        return "RCTScrollView";
    }

    @Override
    protected ScrollView createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactScrollView here instead.
        return new ScrollView(reactContext);
    }
}
