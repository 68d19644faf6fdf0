/*
 * Fires a GET at the version-check endpoint, built from Constants.SERVER_URL, the app's version
 * name and type 10, and tracks reachability in errorNetFlag. A failure sets the flag, and a 200
 * reply with a non-empty body clears it. The request is asynchronous, so checkErrorNet returns the
 * flag as it stands when the call returns; the handlers change it once the response arrives.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpClient;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;

import org.apache.http.Header;

public  class GetNet {
	public String BASE_URL = "";
	public boolean errorNetFlag =false;

	/**
	 * 获取网络状态，是否有网络异常
	 * @return
	 */
	public  boolean checkErrorNet(Context context) {
		String verson = "";
		try {
			// Any exception from the lookup is caught and verson stays empty, so the query then
			// carries an empty versionCode.
			verson = getVersionName(context);
			System.out.println("verson:"+verson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BASE_URL = Constants.SERVER_URL + "belvolio-app/version/checkVersionip.json?versionCode="+verson+"&type=10";
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(BASE_URL, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200) {
					String content = new String(responseBody);
					if (EmptyUtil.isNotEmpty(content)) {
						// Only a 200 with a non-empty body clears the flag; other success codes
						// leave it unchanged.
						errorNetFlag = false;
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				errorNetFlag = true;
			}
		});
		return errorNetFlag;
	}


	private String getVersionName(Context context){
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Takes versionName from the package info for this app's own package.
		String version = info.versionName;
		return version;
	}
}
