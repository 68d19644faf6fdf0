package com.belvolio.zyebiz.b2e.react.common;

import android.content.Context;
import android.os.Bundle;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;

/**
 * Values every React page gets in its initial props.
 */
public class RNCommonParam {

    /**
     * The server address in use, or the one saved by the last updateServerUrl before this start.
     */
    public static String getServerUrl() {
        if (!"".equals(URLInterface.SERVER_ADDRESS)) {
            return URLInterface.SERVER_ADDRESS;
        }
        return MainApplication.getInstance().getSharedPreferences("localNet", Context.MODE_PRIVATE)
                .getString("UPDATE_SERVER_URL", "");
    }

    /**
     * The same common values that ParamsAdd sends with every request.
     */
    public static void addCommonParm(Bundle bundle) {
        bundle.putString("versionType", "10");
        bundle.putString("versionCode", Constants.getVersionName());
    }
}
