/*
 * Posts the user token, school ID, shared parameters from ParamsAdd and a caller-given type to a
 * caller-given URL, then reads the JSON reply. A msgCode of "0" hands the body string from inside
 * "obj" to requestTipsSuccess; "99" exits the app through MainApplication and restarts
 * MainActivity from the given context. JSON errors and transport failures go to
 * requestTipsFailure, while other msgCodes reach no callback. Both the context and the result
 * listener may be null.
 */
package com.belvolio.zyebiz.b2e.mvp.tips;

import android.content.Context;
import android.content.Intent;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.mvp.net.ParamsAdd;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:提示业务逻辑
 */

public class TipsPresenter {
    /**
     * Callback pair for requestTips; success receives the body text, failure a short message or
     * the error's text.
     */
    public interface ITipsResult{
        void requestTipsSuccess(String message);
        void requestTipsFailure(String message);
    }
    public void requestTips(final Context context,String url,String type,final ITipsResult iTipsResult){
        RequestParams params = new RequestParams();
        // Token and school ID are read from static SharedPreference fields at call time, so values
        // set after this call are not sent.
        params.put("token", SharedPreference.strUserToken);
        params.put("schoolId", SharedPreference.strSchoolID);
        ParamsAdd.addParams(params);
        params.put("type", type);
        AsyncHttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A non-200 status or an empty response reaches neither
                // callback, so the caller gets no answer in those cases.
                if (statusCode == 200) {
                    // Decodes the bytes with the platform default charset.
                    String result = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Defaults to empty, so a reply without msgCode matches neither branch
                            // below and gets no callback; for example {"obj":"{}"} ends silently.
                            String msgCode = "";
                            if (jsonObject.has("msgCode")) {
                                msgCode = jsonObject.getString("msgCode");
                            }
                            // Starts empty, so msgCode "0" with no obj or no body still reports
                            // success with an empty string.
                            String body = "";
                            if (jsonObject.has("obj")){
                                // "obj" is read as a string and parsed again as JSON. An "obj"
                                // that is not a JSON object goes to the catch below, which reports a failure.
                                String obj = jsonObject.getString("obj");
                                JSONObject jsonObj = new JSONObject(obj);
                                if (jsonObj.has("body")){
                                    body = jsonObj.getString("body");
                                }
                            }
                            if ("0".equals(msgCode)) {
                                if (body != null){
                                    if (iTipsResult != null){
                                        iTipsResult.requestTipsSuccess(body);
                                    }
                                }else {
                                    if (iTipsResult != null) {
                                        iTipsResult.requestTipsFailure("请求数据有误");
                                    }
                                }
                            } else if ("99".equals(msgCode)) {
                                // The app is exited first; a null context means no MainActivity is
                                // started afterwards.
                                MainApplication.getInstance().exitApp();
                                if (context != null) {
                                    Intent intent2 = new Intent(context, MainActivity.class);
                                    context.startActivity(intent2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The exception text, not a fixed message, is passed as the failure
                            // reason.
                            if (iTipsResult != null) {
                                iTipsResult.requestTipsFailure(e.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (iTipsResult != null) {
                    // Transport failures use the Throwable's text as the failure message.
                    iTipsResult.requestTipsFailure(error.toString());
                }
            }
        });
    }
}
