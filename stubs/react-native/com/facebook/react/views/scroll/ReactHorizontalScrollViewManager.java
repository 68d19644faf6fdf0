// Plain stand-in for React Native's ReactHorizontalScrollViewManager: a plain HorizontalScrollView.
package com.facebook.react.views.scroll;

import android.widget.HorizontalScrollView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactHorizontalScrollViewManager extends SimpleViewManager<HorizontalScrollView> {
    @Override
    public String getName() {
        return "AndroidHorizontalScrollView";
    }

    @Override
    protected HorizontalScrollView createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactHorizontalScrollView here instead.
        return new HorizontalScrollView(reactContext);
    }
}
