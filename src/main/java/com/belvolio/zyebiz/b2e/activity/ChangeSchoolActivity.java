/*
 * Lets the user pick a province, city and district, load the schools for that area, choose one,
 * and send it to the server as the user's new school. On start it fetches the whole region tree
 * and parses it into ProviceBean, CityBean and DistrictBean lists. It then requests schools for
 * the region ids saved in preferences. The region dialog and the school bottom popup both write
 * into shared fields (current names, region ids, school list, selected school id), which the next
 * request or the submit step reads. Submitting saves the chosen school to the userInfo
 * preferences, then after a delay calls exitApp and starts MainActivity. While a request runs, a
 * loading overlay disables the pickers and the submit button; when a request fails, a no-network
 * view replaces the form.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseRegistActivity;
import com.belvolio.zyebiz.b2e.bean.address.CityBean;
import com.belvolio.zyebiz.b2e.bean.address.DistrictBean;
import com.belvolio.zyebiz.b2e.bean.address.ProviceBean;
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
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改学校
 */
public class ChangeSchoolActivity extends BaseRegistActivity implements OnClickListener, OnWheelChangedListener, IWheelSelectedItem{
    private ImageView chooseAreaTv, chooseSchoolTv;
    private TextView tvMainText, tvTitleBack, schoolName, registTv;
    private ImageView imgTitleBack;
    private ScrollView haveNet;
    private RelativeLayout loadingRl, haveNoNet;
    /**
     * Popup inflated from view_no_net2. It is shown under the title bar when a NetEvent reports no
     * network, dismissed when one reports network again, and dismissed in onDestroy.
     */
    private PopupWindow pop;
    /**
     * Backdrop made visible just before the region dialog opens. Every dialog button and dialog
     * key handler hides it again.
     */
    private RelativeLayout colorBg;
    private RelativeLayout placeRl;//所在地区
    private TextView choosedPlaceEt;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private WheelView mViewSchool;
    private String title;
    private RelativeLayout titleRl;
    private RelativeLayout schoolRl;
    private TextView cancel, sure;
    // 所有省
    protected String[] mProvinceDatas;
    /**
     * School names in list order, rebuilt from schoolListOut whenever the wheel school dialog sets
     * up its data, so index i here matches index i in schoolListOut.
     */
    protected String[] mSchoolDatas;
    private String schoolIdStr;
    // key - 省 value - 市
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    // key - 市 values - 区
    protected Map<String, String[]> mDistrictDatasMap = new IdentityHashMap<String, String[]>();
    // key - 区 value - 区id
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * School name mapped to a one-element array holding that school's id; a repeated name keeps
     * the id put last.
     */
    protected Map<String, String[]> mSchoolDatasMap = new HashMap<String, String[]>();
    // 当前省的名称
    protected String mCurrentProviceName;
    // 当前市的名称
    protected String mCurrentCityName;
    // 当前学校的名称
    private String mCurrentSchoolName;
    // 当前区的名称
    protected String mCurrentDistrictName = "";
    /**
     * Region ids for the current selection. setPlaceDefault fills province and city from saved
     * preferences. setPlace(false) refills them from the picker and sets city and district to
     * empty strings for the three provinces that have no city wheel.
     */
    private String provinceRegionId, cityRegionId, districtRegionId;
    // 当前区的id
    protected String mCurrentZipCode = "";
    /**
     * Set to true each time the user confirms a region in the picker dialog.
     */
    private boolean clickProvineFlag = false;
    /**
     * District id that requestSchoolHttp sends. It starts as the saved districtRegionId, is
     * replaced by the picker's district id on confirm, and the placeholder value "-1" is sent as
     * an empty string.
     */
    private String districtIdStr;
    private LoginResult userResult;
    private String userName,password,userType,phoneNum;
    private TextView cancelTv,sureTv;
    private ListView listviewSchool;
    private TextView loadAgain;
    private SchoolResult schoolResult;
    private List<SchoolBean> schoolListOut;
    private List<CityBean> cityListOut;
    private List<ProviceBean> proviceListOut;
    private List<DistrictBean> districtListOut;
    /**
     * False after a school request answers with a non-zero msgCode and a title. While false,
     * tapping the school row toasts that title instead of opening the picker; the next successful
     * school list sets it back to true.
     */
    private boolean hasSchoolFlag = true;
    private ProgersssDialog progressDialog;
    /**
     * Bottom school picker, created anew on each school tap. While its window is showing, touches
     * to the activity are swallowed and the back key closes it first.
     */
    private PopwindowBottom popwindowBottom;

    //for selectedWheelItem
    private String selectedCurrentSchoolId;

    /**
     * Null until a school is picked in either school picker; changeSchool then falls back to the
     * school id stored in preferences before sending.
     */
    public String getSelectedCurrentSchoolId() {
        return selectedCurrentSchoolId;
    }

