// Plain stand-in for React Native's ReactInstanceManagerBuilder: collects what build() needs.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    private final List<ReactPackage> mPackages = new ArrayList<>();
    private Application mApplication;
    private String mBundleAssetName;
    private String mJSBundleFile;
    private LifecycleState mInitialLifecycleState = LifecycleState.BEFORE_CREATE;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        mJSBundleFile = jsBundleFile;
        return this;
    }

    /** Only a development server would read this; there is none here. */
    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    /** There are no developer tools here. */
    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    /** A bundle file wins over a bundle asset, as in React Native. */
    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        // With neither a bundle file nor an asset name, the loader stays null and build() still
        // succeeds. React Native instead refuses to build without a bundle unless developer
        // support is on.
        JSBundleLoader bundleLoader = null;
        if (mJSBundleFile != null) {
            bundleLoader = JSBundleLoader.createFileLoader(mJSBundleFile);
        } else if (mBundleAssetName != null) {
            bundleLoader = JSBundleLoader.createAssetLoader("assets://" + mBundleAssetName);
        }
        return new ReactInstanceManager(mApplication, bundleLoader, mPackages, mInitialLifecycleState);
    }
}
