/*
 * Builds one React Native instance manager lazily and keeps it in static fields shared by the
 * whole app. The JS source depends on what SpReact reports: either the bundle packaged in the APK
 * assets or a bundle file on disk. Both getters build the manager on their first call and return
 * the same instance after that. Each build also creates a new MyMainReactPackage, exposed through
 * getMyMainReactPackage, and copies the manager into mReactInstanceManager. clearManager2 drops
 * only mReactInstanceManager2, so the next getter call builds a fresh manager, and
 * mReactInstanceManager keeps the old one until then.
 */
package com.belvolio.zyebiz.b2e.react;

import com.beefe.picker.PickerViewPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.common.LifecycleState;
import com.reactlibrary.RNReactNativeDocViewerPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.syanpicker.RNSyanImagePickerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

public class CreateReactViewManager {

    /**
     * Assigned only at the end of creatReactManager2, so it holds the same object as
     * mReactInstanceManager2 right after each build and stays null before the first one.
     */
    public static ReactInstanceManager mReactInstanceManager;
    public static ReactInstanceManager mReactInstanceManager2;

    /**
     * A new instance is stored on every call to creatReactManager2; it is null until the first
     * build.
     */
    private static MyMainReactPackage myMainReactPackage;

    /**
     * Runs the same lazy path as getReactInstanceManager2 and returns mReactInstanceManager2, not
     * mReactInstanceManager.
     */
    public static ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager2 == null) {
            creatReactManager2();
        }
        return mReactInstanceManager2;
    }

    public static MyMainReactPackage getMyMainReactPackage() {
        return myMainReactPackage;
    }

    public static ReactInstanceManager getReactInstanceManager2() {
        if (mReactInstanceManager2 == null) {
            creatReactManager2();
        }
        return mReactInstanceManager2;
    }

    /**
     * Reads the saved bundle directory and bundle name, then registers the same package list in
     * both branches; only the source of the JS differs between them.
     */
    public static void creatReactManager2() {
        //判断rn是否已经热更新过了
        final String reactPath = SpReact.getReactFile(MainApplication.getInstance());
        final String reactVersion = SpReact.getInitBundleFileName(MainApplication.getInstance());
        // This same object is registered with the manager, so getMyMainReactPackage reaches the
        // views and bridge module that this manager's package creates.
        myMainReactPackage = new MyMainReactPackage();
        // Only an exactly empty directory selects the asset bundle; for example, directory
        // "/files/rn" with name "b7" loads "/files/rn/b7/index.android.bundle" instead.
        if ("".equals(reactPath)) {
            mReactInstanceManager2 = ReactInstanceManager.builder()
                    .setApplication(MainApplication.getInstance())
                    .setBundleAssetName("index.android.bundle")
                    .setJSMainModulePath("index.android")
                    .addPackage(myMainReactPackage)
                    .addPackage(new FastImageViewPackage())
                    .addPackage(new PickerViewPackage())
                    .addPackage(new RNFSPackage())
                    .addPackage(new RNReactNativeDocViewerPackage())
                    .addPackage(new RNCViewPagerPackage())
                    .addPackage(new NetInfoPackage())
                    .addPackage(new RNCWebViewPackage())
                    .addPackage(new SafeAreaContextPackage())
                    .addPackage(new RNGestureHandlerPackage())
                    .addPackage(new RNSyanImagePickerPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                    .build();
        } else {
            mReactInstanceManager2 = ReactInstanceManager.builder()
                    .setApplication(MainApplication.getInstance())
                    .setJSBundleFile(reactPath + "/" + reactVersion + "/index.android.bundle")
                    .setJSMainModulePath("index.android")
                    .addPackage(myMainReactPackage)
                    .addPackage(new FastImageViewPackage())
                    .addPackage(new PickerViewPackage())
                    .addPackage(new RNFSPackage())
                    .addPackage(new RNReactNativeDocViewerPackage())
                    .addPackage(new RNCViewPagerPackage())
                    .addPackage(new NetInfoPackage())
                    .addPackage(new RNCWebViewPackage())
                    .addPackage(new SafeAreaContextPackage())
                    .addPackage(new RNGestureHandlerPackage())
                    .addPackage(new RNSyanImagePickerPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                    .build();
        }
        // The screens that host one React page read this field.
        mReactInstanceManager = mReactInstanceManager2;
    }

    /**
     * Clears only mReactInstanceManager2 and does not destroy the manager; mReactInstanceManager
     * and myMainReactPackage keep their values until the next getter call rebuilds all three.
     */
    public static void clearManager2() {
        if (mReactInstanceManager2 != null) {
            mReactInstanceManager2 = null;
        }
    }

}
