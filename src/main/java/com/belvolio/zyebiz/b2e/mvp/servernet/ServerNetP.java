/*
 * Asks the configuration service at Constants.SERVER_URL, with type "10", for the server address
 * and passes the outcome to an IServerNetListener. A reply is accepted only when its title is "0"
 * and URLInterface.SERVER_ADDRESS is still empty. The new address is then given to a URLInterface
 * constructor and saved as "UPDATE_SERVER_URL" in the "localNet" preferences, and success is
 * reported; every other outcome reports an error. Set the listener before the reply arrives, since
 * the callbacks read the field at that moment.
 */
package com.belvolio.zyebiz.b2e.mvp.servernet;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.bean.mvp.servernet.ServetNetBean;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.mvp.net.HttpMethod;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;

import java.util.HashMap;

public class ServerNetP {
    private HashMap<String, String> map = new HashMap<String, String>();
    private Gson gson;
    private IServerNetListener mIServerNetListener;

    public ServerNetP() {
        gson = new Gson();
    }

    public void requestServerNet() {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        // Cleared on each call so a reused presenter sends only the type entry.
        map.clear();
        map.put("type", "10");
        HttpMethod.requestHttp(Constants.SERVER_URL, map, new HttpMethod.OnDataFinish() {
            @Override
            public void OnSuccess(String result) {
                LogUtil.logMsg(result);
                if (EmptyUtil.isNotEmpty(result)) {
                    ServetNetBean bean = gson.fromJson(result, ServetNetBean.class);
                    // The status code is taken from the bean's title; any value but "0" counts as
                    // a refused request.
                    if (!"0".equals(bean.getTitle())){
                        if (mIServerNetListener != null){
                            mIServerNetListener.requestServerError();
                        }
                        return;
                    }
                    // only take the server address when none is set yet
                    if (!"".equals(URLInterface.SERVER_ADDRESS)){
                        // An address already set also goes to requestServerError, so the listener
                        // sees it the same way as a failed request.
                        if (mIServerNetListener != null){
                            mIServerNetListener.requestServerError();
                        }
                        return;
                    }
                    String serverUrl = bean.getBody().getObj().getServerUrl();
                    URLInterface urlInterface = new URLInterface(serverUrl);
                    Context context = MainApplication.getContext();
                    SharedPreferences.Editor localNetSharedPreferences = MainApplication.getContext().
                            getSharedPreferences("localNet", Context.MODE_PRIVATE).edit();
                    // commit writes synchronously, so the saved address is on disk before
                    // requestServerSuccess runs.
                    localNetSharedPreferences.putString("UPDATE_SERVER_URL", serverUrl).commit();
                    if (mIServerNetListener != null){
                        mIServerNetListener.requestServerSuccess();
                    }
                }else {
                    if (mIServerNetListener != null){
                        mIServerNetListener.requestServerError();
                    }
                }
            }

            @Override
            public void OnError(String error) {
                if (mIServerNetListener != null){
                    mIServerNetListener.requestServerError();
                }
            }
        });
    }
    public interface IServerNetListener {
        void requestServerSuccess();
        void requestServerError();
    }

    /**
     * Passing null silences all callbacks, since each call site checks the field first.
     */
    public void setIServerNetListener(IServerNetListener iServerNetListener) {
        this.mIServerNetListener = iServerNetListener;
    }
}
