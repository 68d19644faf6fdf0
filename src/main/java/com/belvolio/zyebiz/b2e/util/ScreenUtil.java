/*
 * Reads the screen's pixel width or height from resource display metrics, taken from a given
 * activity or from the context supplied by UIUtil.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * desc：屏幕宽高
 */

public class ScreenUtil {

    public static int width;
    public static int height;


    /**
     * 屏幕的宽度
     * @param context
     * @param  type 类型 width或height
     * @return
     */
    public static int getScreenWidth(Activity context,String type){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // type must not be null, since equals is called on it; only the exact strings "width"
            // and "height" match, and anything else returns 0.
            if (type.equals("width")){
              return dm.widthPixels;

            }else if (type.equals("height")){
              return dm.heightPixels;
            }else{
                return 0;
            }
    }

    public static int getScreenAllWidth(Activity activity){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenAllHeight(Activity activity){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }




    /**
     * Takes no argument and relies on UIUtil.getContext() for the resources.
     */
    public static int getScreenDefaultAllWidth() {
        //获取宽高
        DisplayMetrics dm = UIUtil.getContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        return widthPixels;

    }
}
