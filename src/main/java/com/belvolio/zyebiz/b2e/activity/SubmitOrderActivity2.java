/*
 * Runs the second step of a group order: it shows the order lines and delivery details passed in
 * the Intent, posts the order together with the buyer's body measurements, then lets the user pick
 * Alipay or WeChat and pay. initView and initDate fill the screen, and tapping order_next calls
 * requestPayHttp. On success that request hands the order body to parsePayInfoDate, which stores a
 * single PayInfo and opens the payment dialog. The dialog's pay button calls request2PayHttp,
 * which reads payInfoList, currentFlag and the two saved response strings to start the chosen
 * payment through PayUtil. Network changes arrive through EventBus and toggle a warning popup
 * under the title bar, and Back behaves differently once the dialog has been shown.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.OrderPicAdapter;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.order.OrderBean;
import com.belvolio.zyebiz.b2e.bean.pay.AliPayBean;
import com.belvolio.zyebiz.b2e.bean.pay.PayInfo;
import com.belvolio.zyebiz.b2e.bean.payway.PayBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CheckInstallWXUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.util.PayUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity2 extends BaseActivity implements View.OnClickListener {

	private ImageView imageTitleBack;
	private TextView titleBack;
	private MyListView mListview;
	private TextView mainBackTop;
	private TextView nameTv;
	private TextView phoneTv;
	private TextView positionTv1;
	private TextView positionTv2;
	private PopupWindow pop;
	private RelativeLayout titleRl;
	private TextView orderNextTv;
	private TextView shopNumTv;
	private TextView shopMoneyTv;
	private SpecialSizeBean specialSizeBean;
	private TextView aliPayTv;
	private TextView wxiPayTv;

	private List<PayBean> payWayList;
	private List<AliPayBean> aliPayList;
	/**
	 * True means Alipay is selected and false means WeChat. The dialog buttons flip it, and
	 * request2PayHttp reads it both when choosing payCode and again when the response arrives.
	 */
	private boolean currentFlag = true;
	/**
	 * Holds the whole raw response of the order request, set before its JSON is parsed and later
	 * passed as the first argument of payMoneyAli.
	 */
	private String resultDateStr;
	private String aliPayStr;//支付宝字符串

	//判断当前选择的支付方式
	public boolean isCurrentFlag(){return currentFlag;}
	public void setCurrentFlag(boolean currentFlag){this.currentFlag = currentFlag;}

	//下单请求成功返回的字符串
	public String getResultDateStr(){return resultDateStr;}
	public void setResultDateStr(String resultDateStr){this.resultDateStr = resultDateStr;}

	//支付宝请求成功返回的字符串
	public String getAliPayStr(){return aliPayStr;}
	public void setAliPayStr(String aliPayStr){this.aliPayStr = aliPayStr;}

	/**
	 * Order fields copied from Intent extras in initDate and sent unchanged by requestPayHttp.
	 */
	private String noticeId;
	private String goodsAttrValue;
	private String goodsAttrId;
	private String gradeNo;
	private String classNo;
	private String address;
	private String mobile;
	private String sex;
	private String consignee;
	private String shopNum;
	private String price;
	private String gradeId;
	private String classId;

	//退出应用
	private boolean dialogFlag =false;
	/**
	 * dialogFlag turns true once the payment dialog has been shown. exitTime holds the time of the
	 * last Back press that showed the exit toast; it starts at 0, so the first press always shows
	 * the toast.
	 */
	private long exitTime =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order2);
		initView();
		// initDate writes into mListview and the text views bound by initView, so initView must
		// run first. The EventBus registration that follows is undone in onDestroy.
		initDate();
		//注册事件
		EventBus.getDefault().register(this);
	}
	//友盟页面统计
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("统购提交订单2页");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("统购提交订单2页");
		MobclickAgent.onPause(this);
	}
	/**
	 * Binds the title bar and order summary views. The three back controls share one case in
	 * onClick, and the popup must exist before any NetEvent arrives or onDestroy runs, because
	 * both dereference pop.
	 */
	private void initView() {
		TextView rightTitle = (TextView) findViewById(R.id.commodity_shop);
		mainBackTop = (TextView) findViewById(R.id.title_main_back_top);
		imageTitleBack = (ImageView) findViewById(R.id.img_title_back);
		TextView titleMain = (TextView) findViewById(R.id.title_main);
		orderNextTv = (TextView) findViewById(R.id.order_next);
		titleBack = (TextView) findViewById(R.id.tv_title_back);
		mListview = (MyListView) findViewById(R.id.order_listview);
		nameTv = (TextView) findViewById(R.id.order_name_tv);
		phoneTv = (TextView) findViewById(R.id.order_phone_tv);
		positionTv1 = (TextView) findViewById(R.id.order_position_tv1);
		positionTv2 = (TextView) findViewById(R.id.order_position_tv2);
		shopNumTv = (TextView) findViewById(R.id.shop_num);
		shopMoneyTv = (TextView) findViewById(R.id.shop_money);

		titleRl = (RelativeLayout) findViewById(R.id.title);
		//调整样式
		rightTitle.setVisibility(View.INVISIBLE);
		imageTitleBack.setVisibility(View.VISIBLE);
		titleMain.setText("提交订单（2/2）");
		//设置监听
		orderNextTv.setOnClickListener(this);
		mainBackTop.setOnClickListener(this);
		titleBack.setOnClickListener(this);
		//初始化pop
		initPopupWindow();
	}

	/**
	 * The popup is only created here. onEventMainThread shows it anchored below titleRl when the
	 * network drops and dismisses it when the network returns.
	 */
	private void initPopupWindow() {
		View view2 = getLayoutInflater().inflate(R.layout.view_no_net2, null);
		pop = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow 外部可点击
		pop.setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.order_next:
				// Without network the tap does nothing. With network the button is disabled right
				// after the asynchronous request is sent, and only requestPayHttp's onFailure
				// turns it back on.
				if (MainApplication.getInstance().hasNetFlag()){
					requestPayHttp();
					orderNextTv.setClickable(false);//按钮不可点击
				}
				break;
			case R.id.tv_title_back:
			case R.id.img_title_back:
			case R.id.title_main_back_top:
				//返回按钮
				finish();
				break;
			// ali_pay and wxi_pay live inside the payment dialog. Each branch repaints both
			// buttons only when the selection actually changes, so a repeat tap on the current
			// choice does nothing.
			case R.id.ali_pay:
				if (isCurrentFlag()){}else {
					aliPayTv.setBackgroundResource(R.drawable.ali_selced);
					wxiPayTv.setBackgroundResource(R.drawable.wxin_common);
					setCurrentFlag(true);
				}
				break;
			case R.id.wxi_pay:
				if (isCurrentFlag()){
					aliPayTv.setBackgroundResource(R.drawable.ali_common);
					wxiPayTv.setBackgroundResource(R.drawable.wxi_selected);
					setCurrentFlag(false);
				}else {}
				break;
		}
	}

	/**
	 * Posts the token to PAY_WAY and rebuilds payWayList from a JSON array of payCode and payName
	 * pairs. An entry missing a key keeps that field unset, a parse error leaves the list holding
	 * the entries read so far, and a failed request is ignored.
	 */
	private void requestPayWay() {
		RequestParams requestParams = new RequestParams();
		//设置参数
		requestParams.put("token",SharedPreference.strUserToken);
		AsyncHttpUtil.post(URLInterface.PAY_WAY,requestParams,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200){
					String resultDate = new String(responseBody);
					if (EmptyUtil.isNotEmpty(resultDate)){
						try {
							payWayList = new ArrayList<PayBean>();
							JSONArray jsonArray = new JSONArray(resultDate);
							for (int i = 0;i<jsonArray.length();i++){
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								PayBean payBean = new PayBean();
								if (jsonObject.has("payCode")){
									payBean.payCode = jsonObject.getString("payCode");
								}
								if (jsonObject.has("payName")){
									payBean.payName = jsonObject.getString("payName");
								}
								payWayList.add(payBean);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
	/**
	 * Holds exactly one PayInfo, built by parsePayInfoDate. request2PayHttp reads index 0, so it
	 * must not run before that parse succeeds.
	 */
	private ArrayList<PayInfo> payInfoList;
	/**
	 * 获取订单ID成功的dialog
	 */
	private void showDialogPayWay() {
		// The dialog is not cancelable, so it goes away only through the close control, the pay
		// flow or the key listener below.
		final Dialog dialog = new Dialog(SubmitOrderActivity2.this, R.style.Dialog);
		dialog.setCancelable(false);
		View view = View.inflate(SubmitOrderActivity2.this, R.layout.dialog_select_pay_way, null);

		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// For example, a 1080 by 1920 display gives a dialog 918 px wide and 1056 px high.
		lp.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
		lp.height = (int) (d.getHeight() * 0.55);// 高度设置为屏幕的0.55
		dialogWindow.setAttributes(lp);
		//初始化dialog中控件
		aliPayTv = (TextView) view.findViewById(R.id.ali_pay);
		wxiPayTv = (TextView) view.findViewById(R.id.wxi_pay);
		final LinearLayout toPayTv = (LinearLayout) view.findViewById(R.id.to_pay);
		RelativeLayout closeRl = (RelativeLayout) view.findViewById(R.id.close_rl);
		final ProgressBar progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
		//设置监听事件
		aliPayTv.setOnClickListener(this);
		wxiPayTv.setOnClickListener(this);
		closeRl.setOnClickListener(this);
		// A pay tap needs network and must not be a fast click. For WeChat the app must also be
		// installed and supported, otherwise nothing happens. The button is disabled once the
		// request starts and re-enabled by request2PayHttp's callbacks.
		toPayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainApplication.getInstance().hasNetFlag()){
					if ( !TimeControlUtil.isFastClick()){
						if (!isCurrentFlag()){
							IWXAPI api = WXAPIFactory.createWXAPI(MainApplication.getInstance(),"YOUR_WECHAT_APP_ID");
							//调用自定义类判断是否安装微信
							boolean hasWxi = CheckInstallWXUtil.isWXAppInstalledAndSupported(SubmitOrderActivity2.this,api);
							if (hasWxi){
								request2PayHttp(dialog, toPayTv, progressBar1);
								toPayTv.setClickable(false);//不可点击
							}
						}else {
							request2PayHttp(dialog, toPayTv, progressBar1);
							toPayTv.setClickable(false);//不可点击
						}
					}
				}
			}
		});
		// Replaces the activity listener set on closeRl above. Closing dismisses the dialog, opens
		// AllOrdersActivity with the disting extra and finishes this screen.
		closeRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(SubmitOrderActivity2.this,AllOrdersActivity.class);
				intent.putExtra("disting","2");
				startActivity(intent);
				finish();
			}
		});
		dialog.show();
		//设置监听
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
					Intent intent = new Intent(SubmitOrderActivity2.this,AllOrdersActivity.class);
					intent.putExtra("disting","2");
					startActivity(intent);
					finish();
				}
				return true;
			}
		});
	}
	//请求是否支付接口
	private void request2PayHttp(final Dialog dialog, final LinearLayout toPayTv, final ProgressBar progressBar1) {
		//完成请求加载loading
		progressBar1.setVisibility(View.VISIBLE);
		// The progress bar stays visible until one of the callbacks below hides it.
		RequestParams requestParams = new RequestParams();
		//设置参数
		requestParams.put("token", SharedPreference.strUserToken);
		// Both ids come from the single PayInfo parsed from the order response.
		requestParams.put("orderId",payInfoList.get(0).orderId);
		requestParams.put("orderSn",payInfoList.get(0).orderSn);
		requestParams.put("type","3");//来源(3-统购)
		if (isCurrentFlag()){
			requestParams.put("payCode","alipay");
		}else{
			requestParams.put("payCode","wxpay");
		}
		AsyncHttpUtil.post(URLInterface.PAY2, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200){
					String resultDate = new String(responseBody);
					LogUtil.logMsg("----请求的getPayDetail：" + resultDate);
					if (EmptyUtil.isNotEmpty(resultDate)){
						// The whole pay response is stored before parsing. On the Alipay path
						// payMoneyAli receives it alongside the saved order response.
						setAliPayStr(resultDate);
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if ("0".equals(msgCode)){
									if (jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										// currentFlag is read again here, so the payment used is
										// whatever is selected when the response arrives.
										PayUtil payUtil = new PayUtil();
										//1、调用支付宝
										if (isCurrentFlag()){
											payUtil.payMoneyAli(getResultDateStr(), getAliPayStr());
											//2、调用微信
										}else {
											// On the WeChat path AllOrdersActivity is started
											// before payMoneyWxi receives the obj string, and this
											// screen is not finished.
											Intent intent = new Intent(SubmitOrderActivity2.this,AllOrdersActivity.class);
											intent.putExtra("disting","2");
											startActivity(intent);
											payUtil.payMoneyWxi(obj);
										}
										//微信或者支付宝请求完成后的操作
										toPayTv.setClickable(true);//可以点击
										//隐藏加载
										progressBar1.setVisibility(View.GONE);
										dialog.dismiss();
									}
								}else if ("3".equals(msgCode)){
									// msgCode 3 shows the server message and re-enables the pay
									// button, keeping the dialog open for another try. msgCode -4
									// shows the message and leaves for the order list. Any other
									// code, or a response without msgCode, leaves the progress bar
									// showing and the button disabled.
									String obj = jsonObject.getString("obj");
									JSONObject jsonObject1 = new JSONObject(obj);
									if (jsonObject1.has("message")){
										ToastUtil.toastDes(jsonObject1.getString("message"));}
									toPayTv.setClickable(true);//可以点击
									progressBar1.setVisibility(View.GONE);
								}else if ("-4".equals(msgCode)){
									String obj = jsonObject.getString("obj");
									JSONObject jsonObject1 = new JSONObject(obj);
									if (jsonObject1.has("message")){
										ToastUtil.toastDes(jsonObject1.getString("message"));}
									Intent intent = new Intent(SubmitOrderActivity2.this,AllOrdersActivity.class);
									intent.putExtra("disting","2");
									startActivity(intent);
									finish();
								}

							}
						} catch (JSONException e) {
							// A malformed response resets the button and the progress bar but
							// keeps the dialog open.
							e.printStackTrace();
							toPayTv.setClickable(true);//可以点击
							//隐藏加载
							progressBar1.setVisibility(View.GONE);
						}

					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A transport failure resets the same two controls so the user can try again.
				error.printStackTrace();
				LogUtil.logMsg("----请求的getPayDetail，onFailure：" + error.getMessage());
				//微信或者支付宝请求完成后的操作
				toPayTv.setClickable(true);//可以点击
				//隐藏加载
				progressBar1.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 保存订单ID
	 */
	private void saveOrderId(String orderId) {
		// clear() removes every key in the userInfo preferences file, not just CONFIRM_ORDERID,
		// and commit() writes synchronously.
		SharedPreferences pref = getSharedPreferences("userInfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.putString("CONFIRM_ORDERID",orderId);
		editor.commit();
	}

	/**
	 * 初始化订单数据
	 */
	private void initDate() {
		// This is an unchecked cast, so the list extra must be a serialized List of OrderBean.
		List<OrderBean> list = (List<OrderBean>)(getIntent().getSerializableExtra("list"));
		OrderPicAdapter orderPicAdapter = new OrderPicAdapter(SubmitOrderActivity2.this,list,"1",getIntent().getStringExtra("sex"));
		mListview.setAdapter(orderPicAdapter);
		//订单数据
		noticeId = getIntent().getStringExtra("noticeId");
		goodsAttrValue = getIntent().getStringExtra("goodsAttrValue");
		goodsAttrId = getIntent().getStringExtra("goodsAttrId");
		gradeNo = getIntent().getStringExtra("gradeNo");
		classNo = getIntent().getStringExtra("classNo");
		address = getIntent().getStringExtra("address");
		mobile = getIntent().getStringExtra("mobile");
		sex = getIntent().getStringExtra("sex");
		consignee = getIntent().getStringExtra("consignee");
		shopNum = getIntent().getStringExtra("shopNum");
		price = getIntent().getStringExtra("price");
		// requestPayHttp sends these ids, read from the gradeNoId and classNoId extras, as gradeNo
		// and classNo. The gradeNo and classNo extras are only shown on screen.
		gradeId = getIntent().getStringExtra("gradeNoId");
		classId = getIntent().getStringExtra("classNoId");
		specialSizeBean = (SpecialSizeBean)getIntent().getSerializableExtra("specialSizeBean");

		nameTv.setText(consignee);
		phoneTv.setText(mobile);
		// String concatenation turns any missing extra into the text null.
		positionTv1.setText(address+gradeNo+ classNo);
		shopNumTv.setText("共"+shopNum+"套");
		shopMoneyTv.setText("¥ " + price);
	}
	//请求支付接口
	private void requestPayHttp() {
		// Sends the delivery details and eight body measurements, so specialSizeBean must be
		// non-null here.
		RequestParams requestParams = new RequestParams();
		//设置参数
		requestParams.put("noticeId",noticeId);
		requestParams.put("goodsAttrValue",goodsAttrValue);
		requestParams.put("goodsAttrId",goodsAttrId);
		requestParams.put("gradeNo",gradeId);
		requestParams.put("token",SharedPreference.strUserToken);
		requestParams.put("classNo",classId);
		requestParams.put("address",address);
		requestParams.put("mobile",mobile);
		requestParams.put("sex",sex);
		requestParams.put("consignee",consignee);

		requestParams.put("height",specialSizeBean.getHeight());
		requestParams.put("weight",specialSizeBean.getWeight());
		requestParams.put("bust",specialSizeBean.getBust());
		requestParams.put("waist",specialSizeBean.getWaist());
		requestParams.put("hip",specialSizeBean.getHip());
		requestParams.put("shoulderWidth",specialSizeBean.getShoulderWidth());
		requestParams.put("sleeveLength",specialSizeBean.getSleeveLength());
		requestParams.put("outsideLength",specialSizeBean.getOutsideLength());

		AsyncHttpUtil.post(URLInterface.TO_PAY,requestParams,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200){
					String resultDate = new String(responseBody);
					if (EmptyUtil.isNotEmpty(resultDate)){
						//设置下单请求返回的字符串
						setResultDateStr(resultDate);
						try {
							// msgCode 0 with obj.body goes on to parsePayInfoDate. msgCode 99
							// calls exitApp and then starts MainActivity. msgCodes 1 and -4 toast
							// obj.title, grey out order_next and keep it unclickable.
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if ("0".equals(msgCode)){
									if (jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject1 = new JSONObject(obj);
										if (jsonObject1.has("body")){
											String body = jsonObject1.getString("body");
											parsePayInfoDate(body);
										}
									}
								}else if ("99".equals(msgCode)) {
									MainApplication.getInstance().exitApp();
									Intent intent = new Intent(SubmitOrderActivity2.this,MainActivity.class);
									startActivity(intent);
								}else if ("1".equals(msgCode)||"-4".equals(msgCode)){
									if (jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject1 = new JSONObject(obj);
										if (jsonObject1.has("title")){
											String title = jsonObject1.getString("title");
											ToastUtil.toastDes(title);
											orderNextTv.setBackgroundResource(R.drawable.un_normal_bt);
											orderNextTv.setClickable(false);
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
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Only a transport failure re-enables the button; the success branches leave it
				// disabled.
				orderNextTv.setClickable(true);
			}
		});
	}
	/**
	 * 解析支付回调信息
	 * @param body
	 */
	private void parsePayInfoDate(String body) {
		try {
			// A fresh list is made on each call, so a repeat parse replaces the earlier entry
			// instead of appending to it.
			payInfoList = new ArrayList<PayInfo>();
			JSONObject jsonObject = new JSONObject(body);
			PayInfo payInfo = new PayInfo();
			if (jsonObject.has("orderSn")){
				payInfo.orderSn = jsonObject.getString("orderSn");
			}
			if (jsonObject.has("orderId")){
				payInfo.orderId = jsonObject.getString("orderId");
			}
			if (jsonObject.has("arrivalTime")){
				payInfo.arrivalTime = jsonObject.getString("arrivalTime");
			}
			// Unlike the guarded reads above, these getString calls throw when orderSn or orderId
			// is missing. The catch below then skips the dialog, after cleanOrderId has already
			// run.
			OrderIdSpUtil.cleanOrderId();
			OrderIdSpUtil.saveOrderId(jsonObject.getString("orderSn"),"1",payInfo.arrivalTime);
			OrderIdSpUtil.saveFeedBackOrder(jsonObject.getString("orderId"));

			payInfoList.add(payInfo);
			// dialogFlag is set after the dialog is shown, which switches onKeyDown to the
			// two-press exit.
			showDialogPayWay();
			dialogFlag =true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onDestroy() {
		// The popup is dismissed before super.onDestroy so its window closes along with the
		// activity.
		pop.dismiss();
		super.onDestroy();
		//解注册
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 网络变化时调用
	 * @param event
	 */
	public void onEventMainThread(NetEvent event) {
		// greenrobot EventBus delivers methods named onEventMainThread on the UI thread, which
		// this needs because it touches pop. True dismisses the warning and false shows it below
		// the title bar.
		boolean netFlag = event.getMsg();
		if (netFlag){
			pop.dismiss();
		}else{
			pop.showAsDropDown(titleRl);
		}
	}
	/**
	 * 退出应用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result =false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			// For example, a first Back at time t shows the toast, and another at t+1500 exits the
			// app, while one at t+2500 shows the toast again. Before the dialog exists, Back
			// simply finishes this screen.
			if (dialogFlag){
				long currentMillis = System.currentTimeMillis();
				// More than 2000 ms since exitTime shows a toast and records the time; a second
				// Back within 2000 ms exits the whole app.
				if ((currentMillis - exitTime) > 2000){
					Toast.makeText(getApplicationContext(), getString(R.string.dialog_chengxu_exit), Toast.LENGTH_SHORT).show();
					exitTime = currentMillis;
				}else{
					MainApplication.getInstance().exit();
				}
			}else {
				finish();
			}
			result = true;
		} else {
			// Any key other than Back goes to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
