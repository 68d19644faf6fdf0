/*
 * Runs the last step of parent registration: the user picks a province, city and district from
 * linked wheels, then a school, and submits. onCreate loads the region tree into proviceListOut,
 * which initProvinceDatas flattens into name arrays and maps that onChanged uses to cascade the
 * wheels. Confirming an area calls setPlace, which resolves region ids and fetches that area's
 * schools; choosing a school in the bottom popup sets finalSchoolId. Registering posts the user
 * data with finalSchoolId; on success the returned user is saved, a follow-up request picks the
 * landing page, and after a short delay the main screen opens.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseRegistActivity;
import com.belvolio.zyebiz.b2e.bean.address.CityBean;
import com.belvolio.zyebiz.b2e.bean.address.DistrictBean;
import com.belvolio.zyebiz.b2e.bean.address.ProviceBean;
import com.belvolio.zyebiz.b2e.bean.login.BodyResult;
import com.belvolio.zyebiz.b2e.bean.login.CommonButton;
import com.belvolio.zyebiz.b2e.bean.login.LoginResult;
import com.belvolio.zyebiz.b2e.bean.login.SchoolResult;
import com.belvolio.zyebiz.b2e.bean.school.SchoolBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.OnWheelChangedListener;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.WheelView;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.belvolio.zyebiz.b2e.popwindow.IWheelSelectedItem;
import com.belvolio.zyebiz.b2e.popwindow.PopwindowBottom;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第三个界面
 */
