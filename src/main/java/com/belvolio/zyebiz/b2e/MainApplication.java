/*
 * Sets up app-wide libraries when the process starts: screen auto-layout, the image loader, a
 * logger whose output is switched off, and a connectivity receiver. It also hosts the React Native
 * runtime, which loads a downloaded JS bundle when that file exists. Three activity lists (main,
 * registration and submit) let callers finish a whole group at once, blank the stored token on
 * logout, or end the process. onCreate stores the static instance and context, so getContext and
 * getTypeFace depend on it having run.
 */
package com.belvolio.zyebiz.b2e;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.LogCatStrategy;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.belvolio.zyebiz.b2e.wiget.NetManager;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Assigned in onCreate, so getInstance hands out the running application from then on instead
     * of constructing one.
     */
    private static MainApplication instance;
    /**
     * Application context saved by initConfig; getContext returns null until onCreate has run, and
     * getTypeFace reads it too.
     */
    private static Context context;
    /**
     * Main activity list: addActivity appends, removeActivityFromList drops, and exit,
     * finishAllActivity and exitApp finish every entry and then empty it.
     */
    public List<Activity> mList = new LinkedList<Activity>();
    private NetManager netManager;
    /**
     * Registration-flow activities used as a stack: getPopActivity reads the last one added and
     * removePopActivity drops it.
     */
    private List<Activity> mRegistList = new LinkedList<>();
    /**
     * Submit-flow activities; only exitSubmitActivity finishes them, so the other exit methods
     * leave these screens open.
     */
    public List<Activity> mSubmitList = new LinkedList<>();


    /**
     * Cached by getTypeFace after the first asset load.
     */
    private Typeface typeface;
    public static synchronized MainApplication getInstance() {
        if (instance == null) {
            instance = new MainApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance returns this running application rather than building a new
        // one.
        instance = this;
        initConfig();

        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // （可选）是否显示线程信息。 默认值为true
                .logStrategy(new LogCatStrategy()) // （可选）要打印的日志策略。 默认LogCat
                .methodCount(0)         // （可选）要显示的方法行数。 默认2
                .methodOffset(7)        // （可选）隐藏内部方法调用到偏移量。 默认5
                .tag("belvoLio")   // （可选）每个日志的全局标记。 默认PRETTY_LOGGER
                .build();
        // 屏蔽Logger的日志输出
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private void initConfig() {

        // 可以让Android-AutoLayout使用设备实际尺寸（即考虑了statusBar的真实高度）进行适配
// 适用于UI设计图以手机无statusBar作为模板制作
        AutoLayoutConifg.getInstance().useDeviceSize();
        context = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        netManager = new NetManager();
        // Registered on the application context, so NetManager keeps getting connectivity-change
        // broadcasts for the life of the process, not of any one screen.
        registerReceiver(netManager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext(){
        return context;
    }

    /**
     * The answer comes from the "hasNet" flag in the private "net" preferences, false if it was
     * never written; the value returned by isHaveNetWork is not read here.
     */
    public boolean hasNetFlag(){
        NetManager.isHaveNetWork(this);//判断有无网络
        SharedPreferences sp = getSharedPreferences("net", MODE_PRIVATE);
        return  sp.getBoolean("hasNet", false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 彻底退出应用程序，恢复应用程序状态
     */
    public void exit() {
        // Same teardown as finishAllActivity, but the finally block ends the process with status 0
        // even when finishing an activity throws.
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
            if (null != mList) {
                mList.clear();
            }
            exitFromRegistActivity();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /**
     * 只退出Activity，不恢复状态
     */
    public void finishAllActivity() {
        // Finishes the main and registration screens but leaves the process running and the submit
        // list untouched.
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
            if (null != mList) {
                mList.clear();
            }
            exitFromRegistActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 退出注册流程中的activity
     */
    public void exitFromRegistActivity() {
        try {
            for (Activity activity : mRegistList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            if (null != mRegistList) {
                mRegistList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出提交流程中的activity
     */
    public void exitSubmitActivity() {
        try {
            for (Activity activity : mSubmitList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            if (null != mSubmitList) {
                mSubmitList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        // Duplicates are kept; an activity added twice is finished twice, and
        // removeActivityFromList drops only its first copy.
        mList.add(activity);

    }

    public void removeActivityFromList(Activity activity){
        if(activity!=null){
            mList.remove(activity);
        }
    }
    public void addActivityToSubmit(Activity activity){
        mSubmitList.add(activity);
    }

    public void addRegistActivity(Activity regist){
        if (mRegistList != null){
            mRegistList.add(regist);
        }
    }

    /**获取最后加入的activity*/
    public Activity getPopActivity(){
        // Example: after addRegistActivity(A) then addRegistActivity(B), this logs 2 and returns
        // B; an empty list gives null.
        if (mRegistList != null && mRegistList.size() > 0) {
            L.i("数量-----" + mRegistList.size());
            return  mRegistList.get(mRegistList.size() - 1);
        }else {
            return null;
        }
    }

    /**从list中删除最后加入的activity*/
    public void removePopActivity(){
        if (mRegistList != null && mRegistList.size()>0){
            // Removes by index, so the last entry goes even when it is null.
            mRegistList.remove(mRegistList.size() - 1);
            L.i("数量-----" + mRegistList.size());
        }
    }

    public void clearAllRegisterActivity(){
        if (mRegistList != null){
            mRegistList.clear();
        }
    }

    public void removeRegistActivity(Activity regist){
        if (mRegistList != null && mRegistList.size()>0){
            mRegistList.remove(regist);
        }
    }

    /**
     * 退出应用程序的函数
     */
    public void exitApp() {
        // Unlike exit, the process stays alive; the token is blanked with commit, which writes
        // synchronously, so a read right after sees the empty token.
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
            if (null != mList) {
                mList.clear();
            }
            exitFromRegistActivity();
            SharedPreferences spk = getSharedPreferences("userInfo", MODE_PRIVATE);
            SharedPreferences.Editor ke = spk.edit();
            ke.putString("USER_TOKEN", "");
            ke.commit();
        } catch (Exception e) {
            e.printStackTrace();
            L.i("退出异常：" + e.toString());
        }

    }

    /**
     * Returns an empty string when no base URL was ever saved.
     */
    public String getSpUrl() {
        return getApplicationContext()
                .getSharedPreferences("baseurl", MODE_PRIVATE)
                .getString("baseurl", "");
    }

    public Typeface getTypeFace(){
        if (typeface == null){
            // Loaded once from assets through the static context, so onCreate must have run first.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ygzyFont.ttf");
        }
        return typeface;
    }

    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support is off, so the bundle comes from a file or the APK rather
                    // than a development server.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    return new PackageList(this).getPackages();
                }

                @Override
                protected String getJSBundleFile() {
                    // Example: if getReactFile gives /x and the init bundle name is b1, this
                    // checks /x/b1/index.android.bundle; when that file is missing,
                    // ReactNativeHost's default bundle is used instead.
                    String bundleFile = SpReact.getReactFile(getInstance())+ "/"+SpReact.getInitBundleFileName(getInstance())+"/index.android.bundle";
                    boolean exists = new File(bundleFile).exists();
                    if (exists){
                        return bundleFile;
                    }else {
                        return super.getJSBundleFile();
                    }
                }


                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext because it runs before onCreate, so classes in secondary dex
        // files can be loaded once setup begins.
        MultiDex.install(this);
    }
}
