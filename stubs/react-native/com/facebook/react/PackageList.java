// Plain stand-in for React Native's autolinked PackageList: MainReactPackage and ten more.
package com.facebook.react;

import com.beefe.picker.PickerViewPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.shell.MainReactPackage;
import com.reactlibrary.RNReactNativeDocViewerPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.syanpicker.RNSyanImagePickerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    /**
     * This stub ignores the host, whereas React Native's generated PackageList keeps it so it can
     * reach the application's resources and context.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new FastImageViewPackage(),
                new PickerViewPackage(),
                new RNFSPackage(),
                new RNReactNativeDocViewerPackage(),
                new RNCViewPagerPackage(),
                new NetInfoPackage(),
                new RNCWebViewPackage(),
                new SafeAreaContextPackage(),
                new RNGestureHandlerPackage(),
                new RNSyanImagePickerPackage()));
    }
}
