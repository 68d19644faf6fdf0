/*
 * Collects small UI helpers that read screen size, inflate layouts, convert dp to pixels and guess
 * whether a navigation bar exists. The static helpers resolve resources through the application
 * context from MainApplication. The two size getters are instance methods that need an Activity's
 * window manager instead.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belvolio.zyebiz.b2e.MainApplication;

/**
 * 用于UI的util
 *
 */
public class UIUtil {
    public int getWindowHeightFun(Activity activity){
        //窗口的高度
        int  screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        return screenHeight;
    }
    public int getWindowWidthFun(Activity activity){
        //窗口宽度
        int  screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        return screenWidth;
    }
    /**
     * 拿到上下文的属性
     * @return
     */
    public static Context getContext(){
        return MainApplication.getContext();
    }

    //加载布局
    public static View inflate(int layoutID){
        // Inflating with a null parent means the root element's layout params are not applied to
        // any container; the caller attaches the view itself.
        return View.inflate(getContext(), layoutID, null);
    }

    /**
     * dp转px
     * @param val dp值
     * @return
     */
    public static int dp2px(int val){
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates toward zero: at density 1.5, 5dp gives 7.5 and returns 7.
        int res = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, val, metrics);
        return res;
    }
    /**
     * Check the device to determine if it has any navigation bar (Home, Menu, etc.) at the bottom of the screen
     * 检查该设备是否有任何导航栏（主页，菜单等）的屏幕底部
     * @return
     */
    public static boolean checkDeviceHasNavigationBar2(Activity activity) {
        boolean hasNavigationBar;

        ViewConfiguration vc = ViewConfiguration.get(activity);
        boolean temp = vc.hasPermanentMenuKey();

        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // A navigation bar is assumed only when the device reports neither a permanent menu key
        // nor a hardware back key; if either key exists the result is false.
        if(temp==false&&hasBackKey==false){
            hasNavigationBar = true;
        }else {
            hasNavigationBar = false;
        }
        return hasNavigationBar;
    }
}
