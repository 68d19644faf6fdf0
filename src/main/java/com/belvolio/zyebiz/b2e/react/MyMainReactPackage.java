/*
 * Supplies the native modules and view managers for the React instance that CreateReactViewManager
 * builds. These are a fixed set of core React Native modules plus the app's RNBridgeModule, and
 * the stock view managers plus two app views. getModule builds modules on demand from their names,
 * while getReactModuleInfoProvider lists those names with the flags read from each class's
 * @ReactModule annotation. createViewManagers and getModule keep the ReactSettingView,
 * ReactMessageView and RNBridgeModule they create in fields. Native code can then reach those live
 * instances through the getters on this package.
 */
package com.belvolio.zyebiz.b2e.react;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;
import com.facebook.react.modules.appearance.AppearanceModule;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.blob.BlobModule;
import com.facebook.react.modules.blob.FileReaderModule;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.modules.clipboard.ClipboardModule;
import com.facebook.react.modules.datepicker.DatePickerDialogModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.i18nmanager.I18nManagerModule;
import com.facebook.react.modules.image.ImageLoaderModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.permissions.PermissionsModule;
import com.facebook.react.modules.share.ShareModule;
import com.facebook.react.modules.sound.SoundManagerModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.vibration.VibrationModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.picker.ReactDialogPickerManager;
import com.facebook.react.views.picker.ReactDropdownPickerManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.slider.ReactSliderManager;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.facebook.react.views.text.ReactRawTextManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.facebook.react.views.view.ReactViewManager;
import com.belvolio.zyebiz.b2e.react.view.ReactMessageView;
import com.belvolio.zyebiz.b2e.react.view.ReactSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMainReactPackage extends TurboReactPackage {

    /**
     * Read only when getModule builds FrescoModule; it stays null when the no-argument constructor
     * is used.
     */
    private MainPackageConfig mConfig;
    /**
     * Overwritten with a new view each time createViewManagers runs, which also replaces any value
     * given to the setter before that.
     */
    private ReactSettingView reactSettingView;

    private ReactMessageView reactSetMessageVivew;

    private RNBridgeModule rnBridgeModule;

    /**
     * Returns the view from the latest createViewManagers call or setter call, or null if neither
     * has happened yet.
     */
    public ReactSettingView getReactSettingView() {
        return reactSettingView;
    }

    public void setReactSettingView(ReactSettingView reactSettingView) {
        this.reactSettingView = reactSettingView;
    }

    /**
     * Like getReactSettingView, this returns whichever instance createViewManagers or the setter
     * stored last, or null before either.
     */
    public ReactMessageView getReactSetMessageVivew() {
        return reactSetMessageVivew;
    }

    public void setReactSetMessageVivew(ReactMessageView reactSetMessageVivew) {
        this.reactSetMessageVivew = reactSetMessageVivew;
    }

    /**
     * Returns null until getModule has been asked for "RNBridgeModule".
     */
    public RNBridgeModule getRnBridgeModule() {
        return rnBridgeModule;
    }

    /**
     * With no config, FrescoModule is later built with a null Fresco config.
     */
    public MyMainReactPackage() {
    }

    /**
     * The config is consulted only in the FrescoModule case of getModule.
     */
    public MyMainReactPackage(MainPackageConfig config) {
        mConfig = config;
    }

    /**
     * Each call constructs a new module object for the given name; any name outside the switch
     * returns null rather than throwing.
     */
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // A new RNBridgeModule is built only when "RNBridgeModule" is asked for, so
        // getRnBridgeModule returns the instance handed out by the latest such lookup.
        switch (name) {
            case "AccessibilityInfo":
                return new AccessibilityInfoModule(reactContext);
            case "Appearance":
                return new AppearanceModule(reactContext);
            case "AppState":
                return new AppStateModule(reactContext);
            case "BlobModule":
                return new BlobModule(reactContext);
            case "FileReaderModule":
                return new FileReaderModule(reactContext);
            case "AsyncSQLiteDBStorage":
                return new AsyncStorageModule(reactContext);
            case "Clipboard":
                return new ClipboardModule(reactContext);
            case "DatePickerAndroid":
                return new DatePickerDialogModule(reactContext);
            case "DialogManagerAndroid":
                return new DialogModule(reactContext);
            case "FrescoModule":
                // Passes the Fresco config from mConfig when one was supplied, otherwise null.
                return new FrescoModule(reactContext, true,
                        mConfig != null ? mConfig.getFrescoConfig() : null);
            case "I18nManager":
                return new I18nManagerModule(reactContext);
            case "ImageLoader":
                return new ImageLoaderModule(reactContext);
            case "ImageStoreManager":
                return new ImageStoreManager(reactContext);
            case "IntentAndroid":
                return new IntentModule(reactContext);
            case "NativeAnimatedModule":
                return new NativeAnimatedModule(reactContext);
            case "Networking":
                return new NetworkingModule(reactContext);
            case "PermissionsAndroid":
                return new PermissionsModule(reactContext);
            case "ShareModule":
                return new ShareModule(reactContext);
            case "StatusBarManager":
                return new StatusBarModule(reactContext);
            case "SoundManager":
                return new SoundManagerModule(reactContext);
            case "ToastAndroid":
                return new ToastModule(reactContext);
            case "Vibration":
                return new VibrationModule(reactContext);
            case "WebSocketModule":
                return new WebSocketModule(reactContext);

            case "RNBridgeModule":
                rnBridgeModule = new RNBridgeModule(reactContext);
                return rnBridgeModule;
            default:
                return null;
        }
    }

    /**
     * Each call builds a fresh list and fresh manager objects, and then stores the two app views
     * created here. After this runs, getReactSettingView and getReactSetMessageVivew return this
     * call's instances, and anything set earlier through the setters is lost.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new ReactDialogPickerManager());
        list.add(new ReactDrawerLayoutManager());
        list.add(new ReactDropdownPickerManager());
        list.add(new ReactHorizontalScrollViewManager());
        list.add(new ReactHorizontalScrollContainerViewManager());
        list.add(new ReactProgressBarViewManager());
        list.add(new ReactScrollViewManager());
        list.add(new ReactSliderManager());
        list.add(new ReactSwitchManager());
        list.add(new SwipeRefreshLayoutManager());
        list.add(new FrescoBasedReactTextInlineImageViewManager());

        list.add(new ReactImageManager());
        list.add(new ReactModalHostManager());
        list.add(new ReactRawTextManager());
        list.add(new ReactTextInputManager());
        list.add(new ReactTextViewManager());
        list.add(new ReactViewManager());
        list.add(new ReactVirtualTextViewManager());

        // These are kept in fields before being added, so native code can reach the exact
        // instances the React runtime uses.
        reactSettingView = new ReactSettingView();
        reactSetMessageVivew = new ReactMessageView();
        list.add(reactSettingView);
        list.add(reactSetMessageVivew);

        return list;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        try {
            // Prefers the generated provider class, with RNBridgeModule added to its infos, and the
            // map below is built by hand only when that class cannot be found. Instantiation and
            // access failures are not handled this way; they are rethrown as RuntimeException.
            Class<?> reactModuleInfoProviderClass =
                    Class.forName("com.facebook.react.MainReactPackage$$ReactModuleInfoProvider");
            // Copied into a new HashMap before the RNBridgeModule entry is added, so the put below
            // acts on this copy only.
            final Map<String, ReactModuleInfo> generatedInfos = new HashMap<>(
                    ((ReactModuleInfoProvider) reactModuleInfoProviderClass.newInstance())
                            .getReactModuleInfos());
            // RNBridgeModule must carry @ReactModule; without it getAnnotation returns null and
            // bridgeModule.name() throws NullPointerException.
            ReactModule bridgeModule = RNBridgeModule.class.getAnnotation(ReactModule.class);
            // The key is the annotation's name, so if the generated map already holds that name,
            // its entry is replaced by this one. The last flag is false, the same as in the
            // fallback loop.
            generatedInfos.put(
                    bridgeModule.name(),
                    new ReactModuleInfo(
                            bridgeModule.name(),
                            RNBridgeModule.class.getName(),
                            bridgeModule.canOverrideExistingModule(),
                            bridgeModule.needsEagerInit(),
                            bridgeModule.hasConstants(),
                            bridgeModule.isCxxModule(),
                            false));
            // The anonymous provider returns the same map object on every call; it is not rebuilt.
            return new ReactModuleInfoProvider() {
                @Override
                public Map<String, ReactModuleInfo> getReactModuleInfos() {
                    return generatedInfos;
                }
            };
        } catch (ClassNotFoundException e) {
            // The 24 classes here are the ones getModule constructs, in the same order. Their
            // lookup names are read from each class's @ReactModule annotation rather than written
            // here.
            Class[] moduleList = new Class[]{
                    AccessibilityInfoModule.class,
                    AppearanceModule.class,
                    AppStateModule.class,
                    BlobModule.class,
                    FileReaderModule.class,
                    AsyncStorageModule.class,
                    ClipboardModule.class,
                    DatePickerDialogModule.class,
                    DialogModule.class,
                    FrescoModule.class,
                    I18nManagerModule.class,
                    ImageLoaderModule.class,
                    ImageStoreManager.class,
                    IntentModule.class,
                    NativeAnimatedModule.class,
                    NetworkingModule.class,
                    PermissionsModule.class,
                    ShareModule.class,
                    StatusBarModule.class,
                    SoundManagerModule.class,
                    ToastModule.class,
                    VibrationModule.class,
                    WebSocketModule.class,
                    //添加自定义的module
                    RNBridgeModule.class
            };

            // If two listed classes declared the same annotation name, only the later one would
            // remain in this map.
            final Map<String, ReactModuleInfo> reactModuleInfoMap = new HashMap<>();
            for (Class moduleClass : moduleList) {
                // Every listed class must carry @ReactModule, otherwise reactModule is null and
                // reactModule.name() throws NullPointerException.
                ReactModule reactModule = (ReactModule) moduleClass.getAnnotation(ReactModule.class);

                reactModuleInfoMap.put(
                        reactModule.name(),
                        new ReactModuleInfo(
                                reactModule.name(),
                                moduleClass.getName(),
                                reactModule.canOverrideExistingModule(),
                                reactModule.needsEagerInit(),
                                reactModule.hasConstants(),
                                reactModule.isCxxModule(),
                                false));
            }

            // The map is built once per getReactModuleInfoProvider call, and this provider always
            // hands back that one map.
            return new ReactModuleInfoProvider() {
                @Override
                public Map<String, ReactModuleInfo> getReactModuleInfos() {
                    return reactModuleInfoMap;
                }
            };
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "No ReactModuleInfoProvider for CoreModulesPackage$$ReactModuleInfoProvider", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(
                    "No ReactModuleInfoProvider for CoreModulesPackage$$ReactModuleInfoProvider", e);
        }
    }
}
