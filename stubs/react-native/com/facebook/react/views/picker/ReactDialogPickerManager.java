// Plain stand-in for React Native's ReactDialogPickerManager: a plain Spinner.
package com.facebook.react.views.picker;

import android.widget.Spinner;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactDialogPickerManager extends SimpleViewManager<Spinner> {
    @Override
    public String getName() {
        return "AndroidDialogPicker";
    }

    @Override
    protected Spinner createViewInstance(ThemedReactContext reactContext) {
        // React Native makes a ReactPicker, a Spinner subclass, here.
        return new Spinner(reactContext, Spinner.MODE_DIALOG);
    }
}
