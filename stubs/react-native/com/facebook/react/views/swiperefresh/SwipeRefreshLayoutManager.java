// Plain stand-in for React Native's SwipeRefreshLayoutManager: a plain SwipeRefreshLayout.
package com.facebook.react.views.swiperefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class SwipeRefreshLayoutManager extends SimpleViewManager<SwipeRefreshLayout> {
    @Override
    public String getName() {
        return "AndroidSwipeRefreshLayout";
    }

    @Override
    protected SwipeRefreshLayout createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactSwipeRefreshLayout here instead.
        return new SwipeRefreshLayout(reactContext);
    }
}
