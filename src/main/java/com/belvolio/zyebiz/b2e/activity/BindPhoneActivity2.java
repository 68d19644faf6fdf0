/*
 * Asks for the account password and posts it with the stored token to CHECK_PASSWORD. On msgCode
 * "0" it opens UserNewNumberActivity for a result with request code 2000. If that screen returns
 * "finishTwo", this screen finishes with result code 1001 and extra finishOne="finishOne". Backing
 * out instead returns 1001 with "one", so the caller can tell the two outcomes apart by the extra.
 * Input is filtered on every change, an eye button toggles masking, and have_net or have_no_net is
 * shown from the application's network flag or a failed request. A no-network popup follows
 * NetEvent messages from the default EventBus.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView tvMainText;
    private TextView tvTitleBack;
    private ImageView imgTitleBack;
    private EditText passwordEd;
    private TextView nextBt;
    private Button eyeBt;
    private ProgersssDialog progressDialog;
    private RelativeLayout titleRl;
    private long exitTime = 0;
    private RelativeLayout haveNet;
    private RelativeLayout haveNoNet;
    private TextView loadAgain;
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone2);
        initView();
        initDate();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        tvMainText = (TextView) findViewById(R.id.title_main);
        tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);

        passwordEd = (EditText) findViewById(R.id.input_password);
        nextBt = (TextView) findViewById(R.id.next);
        titleRl = (RelativeLayout) findViewById(R.id.title);
        titleRl = (RelativeLayout) findViewById(R.id.title);
        eyeBt = (Button) findViewById(R.id.btn_visible);
        haveNet = (RelativeLayout) findViewById(R.id.have_net);
        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        loadAgain = (TextView) findViewById(R.id.bt_load_again);
        loadAgain.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
        tvTitleBack.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        // The popup is built here, inside initView, which runs before onCreate registers with
        // EventBus. pop therefore exists by the time any NetEvent can reach onEventMainThread.
        initPopupWindow();
        setEyes();

        // Created once and hidden straight away. requestPasswordHttp shows it, and the success and
        // failure callbacks dismiss it.
        progressDialog = new ProgersssDialog(this);
        progressDialog.dismiss();
    }

    /**
     * 设置密码显示与密文
     */
    private void setEyes() {
        // The field starts masked, matching isSeePassword1 starting as false.
        passwordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eyeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEd.getText().toString().length();
                // When isSeePassword1 is true the text is currently visible, so it is masked again
                // and the closed-eye icon is shown. Otherwise plain text is shown with the
                // open-eye icon. The flag flips afterwards, and the cursor is put back at the end
                // of the text.
                if (isSeePassword1) {
                    passwordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeBt.setBackgroundResource(R.drawable.xiaoyanjing_biyan);
                } else {
                    passwordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeBt.setBackgroundResource(R.drawable.xiaoyanjing);
                }
                isSeePassword1 = !isSeePassword1;
                Editable etext = passwordEd.getText();
                Selection.setSelection(etext, etext.length());
            }
        });
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2,null);
        pop= new PopupWindow(view, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }


    private void initDate() {
        // Runs from onCreate and again from the bt_load_again retry. On each run it re-reads the
        // application's network flag to choose which panel to show.
        tvMainText.setText(getString(R.string.change_new_phone_title_main));

        /**
         * 不能输入汉字、空格和省略号
         */
        passwordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than just the changed range, and writes back only
                // when filtering changed something. The setText call fires this listener again,
                // but that pass finds nothing left to strip, so it stops. Example: typing "a b"
                // leaves "ab" with the cursor at 2.
                String editable = passwordEd.getText().toString();
                String str = stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    passwordEd.setText(str);
                    passwordEd.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Picks one of the two panels. A failed password request also switches to the no-network
        // panel through haveErrorNet.
        if (MainApplication.getInstance().hasNetFlag()) {
            haveNet();
        } else {
            haveErrorNet();
        }
    }

    private void haveNet() {
        haveNet.setVisibility(View.VISIBLE);
        haveNoNet.setVisibility(View.GONE);
    }

    private void haveErrorNet() {
        haveNet.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.VISIBLE);
    }

    /**
     * 去掉汉字、空格和省略号
     * @throws java.util.regex.PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String ss = m.replaceAll("").replaceAll(" ", "").replaceAll("…", "");
        return ss;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定手机2页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机2页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views in the title bar return result code 1001 with finishOne="one" before
            // finishing, the same result the Back key gives.
            case R.id.tv_title_back:
            case R.id.img_title_back:
                Intent intentPhone = new Intent();
                intentPhone.putExtra("finishOne","one");
                setResult(1001,intentPhone);
                finish();
                break;
            case R.id.next:
                // The password check runs only when isFastClick reports false, so rapid repeated
                // taps do not each post a request.
                if (!TimeControlUtil.isFastClick()) {
                    checkPassword();
                }
                break;
            case R.id.bt_load_again:
                // Retry reruns initDate, which re-reads the network flag and chooses the panel
                // again.
                initDate();
                break;
        }
    }

    /**
     * Used by the eye toggle in setEyes; false means the password is currently masked.
     */
    private boolean isSeePassword1 = false;
    /***
     * <b>功能描述：</b> 验证密码是否为空
     */
    private void checkPassword() {
        // Trimmed, so input made only of whitespace counts as empty and no request is sent.
        String password = passwordEd.getText().toString().trim();
        if (!EmptyUtil.isEmpty(password)) {
            requestPasswordHttp();
        } else {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求密码验证的网络
     */
    private void requestPasswordHttp() {
        if (progressDialog != null)
            progressDialog.show();
        RequestParams params = new RequestParams();

        params.put("token", SharedPreference.strUserToken);
        // Trimmed again at send time, so the value sent matches the one checked in checkPassword.
        params.put("password", passwordEd.getText().toString().trim());
        System.out.print(URLInterface.CHECK_PASSWORD);
        AsyncHttpUtil.post(URLInterface.CHECK_PASSWORD, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Only status 200 is parsed. msgCode "0" opens UserNewNumberActivity with request
                // 2000. "99" calls exitApp and then opens MainActivity. Any other code with an
                // "obj" field shows obj's "title" as a toast. A body without msgCode, or a
                // JSONException, leaves the screen as it is with the dialog already dismissed.
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")){
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(BindPhoneActivity2.this, UserNewNumberActivity.class);
                                    startActivityForResult(intent,2000);

                                } else if ("99".equals(msgCode)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    MainApplication.getInstance().exitApp();
                                    Intent intent = new Intent(BindPhoneActivity2.this, MainActivity.class);
                                    startActivity(intent);
                                } else if (jsonObject.has("obj")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    String obj = jsonObject.getString("obj");
                                    // obj is read as a string and parsed again. getString returns
                                    // a nested object's JSON text, so this works whether the
                                    // server sends an object or an encoded string.
                                    JSONObject jsonObject1 = new JSONObject(obj);
                                    if (jsonObject1.has("title")) {
                                        String title = jsonObject1.getString("title");
                                        Toast.makeText(BindPhoneActivity2.this, title , Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // A failed request switches to the no-network panel, whose bt_load_again button
                // reruns initDate.
                haveErrorNet();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is handled. A result carrying finishTwo="finishTwo" closes this
        // screen too, reporting finishOne="finishOne" with code 1001 so the caller sees the whole
        // flow completed.
        if (requestCode == 2000) {
            String strTwo = data.getExtras().getString("finishTwo");
            if (EmptyUtil.isNotEmpty(strTwo)) {
                if ("finishTwo".equals(strTwo)) {
                    Intent intentPhone = new Intent();
                    intentPhone.putExtra("finishOne","finishOne");
                    setResult(1001,intentPhone);
                    finish();
                }
            }
        }
    }

    /**按返回键时带结果关闭本页*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The Back key is always consumed here. If more than 2000 ms have passed since exitTime,
        // the screen finishes with result 1001 and "one", like the title back button. Otherwise it
        // calls MainApplication's exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Intent intentPhone = new Intent();
                intentPhone.putExtra("finishOne","one");
                setResult(1001,intentPhone);
                finish();
            } else {
                MainApplication.getInstance().exit();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 网络状态监听
     * @param event
     */
    public void onEventMainThread(NetEvent event) {
        // true means the network is back and the popup is hidden. false shows it under the title
        // bar.
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        }else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away so its window does not outlive the
        // screen. Unregistering pairs with the register call in onCreate.
        pop.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
