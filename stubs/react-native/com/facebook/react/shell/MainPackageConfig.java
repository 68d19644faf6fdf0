// Plain stand-in for React Native's MainPackageConfig: keeps the Fresco config it was given.
package com.facebook.react.shell;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class MainPackageConfig {
    private final ImagePipelineConfig mFrescoConfig;

    public MainPackageConfig(ImagePipelineConfig frescoConfig) {
        mFrescoConfig = frescoConfig;
    }

    public ImagePipelineConfig getFrescoConfig() {
        return mFrescoConfig;
    }
}
