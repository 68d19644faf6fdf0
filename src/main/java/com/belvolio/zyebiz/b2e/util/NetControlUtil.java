/*
 * When URLInterface.SERVER_ADDRESS is empty, reads the "UPDATE_SERVER_URL" entry from the
 * "localNet" preferences and passes it to a new URLInterface; otherwise it does nothing.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.common.URLInterface;

/**
 * 类描述：服务器地址为空时，用本地保存的地址初始化
*/
public class NetControlUtil {

	public static void  getLocalNet(){
		if (EmptyUtil.isEmpty(URLInterface.SERVER_ADDRESS)) {
			SharedPreferences localNet = MainApplication.getInstance().getSharedPreferences("localNet", MainApplication.getInstance().MODE_PRIVATE);
			// Defaults to "" when nothing was saved.
			String netUrl = localNet.getString("UPDATE_SERVER_URL", "");
			new URLInterface(netUrl);
		}
	}
}
