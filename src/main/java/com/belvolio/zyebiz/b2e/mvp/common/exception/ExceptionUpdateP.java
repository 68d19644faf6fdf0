/*
 * Posts a map of crash data to the given URL through HttpMethod.requestHttp, then passes the raw
 * reply string, on success or on error, to an optional listener.
 */
package com.belvolio.zyebiz.b2e.mvp.common.exception;

import com.belvolio.zyebiz.b2e.mvp.net.HttpMethod;

import java.util.HashMap;

/**
 * Uploads the crash log and hands the raw reply on.
 */
public class ExceptionUpdateP {

    public void updateExceptionInfo(String urlpath, HashMap<String, String> map, final IUpdateExceptionListenter listenter) {
        HttpMethod.requestHttp(urlpath, map, new HttpMethod.OnDataFinish() {
            @Override
            public void OnSuccess(String msg) {
                // A null listener is allowed, and the reply is then dropped.
                if (listenter != null) listenter.updateExceptionuccess(msg);
            }

            @Override
            public void OnError(String msg) {
                if (listenter != null) listenter.updateExceptionError(msg);
            }
        });
    }

    /**
     * Both callbacks receive the string that HttpMethod reports, unparsed.
     */
    public interface IUpdateExceptionListenter {
        void updateExceptionuccess(String result);

        void updateExceptionError(String error);
    }
}
