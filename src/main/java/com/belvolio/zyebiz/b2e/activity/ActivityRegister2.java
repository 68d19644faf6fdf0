/*
 * Runs the second registration step: it shows the phone number passed in the intent, asks the
 * server to send an SMS code and starts a three-minute expiry timer. Timer and UI thread share
 * state through mHandler: when the timer fires, the handler sets isOverRideTime, which blocks
 * submission until a new code is requested. On submit, allMessageRight checks the code field and
 * both password fields in a fixed order. Only when every check passes does checkSMSCode ask the
 * server to verify the code, and a msgCode of "0" opens ActivityRegist3 with name, phone and
 * password. Network changes arrive through EventBus and show or hide a no-network popup.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseRegistActivity;
import com.belvolio.zyebiz.b2e.bean.login.LoginResult;
import com.belvolio.zyebiz.b2e.bean.login.SchoolResult;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PasswordRuleUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.wiget.CountDownButtonHelper;
import com.belvolio.zyebiz.b2e.wiget.NetManager;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 用户注册第二页,主要是短信验证第二页
*
*/
public class ActivityRegister2 extends BaseRegistActivity implements View.OnClickListener{
	private TextView promptTv, sendCheckNum,setPassWordTv,confirmPassWordTv;
	private EditText edtUserCode, edtConfirmPassword, edtPassword;
	private TextView tvRegist;
	private String phoneNum;//手机号
	private String message;//验证码

	private Button btnPassword,btnConfirmPassword;

	/**
	 * 3 * 60 * 1000 = 180000 ms; startThread uses it as the delay before the code is treated as
	 * expired.
	 */
	private long timeout = 3 * 60 * 1000;//手机验证码请求最大等待时间为3分钟
	private Timer timer = null;
	private TimerTask timeTask;
	/**
	 * Created in dealCheckNum on the UI thread, so timer-thread messages are handled there, where
	 * toasts and field changes are allowed.
	 */
	private Handler mHandler = null;
	private boolean isSeePassword1 = false;
	private boolean isSeePassword2 = false;
	private WebView mWebView = null;

	private ProgersssDialog progressDialog;//提示

