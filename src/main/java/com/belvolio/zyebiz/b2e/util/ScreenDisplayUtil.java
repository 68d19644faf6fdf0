/*
 * Returns the current display width in pixels, read from the display metrics of the given
 * context's resources.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * desc：屏幕宽高
 */

public class ScreenDisplayUtil {


    /**
     * 屏幕的宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }




}
