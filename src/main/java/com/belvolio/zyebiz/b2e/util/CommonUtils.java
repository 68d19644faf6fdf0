/*
 * Holds click debouncing guards, a camera availability probe, a call to toLoginCode on the React
 * bridge module when one exists, and a camera-permission flow that opens the scan screen. Instance
 * guards keep their last-click time per CommonUtils object, while static guards share it across
 * the whole process. Each guard rejects a tap that comes within its window of the last accepted
 * tap and records only accepted taps. startCaptureActivity posts the permission flow to the main
 * looper, which asks for the camera permission and then starts CaptureActivity on the last
 * Activity in MainApplication's list.
 */
package com.belvolio.zyebiz.b2e.util;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.zxing.CaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;

/**
 * 通用工具类
 */

public class CommonUtils {

    /**
     * 两次点击按钮间隔限制
     */
    private long lastClickTime;
    /**
     * Shared by isFastDoubleClick2 and isFastDoubleClick3, so a tap accepted by either one starts
     * the window for both.
     */
    private long lastClickTime2;

    //防快速点击 两次间隔不低于800毫秒
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a last accepted tap at 10,000 ms and now at 10,500 ms gives 500, so the tap is
        // rejected and the time is not updated; on the first call lastClickTime is 0, the gap is
        // huge and the tap passes.
        if (0 < timeD && timeD < 800) { //间隔在0-800毫秒都算快速点击
            return true;
        }
        lastClickTime = time;
        return false;

    }

    //防快速点击 使用单独的计时字段
    public boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime2;
        if (0 < timeD && timeD < 800) { //间隔在0-800毫秒都算快速点击
            return true;
        }
        lastClickTime2 = time;
        return false;

    }

    // 防快速点击 两次间隔不低于2000毫秒
    public boolean isFastDoubleClick3() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime2;
        if (0 < timeD && timeD < 2000) { //间隔在0-2000毫秒都算快速点击
            return true;
        }
        lastClickTime2 = time;
        return false;

    }


    /**
     * Static, so every caller of isFastDoubleClickT in the process shares one 3-second window.
     */
    private static long lastClickTimeT;

    public static boolean isFastDoubleClickT() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeT;
        if (0 < timeD && timeD < 3000) { //间隔在0-3秒都算快速点击
            return true;
        }
        lastClickTimeT = time;
        return false;

    }


    /**
     * Static timestamps for isClickTooFast (3000 ms) and isClickTooFast2 (2500 ms), each shared
     * across the process.
     */
    private static long lastClick;
    private static long lastClick2;

    /**
     * //防快速点击
     *
     * @return
     */
    public static boolean isClickTooFast() {
        //两次不能低于3秒
        long time = System.currentTimeMillis();
        long timeD = time - lastClick;
        if (0 < timeD && timeD < 3000) { //间隔在0-3000毫秒都算快速点击
            return true;
        }
        lastClick = time;
        return false;
    }

    public static boolean isClickTooFast2() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClick2;
        if (0 < timeD && timeD < 2500) { //间隔在0-2500毫秒都算快速点击
            return true;
        }
        lastClick2 = time;
        return false;
    }


    /**
     * Opens the default camera and writes its parameters back unchanged; any exception, including
     * the one that follows when Camera.open returns null because there is no back camera, makes
     * the result false.
     */
    public boolean isCameraUseable() {
        Camera mCamera = null;
        boolean mIsCameraUseable = true;
        try {

            mCamera = Camera.open();

            Camera.Parameters mParameters;

            mParameters = mCamera.getParameters();

            mCamera.setParameters(mParameters);

            mIsCameraUseable = true;

        } catch (Exception e) {

            mIsCameraUseable = false;

        }

        // The camera is released on both paths so other code can open it afterwards.
        if (mCamera != null) {
            mCamera.release();
        }

        return mIsCameraUseable;


    }


    /**
     * Exceptions from the bridge call are printed and swallowed; a missing package or module skips
     * the call.
     */
    public static void toRnExit() {
        try {
            MyMainReactPackage myMainReactPackage = CreateReactViewManager.getMyMainReactPackage();
            if (myMainReactPackage != null) {
                RNBridgeModule rnBridgeModule = myMainReactPackage.getRnBridgeModule();
                if (rnBridgeModule != null) {
                    rnBridgeModule.toLoginCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * startCaptureActivity.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()); // 切换到主线程

    static class MyThread implements Runnable {
        @Override
        public void run() {
            // 获得了当前Activity(一直保持更新)
            final Activity activity = MainApplication.getInstance().mList.
                    get(MainApplication.getInstance().mList.size() - 1);
            final RxPermissions rxPermissions = new RxPermissions(MainActivity.getMainActivity());
            rxPermissions
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                String model = Build.MODEL;
                                // The match is case-sensitive; on such models the scan screen
                                // opens only if the reflective check reports permission.
                                if (model != null && model.contains("vivo")) { // vivo手机需额外检查相机权限
                                    if (isHasPermission()) {
                                        CaptureActivity.start(activity, false, 0);
                                    }
                                } else {

                                    CaptureActivity.start(activity, false, 0);
                                }
                                // 用户已经同意该权限
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                //提示引导
                                rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
                            }
                        }
                    });
        }
    }

    public static void startCaptureActivity() {
        handler.post(new MyThread()); // 在主线程中执行

    }

    /**
     * 通过反射读取相机的 mHasPermission 字段，出错时返回true
     *
     * @return
     */
    private static boolean isHasPermission() {
        // Any failure, such as the camera being in use or the field not existing, falls through to
        // true, so the scan screen still opens.
        Camera camera = null;
        try {
            camera = Camera.open();
            Class cls = camera.getClass();
            Field field = cls.getDeclaredField("mHasPermission");
            field.setAccessible(true);
            // The finally block releases the camera before this value reaches the caller.
            return (boolean) field.get(camera);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release(); // 释放相机，否则扫码页打不开
            }
        }
        return true;
    }
}
