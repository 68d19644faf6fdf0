/*
 * Lets the user enter a new phone number, request an SMS code for it and submit number plus code
 * with the stored token. Both posts go through AsyncHttpUtil with a ReplyHandler, which parses the
 * reply and its nested obj before onReply decides what to do. Every way out reports to the caller
 * with result code 1001, except msgCode "99", which leaves the app and opens MainActivity again.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.RegexUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.wiget.CountDownButtonHelper;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of changing the bound phone, started for a result by BindPhoneActivity2: the new
 * number gets an SMS code, and number and code are sent to the server. On acceptance the caller
 * gets extra "finishTwo": "finishTwo"; backing out gives "finishTwo": "two".
 */
public class UserNewNumberActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEd;
    private EditText codeEd;
    private TextView sendCodeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_new_number);
        ((TextView) findViewById(R.id.title_main)).setText(getString(R.string.change_new_phone_title_main));
        phoneEd = (EditText) findViewById(R.id.new_phone_edit);
        codeEd = (EditText) findViewById(R.id.new_phone_code_edit);
        sendCodeTv = (TextView) findViewById(R.id.new_phone_send_code);
        sendCodeTv.setOnClickListener(this);
        findViewById(R.id.new_phone_sure).setOnClickListener(this);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.img_title_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, back included, because send and submit check it the same way;
        // trimming keeps surrounding spaces from failing the mobile-number check.
        String phone = phoneEd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_title_back:
            case R.id.img_title_back:
                onBackPressed();
                break;
            case R.id.new_phone_send_code:
                // The code request is posted only for a number RegexUtil accepts; otherwise a
                // toast is shown and nothing is sent.
                if (!RegexUtil.isMobileNumber(phone)) {
                    ToastUtil.toastDes(getString(R.string.check_number_toast_phone_login));
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.new_phone_sure:
                if (!RegexUtil.isMobileNumber(phone)) {
                    ToastUtil.toastDes(getString(R.string.check_number_toast_phone_login));
                } else if (EmptyUtil.isEmpty(codeEd.getText().toString().trim())) {
                    ToastUtil.toastDes(getString(R.string.phone_message_null_hint));
                } else if (!TimeControlUtil.isFastClick()) {
                    changePhone(phone, codeEd.getText().toString().trim());
                }
                break;
        }
    }

    /** 获取新手机号的验证码 */
    private void sendCode(String phone) {
        // The countdown starts before the post, so it runs even if the request then fails and only
        // the no-network toast appears.
        CountDownButtonHelper helper = new CountDownButtonHelper(sendCodeTv,
                getString(R.string.change_new_number_send_again), 60, 1);
        helper.start();
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("type", "1");
        params.put("uniqueNo", PhoneUniqueUtil.getImei());
        AsyncHttpUtil.post(URLInterface.SMS_CODE_GET, params, new ReplyHandler() {
            @Override
            void onReply(String msgCode, JSONObject obj) {
                // obj.message is toasted whatever msgCode is, success or not.
                ToastUtil.toastDes(obj.optString("message", null));
            }
        });
    }

    /** 绑定新手机号 */
    private void changePhone(String phone, String code) {
        // Reloads the saved user info so the static strUserToken is filled from storage before the
        // next lines read it.
        SharedPreference.getUserInfo(this);
        RequestParams params = new RequestParams();
        params.put("token", SharedPreference.strUserToken);
        params.put("mobile", phone);
        params.put("randomNum", code);
        AsyncHttpUtil.post(URLInterface.ZHIYUAN_SET_CHANGE_PHONE, params, new ReplyHandler() {
            @Override
            void onReply(String msgCode, JSONObject obj) {
                if ("0".equals(msgCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("finishTwo", "finishTwo");
                    // Acceptance and onBackPressed both use result code 1001, so the caller tells
                    // them apart only by the finishTwo extra.
                    setResult(1001, intent);
                    finish();
                } else if ("99".equals(msgCode)) {
                    // exitApp is called on the application first, then MainActivity is started
                    // from this activity.
                    MainApplication.getInstance().exitApp();
                    startActivity(new Intent(UserNewNumberActivity.this, MainActivity.class));
                } else {
                    // Any other msgCode shows obj.title as the error text.
                    ToastUtil.toastDes(obj.optString("title", null));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key lands here, as do both title back controls through onClick, so every
        // exit without success reports "two"; finish closes the page instead of
        // super.onBackPressed.
        Intent intent = new Intent();
        intent.putExtra("finishTwo", "two");
        setResult(1001, intent);
        finish();
    }

    /** Reads {msgCode, obj} where obj is JSON text; a failed request toasts no-network. */
    private abstract static class ReplyHandler extends AsyncHttpResponseHandler {
        /**
         * obj is never null here: a reply without obj yields an empty JSONObject through the "{}"
         * default.
         */
        abstract void onReply(String msgCode, JSONObject obj);

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded in the platform's default charset. optString also returns a
                // nested object's JSON text, so obj parses whether it arrives as a string or an
                // object. On invalid JSON the exception is only printed and onReply is never
                // called.
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                onReply(jsonObject.optString("msgCode"), new JSONObject(jsonObject.optString("obj", "{}")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Every failed request, whatever its status code, is reported as no network.
            ToastUtil.toastNoNet();
        }
    }
}
