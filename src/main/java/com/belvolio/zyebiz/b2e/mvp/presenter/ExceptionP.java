/*
 * Uploads stored exception info together with the device model, Android release and app version,
 * using ExceptionUpdateP and the UPLOAD_EXCEPTION address. Nothing is sent when ExceptionUtil
 * reports no pending info. A reply whose msgCode is "0" deletes the stored info, while a failed
 * request hands the error back to ExceptionUtil only when the device has no network.
 */
package com.belvolio.zyebiz.b2e.mvp.presenter;

import android.os.Build;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.bean.common.CommonBean;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.mvp.common.exception.ExceptionUpdateP;
import com.belvolio.zyebiz.b2e.util.CheckNetUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.exception.ExceptionUtil;

import java.util.HashMap;

/**
 * @Description 上传异常捕获的信息
 */

public class ExceptionP {
    private Gson gson = new Gson();

    public void sendExceptionMsg() {
        HashMap<String, String> params = new HashMap<>();
        String phoneModel = Build.MODEL;
        String deviceSystem = android.os.Build.VERSION.RELEASE;
        String exceptionInfo = ExceptionUtil.getNeedToUpdaloadInfo();
        // Empty pending info ends the call here, before any request object is created.
        if (!EmptyUtil.isNotEmpty(exceptionInfo))
            return;
        params.put("exceptionInfoList", exceptionInfo);
        ExceptionUpdateP updateExceptionP = new ExceptionUpdateP();
        params.put("phoneName", phoneModel);
        params.put("businessLine", "0");
        params.put("phoneSystem", "10");
        params.put("systemVersion", "Android系统" + deviceSystem);
        String versionName = Constants.getVersionName();
        params.put("softwareVersion", versionName);
        updateExceptionP.updateExceptionInfo(URLInterface.UPLOAD_EXCEPTION, params, new ExceptionUpdateP.IUpdateExceptionListenter() {
            @Override
            public void updateExceptionuccess(String result) {
                CommonBean b = gson.fromJson(result, CommonBean.class);
                // Any msgCode other than "0" keeps the stored info, so the next call sends it
                // again.
                if ("0".equals(b.getMsgCode()))
                    ExceptionUtil.delException();
            }

            @Override
            public void updateExceptionError(String error) {
                // With a network present the upload error is dropped; only an offline failure is
                // recorded through generateExceptionBean, with the upload-failed note appended to
                // the error text.
                boolean isOpen = CheckNetUtil.isHaveNetWork();
                if (!isOpen) {
                    ExceptionUtil.generateExceptionBean(error, error + ":上传异常失败");
                }
            }
        });
    }
}
