/*
 * Builds an image-size suffix "!m<W>x<H>.jpg", where W is ScreenUtil.width and H keeps the w:h
 * ratio after rounding that ratio to two decimals.
 */
package com.belvolio.zyebiz.b2e.util;

import java.text.DecimalFormat;

public class FormatUtil {

    public static String formatData(int w,int h){
        DecimalFormat df2 = new DecimalFormat("#.00");
        String str2= df2.format((double)w/h);
        double ratio = Double.parseDouble(str2);
        int setwidth = ScreenUtil.width;
        // Example: w=800 and h=600 give a ratio of 1.33; with a width of 1080, 1080/1.33 + 0.5 =
        // 812.53, which is cast to 812, so the result is "!m1080x812.jpg".
        String str = (int) (setwidth / ratio + 0.5)+"";
        String horizontal  = ScreenUtil.width+"";
        String s1 = "!m"+horizontal+"x"+str+".jpg";
        return s1;
    }

}
