// Plain stand-in for React Native's ReactDrawerLayoutManager: a plain DrawerLayout.
package com.facebook.react.views.drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactDrawerLayoutManager extends SimpleViewManager<DrawerLayout> {
    @Override
    public String getName() {
        return "AndroidDrawerLayout";
    }

    @Override
    protected DrawerLayout createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a ReactDrawerLayout here, not a plain DrawerLayout.
        return new DrawerLayout(reactContext);
    }
}
