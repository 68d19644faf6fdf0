// Plain stand-in for React Native's ReactTextInputManager: a plain EditText.
package com.facebook.react.views.textinput;

import android.widget.EditText;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactTextInputManager extends SimpleViewManager<EditText> {
    @Override
    public String getName() {
        return "AndroidTextInput";
    }

    @Override
    protected EditText createViewInstance(ThemedReactContext reactContext) {
        // React Native builds a ReactEditText here instead.
        return new EditText(reactContext);
    }
}
