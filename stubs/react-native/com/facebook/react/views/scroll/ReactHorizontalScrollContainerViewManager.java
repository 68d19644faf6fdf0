// Plain stand-in for React Native's ReactHorizontalScrollContainerViewManager: a plain FrameLayout.
package com.facebook.react.views.scroll;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactHorizontalScrollContainerViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return "AndroidHorizontalScrollContentView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactHorizontalScrollContainerView here, not a FrameLayout.
        return new FrameLayout(reactContext);
    }
}
