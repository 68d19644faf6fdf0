/*
 * Debounces clicks: isFastDoubleClick reports true for a call within 2000 ms of the last accepted
 * one, and only accepted calls move the stored time forward.
 */
package com.belvolio.zyebiz.b2e.util;

/**
 * @desc 页面刷新时间控制
 */

public class RefreshTimeContral {

    private static long lastClickTime;

    private long lastClickTime2;

    /**
     * 判断快速点击两次
     * 
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The 0 < timeD test makes a clock that moved backward count as a slow click.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }



}
