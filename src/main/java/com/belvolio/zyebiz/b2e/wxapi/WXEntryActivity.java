/*
 * Receives callbacks from the WeChat SDK. When the activity is created, and on each new intent, it
 * hands the intent to the SDK's IWXAPI, which calls back onReq or onResp on this activity. Both
 * callbacks close the activity, so it stays open only while one intent is handled.
 */
package com.belvolio.zyebiz.b2e.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * 微信依赖的Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private MyHandler handler;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MyHandler(this);
        // The false argument turns off the SDK's signature check, and registerApp must be given
        // the same app id as createWXAPI.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This handles the launching intent; any intent delivered to an already running instance
        // comes through onNewIntent instead.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXEntryActivity", "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
        finish();

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                // An errCode of 0 is the SDK's success code for a WeChat Pay response.
                if (baseResp.errCode == 0) {
                    finish();
                }
                break;
        }
        // Every response, successful or not, ends with the activity closing.
        finish();

    }

    private void handleIntent(Intent intent) {
        // Storing the intent keeps getIntent() in step with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }

        }
    }

}
