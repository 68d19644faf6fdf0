// Plain stand-in for React Native's ReactSliderManager: a plain SeekBar.
package com.facebook.react.views.slider;

import android.widget.SeekBar;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactSliderManager extends SimpleViewManager<SeekBar> {
    @Override
    public String getName() {
        return "RCTSlider";
    }

    @Override
    protected SeekBar createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactSlider here instead.
        return new SeekBar(reactContext);
    }
}
