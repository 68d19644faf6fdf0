/*
 * Throttles clicks with one static timestamp shared by every caller. isMultipleClicks returns
 * true, and records the time, only when more than 2000 ms have passed since the last accepted
 * click.
 */
package com.belvolio.zyebiz.b2e.util;

import java.util.Calendar;

/**
 * 类描述：过滤多次快速点击工具类
 */
public class MultipleClicks {
	public static final int MIN_CLICK_DELAY_TIME = 2000;
	private static long lastClickTime;

	public static boolean isMultipleClicks() {
		boolean flag = false;
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Rejected clicks do not move lastClickTime: after a click accepted at t=0 ms, a click at
		// 1500 returns false and one at 2001 returns true.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			flag = true;
			lastClickTime = currentTime;
		}
		return flag;
	}
}
