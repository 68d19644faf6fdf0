/*
 * Keeps one shared static PopupWindow: createPopWindow inflates view_no_net and builds the window,
 * and closeNoNetPopWindow dismisses it if one was ever built.
 */
package com.belvolio.zyebiz.b2e.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;

public class NoNetPopWindow {

    public static void closeNoNetPopWindow() {
        // pop is null until createPopWindow has run.
        if (pop != null) {
            pop.dismiss();
        }
    }

    public static PopupWindow pop;


    /**
     * Inflates the layout with the last activity in MainApplication's mList, so mList must be
     * non-empty; each call replaces pop.
     */
    public static void createPopWindow() {
        // 使用最近打开的页面来加载布局
        View contentView = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1)
                .getLayoutInflater().inflate(R.layout.view_no_net, null);
        // The window spans the full parent width, with its height wrapped to the content.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);

    }
    public static void showNoNetPopWindow(View view) {
    }

    public NoNetPopWindow() {
    }
}
