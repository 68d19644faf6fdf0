/*
 * Sends a picture-code check request through HttpMethod.requestHttp and hands the raw response
 * text to the registered listener: success text goes to checkPicSuccess and error text to
 * checkPicError.
 */
package com.belvolio.zyebiz.b2e.mvp.dialog.safety;

import com.belvolio.zyebiz.b2e.mvp.net.HttpMethod;

import java.util.HashMap;

public class CheckSafeP{
    private ICheckPicListenter iCheckPicListenter;

    public void checkPicCodeIsRight(String urlpath,HashMap<String,String> map){
        HttpMethod.requestHttp(urlpath, map, new HttpMethod.OnDataFinish() {
            @Override
            public void OnSuccess(String msg) {
                if(iCheckPicListenter!=null) iCheckPicListenter.checkPicSuccess(msg);
            }

            @Override
            public void OnError(String msg) {
                if(iCheckPicListenter!=null) iCheckPicListenter.checkPicError(msg);
            }
        });
    }

    public interface ICheckPicListenter{
        void checkPicSuccess(String msg);
        void checkPicError(String msg);
    }

    /**
     * Register the listener before calling checkPicCodeIsRight; a response that arrives while no
     * listener is set is dropped.
     */
    public void setOnICheckPicListenter(ICheckPicListenter iCheckPicListenter) {
        this.iCheckPicListenter = iCheckPicListenter;
    }
}
