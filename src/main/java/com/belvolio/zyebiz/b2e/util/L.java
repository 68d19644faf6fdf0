/*
 * Provides a static logging facade over the Logger library: each method passes the message through
 * JsonFormater.format and logs it at the matching level. The two-argument forms first call
 * Logger.t(TAG) so the entry carries the given tag.
 */
package com.belvolio.zyebiz.b2e.util;

import com.orhanobut.logger.Logger;

/**
 * 类描述：日志工具类
* Logger代替
 */
public class L {

	public L() {
	}

	public static void i(String msg) {
		Logger.i(JsonFormater.format(msg));
	}
	public static void i(String TAG,String msg) {
		Logger.t(TAG).i(JsonFormater.format(msg));
	}

	public static void d(String msg) {
		Logger.d(JsonFormater.format(msg));
	}
	public static void d(String TAG,String msg) {
		Logger.t(TAG).d(JsonFormater.format(msg));
	}

	public static void w(String msg) {
		Logger.w(JsonFormater.format(msg));
	}
	public static void w(String TAG,String msg) {
		Logger.t(TAG).w(JsonFormater.format(msg));
	}

	public static void e(String msg) {
		Logger.e(JsonFormater.format(msg));
	}
	public static void e(String TAG,String msg) {
		Logger.t(TAG).e(JsonFormater.format(msg));
	}

}
