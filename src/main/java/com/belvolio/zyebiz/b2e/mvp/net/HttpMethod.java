/*
 * Sends POST requests through the shared async client, adds common parameters, and turns responses
 * into OnDataFinish callbacks. Each request first ends the previous timeout and starts a new
 * ten-second one from HttpCountDown. A success stops the timer, and a timeout sets a static flag
 * so that the failure which follows the cancellation is ignored rather than reported again. A 200
 * response is parsed as JSON: msgCode "99" triggers the React bridge's toLoginCode, "4" passes the
 * raw body to ForceApk, and any other msgCode yields OnSuccess with the raw body. The two entry
 * points differ in how parameters arrive and in how a body without msgCode is handled.
 */
package com.belvolio.zyebiz.b2e.mvp.net;

import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.mvp.apk.ForceApk;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.exception.ExceptionUtil;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class HttpMethod
{
    /**
     * Copies each entry of params into a fresh RequestParams. A null params map returns at once,
     * with no request sent and no callback.
     */
    public static void requestHttp(String url, HashMap<String, String> params, final OnDataFinish onDataFinish)
    {
        RequestParams requestParams = new RequestParams();
        //请求参数
        try
        {
            if (params == null)
            {
                return;
            }
            for (String key : params.keySet())
            {
                requestParams.put(key, params.get(key));
            }
            ParamsAdd.addParams(requestParams);

        }
        catch (Exception e)
        {
            // An exception here is logged and recorded through ExceptionUtil, and the request is
            // then still sent with whatever parameters were added.
            e.printStackTrace();
            ExceptionUtil.generateExceptionBean("网络传参", e.toString());
        }
        // Ending the old timer before starting a new one keeps a single live timeout. An earlier
        // request that is still pending loses its own timeout, but it is cancelled too if this one
        // times out, since onFinish asks the client to cancel all its requests.
        HttpCountDown.endCountDownTime();
        HttpCountDown.startCountDownRequestHttp(onDataFinish);

        AsyncHttpUtil.post(url, requestParams, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
            {
                // Stopped first so the timeout cannot fire for a request that has already
                // answered.
                HttpCountDown.endCountDownTime();
                try
                {
                    if (statusCode == 200)
                    {
                        // Decoded with the platform default charset.
                        String data = new String(bytes);

                        L.i(data, "数据：");
                        // A body that is not a JSON object throws here and goes to the catch
                        // below, which reports OnError.
                        JSONObject jsonObject = new JSONObject(data);

                        if (jsonObject.has("msgCode"))
                        {
                            String msgCode = jsonObject.getString("msgCode");
                            // For "99" and "4", the caller's onDataFinish gets neither OnSuccess
                            // nor OnError.
                            if ("99".equals(msgCode))
                            {//token失效
                                try
                                {
                                    MyMainReactPackage myPackage = CreateReactViewManager.getMyMainReactPackage();
                                    // Either link of the React bridge may be missing; if one is
                                    // null, the redirect is skipped silently.
                                    if (myPackage != null)
                                    {
                                        RNBridgeModule rnBridgeModule = myPackage.getRnBridgeModule();
                                        if (rnBridgeModule != null)
                                        {
                                            rnBridgeModule.toLoginCode();
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else if ("4".equals(msgCode))//强制更新APP
                            {
                                ForceApk.forceUpdateApk(data);
                            }
                            else//正常的请求
                            {
                                if (onDataFinish != null)
                                {
                                    onDataFinish.OnSuccess(data);
                                }
                            }
                        }
                        else if (jsonObject.has("title") && "0".equals(jsonObject.getString("title")))
                        {
                            if (onDataFinish != null)
                            {
                                onDataFinish.OnSuccess(data);
                            }

                        }

                    }
                    else
                    {
                        // A non-200 status that still reached onSuccess is reported as an error
                        // that carries the code.
                        if (onDataFinish != null)
                        {
                            onDataFinish.OnError("网络请求异常请求码ststusCode是：" + statusCode);
                        }
                    }
                }

                catch (Exception e)
                {
                    // Also catches exceptions thrown by the caller's OnSuccess, so one response
                    // can end in both OnSuccess and OnError.
                    e.printStackTrace();
                    L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + e.toString());
                    if (onDataFinish != null)
                    {
                        onDataFinish.OnError("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + e.toString());
                    }
                    ExceptionUtil.generateExceptionBean("网络请求异常", e.toString() + "网络请求的statusCode是" + statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable)
            {
                L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                // A failure right after a timeout is treated as the cancellation that
                // HttpCountDown caused, which was already reported as "timeout". The flag is
                // cleared, so only the first such failure is swallowed.
                if (HttpCountDown.hasCanceledCurrentRequest)
                {
                    HttpCountDown.hasCanceledCurrentRequest = false;
                    return;
                }
                // Only real failures stop the timer here; after a timeout, the timer has already
                // been ended.
                HttpCountDown.endCountDownTime();
                L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                if (onDataFinish != null)
                {
                    onDataFinish.OnError("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                }
            }
        });


    }

    /**
     * Sends caller-built parameters, which must be non-null. The common fields are added into that
     * same object, so the caller's instance is changed.
     */
    public static void requestHttpAllParam(String url, RequestParams requestParams, final OnDataFinish onDataFinish)
    {
        ParamsAdd.addParams(requestParams);
        HttpCountDown.endCountDownTime();
        HttpCountDown.startCountDownRequestHttp(onDataFinish);

        AsyncHttpUtil.post(url, requestParams, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
            {
                HttpCountDown.endCountDownTime();
                try
                {
                    if (statusCode == 200)
                    {
                        String data = new String(bytes);

                        L.i(data, "数据：");
                        JSONObject jsonObject = new JSONObject(data);

                        // Unlike requestHttp, there is no title check, so a 200 body without
                        // msgCode produces no callback.
                        if (jsonObject.has("msgCode"))
                        {
                            String msgCode = jsonObject.getString("msgCode");
                            if ("99".equals(msgCode))
                            {//token失效
                                try
                                {
                                    MyMainReactPackage myPackage = CreateReactViewManager.getMyMainReactPackage();
                                    if (myPackage != null)
                                    {
                                        RNBridgeModule rnBridgeModule = myPackage.getRnBridgeModule();
                                        if (rnBridgeModule != null)
                                        {
                                            rnBridgeModule.toLoginCode();
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else if ("4".equals(msgCode))//强制更新APP
                            {
                                ForceApk.forceUpdateApk(data);
                            }
                            else//正常的请求
                            {
                                if (onDataFinish != null)
                                {
                                    onDataFinish.OnSuccess(data);
                                }
                            }
                        }

                    }
                    else
                    {
                        if (onDataFinish != null)
                        {
                            onDataFinish.OnError("网络请求异常请求码ststusCode是：" + statusCode);
                        }
                    }
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                    L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + e.toString());
                    if (onDataFinish != null)
                    {
                        onDataFinish.OnError("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + e.toString());
                    }
                    ExceptionUtil.generateExceptionBean("网络请求异常", e.toString() + "网络请求的statusCode是" + statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable)
            {
                L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                if (HttpCountDown.hasCanceledCurrentRequest)
                {
                    HttpCountDown.hasCanceledCurrentRequest = false;
                    return;
                }
                HttpCountDown.endCountDownTime();
                L.i("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                if (onDataFinish != null)
                {
                    onDataFinish.OnError("请求网络异常请求码statusCode是：" + statusCode + "异常信息是：" + throwable.toString());
                }
            }
        });


    }

    /**
     * Callback for a request's outcome: OnSuccess gets the raw response body, and OnError gets a
     * message text, which is "timeout" when the ten-second timer expires.
     */
    public interface OnDataFinish
    {
        void OnSuccess(String data);

        void OnError(String error);
    }

   
}
