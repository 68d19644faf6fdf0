package com.belvolio.zyebiz.b2e.react.view;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * React Native view manager registered under "RCTMessageView", beside the settings view: a plain
 * native container for the message page.
 */
public class ReactMessageView extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "RCTMessageView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