    public void setSelectedCurrentSchoolId(String selectedCurrentSchoolId) {
        this.selectedCurrentSchoolId = selectedCurrentSchoolId;
    }

    /**
     * initView runs before initDate because initDate writes to views that initView looks up.
     * EventBus registration comes after initView, so the no-network popup that onEventMainThread
     * uses already exists when events arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_school);
        MainApplication.getInstance().addRegistActivity(this);
        initView();
        initDate();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause so the start and
        // end of the page are paired.
        MobclickAgent.onPageStart("更改学校");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("更改学校");
        MobclickAgent.onPause(this);
    }
    /**
     * 初始化view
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
        loadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        colorBg = (RelativeLayout) findViewById(R.id.color_bg);
        haveNet = (ScrollView) findViewById(R.id.have_net);
        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        loadAgain = (TextView) findViewById(R.id.bt_load_again);
        loadAgain.setOnClickListener(this);

        chooseAreaTv.setOnClickListener(this);
        chooseSchoolTv.setOnClickListener(this);
        registTv.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        schoolRl.setOnClickListener(this);

        // The no-network popup and the progress dialog are created once here. The dialog is
        // dismissed straight away so that it only appears when changeSchool calls show.
        initPopupWindow();
        progressDialog = new ProgersssDialog(this);
        progressDialog.dismiss();
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Lets the popup be informed of touch events outside its window.
        pop.setOutsideTouchable(true);
    }

    /**
     * 初始化头部内容
     */
    private void initTitle(){
        tvMainText = (TextView) findViewById(R.id.title_main);
        tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        tvMainText.setText("更改学校");
        tvTitleBack.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
    }

    /**
     * Entry point for loading, also used by the retry button. With network it fills the form from
     * preferences, shows the overlay and starts the province request; without network it only
     * shows the no-network view and fetches nothing.
     */
    private void initDate(){
        if (MainApplication.getInstance().hasNetFlag()) {
            haveNet ();
            showLoading();
            initProvince();
        } else {
            haveErrorNet ();
        }
    }