public class ActivityRegist3 extends BaseRegistActivity implements
        OnClickListener, OnWheelChangedListener,IWheelSelectedItem {

    private ImageView chooseAreaTv;
    private ImageView chooseSchoolTv;
    private TextView registTv;
    
    private TextView choosedPlaceEt;
    private TextView schoolName;
    private TextView cancel;
    private TextView sure;
    private TextView tvMainText; //标题内容
	private TextView tvTitleBack; // 标题左按钮
	private ImageView imgTitleBack; // 标题左箭头
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private WheelView mViewSchool;

	/** 所有省 */
	protected String[] mProvinceDatas;
	/** key - 省 valueDatas - 市 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** key - 市 value - 区 */
	protected Map<String, String[]> mDistrictDatasMap = new IdentityHashMap<String, String[]>();
	
	/** key - 区 value - 区id */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	
	/** 当前省的名称 */
	protected String mCurrentProviceName;
	/** 当前市的名称 */
	protected String mCurrentCityName;
	/** 当前区的名称 */
	protected String mCurrentDistrictName = "";
	
	/** 当前区的id */
	protected String mCurrentZipCode = "";
	
    /** 所有学校 */
    protected String[] mSchoolDatas;
    /** key - 学校名称 value - 学校id */
    protected Map<String, String[]> mSchoolDatasMap = new HashMap<String, String[]>();
    
    private String phoneNum;
    private String userName;
    private String password;
    /**
     * Set to true only by the area dialog's confirm button and reset by clearAllDate; onClick
     * refuses to open the school picker until it is true.
     */
    private boolean clickProvineFlag = false;
    
    /**
     * Region tree built by parseDate: each province holds its cities, and each city holds its
     * districts with a placeholder entry at index 0.
     */
    private List<ProviceBean> proviceListOut;
    private List<ProviceBean> proviceList;
    /**
     * Scratch lists reused by parseDate while it builds each province and city; after parsing they
     * hold only the last ones built.
     */
    private List<CityBean> cityListOut;
    private List<DistrictBean> districtListOut;
    /**
     * Schools of the confirmed area, replaced on every successful school request and passed to the
     * bottom popup picker.
     */
    private List<SchoolBean> schoolListOut;
    /**
     * Region ids resolved by setPlace from the names on the wheels; for the three special-cased
     * provinces the city and district ids are set to empty.
     */
    private String provinceRegionId;
    private String cityRegionId;
    private String districtRegionId;
    
    private RelativeLayout loading;
    private MyRelativelayoutIntercept canNotTouchView;
    
    private ScrollView haveNet;
    private RelativeLayout haveViewParent;
    
    private RelativeLayout haveNoNet;
    private TextView loadAgain;
    private PopupWindow pop;
    
    private RelativeLayout titleRl;
    private LoginResult userResult;
    private SchoolResult schoolResult;
    private RelativeLayout placeRl;
    private RelativeLayout schoolRl;
    private TextView cancelTv;
    private TextView sureTv;
	private ListView listviewSchool;
	private String mCurrentSchoolName;
	private TextView schoolCancel;
	private TextView schoolSure;
	/**
	 * False after a school request answered with a non-zero msgCode and a title; onClick then
	 * shows the stored title instead of the picker.
	 */
	private boolean hasSchoolFlag = true;
	private String userType;
	private String title;
	
	/**
	 * District id that requestSchoolHttp actually sends; "-1" marks the placeholder row and is
	 * sent as an empty value.
	 */
	private String districtIdStr;
	/**
	 * School id sent by requestRegistHttp; cleared whenever a new area is confirmed and set by
	 * setSchoolDate2 from the popup's choice.
	 */
	private String finalSchoolId;
	private PopwindowBottom popwindowBottom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist3);
        // Added to the application's list of registration screens; toLogin later calls
        // exitFromRegistActivity on the application.
        MainApplication.getInstance().addRegistActivity(this);
        initView();
        // Subscribes onEventMainThread to NetEvent posts; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Clears any earlier selection and starts the region download when the network is up, or
        // shows the no-network view.
        initDate(true);
        // The popup built here is the no-network banner that onEventMainThread shows under the
        // title bar and hides again.
        initPopupWindow();
    }
    
    
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("注册3页");
		// Page tracking is started here and ended in onPause, so each visible period counts as one
		// page view.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd("注册3页");
		MobclickAgent.onPause(this);
	}
    
    private void initPopupWindow(){
    	View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
    	// Full width and as tall as its content; outside touches are passed to the popup so it can
    	// close on them.
    	pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    	pop.setOutsideTouchable(true);
    }
    
    /**
     * 控件
     */
    private void initView() {
    	initTitle();
        chooseAreaTv = (ImageView) findViewById(R.id.choose_area);
        chooseSchoolTv = (ImageView) findViewById(R.id.choose_school);
        schoolName = (TextView) findViewById(R.id.school_name);
        registTv = (TextView) findViewById(R.id.regist_tv);
        choosedPlaceEt = (TextView) findViewById(R.id.choose_place);
        placeRl = (RelativeLayout) findViewById(R.id.place_rl);
        schoolRl = (RelativeLayout) findViewById(R.id.school_rl);
        
        titleRl = (RelativeLayout) findViewById(R.id.title);
        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        haveNet = (ScrollView) findViewById(R.id.have_net_register3);
        loadAgain = (TextView) findViewById(R.id.bt_load_again);
        loading = (RelativeLayout) findViewById(R.id.loading_rl);
        canNotTouchView = (MyRelativelayoutIntercept) findViewById(R.id.loading_can_not_touch);
        haveViewParent = (RelativeLayout) findViewById(R.id.have_view_parent);
        
        // Every clickable view routes to onClick, which switches on the view id; the place and
        // school rows act the same as their icons.
        loadAgain.setOnClickListener(this);
        chooseAreaTv.setOnClickListener(this);
        chooseSchoolTv.setOnClickListener(this);
        registTv.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        schoolRl.setOnClickListener(this);
        registTv.setClickable(true);
}
	
	private void initTitle(){
		tvMainText = (TextView) findViewById(R.id.title_main); 
		tvTitleBack = (TextView) findViewById(R.id.tv_title_back); 
		imgTitleBack = (ImageView) findViewById(R.id.img_title_back); 
		tvMainText.setText(getString(R.string.parent_register));
		tvTitleBack.setOnClickListener(this);
		imgTitleBack.setOnClickListener(this);
	}	
	
	/**
	 * Empties the shown place and school and clears clickProvineFlag, so after a reload the user
	 * must confirm an area before picking a school.
	 */
	private void clearAllDate(){
		if(choosedPlaceEt != null || schoolName != null){
			choosedPlaceEt.setText("");
			schoolName.setText("");
			clickProvineFlag = false;
		}
		
	}
	
    /**
     * Shows the loading spinner together with the overlay view; every request below calls this
     * first and a matching hideLoading on its way out.
     */
    private void showLoading(){
    	loading.setVisibility(View.VISIBLE);
    	canNotTouchView.setVisibility(View.VISIBLE);
    }
    
    private void hideLoading(){
    	loading.setVisibility(View.GONE);
    	canNotTouchView.setVisibility(View.GONE);
    }
    
    /**
     * Shared by onCreate and the load-again button, so each retry clears selections and reloads
     * the region tree.
     */
    private void initDate(boolean flag){
    	showLoading();
    	if(MainApplication.getInstance().hasNetFlag()){
    		//有网时清空已选的地址和学校
    		clearAllDate();
    		haveNet();
    		// The starting Intent must carry extras with phone, name and password; they are kept
    		// only to be posted by requestRegistHttp.
    		phoneNum = getIntent().getExtras().getString("phone");
    		userName = getIntent().getExtras().getString("name");
    		password = getIntent().getExtras().getString("password");
    		// 初始化一些数据,再点击选择学校的时候使用
        	initProvince();
        
    	}else{
    		// No network: the error view is shown and the user retries with the load-again button.
    		haveErrorNet();
    	}
    }
    
    /**
     * 解析省市区数据，每个市的区列表前加一项"请选择"
     */
    private void parseDate(String body){
    	// Turns the body array into proviceListOut, keeping a field only when its key is present,
    	// so a missing key leaves the bean's default.
    	try {
			JSONArray jsonArray = new JSONArray(body);
			proviceListOut = new ArrayList<ProviceBean>();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ProviceBean proBean = new ProviceBean();
				if(jsonObject.has("province")){
					proBean.province = jsonObject.getString("province");
				}
				if(jsonObject.has("provinceId")){
					proBean.provinceId = jsonObject.getString("provinceId");
				}
				if(jsonObject.has("provinceBody")){
					JSONArray jsonArray2 = jsonObject.getJSONArray("provinceBody");
					cityListOut = new ArrayList<CityBean>();
					for(int j=0;j<jsonArray2.length();j++){
						JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
						CityBean cityBean = new CityBean();
						if(jsonObject2.has("city")){
							cityBean.city = jsonObject2.getString("city");
						}
						if(jsonObject2.has("cityId")){
							cityBean.cityId = jsonObject2.getString("cityId");
						}
						if(jsonObject2.has("cityBody")){
							JSONArray jsonArray3 = jsonObject2.getJSONArray("cityBody");
							districtListOut = new ArrayList<DistrictBean>();
							// Runs one more time than there are districts: index 0 adds the
							// placeholder with id "-1", and index k reads JSON entry k-1. For
							// three districts the list becomes placeholder, d1, d2, d3, so wheel
							// row 2 is d2.
							for(int k=0;k<jsonArray3.length()+1;k++){
								DistrictBean districBean = new DistrictBean();
								if(k == 0){
									districBean.district = "请选择";
									districBean.districtId = "-1";
								}else{
									JSONObject jsonObject3 = jsonArray3.getJSONObject(k-1);
									if(jsonObject3.has("district")){
										districBean.district = jsonObject3.getString("district");
									}
									if(jsonObject3.has("districtId")){
										districBean.districtId = jsonObject3.getString("districtId");
									}
								}
								districtListOut.add(districBean);
							}
							cityBean.cityBody = districtListOut;
						}
						cityListOut.add(cityBean);
					}
					proBean.provinceBody = cityListOut;
				}
				proviceListOut.add(proBean);
			}
			// Reached only when the whole tree parsed; a JSONException skips it and leaves
			// proviceListOut partly built.
			hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 请求省市区数据
     */
    private void initProvince(){
    	showLoading();
    	new RequestParams();
    	// Posts with no parameters; the region tree comes back under obj.body when msgCode is "0".
    	AsyncHttpUtil.post(URLInterface.GET_PROVINCE, null, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Anything other than status 200 with msgCode "0" and a body leaves proviceListOut
				// as it was; the loading view is hidden either way.
				if(statusCode == 200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("0".equals(msgCode) && jsonObject.has("obj")){
									String obj = jsonObject.getString("obj");
									JSONObject jsonObject1 = new JSONObject(obj);
									if(jsonObject1.has("body")){
										String body = jsonObject1.getString("body");
										parseDate(body);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				hideLoading();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request swaps to the no-network view; its load-again button reruns
				// initDate.
				hideLoading();
				haveErrorNet();
			}
			
		});
    }
    
    @Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.bt_load_again:
			// Retry from the no-network view reloads everything, including the intent extras.
			initDate(false);
			break;
		case R.id.tv_title_back:
		case R.id.img_title_back:
			finish();
			break;
		case R.id.place_rl:
		case R.id.choose_area:
			// Without network the tap does nothing.
			if(MainApplication.getInstance().hasNetFlag()){
				showProvinceDialog();
			}					
			break;
		case R.id.school_rl:
		case R.id.choose_school:
			// Needs network and no rapid repeat tap, then an area confirmed in the area dialog,
			// then a successful school list; each failed check ends in a toast or nothing.
			if(MainApplication.getInstance().hasNetFlag() && !TimeControlUtil.isFastClick()){
				if(clickProvineFlag){
					if(hasSchoolFlag){
						showSchoolDialog2();
					}else{
						Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT).show();
				}	
			}
			break;
		case R.id.regist_tv:
			boolean flagNet = getSharedPreferences("net", MODE_PRIVATE).getBoolean("hasNet", false);
			if(MainApplication.getInstance().hasNetFlag()){
			}
			//防止快速点击导致多次注册
			if(!new CommonUtils().isFastDoubleClick2()){
				// checkRegister validates the two shown fields before any request goes out.
				checkRegister();
			}
			break;
		}
	}
    
    /**
     * Toggle the clickability of both school picker views together.
     */
    private void setNotClick(){
    	chooseSchoolTv.setClickable(false);
    	schoolRl.setClickable(false);
    }
    
    private void setClick(){
    	chooseSchoolTv.setClickable(true);
    	schoolRl.setClickable(true);
    }
    
    
	/**
	 * Checks the place text first and the school text second, so at most one toast appears and
	 * only a filled form reaches requestRegistHttp.
	 */
	private void checkRegister(){
		String placeStr =  choosedPlaceEt.getText().toString().trim();
		String schoolStr = schoolName.getText().toString().trim();
		if(EmptyUtil.isEmpty(placeStr)){
			Toast.makeText(this, "请选择学校所在地区", Toast.LENGTH_SHORT).show();
		}else if(EmptyUtil.isEmpty(schoolStr)){
			Toast.makeText(this, "请选择所属学校", Toast.LENGTH_SHORT).show();
		}else{
			requestRegistHttp();
		}
		
	}
	
	/**
	 * Posts the intent extras with finalSchoolId; the loading view stays up on the success path
	 * because linnerDataParse decides when to hide it.
	 */
	private void requestRegistHttp(){
		showLoading();
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		params.put("parentPhone", phoneNum);
		params.put("password", password);
		params.put("schoolId", finalSchoolId);
		
		AsyncHttpUtil.post(URLInterface.REGISTERED_THIRD_LAST, params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(statusCode == 200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if(jsonObject.has("obj")){
									String obj = jsonObject.getString("obj");
									// Returning here skips hideLoading below; linnerDataParse or
									// the delayed toLogin hides it instead.
									linnerDataParse(msgCode,obj);
									return;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				hideLoading();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Network failure shows the no-network view; the user's choices stay on screen.
				haveErrorNet();
				hideLoading();
			}
			
		});
	}
	
	/**
	 * Show the form and hide the error view, or the reverse; both also hide the loading view.
	 */
	private void haveNet(){
		hideLoading();
		haveViewParent.setVisibility(View.VISIBLE);
		haveNet.setVisibility(View.VISIBLE);
		haveNoNet.setVisibility(View.GONE);
	}
	
	private void haveErrorNet(){
		hideLoading();
		haveViewParent.setVisibility(View.GONE);
		haveNet.setVisibility(View.GONE);
		haveNoNet.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Parses the register reply: Gson maps obj to CommonButton, whose body holds the user and
	 * school results kept in the fields for saveUserInfo.
	 */
	private void linnerDataParse(String msgCode,String obj){
		BodyResult bodyResult = null;
		Gson gson = new Gson(); 
		//公共的button和title
    	CommonButton commonButton = gson.fromJson(obj, CommonButton.class);
    	if(EmptyUtil.isNotEmpty(commonButton)){
    		bodyResult = commonButton.getBody();
    		String titleStr = commonButton.getTitle();
    	}
    	
    	if(EmptyUtil.isNotEmpty(bodyResult)){
    		userResult = bodyResult.getUser();
    	}
    	if(EmptyUtil.isNotEmpty(bodyResult)){
    		schoolResult = bodyResult.getSchool();    	
    	}
    	if(EmptyUtil.isNotEmpty(userResult)){
    		userType = userResult.getUserType();			
    	}
    	
		// "0" finishes registration, "1" shows the server message, and "99" opens MainActivity and
		// exits the application.
		if("0".equals(msgCode)){
			isGroupHaveDate();
		}else
			if("1".equals(msgCode)){
				hideLoading();
				Toast.makeText(this, commonButton.getMessage(), Toast.LENGTH_SHORT).show();
			}else if("99".equals(msgCode)){
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				MainApplication.getInstance().exit();
			}
		}
	
	/**
	 * Builds a bottom-anchored, full-width dialog with a school wheel filled from schoolListOut;
	 * only its two buttons close it.
	 */
	private void showSchoolDialog() {
	    	final Dialog dialog = new Dialog(ActivityRegist3.this, R.style.Dialog);
			View view = View.inflate(ActivityRegist3.this, R.layout.dialog_school, null);
			mViewSchool = (WheelView) view.findViewById(R.id.id_school);
			schoolCancel = (TextView) view.findViewById(R.id.school_cancel_tv);
			schoolSure = (TextView) view.findViewById(R.id.school_sure_tv);
			Window win = dialog.getWindow();  
	        win.setWindowAnimations(R.style.dialogStyle);    
	        // Zero decor padding plus MATCH_PARENT width and bottom gravity make the dialog span
	        // the screen edge to edge at the bottom.
	        win.getDecorView().setPadding(0, 0, 0, 0);  
	        LayoutParams lp = win.getAttributes();    
	        lp.width = LayoutParams.MATCH_PARENT;    
	        lp.height = LayoutParams.WRAP_CONTENT;      
	        win.setAttributes(lp);    
	        win.setGravity(Gravity.BOTTOM);    
	        
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			
			schoolCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			schoolSure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses first, then setSchoolDate reads the wheel's current row to fill
					// the school field.
					dialog.dismiss();
					setSchoolDate();
				}
			});
			
			// onChanged receives this wheel too, but only reacts to the three region wheels.
			mViewSchool.addChangingListener(this);
			setUpDataSchool();
			dialog.show();
		}
	
	/**
	 * Fills the school field from the wheel's current row; names longer than 12 characters become
	 * first four, "...", last four, so a 15-character name shows as 11 characters.
	 */
	private void setSchoolDate(){
		if(EmptyUtil.isNotEmpty(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName)){
			if(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName.toString().length()>12){
				String str = schoolListOut.get(mViewSchool.getCurrentItem()).schoolName;
				String substringTop = str.substring(0, 4);
				String substringEnd = str.substring(str.length()-4);
				schoolName.setText(substringTop+"..."+substringEnd);
			}else{
				schoolName.setText(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName);
			}
		}
	}

	/**
	 * 设置学校
	 */
	private void setUpDataSchool() {
		initSchoolDatas();
		mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mSchoolDatas));
		// Seven rows are visible at once on the wheel.
		mViewSchool.setVisibleItems(7);
	}
	
	/**
	 * 学校的数据
	 */
	private void initSchoolDatas(){
		// With no schools, mSchoolDatas keeps its previous value; the name-to-id map is keyed by
		// name, so two schools with the same name keep the id stored last.
		if(EmptyUtil.isNotEmpty(schoolListOut)){
			mSchoolDatas = new String[schoolListOut.size()];
			for(int i=0;i<schoolListOut.size();i++){
				mSchoolDatas[i] = schoolListOut.get(i).schoolName;
				String[] schoolId = new String[] {schoolListOut.get(i).schoolId};
				mSchoolDatasMap.put(schoolListOut.get(i).schoolName, schoolId);
			}
		}
	}
	
	
	/**
	 * Builds the same kind of bottom dialog with three linked region wheels over the data in
	 * proviceListOut.
	 */
	private void showProvinceDialog() {
		final Dialog dialog = new Dialog(ActivityRegist3.this, R.style.Dialog);
		View view = View.inflate(ActivityRegist3.this, R.layout.dialog_provice, null);
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		cancel = (TextView) view.findViewById(R.id.cancel_tv);
		sure = (TextView) view.findViewById(R.id.sure_tv);
		Window win = dialog.getWindow();  
        win.setWindowAnimations(R.style.dialogStyle);    
        win.getDecorView().setPadding(0, 0, 0, 0);  
        LayoutParams lp = win.getAttributes();    
        lp.width = LayoutParams.MATCH_PARENT;    
        lp.height = LayoutParams.WRAP_CONTENT;      
        win.setAttributes(lp);    
        win.setGravity(Gravity.BOTTOM);    
        
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming a new area drops the earlier school and finalSchoolId, since setPlace
				// fetches a fresh school list for that area.
				dialog.dismiss();
				schoolName.setText("");
				finalSchoolId = null;
				setPlace();
				clickProvineFlag = true;
			}
		});
		
		// All three wheels report to onChanged, which refreshes the city wheel after a province
		// change and the district wheel after a city change.
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		// Rebuilds the wheel data from proviceListOut each time the dialog opens, so the wheels
		// start at the first province again.
		setUpData();
		dialog.show();
	}
	
	/**
	 * 设置地点
	 */
	private void setPlace(){
		// The three special-cased provinces have no city or district level: only the province name
		// is shown and only its id is kept.
		if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName)
        		|| "台湾".equals(mCurrentProviceName)){
        	choosedPlaceEt.setText(mCurrentProviceName);
			for (int i = 0; i < proviceListOut.size(); i++) {
				if (mCurrentProviceName.equals(proviceListOut.get(i).province)) {
					provinceRegionId = proviceListOut.get(i).provinceId;
					cityRegionId = "";
					districtRegionId = "";
				}
			}
			requestSchoolHttp();
        }else{
        	// Finds the province and city by name, then takes the district at the district wheel's
        	// current row; the placeholder row shows as an empty third part, giving "Province
        	// City  " with trailing spaces.
        	for (int i = 0; i < proviceListOut.size(); i++) {
				if (mCurrentProviceName.equals(proviceListOut.get(i).province)) {
					provinceRegionId = proviceListOut.get(i).provinceId;
					for (int j = 0; j < proviceListOut.get(i).provinceBody
							.size(); j++) {
						if (mCurrentCityName
								.equals(proviceListOut.get(i).provinceBody
										.get(j).city)) {
							cityRegionId = proviceListOut.get(i).provinceBody
									.get(j).cityId;
							String str = proviceListOut.get(i).provinceBody.get(j).cityBody
									.get(mViewDistrict.getCurrentItem()).district;
							if("请选择".equals(str)){
								str = "";
							}
							choosedPlaceEt.setText(mCurrentProviceName
									+ "  " + mCurrentCityName + "  "
									+ str);
							
							districtRegionId = proviceListOut.get(i).provinceBody
									.get(j).cityBody
									.get(mViewDistrict.getCurrentItem()).districtId;
							// districtIdStr holds the id of the chosen row, "-1" for the
							// placeholder, and is what requestSchoolHttp sends.
							districtIdStr = proviceListOut.get(i).provinceBody
									.get(j).cityBody
									.get(mViewDistrict.getCurrentItem()).districtId;
						}
					}
				}
			}
        	// districtRegionId is overwritten with mCurrentZipCode, which onChanged or
        	// initProvinceDatas last set from a district name.
        	districtRegionId  = mCurrentZipCode;
        	//获取学校列表
        	requestSchoolHttp();
        }
	}
	
	/**
	 * Sends only the province id for the special-cased provinces; otherwise province, city and
	 * district ids, with the placeholder id "-1" sent as an empty district.
	 */
	private void requestSchoolHttp(){
		showLoading();
		RequestParams params = new RequestParams();
		if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName)
        		|| "台湾".equals(mCurrentProviceName)){
			params.put("provinceRegionId", provinceRegionId);
		}else{
			params.put("provinceRegionId", provinceRegionId);
			params.put("cityRegionId", cityRegionId);
			if("-1".equals(districtIdStr)){
				params.put("districtRegionId", "");
			}else{
				params.put("districtRegionId", districtIdStr);
			}
		}
		AsyncHttpUtil.post(URLInterface.GET_SCHOOL, params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(statusCode==200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if(jsonObject.has("obj")){
									String obj = jsonObject.getString("obj");
									// registInnerDataParse fills schoolListOut or stores the error
									// title, and hides the loading view.
									registInnerDataParse(msgCode,obj);
								}
							}
						} catch (JSONException e) {
							hideLoading();
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Failure hides loading and swaps to the no-network view, leaving the area already
				// confirmed.
				hideLoading();
				haveErrorNet();
			}
			
		});
	}
	
	/**
	 * msgCode "0" rebuilds schoolListOut from obj.body and allows the picker; any other code shows
	 * obj.title and blocks the picker until a later success.
	 */
	private void registInnerDataParse(String msgCode,String obj){
		if("0".equals(msgCode)){
			try {
				JSONObject jsonObject = new JSONObject(obj);
				if(jsonObject.has("body")){
					String body = jsonObject.getString("body");
					JSONArray jsonArray = new JSONArray(body);
					// A fresh list each time, so schools of an earlier area never mix in.
					schoolListOut = new ArrayList<SchoolBean>();	
					for(int i=0;i<jsonArray.length();i++){
						SchoolBean schoolBean = new SchoolBean();
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						if(jsonObject2.has("schoolId")){
							schoolBean.schoolId = jsonObject2.getString("schoolId");
						}
						if(jsonObject2.has("schoolName")){
							schoolBean.schoolName = jsonObject2.getString("schoolName");
						}
						schoolListOut.add(schoolBean);
					}
					hasSchoolFlag = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			try {
				JSONObject jsonObject = new JSONObject(obj);
				if(jsonObject.has("title")){
					title = jsonObject.getString("title");
					Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
					hasSchoolFlag = false;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
		}
		hideLoading();
	}
	
	/**
	 * 设置省市区
	 */
	private void setUpData() {
		// Fills the name arrays and maps, attaches the province names, then refreshes cities and
		// districts for the current province.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}
	
    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Reads the province wheel's row, shows that province's cities and moves the city wheel
        // back to row 0 before refreshing districts.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no city entry gets one blank row, so the wheel always has an item.
        if (cities == null) {
            cities = new String[] { "" };
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Row 0 keeps the city index valid when the new province has fewer cities than the last
        // one.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }
    
    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        // For the special-cased provinces both lower wheels get a single blank row and
        // mCurrentCityName keeps its earlier value.
        if("香港".equals(mCurrentProviceName)||"澳门".equals(mCurrentProviceName) ||
        		"台湾".equals(mCurrentProviceName)){
        	String[] areas = new String[] { "" };
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            String[] cities = new String[] { "" };
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
            mViewDistrict.setCurrentItem(0);
        }else{
        	// The city name is taken from the same cityNames array used as keys in
        	// initProvinceDatas, and that same String object is what the identity map lookup below
        	// needs.
        	mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            if (areas == null) {
                areas = new String[] { "" };
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            mViewDistrict.setCurrentItem(0);
        }
    }

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province changes cascade through updateCities; city and district changes are ignored for
		// the special-cased provinces, whose lower wheels hold one blank row.
		if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
        	if("香港".equals(mCurrentProviceName)||"澳门".equals(mCurrentProviceName) ||
            		"台湾".equals(mCurrentProviceName)){
        		
        	}else{
        		 updateAreas();
        	}
           
        } else if (wheel == mViewDistrict) {
        	if("香港".equals(mCurrentProviceName)||"澳门".equals(mCurrentProviceName) ||
            		"台湾".equals(mCurrentProviceName)){
        		
        	}else{
        		// newValue indexes the current city's district array; the id is then looked up by
        		// district name, so a name shared by several cities resolves to the id stored
        		// last.
        		mCurrentDistrictName =mDistrictDatasMap.get(mCurrentCityName)[newValue];
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        	}
          
        }
	}
	
	/**
	 * 初始化省市区的数据
	 */
	protected void initProvinceDatas() {
		// With a non-empty tree the current names start at the first province, city and district;
		// index 0 of a district list is the placeholder, so mCurrentZipCode starts as "-1".
		if(proviceListOut != null && !proviceListOut.isEmpty()){
        	//获取完整的数据列表信息                         
        	mCurrentProviceName = proviceListOut.get(0).province;
        	//初始化当前城市                                                     
        	List<CityBean> cityList = proviceListOut.get(0).provinceBody;    
        	if(cityList != null && !cityList.isEmpty()){                     
        		mCurrentCityName = cityList.get(0).city;       
        		//初始化当前区                                                 
        		List<DistrictBean> districtList = cityList.get(0).cityBody;
        		mCurrentDistrictName = districtList.get(0).district;       
        		mCurrentZipCode = districtList.get(0).districtId;          
        	}                                                                
        }
        //初始化省名称数组                                                        
        mProvinceDatas = new String[proviceListOut.size()];                                    
        for (int i=0; i < proviceListOut.size(); i++) {                          
        	mProvinceDatas[i] = proviceListOut.get(i).province;                  
        	String[] cityNames = new String[proviceListOut.get(i).provinceBody.size()];         
        	for (int j=0; j < proviceListOut.get(i).provinceBody.size(); j++) { 
        		
        		cityNames[j] = proviceListOut.get(i).provinceBody.get(j).city;   
        		String[] distrinctNameArray = new String[proviceListOut.get(i).provinceBody.get(j).cityBody.size()];
        		DistrictBean[] distrinctArray = new DistrictBean[proviceListOut.get(i).provinceBody.get(j).cityBody.size()];
        		for (int k=0; k < proviceListOut.get(i).provinceBody.get(j).cityBody.size(); k++) {
        			DistrictBean distrinctBean = new DistrictBean();
        			distrinctBean.district = proviceListOut.get(i).provinceBody.get(j).cityBody.get(k).district;
        			distrinctBean.districtId = proviceListOut.get(i).provinceBody.get(j).cityBody.get(k).districtId;
        			// Keyed by district name, so every city's placeholder writes the same key with
        			// "-1".
        			mZipcodeDatasMap.put(distrinctBean.district, distrinctBean.districtId);
        			distrinctArray[k] = distrinctBean;                           
        			distrinctNameArray[k] = distrinctBean.district;               
        		}                                                                
        		// The key is the cityNames[j] object itself; updateAreas later reads that same
        		// object from mCitisDatasMap, so the identity lookup matches.
        		mDistrictDatasMap.put(cityNames[j], distrinctNameArray);      
        	}                                                                    
        	mCitisDatasMap.put(proviceListOut.get(i).province, cityNames);                       
        }                                                                        
	}
	
	/**
	 * Runs after a "0" register reply: disables the button, stores the user, then asks the server
	 * which landing page to open.
	 */
	private void isGroupHaveDate(){
		//注册成功后禁止再次点击注册
		registTv.setClickable(false);
		Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
		// The save must come first, because the following read of the stored user info is what
		// provides the token sent below.
		saveUserInfo();
		SharedPreference.getUserInfo(this);// 读取刚保存的用户信息以获取token
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		Gson gson = new Gson();																	
		AsyncHttpUtil.post(URLInterface.DATA_LAST, params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(statusCode == 200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								// "0" or "1" selects the index page and "2" or "3" the retail
								// page; any other code keeps the previous isHaveDate, and every
								// reply with a msgCode goes on to login.
								if(msgCode.equals("0") || msgCode.equals("1")){	
									UserMainActivity.isHaveDate = true;
								}else if(msgCode.equals("2") || msgCode.equals("3")){
									UserMainActivity.isHaveDate = false;
								}
								toLogin();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Even a failed request proceeds to login, using whatever isHaveDate already
				// holds.
				toLogin();
			}
			
		});
	}
	
	 /**
	  * userResult and schoolResult must already be set by linnerDataParse; a null one throws here
	  * before anything is committed.
	  */
	 private void saveUserInfo(){
    		SharedPreferences pref = getSharedPreferences("userInfo", MODE_PRIVATE);
    		SharedPreferences.Editor editor = pref.edit();
    		//注册的名称就作为用户名
    		editor.putString("USER_NAME", userResult.getUserName());
    		editor.putString("USER_REALNAME", userResult.getUserRealName());
    		editor.putString("PASSWORD", password);
    		editor.putString("USER_ID",userResult.getUserId());
    		editor.putString("USER_PHONE", userResult.getMobilePhone());
    		editor.putString("USER_GRADE", schoolResult.getGradeNo());
    		editor.putString("USER_CLASS", schoolResult.getClassNo());
    		editor.putString("USER_ICON", userResult.getIcon());
    		editor.putString("USER_SEX", userResult.getSex());
    		editor.putString("USER_SCHOOLNAME", schoolResult.getSchoolName());
    		editor.putString("USER_SCHOOLID", schoolResult.getSchoolId());
    		editor.putString("USER_TOKEN",userResult.getToken());
    		editor.putString("USER_TYPE",userResult.getUserType());//传入类型
    		// Stored as the three region names joined by two spaces, the same format setPlace
    		// shows.
    		editor.putString("USER_PLACE",schoolResult.getProvinceRegionName() + "  " + schoolResult.getCityRegionName() + "  " + schoolResult.getDistrictRegionName());
    		editor.commit();
    		
    		SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    		// The user name is also stored separately in the "login" preferences under
    		// userNameOld.
    		sp.edit().putString("userNameOld", userResult.getUserName()).commit();
	  }
	 
	 /**
	  * 登录
	  */
	private void toLogin(){
		// Posts the jump 2000 ms later on this thread's looper; the activity finishes only inside
		// the delayed run.
		final Handler handler = new Handler(); 
		handler.postDelayed(new Runnable() { 
			public void run() {
				hideLoading();
				Intent intent = new Intent();
				intent.putExtra("PaySuccess", "ParentLogin");
				intent.setClass(ActivityRegist3.this, UserMainActivity.class);
				// Both branches overwrite the PaySuccess extra, so the landing page depends only
				// on isHaveDate.
				if(UserMainActivity.isHaveDate){
					intent.putExtra("PaySuccess", "goIndex");
				}else{
					intent.putExtra("PaySuccess","goRetail");
				}
				intent.putExtra("come", "1");//表示登陆来的
				ActivityRegist3.this.startActivity(intent);
				// Closes the other registration screens through the application, then this one.
				MainApplication.getInstance().exitFromRegistActivity();
				finish();
			}
			
		},2000);
	}
	
	/**
	 * Called on the main thread for each NetEvent: true hides the no-network banner, false shows
	 * it below the title bar.
	 */
	public void onEventMainThread(NetEvent event){
		boolean netFlag = event.getMsg();
		if(netFlag){
			pop.dismiss();
		}else{
			pop.showAsDropDown(titleRl);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses the banner and stops receiving NetEvent posts as the activity goes away.
		pop.dismiss();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void showSchoolDialog2() {
		// A new popup is made on every open; the chosen name and id come back through
		// selectedWheelItem.
		popwindowBottom = new PopwindowBottom();
		popwindowBottom.setmIWheelSelectedItem(this);
		popwindowBottom.createPopwindow(this,schoolListOut);
	}
	
	@Override
	public void selectedWheelItem(String schoolName, String schoolId) {
		setSchoolDate2(schoolName,schoolId);
	}
	
	/**
	 * Same 12-character rule as setSchoolDate: 15 characters shows as 11. finalSchoolId is set
	 * even when the name is empty, in which case the field keeps its old text.
	 */
	private void setSchoolDate2(String schoolNameStr,String schoolId){
		if(EmptyUtil.isNotEmpty(schoolNameStr)){
			if(schoolNameStr.length()>12){
				String str = schoolNameStr;
				String substringTop = str.substring(0, 4);
				String substringEnd = str.substring(str.length()-4);
				schoolName.setText(substringTop+"..."+substringEnd);
			}else{
				schoolName.setText(schoolNameStr);
			}
		}
		finalSchoolId = schoolId;
	}
	
	//底部弹窗显示时不分发触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the bottom school popup is showing, touches reach none of the activity's views.
		if (popwindowBottom != null && popwindowBottom.getPopupWindow() != null && popwindowBottom.getPopupWindow().isShowing()) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	//底部弹窗显示时返回键先关闭弹窗
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back with the popup open only closes the popup and consumes the key; otherwise the
		// default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (popwindowBottom != null) {
				if(popwindowBottom.getPopupWindow() != null && popwindowBottom.getPopupWindow().isShowing()){
					popwindowBottom.getPopupWindow().dismiss();
					flag = true;
				}else{
					flag = super.onKeyDown(keyCode, event);
				}
			}else{
				flag = super.onKeyDown(keyCode, event);
			}
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	  //内部类       
    class MyAdapter extends BaseAdapter{
    	private List<SchoolBean> schoolList;

    	public MyAdapter(List<SchoolBean> schoolList2) {
			schoolList = schoolList2;
		} 
		@Override                        
    	public int getCount() {          
    		return schoolList.size();        
    	}                                
    	                                 
    	@Override                        
    	public Object getItem(int position) {
    		
    		return schoolList.get(position);         
    	}                                
    	                                 
    	@Override                        
    	public long getItemId(int position) {
    		                             
    		return position;             
    	}                                
    	                                 
    	@Override                        
    	public View getView(int position, View convertView, ViewGroup parent) {
    		View view;
    		// Reuses a recycled row when one is passed in and inflates a new one only otherwise.
    		if(convertView != null){
    			view = convertView;
    		}else{
    			view = View.inflate(ActivityRegist3.this, R.layout.item_school, null);
    		}
    		
    		TextView tv = (TextView) view.findViewById(R.id.school_tv);
    		
    		tv.setText(schoolList.get(position).schoolName);
    		
    		return view;                 
    	}                                
    	                                 
    }
}
