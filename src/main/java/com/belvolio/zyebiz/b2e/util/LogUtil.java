/*
 * Logs to Logcat at info level under the tag "tag" while the static isShow switch is true.
 */
package com.belvolio.zyebiz.b2e.util;

import android.util.Log;

public class LogUtil {
	public static boolean isShow = true;
	
	public static void logMsg(String string) {
		if (isShow) {
			Log.i("tag", string);
		}
	}
}
