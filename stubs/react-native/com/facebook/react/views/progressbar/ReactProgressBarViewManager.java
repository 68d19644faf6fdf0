// Plain stand-in for React Native's ReactProgressBarViewManager: a plain ProgressBar.
package com.facebook.react.views.progressbar;

import android.widget.ProgressBar;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactProgressBarViewManager extends SimpleViewManager<ProgressBar> {
    @Override
    public String getName() {
        return "AndroidProgressBar";
    }

    @Override
    protected ProgressBar createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a ProgressBarContainerView wrapping the bar instead.
        return new ProgressBar(reactContext);
    }
}