    /**
     * Handles the province response envelope. msgCode "0" passes obj.body to parseDate, and the
     * overlay stays up until the school request that follows finishes. "99" calls exitApp and
     * starts MainActivity. Any other code, or bad JSON, hides the overlay and shows the no-network
     * view; a reply without msgCode changes nothing.
     */
    private void initDateForInfo(String jsonStr){
        if (jsonStr!="") {
            try {
                JSONObject js = new JSONObject(jsonStr);
                if (js.has("msgCode")) {
                    String msgCode = js.getString("msgCode");
                    if("0".equals(msgCode)) {
                        if (js.has("obj")) {
                            String objStr =js.getString("obj");
                            JSONObject jsObj = new JSONObject(objStr);
                            if (jsObj.has("body")) {
                                String bodyStr = jsObj.getString("body");
                                parseDate(bodyStr);
                            }
                        }
                    } else if("99".equals(msgCode)){
                        MainApplication.getInstance().exitApp();
                        Intent intent = new Intent(ChangeSchoolActivity.this,MainActivity.class);
                        startActivity(intent);
                    } else {
                        hideLoading();
                        haveErrorNet();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
                haveErrorNet();
            }
        }

    }

    /**
     * Shows the overlay and makes the submit button and both area and school views unclickable, so
     * no picker or submit can start mid-request. Repeated calls are harmless; one hideLoading
     * undoes them all.
     */
    private void showLoading(){
        loadingRl.setVisibility(View.VISIBLE);
        registTv.setClickable(false);
        chooseAreaTv.setClickable(false);
        placeRl.setClickable(false);
        chooseSchoolTv.setClickable(false);
        schoolRl.setClickable(false);
    }

    private void hideLoading(){
        loadingRl.setVisibility(View.GONE);
        registTv.setClickable(true);
        chooseAreaTv.setClickable(true);
        placeRl.setClickable(true);
        chooseSchoolTv.setClickable(true);
        schoolRl.setClickable(true);
    }

    private void initProvince(){
        showLoading();
        RequestParams params = new RequestParams();
        // Posts with no parameters. A 200 reply with a non-empty body goes to initDateForInfo; any
        // other success code, or an empty body, leaves the overlay showing. A failure hides it and
        // shows the no-network view.
        AsyncHttpUtil.post(URLInterface.GET_PROVINCE, null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg0 == HttpStatus.SC_OK){
                    // The reply bytes are decoded with the platform default charset.
                    String resultDate = new String(arg2);
                    if(EmptyUtil.isNotEmpty(resultDate)){
                        initDateForInfo(resultDate);
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hideLoading();
                haveErrorNet ();
                LogUtil.logMsg(arg3.toString());
            }
        });
    }

    private List<ProviceBean> proviceList;

    /**
     * Turns the body array into the province tree: each province's provinceBody becomes CityBean
     * entries, and each city's cityBody becomes DistrictBean entries. A missing key leaves that
     * bean field null. setPlace(true) runs even when parsing throws partway, so the default school
     * request is still sent with whatever was built.
     */
    private void parseDate(String province){
        try {
            JSONArray mainObj = new JSONArray(province);
            // cityListOut and districtListOut act as scratch fields. Each gets a fresh list per
            // province or per city, so no two beans share a list.
            proviceListOut = new ArrayList<ProviceBean>();
            for (int i = 0; i < mainObj.length(); i++){
                JSONObject provinceObj = mainObj.getJSONObject(i);
                ProviceBean proBean = new ProviceBean();
                if (provinceObj.has("province")) {
                    proBean.province = provinceObj.getString("province");
                }
                if (provinceObj.has("provinceId")) {
                    proBean.provinceId = provinceObj.getString("provinceId");
                }
                if (provinceObj.has("provinceBody")) {
                    JSONArray cityArray = provinceObj.getJSONArray("provinceBody");
                    cityListOut = new ArrayList<CityBean>();
                    for (int j= 0; j < cityArray.length(); j++){
                        JSONObject cityObj = cityArray.getJSONObject(j);
                        CityBean cityBean = new CityBean();
                        if (cityObj.has("city")) {
                            cityBean.city = cityObj.getString("city");

                        }
                        if (cityObj.has("cityId")) {
                            cityBean.cityId = cityObj.getString("cityId");
                        }

                        if (cityObj.has("cityBody")) {
                            JSONArray diaArray = cityObj.getJSONArray("cityBody");
                            districtListOut = new ArrayList<DistrictBean>();
                            // Runs one extra round so that index 0 can be a placeholder. For
                            // example, a cityBody of 3 districts yields 4 entries: the placeholder
                            // with id "-1", then server items 0..2 at k = 1..3. The wheels and
                            // setPlace rely on this offset, where row 0 means no district chosen.
                            for (int k= 0; k < diaArray.length()+1; k++){
                                DistrictBean districBean = new DistrictBean();
                                if(k==0){
                                    districBean.district = "请选择";
                                    districBean.districtId = "-1";
                                }else{
                                    JSONObject diaObj = diaArray.getJSONObject(k-1);
                                    if (diaObj.has("district")) {
                                        districBean.district = diaObj.getString("district");

                                    }
                                    if (diaObj.has("districtId")) {
                                        districBean.districtId = diaObj.getString("districtId");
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setPlace(true);
    }

    /**
     * Shows the form and fills it from preferences with the saved place text and the saved school
     * name. An empty saved name leaves the school text as it was.
     */
    private void haveNet(){
        haveNet.setVisibility(View.VISIBLE);
        haveNoNet.setVisibility(View.GONE);

        choosedPlaceEt.setText(SharedPreference.getUserPlace(this));

        if(EmptyUtil.isNotEmpty(SharedPreference.getSchoolName(this))){
            if(SharedPreference.getSchoolName(this).length() > 12) {
                String str =SharedPreference.getSchoolName(this);
                String substringTop = str.substring(0, 4);
                // Names over 12 characters are shortened. The text keeps the first 4 characters,
                // then "...", then the last 4 characters. For example, a 15-character name keeps
                // indexes 0–3 and 11–14.
                String substringEnd = str.substring(str.length() - 4);
                schoolName.setText(substringTop + "..." + substringEnd);
            }else {
                schoolName.setText(SharedPreference.getSchoolName(this));
            }
        }
    }

    /**
     * Hides the form and shows the no-network view, whose retry button calls initDate.
     */
    private void haveErrorNet(){
        haveNet.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back://返回按钮
            case R.id.img_title_back:
                finish();
                break;

            case R.id.place_rl:
            case R.id.choose_area:
                // When isFastClick returns true the tap is dropped, so a second region dialog is
                // not opened over the first.
                if(!TimeControlUtil.isFastClick()) {
                    colorBg.setVisibility(View.VISIBLE);
                    showProvinceDialog();
                }
                break;
            case R.id.school_rl:
            case R.id.choose_school:
                if(!TimeControlUtil.isFastClick()) {
                    // hasSchoolFlag is false after the last school request answered with a title;
                    // that title is shown instead of the picker.
                    if (hasSchoolFlag) {
                        showSchoolDialog2();
                    } else {
                        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.regist_tv:
                SharedPreferences sp = getSharedPreferences("net", MODE_PRIVATE);
                boolean hasNetFlag = sp.getBoolean("hasNet", false);
                // When isFastDoubleClick returns true the tap is dropped, so the change request is
                // not posted twice.
                if (!new CommonUtils().isFastDoubleClick()) {
                    changeSchool();
                }
                break;
            case R.id.bt_load_again:
                initDate();
                break;
        }
    }

    /**
     * Both checks read the on-screen text, so a place and school restored from preferences count
     * as chosen. Confirming a new region clears the school text, so the second check then asks for
     * a school again.
     */
    private void changeSchool(){
        if(EmptyUtil.isEmpty(choosedPlaceEt.getText().toString())){
            ToastUtil.toastDes("请选择学校所在地区");
        } else if(EmptyUtil.isEmpty(schoolName.getText().toString())){
            ToastUtil.toastDes("请选择所属学校");
        } else {
            if(progressDialog !=null){
                progressDialog.show();
            }
            // With no pick made in this session, the school id saved in preferences is sent; it
            // belongs with the school name that haveNet restored from preferences.
            if (getSelectedCurrentSchoolId() == null){
                setSelectedCurrentSchoolId(SharedPreference.getSchoolId(this));
            }
            RequestParams params = new RequestParams();
            params.put("token", SharedPreference.strUserToken);
            params.put("schoolId", getSelectedCurrentSchoolId());
            // msgCode "0" with obj.message toasts the message, saves the school and restarts. Any
            // other msgCode dismisses the progress dialog and toasts obj.message if present. Bad
            // JSON or a failed request dismisses the dialog and shows the no-network view.
            AsyncHttpUtil.post(URLInterface.CHANGE_SCHOOL, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    if (arg0 == HttpStatus.SC_OK) {
                        String resultDate = new String(arg2);
                        if (EmptyUtil.isNotEmpty(resultDate)) {
                            try {
                                JSONObject js = new JSONObject(resultDate);
                                if (js.has("msgCode")) {
                                    String msgCode = js.getString("msgCode");
                                    if ("0".equals(msgCode)) {
                                        if (js.has("obj")) {
                                            String obj = js.getString("obj");
                                            System.out.println("obj" + obj);
                                            JSONObject objJson = new JSONObject(obj);
                                            if (objJson.has("message")) {
                                                String message = objJson.getString("message");
                                                Toast.makeText(ChangeSchoolActivity.this, message, Toast.LENGTH_SHORT).show();

                                                SharedPreferences pref = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = pref.edit();
                                                //学校名称和id
                                                if (EmptyUtil.isNotEmpty(schoolName.getText().toString().trim())) {
                                                    editor.putString("USER_SCHOOLNAME", schoolName.getText().toString().trim());
                                                    editor.putString("USER_SCHOOLID", getSelectedCurrentSchoolId());
                                                    editor.commit();
                                                }
                                                //更改学校后重新登录
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (progressDialog != null) {
                                                            progressDialog.dismiss();
                                                        }

                                                        MainApplication.getInstance().exitApp();
                                                        //页面跳转
                                                        Intent intent = new Intent(ChangeSchoolActivity.this, MainActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }, 1001);

                                            }
                                        }

                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        if (js.has("obj")) {
                                            String obj = js.getString("obj");
                                            System.out.println("obj" + obj);
                                            JSONObject objJson = new JSONObject(obj);
                                            if (objJson.has("message")) {
                                                String message = objJson.getString("message");
                                                Toast.makeText(ChangeSchoolActivity.this, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                haveErrorNet();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    haveErrorNet();
                }
            });

        }
    }

    /**
     * List adapter over the school beans, with each item's position as its id. A recycled row view
     * is reused, and only its school text is reset.
     */
    class MyAdapter extends BaseAdapter{
        private List<SchoolBean>  schoolList;
        public MyAdapter(List<SchoolBean> list){
            this.schoolList = list;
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
            if(convertView != null){
                view = convertView;
            }else{
                view = View.inflate(ChangeSchoolActivity.this, R.layout.item_school, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.school_tv);
            tv.setText(schoolList.get(position).schoolName);
            return view;
        }
    }

    /**
     * Binds the school list only when it is non-empty; a null or empty list leaves any earlier
     * adapter in place.
     */
    private void setSchoolDate2(){
        if(EmptyUtil.isNotEmpty(schoolListOut)){
            MyAdapter myAdapter = new MyAdapter(schoolListOut);
            listviewSchool.setAdapter(myAdapter);
        }

    }

    /**
     * Wheel-based school picker shown as a dialog at the bottom of the screen. Cancel and sure
     * both hide the backdrop and close the dialog; only sure copies the wheel's current school
     * into the form. setUpDataSchool needs mViewSchool, so it runs after the wheel is found in the
     * inflated view.
     */
    private void showSchoolDialog(){
        final Dialog dialog = new Dialog(ChangeSchoolActivity.this, R.style.Dialog);
        View view = View.inflate(ChangeSchoolActivity.this, R.layout.dialog_school, null);

        mViewSchool = (WheelView) view.findViewById(R.id.id_school);
        schoolCancel = (TextView) view.findViewById(R.id.school_cancel_tv);
        schoolSure = (TextView) view.findViewById(R.id.school_sure_tv);
        final Window win = dialog.getWindow();
        // Removing the decor padding and setting MATCH_PARENT width lets the dialog span the full
        // screen width at the bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        schoolCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                colorBg.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        schoolSure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                colorBg.setVisibility(View.GONE);
                dialog.dismiss();
                setSchoolDate();
            }
        });
        // 添加change事件
        mViewSchool.addChangingListener(this);
        setUpDataSchool();

        dialog.show();
        // The key listener hides the backdrop on any key. It returns false so the dialog still
        // handles the key itself, for example back closing it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                colorBg.setVisibility(View.GONE);
                return false;
            }
        });
    }

    private TextView schoolCancel,schoolSure;
    /**
     * Reads the wheel's current index into schoolListOut, so the wheel's names and schoolListOut
     * must stay in the same order. A 13-character name shows as characters 0–3, "...", then 9–12.
     * The id is stored even when the name is empty.
     */
    private void setSchoolDate(){
        if(EmptyUtil.isNotEmpty(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName)){
            if(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName.toString().length() > 12 ){
                String str =schoolListOut.get(mViewSchool.getCurrentItem()).schoolName;
                String substringTop = str.substring(0, 4);
                String substringEnd = str.substring(str.length() - 4);
                schoolName.setText(substringTop+ "..." + substringEnd);
            }else {
                schoolName.setText(schoolListOut.get(mViewSchool.getCurrentItem()).schoolName);

            }
        }
        setSelectedCurrentSchoolId(schoolListOut.get(mViewSchool.getCurrentItem()).schoolId);
    }

    /**
     * 设置学校WheelView的数据
     */
    private void setUpDataSchool(){
        initSchoolDatas();

        // With no school names built yet, the wheel gets no adapter and stays empty.
        if (mViewSchool != null && mSchoolDatas != null){
            mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
            // 设置可见条目数量
            mViewSchool.setVisibleItems(7);

            // Preselects the school whose id was saved in preferences, if that id is in the list.
            setDefaultSchoolSelectedItem();
        }
    }

    /**
     * 所需要的学校数据
     */
    private void initSchoolDatas(){
        // A null or empty school list leaves mSchoolDatas and mSchoolDatasMap unchanged.
        if (EmptyUtil.isNotEmpty(schoolListOut)){
            mSchoolDatas = new String[schoolListOut.size()];
            for (int i = 0; i < schoolListOut.size(); i++){
                mSchoolDatas[i] = schoolListOut.get(i).schoolName;
                String[] provinceRegionArray = new String[1];
                provinceRegionArray[0] = schoolListOut.get(i).schoolId;
                mSchoolDatasMap.put(schoolListOut.get(i).schoolName, provinceRegionArray);
            }
        }
    }

    /**
     * Builds a three-wheel province/city/district dialog on each call. Wheel moves update the
     * shared current-name fields through onChanged; sure turns them into region ids via
     * setPlace(false) and requests the schools for that area.
     */
    private void showProvinceDialog(){
        final Dialog dialog = new Dialog(ChangeSchoolActivity.this, R.style.Dialog);
        View view = View.inflate(ChangeSchoolActivity.this, R.layout.dialog_provice, null);

        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);

        cancel = (TextView) view.findViewById(R.id.cancel_tv);
        sure = (TextView) view.findViewById(R.id.sure_tv);

        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                colorBg.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing the school text first means changeSchool rejects a submit until a
                // school for the new area is picked.
                schoolName.setText("");
                colorBg.setVisibility(View.GONE);
                dialog.dismiss();
                setPlace(false);
                clickProvineFlag = true;

            }
        });
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);

        // Fills the wheels from the parsed tree and preselects the saved region before the dialog
        // is shown.
        setUpData();
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                colorBg.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * With true it is called once after the province tree is parsed and uses the ids saved in
     * preferences. With false it is called from the picker's sure button and reads the current
     * names and district wheel index.
     */
    private void setPlace(boolean isDefault){
        if(isDefault){
            setPlaceDefault();
        }else{

            // These three provinces have no city or district wheel, so the place text is the
            // province name alone and only provinceRegionId carries a value.
            if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName) || "台湾".equals(mCurrentProviceName)){
                choosedPlaceEt.setText(mCurrentProviceName);
                for(int i=0;i < proviceListOut.size();i++){
                    if(mCurrentProviceName.equals(proviceListOut.get(i).province)){
                        provinceRegionId = proviceListOut.get(i).provinceId;
                        cityRegionId = "";
                        districtRegionId = "";
                    }
                }
                requestSchoolHttp();//请求数据

            }else{
                int currentItem = mViewDistrict.getCurrentItem();
                for(int i=0;i < proviceListOut.size();i++){
                    if(mCurrentProviceName.equals(proviceListOut.get(i).province)){
                        //regionId
                        provinceRegionId = proviceListOut.get(i).provinceId;
                        for(int j=0;j< proviceListOut.get(i).provinceBody.size();j++){
                            if(mCurrentCityName.equals(proviceListOut.get(i).provinceBody.get(j).city)){
                                cityRegionId = proviceListOut.get(i).provinceBody.get(j).cityId;
                                // Row 0 of each city's district list is the placeholder, so
                                // choosing it shows a blank district: the text becomes the
                                // province, two spaces, the city, two spaces, and nothing after.
                                String distirctStr = proviceListOut.get(i).provinceBody.get(j).cityBody.get(mViewDistrict.getCurrentItem()).district;
                                if("请选择".equals(distirctStr)){
                                    distirctStr ="";
                                }
                                choosedPlaceEt.setText(mCurrentProviceName + "  " + mCurrentCityName + "  " + distirctStr);
                                // For the placeholder row districtIdStr becomes "-1", which
                                // requestSchoolHttp turns into an empty districtRegionId
                                // parameter.
                                districtRegionId = proviceListOut.get(i).provinceBody.get(j).cityBody.get(mViewDistrict.getCurrentItem()).districtId;
                                districtIdStr = proviceListOut.get(i).provinceBody.get(j).cityBody.get(mViewDistrict.getCurrentItem()).districtId;
                            }
                        }
                    }
                }
                // districtRegionId is then replaced by mCurrentZipCode, the id that onChanged
                // looked up by district name.
                districtRegionId = mCurrentZipCode;
                requestSchoolHttp();//请求数据
            }
        }
    }

    /**
     * Loads the saved province, city, district and school ids. They drive the first school request
     * and, later, the preselection of the region wheels and the school wheel. A null value makes
     * setDefaultSelectedItem or setDefaultSchoolSelectedItem skip preselection.
     */
    private void setPlaceDefault(){

        provinceRegionId = SharedPreference.getInfoName(ChangeSchoolActivity.this, "provinceRegionId");
        cityRegionId = SharedPreference.getInfoName(ChangeSchoolActivity.this, "cityRegionId");
        districtIdStr = SharedPreference.getInfoName(ChangeSchoolActivity.this, "districtRegionId");
        schoolIdStr = SharedPreference.getInfoName(ChangeSchoolActivity.this, "schoolId");

        requestSchoolHttp();
    }

    /**
     * On first load mCurrentProviceName is still null, so the else branch sends all three saved
     * ids. After one of the three city-less provinces is picked, only provinceRegionId is sent.
     * The overlay stays until registInnerDataParse or a failure hides it.
     */
    private void requestSchoolHttp(){
        showLoading();
        RequestParams params = new RequestParams();
        if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName) || "台湾".equals(mCurrentProviceName)){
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
        AsyncHttpUtil.post(URLInterface.GET_SCHOOL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // A non-200 success code or an empty body is ignored here, so the overlay stays
                // up.
                if (arg0 == HttpStatus.SC_OK) {
                    String resultDate = new String(arg2);
                    if(EmptyUtil.isNotEmpty(resultDate)){
                        try {
                            JSONObject js = new JSONObject(resultDate);
                            if (js.has("msgCode")) {
                                String msgCode = js.getString("msgCode");
                                if (js.has("obj")) {
                                    String obj = js.getString("obj");
                                    registInnerDataParse(msgCode, obj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoading();
                            haveErrorNet();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hideLoading();
                haveErrorNet();
            }
        });
    }

    /**
     * With msgCode "0" it replaces schoolListOut with the parsed body, where missing keys leave
     * fields null, and re-enables the school picker. Any other code hides the overlay; if obj has
     * a title, it toasts the title and keeps it for later school taps.
     */
    private void registInnerDataParse(String msgCode, String obj){
        if("0".equals(msgCode)){
            try {
                JSONObject objResult = new JSONObject(obj);
                if (objResult.has("body")) {
                    String bodyStr =objResult.getString("body");
                    JSONArray schoolArray = new JSONArray(bodyStr);
                    // A fresh list on each reply, so the previous area's schools are dropped. An
                    // empty body gives an empty list, which is passed to the bottom popup as it
                    // is.
                    schoolListOut = new ArrayList<SchoolBean>();
                    for (int i = 0; i < schoolArray.length(); i++){
                        SchoolBean schoolBean = new SchoolBean();
                        JSONObject schoolObj = schoolArray.getJSONObject(i);
                        if (schoolObj.has("schoolId")) {
                            schoolBean.schoolId = schoolObj.getString("schoolId");
                        }
                        if (schoolObj.has("schoolName")) {
                            schoolBean.schoolName = schoolObj.getString("schoolName");
                        }

                        schoolListOut.add(schoolBean);
                    }
                    hasSchoolFlag = true;

                    hideLoading();

                }

            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
            }
        }else {
            hideLoading();
            try {
                JSONObject objResult = new JSONObject(obj);
                if (objResult.has("title")) {
                    title = objResult.getString("title");
                    Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
                    hasSchoolFlag = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
            }

        }
    }

    /**
     * 解析整个Json对象，完成省市县数据结构的组装
     */
    private void setUpData()
    {
        // Builds mProvinceDatas and the name maps first, because the province adapter and
        // updateCities read them.
        initProvinceDatas();

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();

        setDefaultSelectedItem();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities()
    {
        // Example: moving the province wheel to index 2 sets mCurrentProviceName to
        // mProvinceDatas[2] and loads that province's city names, or one blank row if it has none.
        // The city wheel then goes to row 0 and the districts are refreshed for that first city.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null)
        {
            cities = new String[] { "" };
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas()
    {
        // For the three city-less provinces, both the city and district wheels get a single blank
        // row. Otherwise the city name at the city wheel's index selects the district names, and a
        // city without an entry gets one blank row. In both branches the district wheel returns to
        // row 0.
        int pCurrent = mViewCity.getCurrentItem();
        if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName) || "台湾".equals(mCurrentProviceName)){
            String[] areas = new String[] { "" };
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));

            String[] cities = new String[] { "" };
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));

            mViewDistrict.setCurrentItem(0);

        }else{
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);

            if (areas == null)
            {
                areas = new String[] { "" };
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            mViewDistrict.setCurrentItem(0);
        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // A province change cascades to cities and districts. A city change refreshes districts,
        // except for the three city-less provinces. A district change updates mCurrentDistrictName
        // and looks up mCurrentZipCode by name, so a district name shared by two cities gives the
        // id stored last.
        if (wheel == mViewProvince)
        {
            updateCities();
        }
        else if (wheel == mViewCity)
        {
            if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName) || "台湾".equals(mCurrentProviceName)){

            }else{
                updateAreas();
            }
        }
        else if (wheel == mViewDistrict)
        {
            if("香港".equals(mCurrentProviceName) || "澳门".equals(mCurrentProviceName) || "台湾".equals(mCurrentProviceName)){

            }else{
                // newValue indexes the same array the district wheel shows, so row 0 yields the
                // placeholder name and its id "-1".
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

            }
        }
    }

    /**
     * 组装省市区的数据
     */

    protected void initProvinceDatas()
    {
        // Seeds the current names and zip code from the first province, its first city and that
        // city's first district. When cityBody was present, that district is the placeholder row
        // with id "-1".
        if(proviceListOut != null && proviceListOut.isEmpty() == false){
            mCurrentProviceName = proviceListOut.get(0).province;
            List<CityBean> cityList = proviceListOut.get(0).provinceBody;
            if (cityList != null && !cityList.isEmpty())
            {
                mCurrentCityName = cityList.get(0).city;
                List<DistrictBean> districtList = cityList.get(0).cityBody;
                mCurrentDistrictName = districtList .get(0).district;
                mCurrentZipCode = districtList .get(0).districtId;
            }
        }

        // The nested loops fill three maps: province to city names, city to district names, and
        // district name to district id. Example: a province with 2 cities of 3 server districts
        // each gives a city array of 2 and two district arrays of 4, including the placeholder.
        mProvinceDatas = new String[proviceListOut.size()];
        for (int i=0; i< proviceListOut.size(); i++)
        {
            // 遍历所有省的数据
            mProvinceDatas[i] = proviceListOut.get(i).province;
            String[] cityNames = new String[proviceListOut.get(i).provinceBody.size()];
            for (int j=0;j< proviceListOut.get(i).provinceBody.size();j++)
            {
                cityNames[j] = proviceListOut.get(i).provinceBody.get(j).city;
                String[] distrinctNameArray = new String[proviceListOut.get(i).provinceBody.get(j).cityBody.size()];
                DistrictBean[] distrinctArray = new DistrictBean[proviceListOut.get(i).provinceBody.get(j).cityBody.size()];
                for (int k=0; k< proviceListOut.get(i).provinceBody.get(j).cityBody.size(); k++)
                {
                    DistrictBean distrinctBean = new DistrictBean();
                    distrinctBean.district = proviceListOut.get(i).provinceBody.get(j).cityBody.get(k).district;
                    distrinctBean.districtId = proviceListOut.get(i).provinceBody.get(j).cityBody.get(k).districtId;
                    mZipcodeDatasMap.put(distrinctBean.district, distrinctBean.districtId);
                    distrinctArray[k] = distrinctBean;
                    distrinctNameArray[k] = distrinctBean.district;
                }
                // mDistrictDatasMap compares keys by reference, and these same String objects are
                // stored in the city arrays. A lookup with a name read from those arrays therefore
                // finds its own city's districts, even when two provinces have cities with the
                // same name.
                mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
            }
            mCitisDatasMap.put(proviceListOut.get(i).province, cityNames);
        }
    }

    /**
     * The no-network popup is dismissed before the activity goes away, and the EventBus
     * registration made in onCreate is removed.
     */
    @Override
    protected void onDestroy() {
        pop.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each NetEvent. True hides the no-network popup;
     * false shows it under the title bar.
     */
    public void onEventMainThread(NetEvent event){
        boolean netFlag = event.getMsg();
        if (netFlag){
            pop.dismiss();
        }else{
            pop.showAsDropDown(titleRl);
        }
    }

    /**
     * Matches the saved province, city and district ids against the tree by id and moves each
     * wheel to the matching index. All three ids must be non-null or nothing is preselected; any
     * exception is caught and printed, which ends the search.
     */
    private void setDefaultSelectedItem(){
        if(proviceListOut != null && provinceRegionId!= null && cityRegionId!= null && districtIdStr!= null){
            try{
                for (int i=0;i<proviceListOut.size();i++){
                    if(provinceRegionId.equals(proviceListOut.get(i).provinceId)){
                        mViewProvince.setCurrentItem(i);
                        for (int k=0;k<proviceListOut.get(i).provinceBody.size();k++){
                            if(cityRegionId.equals(proviceListOut.get(i).provinceBody.get(k).cityId)){
                                mViewCity.setCurrentItem(k);
                                for (int j=0;j<proviceListOut.get(i).provinceBody.get(k).cityBody.size();j++){
                                    if(districtIdStr.equals(proviceListOut.get(i).provinceBody.get(k).cityBody.get(j).districtId)){
                                        mViewDistrict.setCurrentItem(j);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the school wheel to the saved school id; if the id occurs more than once, the last
     * match wins.
     */
    private void setDefaultSchoolSelectedItem(){
        if(schoolListOut != null && schoolIdStr!= null){
            for (int i=0;i<schoolListOut.size();i++){
                if(schoolIdStr.equals(schoolListOut.get(i).schoolId)){
                    mViewSchool.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Creates a new bottom popup each time with the current school list; the chosen item comes
     * back through selectedWheelItem.
     */
    private void showSchoolDialog2(){
        popwindowBottom =new PopwindowBottom();
        popwindowBottom.setmIWheelSelectedItem(this);
        popwindowBottom.createPopwindow(this, schoolListOut);
    }

    @Override
    public void selectedWheelItem(String schoolName, String schoolId) {
        setSchoolDate2(schoolName, schoolId);
    }

    /**
     * Uses the same 12-character shortening as setSchoolDate. The id is stored even when the name
     * is empty, and it is the id changeSchool sends.
     */
    private void setSchoolDate2(String schoolNameStr, String schoolId){
        if(EmptyUtil.isNotEmpty(schoolNameStr)){
            if(schoolNameStr.length() > 12 ){
                String str =schoolNameStr;
                String substringTop = str.substring(0, 4);
                String substringEnd = str.substring(str.length() - 4);
                schoolName.setText(substringTop+ "..." + substringEnd);
            }else {
                schoolName.setText(schoolNameStr);

            }
        }
        setSelectedCurrentSchoolId(schoolId);
    }

    /**
     * While the bottom popup is showing, returning false keeps every touch from reaching the
     * activity's views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果当前popupWindow已经弹出，onTouchEvent一律不执行
        if (popwindowBottom!= null ) {
            if (popwindowBottom.getPopupWindow() != null && popwindowBottom.getPopupWindow().isShowing()) {
                return false;
            }
        }
        //事件分发
        return super.dispatchTouchEvent(ev);
    }

    //返回键先关闭已弹出的popupWindow
    @Override
    public void onBackPressed() {
        // Back closes the bottom school popup first. Only when the popup is absent or hidden does
        // the activity handle back as usual.
        if(popwindowBottom != null){
            if (popwindowBottom.getPopupWindow() != null && popwindowBottom.getPopupWindow().isShowing()) {
                popwindowBottom.getPopupWindow().dismiss();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down with the popup showing, the popup is closed and true is returned, so
        // the key is consumed and super.onKeyDown is not reached for it.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if(popwindowBottom != null){
                if (popwindowBottom.getPopupWindow() != null && popwindowBottom.getPopupWindow().isShowing()) {
                    popwindowBottom.getPopupWindow().dismiss();
                    return true;
                }else{
                    return super.onKeyDown(keyCode, event);
                }
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
