/*
 * Time guards: timeControl tells whether waitTime ms have passed since startTime, while
 * isFastClick (3000 ms window) and isFastOneClick (1000 ms window) share one lastClickTime, so a
 * click accepted by either one starts the window for both.
 */
package com.belvolio.zyebiz.b2e.util;

public class TimeControlUtil {
	private static long lastClickTime;
	/**
	* 倒计时控制
	* @param waitTime 等待的毫秒数
	* @param startTime
	* @return
	*/
	public static boolean timeControl(int waitTime,long startTime){
	long endTime = System.currentTimeMillis();
	long timeD = endTime - startTime;
	if (timeD >= waitTime) {
	  return true;
	}
	return false;
	}

	public synchronized static boolean isFastClick() {
		//记录一次点击时间 3秒内的重复点击无效
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A clock that moved backward gives a negative difference, which also counts as fast.
		if (timeD < 3000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public synchronized static boolean isFastOneClick(){
		//记录一次点击时间
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
