// Plain stand-in for React Native's ReactInstanceManager: keeps packages, lifecycle and context.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReactApplicationContext is made at build time and again by each
 * recreateReactContextInBackground(); it holds the modules of every package. Tests read it through
 * getCurrentReactContext(), the view managers through getOrCreateViewManagers(), and the number of
 * recreations through getRecreateCount().
 */
public class ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private JSBundleLoader mBundleLoader;
    private LifecycleState mLifecycleState;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private Activity mCurrentActivity;
    private ReactApplicationContext mCurrentReactContext;
    private List<ViewManager> mViewManagers;
    private int mRecreateCount;

    ReactInstanceManager(Context applicationContext, JSBundleLoader bundleLoader,
            List<ReactPackage> packages, LifecycleState initialLifecycleState) {
        mApplicationContext = applicationContext;
        mBundleLoader = bundleLoader;
        mPackages = new ArrayList<>(packages);
        mLifecycleState = initialLifecycleState;
        mCurrentReactContext = createReactContext();
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    /** Test hook: how many times recreateReactContextInBackground() has run. */
    public int getRecreateCount() {
        return mRecreateCount;
    }

    /** Made once, from the packages, on the first context. */
    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext reactContext) {
        if (mViewManagers == null) {
            mViewManagers = new ArrayList<>();
            for (ReactPackage reactPackage : mPackages) {
                mViewManagers.addAll(reactPackage.createViewManagers(reactContext));
            }
        }
        return mViewManagers;
    }

    public void recreateReactContextInBackground() {
        mCurrentReactContext = createReactContext();
        mRecreateCount++;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        mCurrentReactContext.onHostResume(activity);
    }

    public void onHostPause() {
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostPause(Activity activity) {
        onHostPause();
    }

    /** Only the current activity's destruction counts. */
    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            mCurrentReactContext.onHostDestroy();
        }
    }

    /** JS would get the Back press first; with no JS here it never takes it, so the handler runs. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** No module here listens for activity results. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private ReactApplicationContext createReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        if (mCurrentActivity != null) {
            reactContext.onHostResume(mCurrentActivity);
        }
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
        }
        reactContext.setNativeModules(modules);
        getOrCreateViewManagers(reactContext);
        return reactContext;
    }
}
