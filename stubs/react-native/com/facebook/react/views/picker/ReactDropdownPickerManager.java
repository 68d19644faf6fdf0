// Plain stand-in for React Native's ReactDropdownPickerManager: a plain Spinner.
package com.facebook.react.views.picker;

import android.widget.Spinner;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactDropdownPickerManager extends SimpleViewManager<Spinner> {
    @Override
    public String getName() {
        return "AndroidDropdownPicker";
    }

    @Override
    protected Spinner createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a ReactPicker, a Spinner subclass, here.
        return new Spinner(reactContext, Spinner.MODE_DROPDOWN);
    }
}
