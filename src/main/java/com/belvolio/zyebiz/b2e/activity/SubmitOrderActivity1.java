/*
 * Loads and shows the first step of an order form: the goods in the order, the school address, and
 * pickers for grade and class. On create it reads the notice, sex and goods attribute extras and
 * posts them with the stored user token to the instant-pay endpoint. The JSON reply fills the
 * goods list, the address and the grade and class lists, or puts the form into a disabled error
 * state. Bottom wheel dialogs pick a grade and a class. The Next button checks the fields, turns
 * the chosen names into their keys and forwards everything to SubmitOrderActivity2. Three
 * containers switch between loading, content and no-network; a popup below the title bar follows
 * network events from EventBus.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.OrderPicAdapter;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.order.OrderBean;
import com.belvolio.zyebiz.b2e.bean.paycenter.SchoolGradeBean;
import com.belvolio.zyebiz.b2e.bean.paycenter.SchoolClassBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.OnWheelChangedListener;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.WheelView;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.belvolio.zyebiz.b2e.util.CloseKeyBoardUtil;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.StrLengthUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the network callback, click handlers and dialogs all share;
 * every callback here runs on the UI thread.
 */
public class SubmitOrderActivity1 extends BaseActivity implements OnClickListener, OnWheelChangedListener {
	private TextView titleBack, orderNextTv;
	private EditText orderNameEt, orderPhoneEt;
	protected String[] mSchoolDatas;
	private String mCurrentSchoolName;
	private WheelView mViewSchool;
	private TextView schoolCancel, schoolSure;
	private MyListView myPicListview;
	private TextView orderAddressTv, orderGradeTv, orderClassTv;
	/**
	 * Values copied from the launching intent in initData; the request uses the first four, and
	 * all of them are passed on to the next step.
	 */
	private String noticeId, sex, goodsAttrId, goodsAttrValue, shopNum, price;
	/**
	 * Goods parsed from the reply; it is rebuilt as a new ArrayList on each successful parse and
	 * later sent on as a Serializable extra.
	 */
	private List<OrderBean> orderPicList;
	private RelativeLayout gradeRl, classRl, titleRl, loadingRl;
	private ScrollView haveNetView;
	private RelativeLayout haveNoNetView;
	private TextView loadAgainBt;
	private String addressStr;
	private RelativeLayout orderColorBg;
	private SpecialSizeBean specialSizeBean;
	
	public String getAddressStr() {
		return addressStr;
	}

	public void setAddressStr(String addressStr) {
		this.addressStr = addressStr;
	}

