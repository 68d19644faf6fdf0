/*
 * Adds the fields shared by all requests, plus a per-submission token built from a random UUID
 * that is kept until createUuidStr runs again.
 */
package com.belvolio.zyebiz.b2e.mvp.net;

import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.UUID;

public class ParamsAdd
{
    private static String uuidStr = "";

    public static void addParams(RequestParams requestParams)
    {

        requestParams.put("token", SharedPreference.strUserToken);
        requestParams.put("versionType", "10");
        requestParams.put("versionCode", Constants.getVersionName());

    }

    public static void addRepeatSubmitParams(RequestParams requestParams)
    {
        requestParams.put("s_token", uuidStr);
    }

    public static void createUuidStr()
    {
        UUID uuid = UUID.randomUUID();

        // A 36-character UUID string becomes 32 characters once its four hyphens are removed.
        uuidStr = uuid.toString().trim().replaceAll("-", "");
    }

}
