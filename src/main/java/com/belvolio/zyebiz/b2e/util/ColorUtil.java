/*
 * Sets a TextView's text by parsing the given string as HTML markup.
 */
package com.belvolio.zyebiz.b2e.util;

import android.text.Html;
import android.widget.TextView;

public class ColorUtil {
    public static void setColor(TextView view, String content) {
        view.setText(Html.fromHtml(content));
    }

}
