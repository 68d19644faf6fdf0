// Plain stand-in for React Native's JSBundleLoader: only says where the bundle would be read from.
package com.facebook.react.bridge;

public class JSBundleLoader {
    private final String mSourceUrl;

    private JSBundleLoader(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    /** assetUrl is "assets://" followed by the asset name. */
    public static JSBundleLoader createAssetLoader(String assetUrl) {
        return new JSBundleLoader(assetUrl);
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName);
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }
}
