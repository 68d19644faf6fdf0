/*
 * Switches a TextView to the default bold typeface, and does nothing for a null view.
 */
package com.belvolio.zyebiz.b2e.util.textbold;

import android.graphics.Typeface;
import android.widget.TextView;

public class TvBoldUtil {

    public static void setTvBold(TextView tv)
    {
        if (null!=tv)
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