	/**
	 * initView must run before initData, because the request starts at once and showLoading needs
	 * the views to be bound already.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order1);
		initView();
		initData();
	}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}

	/**
	 * Analytics page start and end are paired across onResume and onPause under the same page
	 * name, so the two strings must stay equal.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("统购提交订单1页");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("统购提交订单1页");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		TextView rightTitle = (TextView) findViewById(R.id.commodity_shop);
		ImageView imageTitleBack = (ImageView) findViewById(R.id.img_title_back);
		TextView titleMain = (TextView) findViewById(R.id.title_main);
		titleBack = (TextView) findViewById(R.id.tv_title_back);
		orderNextTv = (TextView) findViewById(R.id.order_next);
		gradeRl = (RelativeLayout) findViewById(R.id.grade_rl);
		classRl = (RelativeLayout) findViewById(R.id.class_rl);
		orderNameEt = (EditText) findViewById(R.id.order_name);
		orderPhoneEt = (EditText) findViewById(R.id.order_phone);
		myPicListview = (MyListView) findViewById(R.id.order_listview);
		orderAddressTv = (TextView) findViewById(R.id.orde_address);
		orderGradeTv = (TextView) findViewById(R.id.order_grade);
		orderClassTv = (TextView) findViewById(R.id.order_class);
		titleRl = (RelativeLayout) findViewById(R.id.title);
		haveNetView = (ScrollView) findViewById(R.id.have_net_view);
		loadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
		haveNoNetView = (RelativeLayout) findViewById(R.id.have_no_net);
		loadAgainBt = (TextView) findViewById(R.id.bt_load_again);
		orderColorBg = (RelativeLayout) findViewById(R.id.order_color_bg);

		rightTitle.setVisibility(View.INVISIBLE);
		imageTitleBack.setVisibility(View.VISIBLE);
		titleMain.setText("提交订单（1/2）");

		titleBack.setOnClickListener(this);
		orderNextTv.setOnClickListener(this);
		gradeRl.setOnClickListener(this);
		classRl.setOnClickListener(this);
		loadAgainBt.setOnClickListener(this);

		// When the name field loses focus, its text is trimmed and each run of whitespace becomes
		// one space, so "  Li   Ming " becomes "Li Ming". The Next handler repeats this on the
		// text it reads.
		orderNameEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String str = orderNameEt.getText().toString();
					if (EmptyUtil.isNotEmpty(str)) {
						str = str.trim();
						String regex = "\\s+";
						str = str.replaceAll(regex, " ");
						orderNameEt.setText(str);
					}
				}
			}
		});

		// Registration is paired with the unregister in onDestroy; while registered, NetEvent
		// posts reach onEventMainThread.
		EventBus.getDefault().register(this);
		initPopupWindow();
	}

	/**
	 * Every extra is read as a String except specialSizeBean, which is only carried through to the
	 * next screen.
	 */
	private void initData() {
		noticeId = getIntent().getStringExtra("noticeId");
		sex = getIntent().getStringExtra("sex");
		goodsAttrId = getIntent().getStringExtra("goodsAttrId");
		goodsAttrValue = getIntent().getStringExtra("goodsAttrValue");
		shopNum = getIntent().getStringExtra("shopNum");
		price = getIntent().getStringExtra("price");
		specialSizeBean = (SpecialSizeBean) getIntent().getSerializableExtra("specialSizeBean");
		requestHttp(noticeId, sex, goodsAttrId, goodsAttrValue);
	}

	/**
	 * Retry path for the reload button: it shows the no-network view again if the app-wide flag
	 * says offline, and otherwise repeats the first request with the saved extras.
	 */
	private void checkNet() {
		if (!MainApplication.getInstance().hasNetFlag()) {
			showNoNetView();
		} else {
			requestHttp(noticeId, sex, goodsAttrId, goodsAttrValue);
		}
	}

