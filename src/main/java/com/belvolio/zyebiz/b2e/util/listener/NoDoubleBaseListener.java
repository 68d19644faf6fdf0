/*
 * Throttles repeated taps: subclasses call click() before acting, and only the first tap in each
 * one-second window of an instance gets true.
 */
package com.belvolio.zyebiz.b2e.util.listener;

import java.util.Calendar;

public abstract class NoDoubleBaseListener {

    //1秒防连点
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    protected long lastClickTime = 0;

    //防连点击等专用，返回false时不允许点击
    protected boolean click() {
        boolean flag = false;
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Strictly greater, so a tap exactly 1000 ms later is still rejected.
        if (curClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = true;
        }
        return flag;
    }
}