	private TextView tvMainText;
	private TextView tvTitleBack;
	private ImageView imgTitleBack;
	private RelativeLayout titleRl;
	/**
	 * True until the first submit; afterCheckNet uses it to decide whether the five-second gap
	 * applies.
	 */
	private boolean isfirstClickNext=true;
	/**
	 * Set only on the first submit, so every later gap check is measured from that first click,
	 * not from the latest one.
	 */
	private long currentTimeMillis;
	/**
	 * Format string used by r(), with %s replaced by the text to color.
	 */
	String COLOR_RED = "<font color='red'>%s</font>";
	/**
	 * Set by the handler when the code expires and cleared when a new code is requested; while
	 * true, allMessageRight refuses to submit.
	 */
	private boolean isOverRideTime=false;
	private String userType;
	private SchoolResult schoolResult;
	private LoginResult userResult;
	private TextView loadAgain;
	private ScrollView haveNet;
	private RelativeLayout haveNoNet;
	private PopupWindow pop;//popupwindow
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views must exist before initData fills them, and EventBus is registered
		// before any network event can reach onEventMainThread.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		MainApplication.getInstance().addRegistActivity(this);
		initView();
		EventBus.getDefault().register(this);
		initData();
		initPopupWindow();
	}
	/**
	 * 初始化popupwindow
	 */
	private void initPopupWindow() {
		// 显示网络不可用界面
		View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
		// Full width and wrap-content height; shown below the title bar by onEventMainThread when
		// the network drops.
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
	}
	private String userName;
	String nameStr="";
	/**
	 * Must run before initData, which writes to promptTv and attaches listeners to the password
	 * fields and buttons found here.
	 */
	private void initView() {
		promptTv = (TextView) findViewById(R.id.phone_num);
		edtUserCode = (EditText) findViewById(R.id.edt_forget_code);
		sendCheckNum = (TextView) findViewById(R.id.forget_check_num);
		edtConfirmPassword = (EditText) findViewById(R.id.edt_change_confirm_password);
		edtPassword = (EditText) findViewById(R.id.regist_password);
		tvRegist = (TextView) findViewById(R.id.regist_confirm);
		btnPassword = (Button) findViewById(R.id.btn_visible);
		btnConfirmPassword = (Button) findViewById(R.id.btn_confirm_visible);
		setPassWordTv = (TextView) findViewById(R.id.tv_new_password);
		confirmPassWordTv = (TextView) findViewById(R.id.tv_confirm_new_password);
		haveNet = (ScrollView) findViewById(R.id.have_net_register2);
		haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
		titleRl = (RelativeLayout) findViewById(R.id.title);
		loadAgain = (TextView) findViewById(R.id.bt_load_again);
		loadAgain.setOnClickListener(this);
		sendCheckNum.setOnClickListener(this);
		tvRegist.setOnClickListener(this);
		initTitle();
		// Created and hidden at once; the request methods show it while a call is running and hide
		// it in both success and failure callbacks.
		progressDialog = new ProgersssDialog(this);//提示
		progressDialog.dismiss();

	}


	/**
	 * 网络可用
	 */
	private void haveNet(){
		// haveNet and haveErrorNet switch between the form and the no-network layout; exactly one
		// of the two is visible after either call.
		haveNet.setVisibility(View.VISIBLE);
		haveNoNet.setVisibility(View.GONE);
	}

	/**
	 * 网络不可用
	 */
	private void haveErrorNet(){
		haveNet.setVisibility(View.GONE);
		haveNoNet.setVisibility(View.VISIBLE);
	}

	private void initTitle() {
		tvMainText = (TextView) findViewById(R.id.title_main);
		tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
		imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
		tvMainText.setText(getString(R.string.parent_register));
		tvTitleBack.setOnClickListener(this);//返回
		imgTitleBack.setOnClickListener(this);
	}
	public String r(String text) {
		// For example r("x") returns "<font color='red'>x</font>", which is meant to be shown as
		// HTML.
		return String.format(COLOR_RED, text);
	}
	private void initData() {
		// Both extras are read without null checks, so this screen expects to be started with a
		// Bundle holding "phone" and "name".
		phoneNum = getIntent().getExtras().getString("phone");
		userName = getIntent().getExtras().getString("name");
		// 显示手机号
		promptTv.setText(phoneNum);
		// 验证码失效处理
		dealCheckNum();
		// 密码输入框的显示/隐藏切换
		delEditTextCanSee();
		//发送验证码
		sendNum();
		// 限制密码输入
		limitEditTextInput();
	}

	/**
	 * EditText输入限制
	 */
	private void limitEditTextInput() {
		edtPassword.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String editable = edtPassword.getText().toString();
				String str = editable.toString();
				if (!editable.equals(str)) {
					edtPassword.setText(str);
					edtPassword.setSelection(str.length());
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		edtConfirmPassword.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String editable = edtConfirmPassword.getText().toString();
				String str = editable.toString();
				if (!editable.equals(str)) {
					edtConfirmPassword.setText(str);
					edtConfirmPassword.setSelection(str.length());
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 让两个可以显示密码
	 */
	private void delEditTextCanSee() {
		// 将密码设置为隐藏显示的方式
		edtPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// 输入框在可查看密码与不可查看密码之间切换
		btnPassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int positionOfCursor = edtPassword.getText().toString()
						.length();
				// Toggles between masked and plain text; the icon shows the new state, and the
				// flag flips after the swap so the next tap reverses it.
				if (isSeePassword1) {
					edtPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					btnPassword
							.setBackgroundResource(R.drawable.xiaoyanjing_biyan);
				} else {
					edtPassword
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					btnPassword
							.setBackgroundResource(R.drawable.xiaoyanjing);
				}
				isSeePassword1 = !isSeePassword1;
				Editable etext1 = edtPassword.getText();
				// Changing the transformation method resets the cursor, so it is moved back to the
				// end of the text.
				Selection.setSelection(etext1, etext1.length());
			}
		});
		edtConfirmPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		btnConfirmPassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int positionOfCursor = edtConfirmPassword.getText().toString()
						.length();
				// Same toggle as above for the confirmation field, with its own flag so the two
				// fields switch on their own.
				if (isSeePassword2) {
					edtConfirmPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					btnConfirmPassword
							.setBackgroundResource(R.drawable.xiaoyanjing_biyan);
				} else {
					edtConfirmPassword
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					btnConfirmPassword
							.setBackgroundResource(R.drawable.xiaoyanjing);

				}
				isSeePassword2 = !isSeePassword2;
				Editable etext2 = edtConfirmPassword.getText();
				Selection.setSelection(etext2, etext2.length());
			}
		});
	}

	/**
	 * 验证码失效处理
	 */
	private void dealCheckNum() {
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only what == 1 is handled, which is the message the expiry TimerTask sends.
				case 1:
					isOverRideTime=true;
					Toast.makeText(ActivityRegister2.this, "验证码已失效，请重新获取", Toast.LENGTH_SHORT).show();
					// Cancels and clears the timer fields, so a later sendNum starts from a fresh
					// Timer.
					stopThread();
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_load_again:
			// Retry reruns all of initData, so it shows the phone again, restarts the timer, sends
			// a new code and attaches the password listeners again.
			initData();
			break;
		case R.id.tv_title_back:
		case R.id.img_title_back:
			finish();
			break;
		case R.id.forget_check_num://获取验证码
			boolean isHaveNet = NetManager.isHaveNetWork(this);
			SharedPreferences preferences = getSharedPreferences("net", Context.MODE_PRIVATE);
			boolean hasNet = preferences.getBoolean("hasNet", false);
			// 判断是否有网
			if (MainApplication.getInstance().hasNetFlag()) {
				if(isOverRideTime){
					isOverRideTime=false;
				}
				sendNum();
			} else {
				return;
			}
			break;
		case R.id.regist_confirm:
			if (!MainApplication.getInstance().hasNetFlag()) {
				return;
			}else{
				// Two throttles apply: isFastClick filters rapid taps here, and afterCheckNet adds
				// a five-second gap after the first submit.
				if(!TimeControlUtil.isFastClick()){//判断按键的点击间隔，防止快速点击
					afterCheckNet();
				}
			}
			break;
		}
	}
	/**
	 * 检测网络成功后的操作
	 */
	private void afterCheckNet(){
		if(isfirstClickNext){
			isfirstClickNext=false;
			currentTimeMillis = System.currentTimeMillis();
			allMessageRight();
		}else{
			// By the inline note, true once 5000 ms have passed since the first submit; otherwise
			// this click does nothing.
			boolean isRightTime = TimeControlUtil.timeControl(5000, currentTimeMillis);//间隔为5s
			if(isRightTime){
				allMessageRight();//如果超过5s则为true；
			}
		}
	}
	/**
	 * 注册流程
	 * 1.判断验证码是否过期
	 * 2.判断新密码是否与确定密码相同
	 * 3.判断密码是否符合规则：1-使用字母，数字来及以上的组合；2-特殊字符只允许使用的符号：!@#$%^&*()_
	 * 4.判断密码是否与账号相同
	 * 5.向服务器发起验证码是否正确验证
	 */
	private void allMessageRight(){
		// Checks run in order and stop at the first failure, which gets a toast and, for password
		// problems, focus. Example: "abc12" with allowed characters fails the 6–20 length check
		// before the mix rule is tried.
		if(isOverRideTime){//判断验证码是否失效
			 Toast.makeText(this, "验证码已失效，请重新获取", Toast.LENGTH_SHORT).show();
		}else{
			String newPasswordStr = edtPassword.getText().toString();
			String surePasswordStr = edtConfirmPassword.getText().toString();
			// Only the code's presence is checked here; whether it is right is decided by the
			// server in checkSMSCode.
			if(EmptyUtil.isEmpty(edtUserCode.getText().toString())){
				 Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			}else if(EmptyUtil.isEmpty(edtPassword.getText().toString())){
				 Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				 edtPassword.requestFocus();
				 edtPassword.requestFocusFromTouch();
				
			}else if(!PasswordRuleUtil.checkSpecialCharacter(newPasswordStr)){
				edtPassword.requestFocus();
				edtPassword.requestFocusFromTouch();
				Toast.makeText(MainApplication.getInstance(), "请使用数字、字母及以下字符!@#$%^&*()_" , Toast.LENGTH_SHORT).show();
			}else if(!PasswordRuleUtil.checkSpecialCharacter(surePasswordStr)){
				edtConfirmPassword.requestFocus();
				edtConfirmPassword.requestFocusFromTouch();
				Toast.makeText(MainApplication.getInstance(), "请使用数字、字母及以下字符!@#$%^&*()_" , Toast.LENGTH_SHORT).show();
			}else if(edtPassword.getText().toString().length()<6 || edtPassword.getText().toString().length()>20){
				 Toast.makeText(this, "由6-20个字符组成，支持字母，数字，特殊字符", Toast.LENGTH_SHORT).show();
				// 获取光标，使其显示在EditText上
				 edtPassword.requestFocus(); 
				 edtPassword.requestFocusFromTouch(); 
			}else if(edtConfirmPassword.getText().toString().length()<6 ||edtConfirmPassword.getText().toString().length()>20){
				 Toast.makeText(this, "由6-20个字符组成，支持字母，数字，特殊字符", Toast.LENGTH_SHORT).show();
				 edtConfirmPassword.requestFocus();
				 edtConfirmPassword.requestFocusFromTouch();
			}else if(!PasswordRuleUtil.checkPasswordRule(newPasswordStr)){
				edtPassword.requestFocus();
				edtPassword.requestFocusFromTouch();
				Toast.makeText(MainApplication.getInstance(), "请使用字母、数字和符号两种及以上组合" , Toast.LENGTH_SHORT).show();
			}else if(!PasswordRuleUtil.checkPasswordRule(surePasswordStr)){
				edtConfirmPassword.requestFocus();
				edtConfirmPassword.requestFocusFromTouch();
				Toast.makeText(MainApplication.getInstance(), "请使用字母、数字和符号两种及以上组合" , Toast.LENGTH_SHORT).show();
			}else if(!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())){
				 Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				 edtConfirmPassword.requestFocus();
				 edtConfirmPassword.requestFocusFromTouch();
			}else if(userName.equals(edtPassword.getText().toString())){
				Toast.makeText(this, "密码不能与用户名相同", Toast.LENGTH_SHORT).show();
				 edtConfirmPassword.requestFocus();
				 edtConfirmPassword.requestFocusFromTouch();
			}else{
				checkSMSCode();//发起请求
			}
		}
	}
	/**
	 * 验证成功后如果验证码正确，进入第三页
	 */
	private void toRegist() {
		// Hands name, phone and password to the third step; the password is trimmed here, after
		// validation ran on the untrimmed text.
		Intent it = new Intent(this, ActivityRegist3.class);
		it.putExtra("name", userName);//用户名
		it.putExtra("phone", phoneNum);//手机号
		String newPasswordStr = edtPassword.getText().toString().trim();
		it.putExtra("password", newPasswordStr);//用户密码
		startActivity(it);
	}
	/**
	 * 缓存登陆账号,手机号是11位的截取
	 */
	private void saveUserNameForShow(){
		//显示修改过的用户用户名，手机号是11位的截取
		String userNameOld = userResult.getUserName();
		
		if(EmptyUtil.isNotEmpty(userNameOld)){
			// Only an 11-character name is split, into 4, 4 and 3 characters with spaces; for
			// example "abcdefghijk" becomes "abcd efgh ijk". Other lengths are stored as they are.
			if(userNameOld.length()==11){
				String first=userNameOld.substring( 0, 4 );
			    String second =userNameOld.substring( 4, 8 );
			    String third =userNameOld.substring( 8, 11 );
				
				userNameOld=first+" "+second+" "+third;
			}
		}
		
		SharedPreferences parentLogin = getSharedPreferences("parentLogin", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the value is saved before this method returns.
		parentLogin.edit().putString("userNameOld", userNameOld).commit();
	}
	/**
	 * 重发按钮
	 */
	private int time = 60;
	private void sendNum() {
		// Stopping first means a resend replaces any running expiry timer instead of stacking a
		// second one.
		stopThread();// 停止线程的复位
		startThread();// 启动线程计时
		
		// A new helper is built on each send; when it finishes, the label changes to the resend
		// text.
		CountDownButtonHelper helper = new CountDownButtonHelper(sendCheckNum, "", time, 1);
		helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

			@Override
			public void finish() {				
				sendCheckNum.setText(getString(R.string.change_new_number_send_again));
			}
		});
		helper.start();
		recCheckNum();//发起请求
	}
	/**
	 * 发起接收验证码的请求
	 */
	private void recCheckNum() {
		if(progressDialog != null){
			progressDialog.show();//加载中……动画
		}
		SharedPreference.getUserInfo(this);
		RequestParams params = new RequestParams();
		// type "0" and the device id go with the phone number; checkSMSCode sends the same three
		// values so the server can match the code.
		params.put("mobile", phoneNum);
		params.put("type", "0");
		params.put("uniqueNo", PhoneUniqueUtil.getImei());//手机唯一标识
		AsyncHttpUtil.post(URLInterface.SMS_CODE_GET, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				Gson gson = new Gson();
				if(progressDialog != null){
					progressDialog.dismiss();
				}
				if(statusCode == 200){
					// Body layout: msgCode at the top, and an "obj" string that is itself JSON and
					// may hold "body" (stored in message) and "message" (shown as a toast).
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");//返回码
								
								if(jsonObject.has("obj")){//返回的验证码
									String obj = jsonObject.getString("obj");
									JSONObject jsonObject2 = new JSONObject(obj);
									if(jsonObject2.has("body")){
										String body = jsonObject2.getString("body");
										message = body;
									}
									if(jsonObject2.has("message")){
										String messageStr = jsonObject2.getString("message");
										Toast.makeText(getApplicationContext(), messageStr, Toast.LENGTH_SHORT).show();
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
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Hides the loading dialog on failure too, so it never stays up after a request
				// ends.
				if(progressDialog != null){
					progressDialog.dismiss();
				}
			}
		});
	}
	/**
	 * 校验验证码是否正确的情求
	 */
	private void checkSMSCode() {
		if(progressDialog != null){
			progressDialog.show();
		}
		SharedPreference.getUserInfo(this);
		RequestParams params = new RequestParams();
		params.put("mobile", phoneNum);
		params.put("type", "0");
		params.put("uniqueNo", PhoneUniqueUtil.getImei());//手机唯一标识
		// The code typed by the user goes up as randomNum together with the same phone, type and
		// device id used when it was requested.
		params.put("randomNum", edtUserCode.getText().toString());//验证码
		AsyncHttpUtil.post(URLInterface.SMS_CODE_JUDGE, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				if(progressDialog != null){
					progressDialog.dismiss();
				}
				Gson gson = new Gson();
				if(statusCode == 200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							LogUtil.logMsg("-------验证验证码："+resultDate);
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");//返回码
								// "0" means the code is accepted and the third page opens; any
								// other value shows obj.title if the server sent one.
								if("0".equals(msgCode)){
									toRegist();
								}else{
									//对失败的情况返回提示文字

									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject1 = new JSONObject(obj);
										if(jsonObject1.has("title")){
											String title = jsonObject1.getString("title");
											Toast.makeText(ActivityRegister2.this, title, Toast.LENGTH_SHORT).show();
										}
										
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
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if(progressDialog != null){
					progressDialog.dismiss();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册2页");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册2页");
		MobclickAgent.onPause(this);		
	}

	@Override
	protected void onDestroy() {
		// The popup and dialog are closed before the window goes away; stopThread keeps the timer
		// from posting to the handler after destroy.
		pop.dismiss();
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
		stopThread();
		// Matches the register call in onCreate, so the destroyed activity gets no more NetEvents.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 停止验证码失效计时
	 */
	private void stopThread() {
		if (timer != null) {
			timer.cancel();
			timer = null;

		}
		if (timeTask != null) {
			timeTask.cancel();
			timeTask = null;
		}

	}

	/**
	 * 开启验证码失效计时
	 */
	private void startThread() {
		if (timer == null) {
			timer = new Timer();
		}
		if (timeTask == null) {
			final Timer ownTimer = timer;
			// The task keeps its own Timer reference and cancels it on the first run, so despite
			// the 1 ms period it fires once, timeout ms after scheduling.
			timeTask = new TimerTask() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					ownTimer.cancel();
					ownTimer.purge();
				}
			};
		}
		// Called after stopThread in sendNum, so both fields are new here and the schedule call
		// always gets a fresh Timer and task.
		if (timer != null && timeTask != null)
			// 超时后通知验证码失效
			timer.schedule(timeTask, timeout, 1);
	}
	/**
	 * 监听网络切换
	 * @param event
	 */
	public void onEventMainThread(NetEvent event) {
		// EventBus calls this on the main thread, so the popup can be shown or hidden here; true
		// hides it, false shows it below the title bar.
		boolean netFlag = event.getMsg();
		//显示网络不可用界面
		if(netFlag){
			pop.dismiss();
		}else{
			pop.showAsDropDown(titleRl);
		}
	}  

}