	/**
	 * Shows the loading view, then posts the token and the four order keys. The reply either fills
	 * the form through parseDate, shows an error state, restarts at MainActivity, or falls back to
	 * the no-network view.
	 */
	private void requestHttp(String noticeId, String sex, String goodsAttrId, String goodsAttrValue) {
		showLoading();
		String token = SharedPreference.strUserToken;
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("noticeId", noticeId);
		params.put("sex", sex);
		params.put("goodsAttrId", goodsAttrId);
		params.put("goodsAttrValue", goodsAttrValue);
		AsyncHttpUtil.post(URLInterface.INSTANT_PAY, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only HTTP 200 is parsed; any other status drops through to the
				// loading-visibility check at the end.
				if (statusCode == 200) {
					String resultDate = new String(responseBody);
					if (EmptyUtil.isNotEmpty(resultDate)) {
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")) {
								String msgCode = jsonObject.getString("msgCode");
								// msgCode "0" and "03" both count as success and go to parseDate;
								// "03" also disables the form later in setOrderPic. "99" and all
								// other codes take the error branches.
								if (!"0".equals(msgCode) && !"03".equals(msgCode)) {
									if ("99".equals(msgCode)) {
										// Code "99" makes the app call exitApp and then start
										// MainActivity fresh.
										MainApplication.getInstance().exitApp();
										Intent intent = new Intent(SubmitOrderActivity1.this, MainActivity.class);
										startActivity(intent);
									} else {
										if (jsonObject.has("obj")) {
											// The "obj" field holds a JSON string, so it is parsed
											// a second time; its title becomes the stored error
											// message that the grade, class and Next handlers show
											// again later.
											String obj = jsonObject.getString("obj");
											JSONObject jsonObject1 = new JSONObject(obj);
											if (jsonObject1.has("title")) {
												errorMsg = jsonObject1.getString("title");
												Toast.makeText(SubmitOrderActivity1.this, errorMsg, Toast.LENGTH_SHORT).show();
												// The error flag makes the grade and class rows show
												// errorMsg instead of opening a picker. hideLoading
												// is still called so the form stays visible even
												// though it is disabled.
												setErrorFlag(true);
												offShelfView();
												hideLoading();
											}
										}
									}
								} else {
									if (jsonObject.has("obj")) {
										String obj = jsonObject.getString("obj");
										System.out.println("obj" + obj);
										JSONObject jsonObject1 = new JSONObject(obj);
										if (jsonObject1.has("body")) {
											String body = jsonObject1.getString("body");
											parseDate(body, msgCode);
										}
									}
								}
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON is treated the same as a network
							// failure.
							e.printStackTrace();
							showNoNetView();
						}
					}
				}
				// Catch-all: if no branch above hid the loading view (for example a non-200
				// status, or a reply missing msgCode, obj, body or title), the user gets the
				// no-network view and its reload button instead of an endless spinner.
				if (loadingRl.getVisibility() == View.VISIBLE) {
					showNoNetView();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Transport failures show the no-network view, whose reload button calls checkNet.
				showNoNetView();
			}
		});
	}

	// 商品下架页面显示
	private void offShelfView() {
		// Greys the Next button and turns off clicks on it, on both picker rows and on both text
		// fields. Nothing in this class turns them back on.
		orderNextTv.setBackgroundResource(R.drawable.un_normal_bt);
		orderNextTv.setClickable(false);
		gradeRl.setClickable(false);
		classRl.setClickable(false);
		orderNameEt.setClickable(false);
		orderPhoneEt.setClickable(false);
	}

	private String errorMsg;
	/**
	 * Set only by the error branch of the reply handler; it is never reset, so a later successful
	 * reload does not clear it.
	 */
	private boolean isErrorFlag = false;
	private List<SchoolGradeBean> gradeList;
	private List<SchoolClassBean> classList;

	public boolean isErrorFlag() {
		return isErrorFlag;
	}

	public void setErrorFlag(boolean errorFlag) {
		isErrorFlag = errorFlag;
	}

	/**
	 * Parses the reply body. Each top-level key is optional, and a missing key leaves the matching
	 * field as it was. Any JSON error switches to the no-network view instead of showing a
	 * half-filled form.
	 */
	private void parseDate(String body, String msgCode) {
		try {
			JSONObject jsonObject = new JSONObject(body);
			// The address is stored before the goods list is parsed, because setOrderPic reads it
			// through getAddressStr when it fills the address text.
			if (jsonObject.has("schoolAddr")) {
				String addressStr = jsonObject.getString("schoolAddr");
				setAddressStr(addressStr);
			}

			if (jsonObject.has("sunNoticeGoodsDTO")) {
				orderPicList = new ArrayList<OrderBean>();
				JSONArray jsonArray = null;
				// For each goods entry, only the fields present in the JSON are copied; absent
				// ones keep whatever value OrderBean starts with.
				jsonArray = jsonObject.getJSONArray("sunNoticeGoodsDTO");
				for (int i = 0; i < jsonArray.length(); i++) {
					OrderBean orderBean = new OrderBean();
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					if (jsonObject1.has("goodsAttImg")) {
						orderBean.goodsAttImg = jsonObject1.getString("goodsAttImg");
					}
					if (jsonObject1.has("goodsImg")) {
						orderBean.goodsImg = jsonObject1.getString("goodsImg");
					}
					if (jsonObject1.has("goodsInfoImg")) {
						orderBean.goodsInfoImg = jsonObject1.getString("goodsInfoImg");
					}
					if (jsonObject1.has("goodsThumb")) {
						orderBean.goodsThumb = jsonObject1.getString("goodsThumb");
					}
					if (jsonObject1.has("originalImg")) {
						orderBean.originalImg = jsonObject1.getString("originalImg");
					}
					if (jsonObject1.has("goodsProperties")) {
						orderBean.goodsProperties = jsonObject1.getString("goodsProperties");
					}
					if (jsonObject1.has("goodsAttrValue")) {
						orderBean.goodsAttrValue = jsonObject1.getString("goodsAttrValue");
					}
					if (jsonObject1.has("goodsAttrId")) {
						orderBean.goodsAttrId = jsonObject1.getString("goodsAttrId");
					}
					if (jsonObject1.has("goodsId")) {
						orderBean.goodsId = jsonObject1.getString("goodsId");
					}
					if (jsonObject1.has("goodsName")) {
						orderBean.goodsName = jsonObject1.getString("goodsName");
					}

					orderPicList.add(orderBean);
				}

				// The address text and the goods adapter are set only when the goods key exists,
				// so a reply without goods leaves the address blank on screen even if schoolAddr
				// was stored.
				setOrderPic(orderPicList, msgCode);
			}

			// 班级
			if (jsonObject.has("schoolClass")) {
				// Each class entry pairs a display value with a key; the Next handler finds the
				// key again by matching the chosen value.
				classList = new ArrayList<SchoolClassBean>();
				JSONArray jsonArray = null;
				jsonArray = jsonObject.getJSONArray("schoolClass");
				for (int i = 0; i < jsonArray.length(); i++) {
					SchoolClassBean orderClassBean = new SchoolClassBean();
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					if (jsonObject1.has("key")) {
						String key = jsonObject1.getString("key");
						orderClassBean.key = key;
					}

					if (jsonObject1.has("value")) {
						String value = jsonObject1.getString("value");
						orderClassBean.value = value;
					}

					classList.add(orderClassBean);
				}
			}

			// 年级List
			if (jsonObject.has("schoolGrade")) {
				JSONArray jsonArray = null;
				jsonArray = jsonObject.getJSONArray("schoolGrade");
				// Grades keep the server's order. The wheel index chosen in showGradeDialog is an
				// index into this list.
				gradeList = new ArrayList<SchoolGradeBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					SchoolGradeBean orderGradeBean = new SchoolGradeBean();
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					if (jsonObject1.has("key")) {
						String key = jsonObject1.getString("key");
						orderGradeBean.key = key;
					}

					if (jsonObject1.has("value")) {
						String value = jsonObject1.getString("value");
						orderGradeBean.value = value;
					}
					gradeList.add(orderGradeBean);
				}
			}
			
			// Reached only when every present key parsed without error; this is the one place on
			// the success path that shows the content view.
			hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
			showNoNetView();
		}
	}

	/**
	 * Shows the stored address, disables the form when msgCode is "3" or "03", and binds the goods
	 * list, msgCode and sex to the list adapter.
	 */
	private void setOrderPic(List<OrderBean> orderPicList, String msgCode) {
		orderAddressTv.setText(getAddressStr());
		if ("3".equals(msgCode)||"03".equals(msgCode)) {
			offShelfView();
		}
		OrderPicAdapter orderPicAdapter = new OrderPicAdapter(SubmitOrderActivity1.this, orderPicList, msgCode, sex);
		myPicListview.setAdapter(orderPicAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_back:
		case R.id.img_title_back:
			// Hides the soft keyboard for both fields before finishing, so it does not stay open
			// over the previous screen.
			if (EmptyUtil.isNotEmpty(orderNameEt) && EmptyUtil.isNotEmpty(orderPhoneEt)) {
				CloseKeyBoardUtil.closeKeybord(orderNameEt);
				CloseKeyBoardUtil.closeKeybord(orderPhoneEt);
			}
			finish();
			break;
		case R.id.grade_rl:
			// Both pickers open only while the app-wide network flag is set; with the error flag
			// set, the stored message is shown instead.
			if (MainApplication.getInstance().hasNetFlag()) {
				if (isErrorFlag) {
					Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
				} else {
					showGradeDialog();
				}
			}

			break;
		case R.id.class_rl:
			if (MainApplication.getInstance().hasNetFlag()) {
				if (isErrorFlag) {
					Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
				} else {
					showClassDialog();
				}
			}

			break;
		case R.id.order_next:
			// Returns early, without any checks, when isFastDoubleClick2 reports a repeat tap.
			if (new CommonUtils().isFastDoubleClick2()) {
				return;
			}

			if (MainApplication.getInstance().hasNetFlag()) {
				String nameStr = orderNameEt.getText().toString().trim();
				if (EmptyUtil.isNotEmpty(nameStr)) {
					nameStr = nameStr.trim();
					String regex = "\\s+";
					nameStr = nameStr.replaceAll(regex, " ");
				}
				String gradeStr, classStr;
				String phoneNumStr = orderPhoneEt.getText().toString().trim();
				gradeStr = orderGradeTv.getText().toString().trim();
				classStr = orderClassTv.getText().toString().trim();

				// Checks run in this order: grade, class, name, phone present, name length, phone
				// format. The first one that fails shows a toast and breaks out of the switch, so
				// nothing is sent.
				if (EmptyUtil.isEmpty(gradeStr)) {
					Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();
					break;
				}

				if (EmptyUtil.isEmpty(classStr)) {
					Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
					break;
				}

				if (EmptyUtil.isEmpty(nameStr)) {
					Toast.makeText(this, "请输入收货学生姓名", Toast.LENGTH_SHORT).show();
					break;
				}

				if (EmptyUtil.isEmpty(phoneNumStr)) {
					Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
					break;
				}
				
				if (StrLengthUtil.isOverStrLength(nameStr, 20)) {
					Toast.makeText(this, "最多输入10个汉字或20位英文字符", Toast.LENGTH_SHORT).show();
					break;
				}
				
				// The phone number must have 11 characters, start with "1", and not have 1, 2, 6
				// or 9 as its second digit. For example, "13812345678" passes and "12812345678" is
				// rejected at the second-digit check.
				if (phoneNumStr.length()!=11) {
					Toast.makeText(SubmitOrderActivity1.this, getString(R.string.check_number_toast_phone), Toast.LENGTH_SHORT).show();
					break;
				}
				boolean isStartWith1=phoneNumStr.startsWith("1");
				if (!isStartWith1) {
					Toast.makeText(SubmitOrderActivity1.this, getString(R.string.check_number_toast_phone), Toast.LENGTH_SHORT).show();
					break;
				}
				// substring(1, 2) cannot go out of range here, because the length check above has
				// already required exactly 11 characters.
				String secondStr = phoneNumStr.substring(1, 2);
				if (EmptyUtil.isNotEmpty(secondStr)) {
					if ("1".equals(secondStr) || "2".equals(secondStr) || "6".equals(secondStr) || "9".equals(secondStr)) {
						Toast.makeText(SubmitOrderActivity1.this, getString(R.string.check_number_toast_phone), Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				if (isErrorFlag) {
					Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
				}
				String gradeId = "";
				String classId = "";
				
				// Turns the displayed grade and class names back into keys by scanning the lists.
				// The loop has no break, so with duplicate names the last match wins; with no
				// match the id stays "".
				for (int i = 0; i < gradeList.size(); i++) {
					if (gradeStr.equals(gradeList.get(i).value)) {
						gradeId = gradeList.get(i).key;
					}
				}
				for (int i = 0; i < classList.size(); i++) {
					if (classStr.equals(classList.get(i).value)) {
						classId = classList.get(i).key;
					}
				}
				
				// Sends the form data, the parsed goods list and all the pass-through extras to
				// step two. The normalised name is sent as consignee.
				Intent intent = new Intent(this, SubmitOrderActivity2.class);
				intent.putExtra("list", (Serializable) orderPicList);
				intent.putExtra("noticeId", noticeId);
				intent.putExtra("goodsAttrValue", goodsAttrValue);
				intent.putExtra("goodsAttrId", goodsAttrId);
				intent.putExtra("gradeNo", gradeStr);
				intent.putExtra("gradeNoId", gradeId);
				intent.putExtra("classNo", classStr);
				intent.putExtra("classNoId", classId);
				intent.putExtra("address", addressStr);
				intent.putExtra("mobile", phoneNumStr);
				intent.putExtra("sex", sex);
				intent.putExtra("consignee", nameStr);
				intent.putExtra("shopNum", shopNum);
				intent.putExtra("price", price);
				intent.putExtra("specialSizeBean", specialSizeBean);
				startActivity(intent);
			}
			break;
		case R.id.bt_load_again:
			checkNet();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the dimmed overlay behind a picker dialog. The dialog's Cancel and Sure buttons hide
	 * it, and any key event inside the dialog hides it too.
	 */
	private void showShadow() {
		orderColorBg.setVisibility(View.VISIBLE);
	}

	private void hideShadow() {
		orderColorBg.setVisibility(View.GONE);
	}

	/**
	 * 选择年级对话框
	 */
	private void showGradeDialog() {
		showShadow();
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		View view = View.inflate(this, R.layout.dialog_school, null);
		dialog.setCanceledOnTouchOutside(false);
		mViewSchool = (WheelView) view.findViewById(R.id.id_school);
		schoolCancel = (TextView) view.findViewById(R.id.school_cancel_tv);
		schoolSure = (TextView) view.findViewById(R.id.school_sure_tv);
		Window win = dialog.getWindow();
		// With zero decor padding and a MATCH_PARENT width, the dialog spans the full screen width
		// along the bottom edge.
		win.getDecorView().setPadding(0, 0, 0, 0);
		LayoutParams params = new LayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogStyle);
		dialog.setContentView(view);
		schoolCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShadow();
				dialog.dismiss();
			}
		});
		schoolSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShadow();
				dialog.dismiss();
				setSchoolDate();
			}
		});
		mViewSchool.addChangingListener(this);
		setUpDataSchool();
		dialog.show();
		// Any key event in the dialog hides the overlay. Returning false lets the dialog still
		// handle the key, so Back still dismisses it.
		dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
  			orderColorBg.setVisibility(View.GONE);
                return false;
            }
        });
	}
	
	/**
	 * 设置年级滚轮数据
	 */
	private void setUpDataSchool() {
		// Fills the wheel from the current grade list and shows seven rows at a time.
		initSchoolDatas();
		mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
		mViewSchool.setVisibleItems(7);
	}

	protected Map<String, String[]> mSchoolDatasMap = new HashMap<String, String[]>();

	/**
	 * 初始化年级数据
	 */
	private void initSchoolDatas() {
		// The array is built in gradeList order so that a wheel index maps straight back into
		// gradeList. The map links each display value to a one-element array holding its key; a
		// repeated value keeps only the last key.
		if (EmptyUtil.isNotEmpty(gradeList)) {
			System.out.print(gradeList.size());
			mSchoolDatas = new String[gradeList.size()];
			for (int i = 0; i < gradeList.size(); i++) {
				mSchoolDatas[i] = gradeList.get(i).value;
				String[] gradeKey = {gradeList.get(i).key};
				mSchoolDatasMap.put(gradeList.get(i).value, gradeKey);
			}
		}
	}	
	
	/**
	 * Uses the wheel's current index as an index into gradeList; this matches only because the
	 * wheel data was built from gradeList in the same order.
	 */
	private void setSchoolDate() {
		if (EmptyUtil.isNotEmpty(gradeList)) {
			orderGradeTv.setText(gradeList.get(mViewSchool.getCurrentItem()).value);
		}
	}
	
	/**
	 * The class picker has its own copies of the grade picker's fields, so each dialog keeps its
	 * own wheel and buttons.
	 */
	private TextView schoolCancelClass, schoolSureClass;
	private String mCurrentSchoolNameClass;
	protected String[] mSchoolDatasClass;
	private WheelView mViewSchoolClass;
	protected Map<String, String[]> mSchoolDatasMapClass = new HashMap<String, String[]>();
	
	/**
	 * 选择班级
	 */
	private void showClassDialog() {
		showShadow();
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(false);
		View view = View.inflate(this, R.layout.dialog_school, null);
		mViewSchoolClass = (WheelView) view.findViewById(R.id.id_school);
		schoolCancelClass = (TextView) view.findViewById(R.id.school_cancel_tv);
		schoolSureClass = (TextView) view.findViewById(R.id.school_sure_tv);
		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		LayoutParams params = new LayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogStyle);
		dialog.setContentView(view);
		schoolCancelClass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShadow();
				dialog.dismiss();
			}
		});
		schoolSureClass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShadow();
				dialog.dismiss();
				setClassDate();
			}
		});
		mViewSchoolClass.addChangingListener(this);
		setUpDateSchoolClass();
		dialog.show();
		dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
  			orderColorBg.setVisibility(View.GONE);
                return false;
            }
        });
	}

	/**
	 * Same setup as setUpDataSchool, using the class array.
	 */
	private void setUpDateSchoolClass() {
		initSchoolDatasClass();
		mViewSchoolClass.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatasClass));
		mViewSchoolClass.setVisibleItems(7);
	}

	/**
	 * Same index mapping as setSchoolDate, into classList, with the same empty-list guard.
	 */
	private void setClassDate() {
		if (EmptyUtil.isNotEmpty(classList)) {
			orderClassTv.setText(classList.get(mViewSchoolClass.getCurrentItem()).value);
		}
	}

	/**
	 * Mirrors initSchoolDatas for classes: array order follows classList, and the map goes from
	 * each value to its key.
	 */
	private void initSchoolDatasClass() {
		if (EmptyUtil.isNotEmpty(classList)) {
			mSchoolDatasClass = new String[classList.size()];
			for (int i = 0; i < classList.size(); i++) {
				mSchoolDatasClass[i] = classList.get(i).value;
				String[] classKey = {classList.get(i).key};
				mSchoolDatasMapClass.put(classList.get(i).value, classKey);
			}
		}
	}	

	/**
	 * Nothing happens while the wheel turns; the choice is read from getCurrentItem only when Sure
	 * is tapped.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	
	//没有网络时显示的页面
	private PopupWindow pop;

	/**
	 * The popup is built once in initView and reused: network events show or dismiss it, and
	 * onDestroy dismisses it.
	 */
	private void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
	}

	/**
	 * Dismisses the popup before the window goes away, then unregisters from EventBus so no more
	 * NetEvent calls reach this finished screen.
	 */
	@Override
	protected void onDestroy() {
		pop.dismiss();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called on the main thread for each posted NetEvent. A true flag hides the offline popup; a
	 * false flag shows it just under the title bar.
	 */
	public void onEventMainThread(NetEvent event) {
		boolean netFlag = event.getMsg();
		if (netFlag) {
			pop.dismiss();
		} else {
			pop.showAsDropDown(titleRl);
		}
	}
	
	/**
	 * The loading, content and no-network containers are switched as a set; each of the three
	 * helpers leaves exactly one of them visible.
	 */
	private void showLoading() {
		haveNetView.setVisibility(View.GONE);
		loadingRl.setVisibility(View.VISIBLE);
		haveNoNetView.setVisibility(View.GONE);
	}

	private void hideLoading() {
		haveNetView.setVisibility(View.VISIBLE);
		loadingRl.setVisibility(View.GONE);
		haveNoNetView.setVisibility(View.GONE);
	}

	private void showNoNetView() {
		haveNetView.setVisibility(View.GONE);
		loadingRl.setVisibility(View.GONE);
		haveNoNetView.setVisibility(View.VISIBLE);
	}
}
