// Plain stand-in for React Native's ReactImageManager: a plain ImageView.
package com.facebook.react.views.image;

import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactImageManager extends SimpleViewManager<ImageView> {
    @Override
    public String getName() {
        return "RCTImageView";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a Fresco-backed ReactImageView here instead.
        return new ImageView(reactContext);
    }
}
