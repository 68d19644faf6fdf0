// Plain stand-in for React Native's FrescoModule: its JS name only.
package com.facebook.react.modules.fresco;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "FrescoModule")
public class FrescoModule extends ReactContextBaseJavaModule {
    /**
     * Both extra arguments are ignored; React Native's module uses them.
     */
    public FrescoModule(ReactApplicationContext reactContext, boolean clearOnDestroy,
            ImagePipelineConfig config) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FrescoModule";
    }
}
