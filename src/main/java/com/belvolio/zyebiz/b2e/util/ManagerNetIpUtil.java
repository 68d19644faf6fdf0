/*
 * Picks one of two version-check URLs according to isOnLine, holds it in the static BASE_URL and
 * saves it under the key "baseurl" in the "BASEURL" preferences. getBaseUrl reads that saved value
 * back, or "" if nothing was saved.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;

public class ManagerNetIpUtil {
	/**
	 * Defaults to false, so saveBaseUrl picks the test address until this is set.
	 */
	public static boolean isOnLine;  //true 为外网并且校验版本 ； false ：调试  并且校验版本
	public static  String BASE_URL="";// BASE_URL为基础路径
	
	public static void saveBaseUrl(String verson){
		if (isOnLine) {
			BASE_URL="http://www.shop-server.example/belvolio-app/version/checkVersionip.json?versionCode="+verson+"&type=10";
		} else {
			// The test URL also carries pageNo=1 and pageSize=10.
			BASE_URL="http://www.shop-server-test.example:8080/belvolio-app/version/checkVersionip.json?versionCode="+verson+"&type=10&pageNo=1&pageSize=10";
		}
		
		SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("BASEURL", MainApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("baseurl", BASE_URL);
		// commit writes to disk synchronously before returning.
		edit.commit();
	}
	
	/**
	 * 获取baseurl
	 */
	public static String getBaseUrl(Context context){
		String string2 ="";
		SharedPreferences sp = context.getSharedPreferences("BASEURL", Context.MODE_PRIVATE);
		string2 = sp.getString("baseurl", "");
		return string2;
	}
	
}
