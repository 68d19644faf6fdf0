/*
 * Runs a form screen that creates or edits one order record: a consignee's name and phone, a
 * school grade and class, and a size for each goods item. Intent extras say whether it loads a
 * saved record ("edit") or a notice's goods list ("add"), and that flag picks the request, bean
 * type, list adapter and map set used everywhere after. Sizes come from bottom dialogs: a standard
 * grid with a computed recommendation that can branch into a measurement form, or a custom list
 * whose special row opens a fuller form. Each dialog writes into maps keyed by list position, and
 * save joins those maps into comma-separated strings in list order. onCreate must set the flag
 * before the first request, and creatMapList must run before each list adapter is built.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.adapter.InsteadEditAdater;
import com.belvolio.zyebiz.b2e.adapter.InsteadModifyAdater;
import com.belvolio.zyebiz.b2e.adapter.ManufactureSizeAdapter;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ClassBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.EditBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.EditSunRepresentGoodsListBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.GradeBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ModifyBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ModifyBodyListBean;
import com.belvolio.zyebiz.b2e.bean.size.GoodsCategoryBean;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialBean;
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
import com.belvolio.zyebiz.b2e.util.DensityUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.InputSizeTextUtil;
import com.belvolio.zyebiz.b2e.util.SpecialSizeUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.WeightInputFilterUtil;
import com.belvolio.zyebiz.b2e.view.MyGrideView;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the title, grade, class, retry and save views, as the wheel
 * listener for both picker wheels (its onChanged does nothing), and as the listener
 * ManufactureSizeAdapter calls when a custom-size row is chosen inside the adapter.
 */
public class InsteadModityActivity extends BaseActivity implements OnClickListener, OnWheelChangedListener,IManufactureListener {
    private TextView tv_title_back, tv_main;
    private ImageView imgTitleBack;
    private RelativeLayout gradeRl, classRl;
    private TextView orderGradeTv, orderClassTv,saveTv;
    private EditText orderName, orderPhone;
    /**
     * Made visible by showLoading and hidden by hideLoading; while a request is running it sits
     * over the form.
     */
    private  MyRelativelayoutIntercept   canNotTouch;
    private RelativeLayout haveNet, haveNoNet,loadingRl;
    /**
     * Shown and hidden together with the loading overlay, and also left visible after the init
     * request returns msgCode "1". hideLoading hides it, so any caller that wants it to stay up
     * calls showErrView after hideLoading.
     */
    private MyRelativelayoutIntercept haveErrView;
    private RelativeLayout titleRl;
    private TextView loadAgain;
    /**
     * Rebuilt from the init response. The grade wheel's index maps straight into this list, and
     * save turns the chosen display text back into a key by scanning it.
     */
    private List<GradeBean> gradeList;
    private List<ClassBean> classList;
    /**
     * Holds the single parsed edit-mode bean at index 0; created only when the flag is "edit".
     * Every edit-mode read goes through editList.get(0).getBody().get(0).getList().
     */
    private List<EditBean> editList;
    /**
     * Holds the single parsed add-mode bean at index 0; created only when the flag is "add", so
     * edit-mode code never touches it.
     */
    private List<ModifyBean> modifyList;
    /**
     * Banner created once in initPopupWindow, shown under the title bar when a NetEvent reports no
     * network and dismissed when it reports one again or when the activity is destroyed.
     */
    private PopupWindow pop;
    private WheelView mViewSchool, mViewSchoolClass;
    private TextView schoolCancel, schoolSure,schoolCancelClass  ,schoolSureClass;
    /**
     * Display strings for the grade wheel, rebuilt on every open of the grade dialog in the same
     * order as gradeList.
     */
    protected String[] mSchoolDatas;
    protected String[] mSchoolDatasClass;
    private String mCurrentSchoolName,mCurrentSchoolNameClass;
    protected Map<String, String[]> mSchoolDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mSchoolDatasMapClass = new HashMap<String, String[]>();
    private MyListView listviewInner;
    /**
     * flag is "edit" or "add" from the intent. Any other value leaves editList, modifyList and the
     * request URL unset, so the screen cannot load.
     */
    private String flag,noticeId,representId,sex;
    /**
     * True in edit mode and false in add mode. Save and the special-size commit test this, while
     * most other methods test the flag string; both come from the same intent extra, so they stay
     * in step.
     */
    private boolean manFlag;
    private RelativeLayout orderColorBg;
    private  MySizeAdapter mySizeAdapter;
    private List<SizeBean> sizeList;
    // 5000 means no size is selected
    private int selectedPosition=5000;
    /**
     * Uses the same 5000 sentinel as selectedPosition, here for the special-size grid. Only
     * setSpecialSizeAutoSelected sets a real index, and any edit in a watched field puts it back
     * to 5000.
     */
    private int selectedSpecialPosition = 5000;
    /**
     * Points at the note inside the most recently shown special-size panel. The shared text
     * watcher hides it, so it is null-checked there in case no special panel has been shown yet.
     */
    private  TextView specialPoint;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private MySpecialSizeAdapter mySpecialSizeAdapter;
    /**
     * When false, MySpecialSizeAdapter hides the last special option. It is set to true only when
     * the computed special size equals the literal value checked in setSpecialSizeAutoSelected.
     */
    private boolean isShowSpecialFlag = false;
    /**
     * Chosen size display text by list position, used in edit mode; womenMapSize plays the same
     * role in add mode. The list adapters receive these maps to show each item's size, and save
     * needs an entry for every position.
     */
    private  Map<Integer,String> manMapSize;
    private  Map<Integer,String> womenMapSize;
    /**
     * Size ids by list position, written in step with the display maps; save joins them into
     * goodsAttrId in the same order.
     */
    private  Map<Integer,String> manMapSizeId;
    private  Map<Integer,String> womenMapSizeId;
    /**
     * Committed body measurements per list position, one map per mode. Save reads an entry for
     * every position, so each commit path writes one: real values for a special size, all "0" for
     * any other.
     */
    private  Map<Integer, SpecialSizeBean> mSpecialSizeMapFinallyMan;
    private  Map<Integer,SpecialSizeBean> mSpecialSizeMapFinallyWomen;
    /**
     * Staging maps for a computed special size. showSpecialView recreates them,
     * setSpecialSizeAutoSelected fills the current position, and setSelectedSpecialSizeDate moves
     * the entry into the committed map and clears the staging map.
     */
    private Map<Integer,SpecialSizeBean> mSpecialSizeMapInitMan;
    private Map<Integer,SpecialSizeBean> mSpecialSizeMapInitWomen;
    /**
     * Row picked in the custom-size list, or -1 when none is picked; the custom dialog's confirm
     * button refuses to commit while it is -1.
     */
    private int selectedSizeItem = -1;
    /**
     * Main-thread handler used to switch the custom dialog to the special measurement form a short
     * delay after the special row is tapped.
     */
    private Handler  handler = new Handler();
    /**
     * Remembers which custom-list row was committed for each position, so reopening the custom
     * dialog for that item starts with the same row selected. Written on every custom commit; edit
     * mode can also fill it from the saved value in initEditShowOldSizeMap.
     */
    public  Map<Integer,Integer>    showOldSizMapMan;
    public  Map<Integer,Integer>    showOldSizMapWomen;
    private ManufactureSizeAdapter   manufactureSizeAdapter;
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getNoticeId() {
        return noticeId;
    }
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
    public String getRepresentId() {
        return representId;
    }
    public void setRepresentId(String representId) {
        this.representId = representId;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public  boolean isShowSpecialFlag() {
        return isShowSpecialFlag;
    }
    public  void setShowSpecialFlag(boolean showSpecialFlag) {
        this.isShowSpecialFlag = showSpecialFlag;
    }
    /**
     * initView must come first because checkNet already toggles the loading and network views, and
     * setGetIntentData must come before checkNet because requestInitHttp picks its URL and
     * parameters from the flag. The EventBus registration lets onEventMainThread receive NetEvent
     * posts.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_modify);
        MainApplication.getInstance().addActivity(this);
        initView();
        setGetIntentData();
        checkNet();
        EventBus.getDefault().register(this);
    }
    /**
     * Edit mode needs representId to fetch the saved record; add mode needs noticeId and sex,
     * which is sent as styleType. Both modes keep noticeId and sex for the save request. Only the
     * list for the current mode is created.
     */
    private void setGetIntentData() {
        String flag=  getIntent().getStringExtra("flag");
        setFlag(flag);
        if("edit".equals(getFlag())){
            String representId= getIntent().getStringExtra("representId");
            String sex= getIntent().getStringExtra("sex");
            String noticeId= getIntent().getStringExtra("noticeId");
            setRepresentId(representId);
            setSex(sex);
            setNoticeId(noticeId);
            manFlag = true;
            editList = new ArrayList<EditBean>();
            editList.clear();
        }else
        if("add".equals(getFlag())){
            String noticeId= getIntent().getStringExtra("noticeId");
            String sex= getIntent().getStringExtra("sex");
            setNoticeId(noticeId);
            setSex(sex);
            manFlag = false;
            modifyList = new ArrayList<ModifyBean>();
            modifyList.clear();
        }
    }
    /**
     * replaces every map with a fresh instance, so an adapter built earlier would still hold the
     * old map. This is why parseInitDate calls it before building the list adapter. In edit mode
     * position i is seeded with the saved size value and id. An item saved with a height (not "0")
     * also copies its measurements; any other gets all "0" measurements. In add mode the maps stay
     * empty, so every item must be picked before save can go on.
     */
    private void creatMapList() {
        manMapSize = new HashMap<Integer, String>();
        manMapSize.clear();
        womenMapSize = new HashMap<Integer, String>();
        womenMapSize.clear();
        manMapSizeId = new HashMap<Integer, String>();
        manMapSizeId.clear();
        womenMapSizeId = new HashMap<Integer, String>();
        womenMapSizeId.clear();
        showOldSizMapMan = new HashMap<Integer, Integer>();
        showOldSizMapMan.clear();
        showOldSizMapWomen = new HashMap<Integer, Integer>();
        showOldSizMapWomen.clear();
        mSpecialSizeMapFinallyMan = new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapFinallyMan.clear();
        mSpecialSizeMapFinallyWomen = new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapFinallyWomen.clear();
        // Only edit mode seeds from the server record. The showOldSizMap maps are not seeded here,
        // so the first time a custom dialog opens for a saved item, initEditShowOldSizeMap finds
        // the row by matching the saved size text.
        if("edit".equals(getFlag())){
           int count = editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().size();
            for (int i = 0; i < count; i++) {
                manMapSize.put(i, editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getGoodsAttrValue());
                manMapSizeId.put(i,editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getGoodsAttrId());
                  if(!"0".equals(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getHeight())){
                    SpecialSizeBean specialSizeBean = new SpecialSizeBean();
                    specialSizeBean.setBust(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getBust());
                    specialSizeBean.setSleeveLength(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getSleeveLength());
                    specialSizeBean.setShoulderWidth(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getShoulderWidth());
                    specialSizeBean.setHip(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getHip());
                    specialSizeBean.setHeight(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getHeight());
                    specialSizeBean.setOutsideLength(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getOutsideLength());
                    specialSizeBean.setWaist(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getWaist());
                    specialSizeBean.setWeight(editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().get(i).getWeight());
                    mSpecialSizeMapFinallyMan.put(i, specialSizeBean);
                }
                else {
                    setCommonSizeForSpecialNull(i,mSpecialSizeMapFinallyMan);
                }

            }
        }
    }

    private void initSpecialList() {

    }
    /**
     * The page name passed here must match the one in onPause so the analytics library can pair
     * each page start with its end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加代买信息");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加代买信息");
        MobclickAgent.onPause(this);
    }

    /**
     * Wires the title and banner first, then binds the form views. The save button's text is set
     * in code, and the class text view gets the same click handling as its row.
     */
    private void initView() {
        initTitle();
        initPopupWindow();
        gradeRl = (RelativeLayout) findViewById(R.id.grade_rl);
        classRl = (RelativeLayout) findViewById(R.id.class_rl);
        orderGradeTv = (TextView) findViewById(R.id.order_grade);
        orderClassTv = (TextView) findViewById(R.id.order_class);
        orderName = (EditText) findViewById(R.id.order_name);
        orderPhone = (EditText) findViewById(R.id.order_phone);
        haveNet = (RelativeLayout) findViewById(R.id.have_net);
        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        listviewInner = (MyListView) findViewById(R.id.instead_listview_inner);
        saveTv = (TextView) findViewById(R.id.order_next);
        loadAgain = (TextView) findViewById(R.id.bt_load_again);
        titleRl = (RelativeLayout) findViewById(R.id.title);
        haveErrView = (MyRelativelayoutIntercept) findViewById(R.id.have_err);
        loadingRl= (RelativeLayout) findViewById(R.id.loading_rl);
        canNotTouch= (MyRelativelayoutIntercept) findViewById(R.id.can_not_touch);
        orderColorBg = (RelativeLayout) findViewById(R.id.instead_color_bg);
        saveTv.setOnClickListener(this);
        saveTv.setText("保存");
        classRl.setOnClickListener(this);
        gradeRl.setOnClickListener(this);
        orderClassTv.setOnClickListener(this);
        loadAgain.setOnClickListener(this);
        orderName.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the name field loses focus, so typing is never rewritten
                // mid-word.
                if(hasFocus==false){
                    // collapse runs of whitespace in the name
                    String str=orderName.getText().toString();
                    if(EmptyUtil.isNotEmpty(str)){
                        str =  str.trim();
                        String regex = "\\s+";
                        // Example: "  Li    Ming " is trimmed to "Li    Ming", then every
                        // whitespace run becomes one space, giving "Li Ming" back in the field.
                        str= str.replaceAll(regex, " ");
                        orderName.setText(str);
                    }
                }
            }
        });
    }
    /**
     * The banner is inflated without a parent and sized full width; outside touches are allowed to
     * dismiss it.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }
    /**
     * Dims the screen behind a bottom dialog. Each dialog's cancel, confirm, key and dismiss paths
     * call hideShadow so the overlay does not stay behind.
     */
    private void showShadow() {
        orderColorBg.setVisibility(View.VISIBLE);
    }
    private void hideShadow() {
        orderColorBg.setVisibility(View.GONE);
    }
    private void initTitle() {
        tv_main = (TextView) findViewById(R.id.title_main);
        tv_title_back = (TextView) findViewById(R.id.tv_title_back);
        imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        tv_main.setText("添加代买信息");
        tv_title_back.setOnClickListener(this);
        imgTitleBack.setOnClickListener(this);
    }
    /**
     * Routes every registered click by view id; the title text and back image share the finish
     * branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_load_again:
                checkNet();
                break;
            case R.id.grade_rl:
                // Without network the grade and class taps do nothing at all; unlike save, they do
                // not switch to the no-network view.
                if (MainApplication.getInstance().hasNetFlag()) {
                    showGradeDialog();
                }
                break;
            case R.id.class_rl:
                if (MainApplication.getInstance().hasNetFlag()) {
                    showClassDialog();
                }
                break;
            case R.id.order_next:
                if (MainApplication.getInstance().hasNetFlag()) {
                    String  nameStr=   orderName.getText().toString().trim();
                    // Every space is removed for the empty and length checks only, so "Li Ming" is
                    // checked as the 6-character "LiMing". requestSaveHttp rereads the field and
                    // sends it trimmed with inner spaces kept.
                    nameStr=nameStr.replace(" ","");
                    String phoneNumStr=  orderPhone.getText().toString().trim();
                    String  gradeStr=  orderGradeTv.getText().toString().trim();
                    String  classStr=   orderClassTv.getText().toString().trim();
                    // A second tap inside the double-click window is ignored entirely, with no
                    // toast and no request.
                    if(new CommonUtils().isFastDoubleClick2()){

                    }else{
                        // Checks run in a fixed order and stop at the first failure: grade, class,
                        // name present, phone present, name length, phone length, first phone
                        // digit, second phone digit. Only one toast appears per tap.
                        if(EmptyUtil.isEmpty(gradeStr) ){
                            Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();  return;
                        }
                        if(EmptyUtil.isEmpty(classStr) ){
                            Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();  return;
                        }
                        if(EmptyUtil.isEmpty(nameStr) ){
                            Toast.makeText(this, "请输入收货学生姓名", Toast.LENGTH_SHORT).show();  return;
                        }
                        if(EmptyUtil.isEmpty(phoneNumStr) ){
                            Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();  return;
                        }
                        // Length counts Java characters after every space has been removed, so up
                        // to 20 characters pass.
                        if(nameStr.length()>20){
                            Toast.makeText(this, "最多输入10个汉字或20位英文字符", Toast.LENGTH_SHORT).show();  return;
                        }
                        // The phone is checked only for exactly 11 characters, a leading "1", and
                        // a second character other than 1, 2, 6 or 9. Example: "13812345678"
                        // passes, while "12812345678" stops at the second-character check.
                        if(phoneNumStr.length()!=11 ) {
                            Toast.makeText(this, getString(R.string.check_number_toast_phone),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean isStartsWith1 = phoneNumStr.startsWith("1");
                        if (!isStartsWith1) {
                            Toast.makeText(this, getString(R.string.check_number_toast_phone), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The length check has already guaranteed 11 characters, so taking index 1
                        // here cannot go out of range.
                        String secondStr= phoneNumStr.substring(1, 2);
                        if (EmptyUtil.isNotEmpty(secondStr) ) {
                            if ("1".equals(secondStr)||"2".equals(secondStr)||"6".equals(secondStr)||"9".equals(secondStr)) {
                                Toast.makeText(this,
                                        getString(R.string.check_number_toast_phone),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (MainApplication.getInstance().hasNetFlag()) {
                            // Each accumulator collects one value per goods item, joined with
                            // commas in list order, so the server can line up item n across every
                            // parameter.
                            String goodsAttrId="";
                            String goodsAttrValue="";
                            String  height="";
                            String  weight="";
                            String  bust="";
                            String  waist="";
                            String  hip="";
                            String  shoulderWidth="";
                            String  sleeveLength="";
                            String  outsideLength="";
                            String  goodsId="";
                            String  goodsName="";
                            String  catId="";
                            String catName="";
                            // manFlag selects the edit-mode data (saved record goods and the man
                            // maps); otherwise the add-mode goods list and women maps are used.
                            if(manFlag){
                                int count = editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList().size();
                                List<EditSunRepresentGoodsListBean>    sunRepresentGoodsList= editList.get(0).getBody().get(0).getList().getSunRepresentGoodsList();
                                // an item without a chosen size opens the size dialog first
                                for (int i = 0; i < count; i++) {
                                if(manMapSize.containsKey(i)){

                                }else {
                                    // Edit-mode goods carry the size rule and custom-size id as
                                    // reserve1 and reserve2, which fill the sizeRules and
                                    // customSizeId parameters of showSizeDiaglog.
                                    showSizeDiaglog(
                                            sunRepresentGoodsList.get(i).getGoodsTypeId(),
                                            sunRepresentGoodsList.get(i).getCatId(),
                                            sunRepresentGoodsList.get(i).getGoodsId(),
                                            sunRepresentGoodsList.get(i).getGoodsProperties(),i,sunRepresentGoodsList.get(i).getGoodsImg()  ,  sunRepresentGoodsList.get(i).getGoodsName(),
                                            sunRepresentGoodsList.get(i).getReserve1(),sunRepresentGoodsList.get(i)   .getReserve2()
                                    );
                                    // The return ends this save attempt after opening the dialog
                                    // for the first gap. Once that dialog commits, the user taps
                                    // save again, and the next missing item, if any, opens in
                                    // turn.
                                    return;
                                    }
                                }
                                // Position 0 starts each string and every later position appends a
                                // comma and its value. Example: two items sized "160" and "170",
                                // the second committed as a special size with height "172", give
                                // goodsAttrValue "160,170" and height "0,172".
                                for  (int i = 0; i <  count; i++) {
                                    if (i == 0 ) {
                                        goodsAttrValue= manMapSize.get(i) ;
                                        goodsAttrId=manMapSizeId.get(i);
                                            // Reached only when every position has a display
                                            // value. The committed measurement map must also hold
                                            // every position; creatMapList seeds it for saved
                                            // items, and every commit path writes it.
                                            height=mSpecialSizeMapFinallyMan.get(i).getHeight();
                                            weight=mSpecialSizeMapFinallyMan.get(i).getWeight();
                                            bust=mSpecialSizeMapFinallyMan.get(i).getBust();
                                            hip=mSpecialSizeMapFinallyMan.get(i).getHip();
                                            waist=mSpecialSizeMapFinallyMan.get(i).getWaist();
                                            shoulderWidth=mSpecialSizeMapFinallyMan.get(i).getShoulderWidth();
                                            sleeveLength=mSpecialSizeMapFinallyMan.get(i).getSleeveLength();
                                            outsideLength=mSpecialSizeMapFinallyMan. get(i).getOutsideLength();
                                            goodsId=sunRepresentGoodsList.get(i).getGoodsId();
                                            goodsName=sunRepresentGoodsList.get(i).getGoodsName();
                                            catId=sunRepresentGoodsList.get(i).getCatId();
                                            catName= sunRepresentGoodsList.get(i).getCatName();
                                    } else {
                                        goodsAttrValue= goodsAttrValue + ","+   manMapSize.get(i) ;
                                        goodsAttrId=   goodsAttrId   + ","+   manMapSizeId.get(i) ;
                                        height=height+ ","+     mSpecialSizeMapFinallyMan.get(i).getHeight()  ;
                                        weight=weight+ ","+     mSpecialSizeMapFinallyMan.get(i).getWeight()  ;
                                        bust=bust+ ","+     mSpecialSizeMapFinallyMan.get(i).getBust()  ;
                                        hip=hip+ ","+    mSpecialSizeMapFinallyMan.get(i).getHip()   ;
                                        waist=waist+ ","+    mSpecialSizeMapFinallyMan.get(i).getWaist()  ;
                                        shoulderWidth=shoulderWidth+ ","+    mSpecialSizeMapFinallyMan.get(i).getShoulderWidth()  ;
                                        sleeveLength=sleeveLength+ ","+    mSpecialSizeMapFinallyMan.get(i).getSleeveLength()  ;
                                        outsideLength=outsideLength+ ","+    mSpecialSizeMapFinallyMan. get(i).getOutsideLength()  ;
                                        goodsId=goodsId+ ","+   sunRepresentGoodsList.get(i).getGoodsId()  ;
                                        goodsName=goodsName+ ","+   sunRepresentGoodsList.get(i).getGoodsName()  ;
                                        catId=catId+ ","+   sunRepresentGoodsList.get(i).getCatId()  ;
                                        catName=catName+ ","+   sunRepresentGoodsList.get(i).getCatName()  ;  }
                                }
                            }
                            else {
                                // Add mode reads the notice's goods list directly from body[0];
                                // its items carry sizeRules and customSizeId under those names.
                                int count = modifyList.get(0).getBody().get(0).getList().size();
                                List<ModifyBodyListBean>    modifyBodyList= modifyList.get(0).getBody().get(0).getList();
                                for (int i = 0; i <count; i++) {
                                    if(womenMapSize.containsKey(i)){

                                    }else {
                                        showSizeDiaglog(
                                                modifyBodyList.get(i).getGoodsTypeId(),
                                                modifyBodyList.get(i).getCatId(),
                                                modifyBodyList.get(i).getGoodsId(),
                                                modifyBodyList.get(i).getGoodsProperties(),i,modifyBodyList.get(i).getGoodsImg()  ,  modifyBodyList.get(i).getGoodsName(),
                                                modifyBodyList.get(i).getSizeRules(),modifyBodyList.get(i).getCustomSizeId()
                                        );
                                        return;
                                    }
                                }

                                // Same comma-joining as the edit branch, with add-mode maps and
                                // goods fields, so both modes send parameters of the same shape.
                                for  (int i = 0; i < count; i++) {
                                    if (i == 0 ) {
                                        goodsAttrValue= womenMapSize.get(i)  ;
                                        goodsAttrId=womenMapSizeId.get(i);
                                        height=mSpecialSizeMapFinallyWomen.get(i).getHeight();
                                        weight=mSpecialSizeMapFinallyWomen.get(i).getWeight();
                                        bust=mSpecialSizeMapFinallyWomen.get(i).getBust();
                                        hip=mSpecialSizeMapFinallyWomen.get(i).getHip();
                                        waist=mSpecialSizeMapFinallyWomen.get(i).getWaist();
                                        shoulderWidth=mSpecialSizeMapFinallyWomen.get(i).getShoulderWidth();
                                        sleeveLength=mSpecialSizeMapFinallyWomen.get(i).getSleeveLength();
                                        outsideLength=mSpecialSizeMapFinallyWomen. get(i).getOutsideLength();
                                        goodsId=modifyBodyList.get(i).getGoodsId();
                                        goodsName=modifyBodyList.get(i).getGoodsName();
                                        catId=modifyBodyList.get(i).getCatId();
                                        catName=modifyBodyList.get(i).getCatName();
                                    } else {
                                        goodsAttrValue= goodsAttrValue + ","+   womenMapSize.get(i)  ;
                                        goodsAttrId=   goodsAttrId   + ","+   womenMapSizeId.get(i) ;
                                        height=height+ ","+     mSpecialSizeMapFinallyWomen.get(i).getHeight()  ;
                                        weight=weight+ ","+     mSpecialSizeMapFinallyWomen.get(i).getWeight()  ;
                                        bust=bust+ ","+     mSpecialSizeMapFinallyWomen.get(i).getBust() ;
                                        hip=hip+ ","+    mSpecialSizeMapFinallyWomen.get(i).getHip()   ;
                                        waist=waist+ ","+    mSpecialSizeMapFinallyWomen.get(i).getWaist()  ;
                                        shoulderWidth=shoulderWidth+ ","+    mSpecialSizeMapFinallyWomen.get(i).getShoulderWidth() ;
                                        sleeveLength=sleeveLength+ ","+    mSpecialSizeMapFinallyWomen.get(i).getSleeveLength()  ;
                                        outsideLength=outsideLength+ ","+    mSpecialSizeMapFinallyWomen. get(i).getOutsideLength() ;
                                        goodsId=goodsId+ ","+   modifyBodyList.get(i).getGoodsId()  ;
                                        goodsName=goodsName+ ","+   modifyBodyList.get(i).getGoodsName()  ;
                                        catId=catId+ ","+   modifyBodyList.get(i).getCatId()  ;
                                        catName=catName+ ","+  modifyBodyList.get(i).getCatName()  ;  }
                                }
                            }
                            String gradeId="";
                            String classId="";
                            // Turns the displayed grade text back into its key by exact match.
                            // With duplicate display texts the last match wins; with no match the
                            // key stays empty and is sent as "".
                            for(int i=0;i<gradeList.size(); i++){


                                if(gradeStr.equals( gradeList.get(i).getValue())){
                                    gradeId=  gradeList.get(i).getKey();
                                }
                            }
                            // Same reverse lookup for the class; the chosen wheel text always
                            // comes from classList, so a loaded class text normally matches.
                            for(int i=0;i<classList.size(); i++){
                                if(classStr.equals(  classList.get(i).getValue())){
                                    classId = classList.get(i).getKey();
                                }
                            }
                            requestSaveHttp(
                                    gradeId,
                                    classId,
                                    goodsAttrId,
                                    goodsAttrValue,
                                    height,
                                    weight,
                                    bust,
                                    waist,
                                    hip,
                                    shoulderWidth,
                                    sleeveLength,
                                    outsideLength,
                                    goodsId,
                                    goodsName,
                                    catId ,
                                    catName
                            );
                        }
                    }

                }else {
                    showNoNetView();
                }
                break;
            case R.id.tv_title_back:
            case R.id.img_title_back:
                finish();
                break;
        }
    }
    /**
     * Blocks further save taps and shows the loading overlay before posting. Name and phone are
     * read again here, so the name is sent trimmed but with inner spaces kept.
     */
    private void requestSaveHttp(String gradeId,String classId,String goodsAttrId,String goodsAttrValue,String height,
                                 String  weight,String  bust,String  waist,String  hip,String  shoulderWidth,
                                 String  sleeveLength,String  outsideLength ,String  goodsId,String  goodsName,   String  catId ,String catName   ) {

        saveTv.setClickable(false);

        showLoading();
        String  nameStr=   orderName.getText().toString().trim();
        String  phoneNumStr=  orderPhone.getText().toString().trim();
        String  gradeStr=  orderGradeTv.getText().toString().trim();
        String  classStr=   orderClassTv.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.put("token", SharedPreference.strUserToken);
        params.put("noticeId", getNoticeId());
        params.put("consignee",nameStr);
        params.put("mobilePhone",phoneNumStr);
        params.put("gradeNo",gradeId);
        params.put("classNo",classId);
        params.put("sex",getSex());
        params.put("goodsId",goodsId);
        params.put("goodsName",goodsName);
        params.put("catName",catName);
        params.put("catId",catId);
        params.put("goodsAttrId",goodsAttrId);
        params.put("goodsAttrValue",goodsAttrValue);
        params.put("height",height);
        params.put("weight", weight);
        params.put("bust", bust);
        params.put("waist", waist);
        params.put("hip", hip);
        params.put("shoulderWidth", shoulderWidth);
        params.put("sleeveLength", sleeveLength);
        params.put("outsideLength", outsideLength);
        // Edit mode sends the record's representId so the server updates that record; add mode
        // sends an empty representId.
        if("edit".equals(getFlag())){
            params.put("representId", getRepresentId());
        }else if("add".equals(getFlag())){
            params.put("representId",  "");
        }
        AsyncHttpUtil.post(URLInterface.INSTEAD_SAVE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);

                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                // msgCode "0" with an obj hands off to parseSaveDate, which keeps
                                // the button disabled until the screen closes. "0" without obj
                                // just restores the screen.
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        parseSaveDate(msgCode,obj);
                                    } else {
                                        hideLoading();
                                        saveTv.setClickable(true);
                                    }
                                } else if ("1".equals(msgCode)){
                                    hideLoading();
                                    saveTv.setClickable(true);
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes( title);
                                        }

                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoading();
                            saveTv.setClickable(true);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure swaps the form for the no-network view and enables the save
                // button again.
                showNoNetView();
                hideLoading();
                saveTv.setClickable(true);
            }
        });
    }

    /**
     * Shows the server's title, then finishes the screen about one second later so the toast can
     * be read. The save button stays disabled through that delay, so a second tap cannot post
     * again.
     */
    private void parseSaveDate(String msgCode, String obj) {
        saveTv.setClickable(false);
        try {
            JSONObject jsonObject = new JSONObject(obj);
            if (jsonObject.has("title")) {
                ToastUtil.toastDes(  jsonObject.getString("title"));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    saveTv.setClickable(true);
                    finish();
                }
            }, 1001L);
        } catch (JSONException e1) {
            e1.printStackTrace();
            hideLoading();
            saveTv.setClickable(true);
        }
    }

    /**
     * Without network only the no-network view is shown. Otherwise the overlays go up and the init
     * request starts; each of its outcomes takes them down again.
     */
    private void checkNet() {
        if (!MainApplication.getInstance().hasNetFlag()) {
            showNoNetView();
        } else {
            showLoading();
            showErrView();
            requestInitHttp();
        }

    }
    /**
     * Edit mode asks for the saved record by representId; add mode asks for the notice's goods by
     * noticeId with the sex value sent as styleType. Both send the user token.
     */
    private void requestInitHttp() {
        String  url="";
        RequestParams params = new RequestParams();
        if("edit".equals(getFlag())){
            params.put("representId",getRepresentId());
            url=URLInterface.INQUIRE_INSTEAD_BUY_INFO;
        }else
        if("add".equals(getFlag())){
            url=URLInterface.SEARCH_INSTEAD_INFO;
            params.put("noticeId",getNoticeId());
            params.put("styleType",getSex());
        }
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                // On msgCode "0" parseInitDate builds the screen and hides the
                                // overlays itself.
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        parseInitDate(obj);
                                    }
                                } else if ("1".equals(msgCode)){
                                    // hideLoading also hides the error view, so showErrView must
                                    // follow it to leave that view up along with the content while
                                    // the server's title is shown.
                                    hideLoading();
                                    showErrView();
                                    showHaveNetView();
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("title")) {
                                            String title = jsonObject1.getString("title");
                                            ToastUtil.toastDes( title);
                                        }

                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is handled like a failed
                            // transport: the no-network view, which offers the reload button.
                            e.printStackTrace();
                            showNoNetView();
                            hideErrView();
                            hideLoading();
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showNoNetView();
                hideErrView();
                hideLoading();
            }
        });
    }
    private void showErrView() {
        haveErrView.setVisibility(View.VISIBLE);
    }
    private void hideErrView() {
        haveErrView.setVisibility(View.GONE);
    }

    /**
     * Both modes parse with Gson and keep the bean at index 0 of the mode's list, then build grade
     * and class lists, then the maps, then the list adapter, so the adapter gets the map instances
     * creatMapList just made. Only edit mode prefills the text fields.
     */
    private void parseInitDate(String obj) {
        Gson gson = new Gson();
        if("edit".equals(getFlag())){
            EditBean editBean = gson.fromJson(obj, EditBean.class);
            editList.clear();
            editList.add(editBean);
            setGradeList(editBean);
            setClassList(editBean);
            setListDate();
            creatMapList();
            setEditData(editBean);

        }else
        if("add".equals(getFlag())){
            ModifyBean modifyBean = gson.fromJson(obj, ModifyBean.class);
            modifyList.clear();
            modifyList.add(modifyBean);
            setAddGradeList(modifyBean);
            setAddClassList(modifyBean);
            creatMapList();
            setAddData(modifyBean);
        }

        hideLoading();
        hideErrView();
        showHaveNetView();
    }
    /**
     * Prefills grade, class, consignee and phone from the saved record; save later maps the grade
     * and class texts back to keys through gradeList and classList.
     */
    private void setListDate() {
        orderGradeTv.setText(editList.get(0).getBody().get(0).getList().getGradeNoName());
        orderClassTv.setText(editList.get(0).getBody().get(0).getList().getClassNoName());
        orderName.setText(editList.get(0).getBody().get(0).getList().getConsignee());
        orderPhone.setText(editList.get(0).getBody().get(0).getList().getMobilePhone());
    }
    /**
     * The adapter receives manMapSize itself to show each item's size. Every later size commit
     * builds a new adapter, so the list redraws with the updated map.
     */
    private void setEditData(EditBean editBean) {
        InsteadEditAdater insteadEditAdater = new InsteadEditAdater(editBean, this,manMapSize);
        listviewInner.setAdapter(insteadEditAdater);
    }
    /**
     * Add-mode counterpart: the adapter shows sizes from womenMapSize, which starts empty, so no
     * item shows a size until one is picked.
     */
    private void setAddData(ModifyBean modifyBean) {
      InsteadModifyAdater insteadModifyAdater = new InsteadModifyAdater(modifyBean,this,womenMapSize);
     listviewInner.setAdapter(insteadModifyAdater);
    }
    private void showHaveNetView() {
        haveNet.setVisibility(View.VISIBLE);
        haveNoNet.setVisibility(View.GONE);
        loadingRl.setVisibility(View.GONE);
    }
    private void showNoNetView() {
        haveNet.setVisibility(View.GONE);
        haveNoNet.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);
    }


    /**
     * Opens the size dialog for one goods item at listItemPosition. A double tap is ignored.
     * Otherwise loading is shown first and every branch that does not start a request hides it
     * again.
     */
    public void showSizeDiaglog(String goodsTypeId, String catId, String goodsId, String goodsProperties,
                                               int listItemPosition,String goodsImg ,String goodsName,
                                               String  sizeRules ,String  customSizeId
    ) {
        if (MainApplication.getInstance().hasNetFlag()) {
            if (MainApplication.getInstance().hasNetFlag()) {
                if(CommonUtils.isFastDoubleClickT()){

                }else{
                    showLoading();
                    // "00": standard size table, "01": custom manufacture sizes
                    if("00".equals(sizeRules)){
                        requestSizeHttp(
                                goodsTypeId,
                                catId,
                                goodsId,
                                goodsProperties,listItemPosition,goodsImg  ,  goodsName
                        );
                    }
                    else if ("01".equals(sizeRules)){
                        // A custom-size item without a customSizeId cannot be looked up, so only
                        // the overlay is removed and no dialog appears.
                        if(customSizeId!=null){
                            requestCustomSizeHttp(customSizeId, goodsProperties, goodsImg, goodsName, listItemPosition);
                        }else{
                            hideLoading();
                        }
                    }else{
                        hideLoading();
                    }
                }
            }
        }

    }

    /**
     * The goods' properties value is sent as "sex" and passed on as styleType, where setSizeDate
     * uses it to choose the man or women flag image. The position travels through so the eventual
     * commit lands on the right list item.
     */
    private void requestSizeHttp(String goodsTypeId, String catId, String goodsId, final String sex,final int listItemPosition,final  String picStr ,
                                 final String goodsName) {
        String token = SharedPreference.strUserToken;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("goodsTypeId", goodsTypeId);
        params.put("catId", catId);
        params.put("goodsId", goodsId);
        params.put("sex", sex);
        AsyncHttpUtil.post(URLInterface.GET_SIZE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                // The msgCode is read but parsing goes ahead whenever obj.body is
                                // present; the body text is handed to parseSizeDate.
                                if (jsonObject.has("obj")) {
                                    String obj = jsonObject.getString("obj");
                                    JSONObject jsonObject1 = new JSONObject(obj);
                                    if (jsonObject1.has("body")) {
                                        String body = jsonObject1.getString("body");
                                        parseSizeDate(body,listItemPosition,picStr  ,goodsName, sex);
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideLoading();
                showNoNetView();
            }
        });

    }

    /**
     * Parses the category and the size list from the body by hand. Example:
     * {"goodsCategory":{"catId":"7",...},"list":[{"clothingSizeValue":"160"},{"clothingSizeValue":"170"}]}
     * gives one category and a two-entry size list, and the dialog opens. An empty list or missing
     * category only hides the loading overlay.
     */
    private void parseSizeDate(String body,int listItemPosition,String picStr ,String goodsName, String styleType) {
        List<GoodsCategoryBean> goodsCategoryList=new ArrayList<GoodsCategoryBean>();
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("goodsCategory")) {
                String  goodsCategory= jsonObject.getString("goodsCategory");
                JSONObject jsonObject1 = new JSONObject(goodsCategory);
                GoodsCategoryBean goodsCategoryBean=new GoodsCategoryBean();
                if (jsonObject1.has("catDesc")) {
                  goodsCategoryBean.catDesc=  jsonObject1.getString("catDesc");
                }
                if (jsonObject1.has("catId")) {
                    goodsCategoryBean.catId=  jsonObject1.getString("catId");
                }
                if (jsonObject1.has("catName")) {
                    goodsCategoryBean.catName=  jsonObject1.getString("catName");
                }
                if (jsonObject1.has("formula")) {
                    goodsCategoryBean.formula=  jsonObject1.getString("formula");
                }
                if (jsonObject1.has("goodsId")) {
                    goodsCategoryBean.goodsId=  jsonObject1.getString("goodsId");
                }
                if (jsonObject1.has("goodsTypeId")) {
                    goodsCategoryBean.goodsTypeId=  jsonObject1.getString("goodsTypeId");
                }
                if (jsonObject1.has("picFileName")) {
                    goodsCategoryBean.picFileName=  jsonObject1.getString("picFileName");
                }
                if (jsonObject1.has("isUniform")) {
                    goodsCategoryBean.isUniform=  jsonObject1.getBoolean("isUniform");
                }


                goodsCategoryList.add(goodsCategoryBean);
            }
            if (jsonObject.has("list")) {
              JSONArray  jsonArray = jsonObject.getJSONArray("list");
                // The size list is a field, so the grid adapter, the compute callback and the
                // confirm button all work on the list from the latest response.
                sizeList = new ArrayList<SizeBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    SizeBean sizeBean=new SizeBean();
                    if (jsonObject2.has("catId")) {
                        sizeBean.catId=  jsonObject2.getString("catId");
                    }
                    if (jsonObject2.has("clothingSizeId")) {
                        sizeBean.clothingSizeId=  jsonObject2.getString("clothingSizeId");
                    }
                    if (jsonObject2.has("clothingSizeValue")) {
                        sizeBean.clothingSizeValue=  jsonObject2.getString("clothingSizeValue");
                    }
                    if (jsonObject2.has("goodsTypeId")) {
                        sizeBean.goodsTypeId=  jsonObject2.getString("goodsTypeId");
                    }
                    sizeList.add(sizeBean);
                }
            }
            if(EmptyUtil.isNotEmpty(sizeList)&&EmptyUtil.isNotEmpty(goodsCategoryList)){
                setSizeDate(  goodsCategoryList,sizeList,listItemPosition,picStr  ,goodsName, styleType);
            } else {
                hideLoading();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
        }

    }

    /**
     * Builds the standard-size bottom dialog for one item. Both selection sentinels are reset so a
     * previous dialog's choice cannot carry over. The hint text arrives later from requestSizeDes.
     * The dialog layout also holds the special and custom panels, which stay hidden here.
     */
    private void setSizeDate(final List<GoodsCategoryBean>   goodsCategoryList, final List<SizeBean>   sizeList, final int listItemPosition, String picStr, String goodsName,  final String goodsProperties) {

        selectedPosition=5000;
        selectedSpecialPosition = 5000;
        final Dialog dialog = new Dialog(this, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(UserMainActivity.mainActivity, R.layout.dialog_size_assistant2, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        final LinearLayout commonSize=(LinearLayout) view.findViewById(R.id.common_size);
        final LinearLayout  specialSize=(LinearLayout)view.findViewById(R.id.special_size);
        ImageView closeIv = (ImageView) view.findViewById(R.id.size_assistant_iv);
        ImageView close= (ImageView) view.findViewById(R.id.close_size);
        TextView closeSizeBig=(TextView) view.findViewById(R.id.close_size_big);
        TextView titleTv=(TextView) view.findViewById(R.id.size_assistant_title);
        GridView gridView =(GridView) view.findViewById(R.id.size_gridview);
        final    EditText heightEt=(EditText)view.findViewById(R.id.height);
        final    EditText weightEt=(EditText)view.findViewById(R.id.weight_et);
        TextView computeTv=(TextView) view.findViewById(R.id.compute);
        TextView  noticeTv=(TextView) view.findViewById(R.id.size_assistant_selected_notice);
        GridView sizeGridView=(GridView) view.findViewById(R.id.size_gridview);
        TextView  sureTv=(TextView)view.findViewById(R.id.sure_tv);
        ImageView sizeAssistantFlag = (ImageView) view.findViewById(R.id.size_assistant_flag);
        TextView markedWordsTv =(TextView) view.findViewById(R.id.marked_words);
        requestSizeDes("00", markedWordsTv);
        if ("1".equals(goodsProperties)) {
            sizeAssistantFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(goodsProperties)) {
            sizeAssistantFlag.setBackgroundResource(R.drawable.women_flag);
        }
        // Weight entry goes through WeightInputFilterUtil; height has no filter, so its format is
        // checked only when compute is tapped.
        InputFilter[] filters = {new WeightInputFilterUtil()};
        weightEt.setFilters(filters);


        // The shared watcher strips leading zeros and resets any computed special size whenever
        // height or weight changes.
        weightEt.addTextChangedListener(mTextWatcher);
        heightEt.addTextChangedListener(mTextWatcher);

        int num = DensityUtil.dip2px(this, 84);
        // Builds an image-size suffix from 84 dp in pixels. Example: if dip2px returns 168, the
        // URL gets "!m168x168.png" appended.
        String str = "!m" + num + "x" + num + ".png";
        imageLoader.displayImage(picStr + str, closeIv, getRoundOptions());
        titleTv.setText(goodsName);

        if(goodsCategoryList.get(0).isUniform){
            noticeTv.setVisibility(View.GONE);
        }else {
            noticeTv.setVisibility(View.GONE);
        }
        mySizeAdapter= new MySizeAdapter(sizeList,goodsCategoryList);
        sizeGridView.setAdapter(mySizeAdapter);

        sizeGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a different cell by hand clears height and weight and focuses height, so
                // old measurements are not left next to a manual choice. Tapping the already
                // selected cell keeps them.
                if (selectedPosition != position) {
                    heightEt.setText("");
                    weightEt.setText("");
                    heightEt.requestFocus();
                    heightEt.requestFocusFromTouch();
                }
                selectedPosition=position;
                mySizeAdapter.notifyDataSetChanged();
            }
        });


        // Runs only with network. Empty or rejected height or weight shows the format toast and
        // drops the grid selection; a field rejected by InputSizeTextUtil is also cleared. Only
        // valid input reaches the compute request.
        computeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApplication.getInstance().hasNetFlag()) {
                    final String heightStr=heightEt.getText().toString().trim();
                    final String weightStr=weightEt.getText().toString().trim();
                    if(EmptyUtil.isEmpty(heightStr)){
                        Toast.makeText(InsteadModityActivity.this, "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
                        clearSelectedSize();
                    }else if(EmptyUtil.isEmpty(weightStr)){
                        Toast.makeText(InsteadModityActivity.this, "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
                        clearSelectedSize();
                    }  else  if (InputSizeTextUtil.isCleanText(heightStr)) {
                        heightEt.setText("");
                        Toast.makeText(InsteadModityActivity.this, "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
                        clearSelectedSize();
                    } else   if (InputSizeTextUtil.isCleanText(weightStr)) {
                        weightEt.setText("");
                        Toast.makeText(InsteadModityActivity.this, "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
                        clearSelectedSize();
                    } else{
                        if (EmptyUtil.isNotEmpty(heightEt) && EmptyUtil.isNotEmpty(weightEt)) {
                            CloseKeyBoardUtil.closeKeybord(heightEt);
                            CloseKeyBoardUtil.closeKeybord(weightEt);
                        }
                        // Passes the dialog's views through so the callback can either highlight
                        // the recommended cell or switch this same dialog to the special-size
                        // panel.
                        requestComputeSizeHttp(
                                heightStr,
                                weightStr,
                                goodsCategoryList,
                                sizeList,
                                view,
                                commonSize,
                                specialSize,
                                listItemPosition ,
                                dialog,goodsProperties
                        );
                    }
                }


            }
        });




        // Docks the dialog at the bottom at full screen width with the shared dialog animation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.dialogStyle);
        closeSizeBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        sureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // 5000 means no cell is selected, either picked by hand or set by the compute
                    // response, so the dialog stays open with a toast.
                    if (selectedPosition == 5000) {
                        ToastUtil.toastDes("请选择尺码");
                    } else {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the selection is written to the maps
                        // for listItemPosition and the list is redrawn.
                        setSelectedSizeDate(sizeList,listItemPosition);
                    }
                }
            }
        });
        dialog.show();
        // The overlay is removed only once the dialog is on screen, so the screen stays blocked
        // for the whole load.
        hideLoading();
        // Hides the dim overlay on any key; returning false still lets the dialog act on the key,
        // so back dismisses it as usual.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                hideShadow();
                return false;
            }
        });
        // Catches every other way the dialog closes, such as an outside touch, so the overlay is
        // always removed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                hideShadow();

            }
        });

    }
    /**
     * Builds new display options on each call, rounding image corners by 20 pixels.
     */
    public static DisplayImageOptions getRoundOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(20)).build();
        return options;
    }

    /**
     * Writes the chosen standard size's text and id for the item, rebuilds the list adapter to
     * show it, and replaces any earlier special measurements for that position.
     */
    private void setSelectedSizeDate(List<SizeBean>   sizeList,int listItemPosition) {

        if("edit".equals(getFlag())){
            manMapSize.put(listItemPosition,sizeList.get(selectedPosition).clothingSizeValue);
            manMapSizeId.put(listItemPosition,sizeList.get(selectedPosition).clothingSizeId);
            InsteadEditAdater insteadEditAdater = new InsteadEditAdater(editList.get(0), this,manMapSize);
            listviewInner.setAdapter(insteadEditAdater);
            setCommonSizeForSpecialNull(listItemPosition,mSpecialSizeMapFinallyMan);
        }
        else                if("add".equals(getFlag())){
            womenMapSize.put(listItemPosition,sizeList.get(selectedPosition).clothingSizeValue);
            womenMapSizeId.put(listItemPosition,sizeList.get(selectedPosition).clothingSizeId);
            InsteadModifyAdater insteadModifyAdater=  new InsteadModifyAdater(modifyList.get(0),this,womenMapSize);
            listviewInner.setAdapter(insteadModifyAdater);
            setCommonSizeForSpecialNull(listItemPosition,mSpecialSizeMapFinallyWomen);
        }
    }

    // a regular size carries "0" for every body measurement
    private void setCommonSizeForSpecialNull(int mlistItemPosition,
                                             Map<Integer, SpecialSizeBean> mSpecialSizeMapFinallyMan) {
        SpecialSizeBean specialSizeBean=new SpecialSizeBean();
        specialSizeBean.setBust("0");
        specialSizeBean.setSleeveLength("0");
        specialSizeBean.setShoulderWidth("0");
        specialSizeBean.setHip("0");
        specialSizeBean.setHeight("0");
        specialSizeBean.setOutsideLength("0");
        specialSizeBean.setWaist("0");
        specialSizeBean.setWeight("0");
        mSpecialSizeMapFinallyMan.put(mlistItemPosition,specialSizeBean);

    }

    /**
     * Sends height and weight with the category's type, id, goods id and formula for a size
     * recommendation. A normal size value highlights the matching grid cell; the special value
     * switches to the special-size flow. A transport failure closes the dialog and shows the
     * no-network view.
     */
    private void requestComputeSizeHttp(final String height,final    String weight,final List<GoodsCategoryBean>      goodsCategoryList,final List<SizeBean>   sizeList ,final  View view  ,final   LinearLayout   commonSize,
                                        final   LinearLayout   specialSize,final  int  listItemPosition,final   Dialog   dialog, final  String   goodsProperties) {
        RequestParams params = new RequestParams();
        params.put("goodsTypeId", goodsCategoryList.get(0).goodsTypeId);
        params.put("catId", goodsCategoryList.get(0).catId);
        params.put("goodsId", goodsCategoryList.get(0).goodsId);
        params.put("sex",  goodsProperties);
        params.put("formula",goodsCategoryList.get(0).formula);
        params.put("weight", weight);
        params.put("height", height);
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.COMPUTE_SIZE2, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("body")) {
                                            String body = jsonObject1.getString("body");
                                            JSONObject jsonObject2 = new JSONObject(body);
                                            if (jsonObject2.has("clothingSizeValue")) {
                                                String clothingSizeValueStr = jsonObject2.getString("clothingSizeValue");

                                                if (EmptyUtil.isNotEmpty(clothingSizeValueStr)) {
                                                    // Only this literal value from the server starts the
                                                    // special-size flow; any other non-empty value is
                                                    // looked up in the grid.
                                                    if("特体".equals(clothingSizeValueStr)){
                                                        requestSpecialHttp(
                                                                goodsCategoryList.get(0).goodsTypeId,
                                                                goodsCategoryList.get(0).catId, height, weight,view,commonSize,specialSize,listItemPosition  ,dialog, goodsProperties);
                                                    }else{
                                                        setSizeAutoSelected(clothingSizeValueStr,sizeList);
                                                    }
                                                }
                                            }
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
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNoNetView();

            }
        });

    }

    /**
     * Scans the grid for the recommended text. Example: "170" at index 3 sets selectedPosition to
     * 3 and the grid redraws with that cell highlighted, ready for confirm. With duplicates the
     * last match wins; with no match the selection is unchanged.
     */
    private void setSizeAutoSelected(String body,List<SizeBean>   sizeList) {
        for (int i = 0; i < sizeList.size(); i++) {
            if (body.equals(sizeList.get(i).clothingSizeValue)) {
                selectedPosition = i;
                mySizeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the special-size options for the item's type, category and sex. Each array element
     * becomes a SpecialBean with whichever of id and value it carries, and the options are shown
     * in the same dialog.
     */
    private void requestSpecialHttp(String goodsTypeId, final String catId, final String height,final String weight, final View view,
                                    final LinearLayout commonSize, final LinearLayout specialSize,
                                    final int listItemPosition  ,final  Dialog dialog,  final   String  goodsProperties) {
        RequestParams params = new RequestParams();
        params.put("goodsTypeId", goodsTypeId);
        params.put("catId", catId);
        params.put("sex", goodsProperties);
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.GET_SPECIAL_SIZE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("body")) {
                                            JSONArray jsonArray = jsonObject1.getJSONArray("body");
                                            ArrayList<SpecialBean> specialSizeList = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                SpecialBean specialBean = new SpecialBean();
                                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                                if (jsonObject2.has("specialSizeId")) {
                                                    specialBean.setSpecialSizeId(jsonObject2.getString("specialSizeId"));
                                                }
                                                if (jsonObject2.has("specialSizeValue")) {
                                                    specialBean.setSpecialSizeValue(jsonObject2.getString("specialSizeValue"));
                                                }
                                                specialSizeList.add(specialBean);
                                            }
                                            showSpecialView(catId, height, weight, view,
                                                    commonSize,
                                                    specialSize, listItemPosition,
                                                    specialSizeList,dialog,goodsProperties
                                            );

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

            // A transport failure here leaves the dialog showing the standard panel.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });

    }

    /**
     * Swaps the dialog from the standard panel to the special panel and recreates both staging
     * maps, dropping anything staged before. Height and weight are copied read-only from the
     * standard form. All six measurement fields share the text watcher, so any edit cancels a
     * computed special size.
     */
    private void showSpecialView(final String catId, final String height, final String weight, final View view,
                                 final LinearLayout commonSize, final LinearLayout specialSize,
                                 final int listItemPosition,
                                 final List<SpecialBean> specialSizeList,
                                 final Dialog dialog,final String  goodsProperties

    ) {
        commonSize.setVisibility(View.GONE);
        specialSize.setVisibility(View.VISIBLE);
        mSpecialSizeMapInitMan=new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapInitMan.clear();
        mSpecialSizeMapInitWomen=new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapInitWomen.clear();
        final TextView   specialHeight=(TextView) view.findViewById(R.id.special_size1_height_tv);
        final TextView   specialWeight=(TextView) view.findViewById(R.id.special_size1_weight_tv);
        final EditText   specialBust=(EditText)view.findViewById(R.id.special_size2_bust);
        final EditText   specialWaistline=(EditText)view.findViewById(R.id.special_size2_Waistline);
        final EditText   specialHips=(EditText)view.findViewById(R.id.special_size3_hips);
        final EditText   specialShoulder=(EditText)view.findViewById(R.id.special_size3_shoulder);
        final EditText   specialPants=(EditText)view.findViewById(R.id.special_size4_pants);
        final EditText   specialSleeve=(EditText)view.findViewById(R.id.special_size4_sleeve);
        TextView    specialCompute=(TextView)view.findViewById(R.id.special_compute);
        MyGrideView specialGrideView=(MyGrideView)view.findViewById(R.id.special_size_gridview);
        TextView specialSureTv=(TextView) view.findViewById(R.id.special_sure_tv);
        specialPoint =(TextView) view.findViewById(R.id.special_point);
        TextView  speciaSureTv=(TextView) view.findViewById(R.id.special_sure_tv);
        TextView  measureDesTv=(TextView) view.findViewById(R.id.measure_des);
        TextView   specialNoticeTv=(TextView)view.findViewById(R.id.special_size_assistant_selected_notice);

        specialHeight.setText(height);
        specialWeight.setText(weight);
        // Fills the special panel's hint asynchronously with the same tip type the standard panel
        // uses.
        requestSizeDes("00",specialNoticeTv );
        specialBust.addTextChangedListener(mTextWatcher);
        specialWaistline.addTextChangedListener(mTextWatcher);
        specialHips.addTextChangedListener(mTextWatcher);
        specialShoulder.addTextChangedListener(mTextWatcher);
        specialPants.addTextChangedListener(mTextWatcher);
        specialSleeve.addTextChangedListener(mTextWatcher);
        measureDesTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsteadModityActivity.this,SizeExplanationActivity.class);
                startActivity(intent);
            }
        });
        // Starts with the last special option hidden; only a matching compute result reveals it.
        setShowSpecialFlag(false);
        mySpecialSizeAdapter= new MySpecialSizeAdapter(specialSizeList);
        specialGrideView.setAdapter(mySpecialSizeAdapter);
        // Bust, waist and hip are required and validated first; shoulder, outside length and
        // sleeve are optional. The bean built here carries the standard form's height and weight
        // and is staged only if the server's answer matches an option.
        specialCompute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String  specialBustStr=specialBust.getText().toString();
                String specialWaistlineStr=specialWaistline.getText().toString();
                String specialHipsStr=specialHips.getText().toString();
                String specialShoulderStr=specialShoulder.getText().toString();
                String  specialPantsStr=specialPants.getText().toString();
                String  specialSleeveStr=specialSleeve.getText().toString();
                if( EmptyUtil.isEmpty(specialBustStr)||EmptyUtil.isEmpty(specialWaistlineStr)||EmptyUtil.isEmpty(specialHipsStr))
                {
                    ToastUtil.toastDes("请输入必填项");
                }else {
                         // Each field is checked in order and the first invalid one is cleared,
                         // refocused and announced, ending this tap.
                         if(!SpecialSizeUtil.isCorrectSpecialSize(specialBustStr)){
                             clearMessage(specialBust);
                             return;
                         } if(!SpecialSizeUtil.isCorrectSpecialSize(specialWaistlineStr)){
                             clearMessage(specialWaistline);
                             return;
                         } if(!SpecialSizeUtil.isCorrectSpecialSize(specialHipsStr)){
                             clearMessage(specialHips);
                             return;
                         }
                     // optional measurements default to "0"
                     if(EmptyUtil.isEmpty(specialShoulderStr)){
                         specialShoulderStr="0";
                     }else{
                         if(!SpecialSizeUtil.isCorrectSpecialSize( specialShoulderStr)){
                             clearMessage(specialShoulder);
                             return;
                         }
                     }
                     if(EmptyUtil.isEmpty(specialPantsStr)){
                         specialPantsStr="0";
                     }else{
                         if(!SpecialSizeUtil.isCorrectSpecialSize( specialPantsStr)){
                             clearMessage(specialPants);
                             return;
                         }
                     }
                     if(EmptyUtil.isEmpty(specialSleeveStr)){
                         specialSleeveStr="0";
                     }else{
                         if(!SpecialSizeUtil.isCorrectSpecialSize( specialSleeveStr)){
                             clearMessage(specialSleeve);
                             return;
                         }
                     }
                             SpecialSizeBean specialSizeBean=new SpecialSizeBean();
                             specialSizeBean.setBust(specialBustStr);
                             specialSizeBean.setWaist(specialWaistlineStr);
                             specialSizeBean.setHip(specialHipsStr);
                             specialSizeBean.setShoulderWidth(specialShoulderStr);
                             specialSizeBean.setSleeveLength(specialSleeveStr);
                             specialSizeBean.setOutsideLength(specialPantsStr);
                             specialSizeBean.setHeight(height);
                             specialSizeBean.setWeight(weight);
                              if (EmptyUtil.isNotEmpty(specialBust) && EmptyUtil.isNotEmpty(specialWaistline)&&EmptyUtil.isNotEmpty(specialHips)) {
                                  CloseKeyBoardUtil.closeKeybord(specialBust);
                                  CloseKeyBoardUtil.closeKeybord(specialWaistline);
                                  CloseKeyBoardUtil.closeKeybord(specialHips);
                                  CloseKeyBoardUtil.closeKeybord(specialShoulder);
                                  CloseKeyBoardUtil.closeKeybord(specialPants);
                                  CloseKeyBoardUtil.closeKeybord(specialSleeve);
                              }
                              // Sends only category, height, bust, waist, hip and sex to the
                              // server; the optional fields ride along in the staged bean.
                              computeSpecialSizeAgain(
                                      catId,height,specialBustStr,specialWaistlineStr,specialHipsStr,specialSizeBean,specialSizeList,specialPoint,listItemPosition
                              ,dialog, goodsProperties);

                }

            }
        });
        speciaSureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // A special size can only be confirmed after a compute whose answer matched an
                    // option; editing any watched field resets this back to 5000.
                    if (selectedSpecialPosition == 5000) {
                        ToastUtil.toastDes("请填写信息后点击尺码计算");
                    } else {
                        dialog.dismiss();
                        setSelectedSpecialSizeDate(specialSizeList,listItemPosition);
                    }
                }
            }
        });

    }

    /**
     * Commits the chosen special option's value and id for the position and redraws the list. The
     * staged measurements for that position move into the committed map, or all "0" values are
     * written if none were staged, and the staging map is then cleared.
     */
    private void setSelectedSpecialSizeDate(List<SpecialBean> specialSizeList, int listItemPosition) {
        if(manFlag){
            manMapSize.put(listItemPosition,specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
            manMapSizeId.put(listItemPosition,specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
            InsteadEditAdater insteadEditAdater = new InsteadEditAdater(editList.get(0), this,manMapSize);
            listviewInner.setAdapter(insteadEditAdater);
          // The staging map exists only after showSpecialView has run; if it is null the committed
          // measurements for this position are left as they were.
          if(mSpecialSizeMapInitMan!=null){
              if(mSpecialSizeMapInitMan.containsKey(listItemPosition)){
                  mSpecialSizeMapFinallyMan.put(listItemPosition,mSpecialSizeMapInitMan.get(listItemPosition));
                  mSpecialSizeMapInitMan.clear();
              }else
                {
                  SpecialSizeBean specialSizeBean=new SpecialSizeBean();
                  specialSizeBean.setBust("0");
                  specialSizeBean.setSleeveLength("0");
                  specialSizeBean.setShoulderWidth("0");
                  specialSizeBean.setHip("0");
                  specialSizeBean.setHeight("0");
                  specialSizeBean.setOutsideLength("0");
                  specialSizeBean.setWaist("0");
                  specialSizeBean.setWeight("0");
                  mSpecialSizeMapFinallyMan.put(listItemPosition,specialSizeBean);
                  mSpecialSizeMapInitMan.clear();
              }
          }

        }
        else {
            womenMapSize.put(listItemPosition,specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
            womenMapSizeId.put(listItemPosition,specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
            InsteadModifyAdater insteadModifyAdater=  new InsteadModifyAdater(modifyList.get(0),this,womenMapSize);
            listviewInner.setAdapter(insteadModifyAdater);
            if(mSpecialSizeMapInitWomen!=null){
                if(mSpecialSizeMapInitWomen.containsKey(listItemPosition)){
                    mSpecialSizeMapFinallyWomen.put(listItemPosition,mSpecialSizeMapInitWomen.get(listItemPosition));
                    mSpecialSizeMapInitWomen.clear();
                }else
                {
                    SpecialSizeBean specialSizeBean=new SpecialSizeBean();
                    specialSizeBean.setBust("0");
                    specialSizeBean.setSleeveLength("0");
                    specialSizeBean.setShoulderWidth("0");
                    specialSizeBean.setHip("0");
                    specialSizeBean.setHeight("0");
                    specialSizeBean.setOutsideLength("0");
                    specialSizeBean.setWaist("0");
                    specialSizeBean.setWeight("0");
                    mSpecialSizeMapFinallyWomen.put(listItemPosition,specialSizeBean);
                    mSpecialSizeMapInitWomen.clear();
                }
            }

        }
    }

    /**
     * Asks the server which special option fits the entered measurements. Only the returned
     * clothingSizeValue is used, to find and select the matching option.
     */
    private void computeSpecialSizeAgain(String catId, String height, final String bust, String waist, String hip,
                                         final SpecialSizeBean  specialSizeBean,
                                         final List<SpecialBean> specialSizeList,
                                         final  TextView specialPoint,
                                         final   int  listItemPosition,
                                         final  Dialog dialog,final  String  goodsProperties) {
        RequestParams params = new RequestParams();
        params.put("catId", catId);
        params.put("height", height);
        params.put("bust", bust);
        params.put("waist", waist);
        params.put("hip", hip);
        params.put("sex", goodsProperties);
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.COMPUTE_SPECIAL_SIZE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        JSONObject jsonObject1 = new JSONObject(obj);
                                        if (jsonObject1.has("body")) {
                                            String body = jsonObject1.getString("body");
                                            JSONObject jsonObject2 = new JSONObject(body);
                                            String  clothingSizeId=  "";
                                            String  clothingSizeValue="";
                                            if(jsonObject2.has("clothingSizeId")){
                                                 clothingSizeId=  jsonObject2.getString("clothingSizeId");
                                            }
                                            if(jsonObject2.has("clothingSizeValue")){
                                                clothingSizeValue=  jsonObject2.getString("clothingSizeValue");
                                            }
                                            setSpecialSizeAutoSelected(clothingSizeValue,specialSizeList,specialPoint,listItemPosition,specialSizeBean);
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
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNoNetView();
            }
        });
    }

    /**
     * Selects the option whose text equals the server's answer and stages this item's
     * measurements. When the answer is the literal value checked here, the flag reveals the last,
     * normally hidden option and the note appears. With no match nothing is staged and confirm
     * keeps refusing.
     */
    private void setSpecialSizeAutoSelected(String body, List<SpecialBean> specialSizeList,  TextView specialPoint   ,int listItemPosition,SpecialSizeBean   specialSizeBean
    ) {
        for (int i = 0; i < specialSizeList.size(); i++) {
            if (body.equals(specialSizeList.get(i).getSpecialSizeValue())) {
                if ("定制".equals(body)) {

                    setShowSpecialFlag(true);
                    specialPoint.setVisibility(View.VISIBLE);

                } else {
                    setShowSpecialFlag(false);
                    specialPoint.setVisibility(View.GONE);
                }
                // Staging goes to the map for the current mode, the same one
                // setSelectedSpecialSizeDate reads from.
                if(manFlag){
                    mSpecialSizeMapInitMan.put(listItemPosition, specialSizeBean);
                }
                else{
                    mSpecialSizeMapInitWomen.put(listItemPosition, specialSizeBean);
                }
                selectedSpecialPosition = i;
                mySpecialSizeAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Used after invalid height or weight, so a stale recommendation cannot be confirmed.
     */
    private void clearSelectedSize() {
        selectedPosition=5000;
        mySizeAdapter.notifyDataSetChanged();
    }
    /**
     * setText("") fires the field's text watcher, so for watched fields clearing also resets any
     * computed special size.
     */
    private void  clearMessage(EditText et){
        ToastUtil.toastDes("输入错误，格式如175厘米,85.9千克");
        et.setText("");
        et.requestFocus();
        et.requestFocusFromTouch();
    }
    
    /**
     * Copies the add-mode grade options from body[0] into a new list, replacing the previous one.
     */
    private  void    setAddGradeList(ModifyBean    modifyBean){
        gradeList=new ArrayList<GradeBean>();
        for (int i = 0; i < modifyBean.getBody().get(0).getSchoolGrade().size(); i++) {
            gradeList.add(modifyBean.getBody().get(0).getSchoolGrade().get(i));
        }
     }
    /**
     * Copies the edit-mode grade options from body[0] into a new list, replacing the previous one.
     */
    private  void    setGradeList(EditBean  editBean){
        gradeList=new ArrayList<GradeBean>();
        for (int i = 0; i < editBean.getBody().get(0).getSchoolGrade().size(); i++) {
            gradeList.add(editBean.getBody().get(0).getSchoolGrade().get(i));
        }
     }

    /**
     * Opens a bottom wheel dialog of grade names. An outside touch does not close it; cancel and
     * confirm both remove the dim overlay, and confirm also writes the wheel's current grade into
     * the form.
     */
    private void showGradeDialog() {
        showShadow();
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_school, null);
        mViewSchool = (WheelView) view.findViewById(R.id.id_school);
        schoolCancel = (TextView) view.findViewById(R.id.school_cancel_tv);
        schoolSure = (TextView) view.findViewById(R.id.school_sure_tv);
        Window win = dialog.getWindow();
        // Zero decor padding plus match-parent width lets the wheel panel reach both screen edges.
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

        // The wheel's data is rebuilt from gradeList on every open, so it always reflects the
        // latest init response.
        setUpDataSchool();

        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                hideShadow();
                return false;
            }

        });
    }
    /**
     * The wheel index is read straight into gradeList because mSchoolDatas was built in the same
     * order; with an empty list the form keeps its text.
     */
    private void setSchoolDate() {
        if(EmptyUtil.isNotEmpty(gradeList)){
            orderGradeTv.setText(gradeList.get(mViewSchool.getCurrentItem()).getValue());
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Shows seven rows at a time over the grade names.
     */
    private void setUpDataSchool() {
        initSchoolDatas();
        mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        mViewSchool.setVisibleItems(7);
    }


    /**
     * Rebuilds the display array from gradeList in order; the value-to-key map only gains entries
     * across opens.
     */
    private void initSchoolDatas() {
        if(EmptyUtil.isNotEmpty(  gradeList )){
            mSchoolDatas = new  String[gradeList.size()];
            for (int i = 0; i <gradeList.size(); i++) {
                mSchoolDatas[i] =  gradeList.get(i).getValue();
                String  gradeKey[]  =    {gradeList.get(i).getKey()};
                mSchoolDatasMap.put(gradeList.get(i).getValue(), gradeKey);
         }
        }
    }
/**
 * Class counterpart of showGradeDialog, using the same layout with its own wheel and buttons;
 * confirm writes the chosen class into the form.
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
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            hideShadow();
            return false;
        }

    });
}
    /**
     * the wheel index maps straight into classList, built in the same order as mSchoolDatasClass.
     */
    private void setClassDate() {
        orderClassTv.setText(classList.get(mViewSchoolClass.getCurrentItem()).getValue());
    }
    /**
     * Shows seven rows at a time over the class names.
     */
    private void setUpDateSchoolClass() {
        initSchoolDatasClass();
        mViewSchoolClass.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatasClass));
        mViewSchoolClass.setVisibleItems(7);
    }
    /**
     * Rebuilds the class display array in classList order, which setClassDate relies on when it
     * reads the wheel index.
     */
    private void initSchoolDatasClass() {
        if(EmptyUtil.isNotEmpty(  classList )){
            mSchoolDatasClass = new  String[classList.size()];
            for (int i = 0; i < classList.size(); i++) {
                mSchoolDatasClass[i] = classList.get(i).getValue();
                String  classKey[]  =    {classList.get(i).getKey()};
                mSchoolDatasMapClass.put(classList.get(i).getKey(), classKey);
            }
        }
    }
    /**
     * Copies the edit-mode class options from body[0] into a new list.
     */
    private  void    setClassList(EditBean editBean){
        classList=new ArrayList<ClassBean>();
        for (int i = 0; i < editBean.getBody().get(0).getSchoolClass().size(); i++) {
            classList.add(editBean.getBody().get(0).getSchoolClass().get(i));
        }
    }
    /**
     * Copies the add-mode class options from body[0] into a new list.
     */
    private  void    setAddClassList(ModifyBean editBean){
        classList=new ArrayList<ClassBean>();
        for (int i = 0; i < editBean.getBody().get(0).getSchoolClass().size(); i++) {
            classList.add(editBean.getBody().get(0).getSchoolClass().get(i));
        }
    }

    /**
     * With this EventBus library a method named onEventMainThread receives NetEvent posts on the
     * main thread while the activity is registered. true hides the no-network banner; false drops
     * it below the title bar.
     */
    public void onEventMainThread(NetEvent event){
        boolean netFlag=event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }

    }
    /**
     * The banner is dismissed before the activity goes so its window does not outlive it, and the
     * EventBus registration made in onCreate is removed.
     */
    @Override
    protected void onDestroy() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the spinner, the touch blocker and the error view together; hideLoading hides all
     * three.
     */
    private void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
        canNotTouch.setVisibility(View.VISIBLE);
        showErrView();
    }
    private void hideLoading() {
        loadingRl.setVisibility(View.GONE);
        canNotTouch.setVisibility(View.GONE);
        hideErrView();
    }

    /**
     * Fetches the rows of a custom-size table by customSizeId. msgCode "99" ends the app and
     * starts MainActivity again; any other code passes the whole response to parseManufactureSize.
     * Any exception, including a Gson parse error, only hides the overlay.
     */
    public void requestCustomSizeHttp(String customSizeId, final String  goodsProperties,  final  String picStr, final String goodsName,  final int listItemPosition) {
        String token = SharedPreference.strUserToken;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("customSizeId", customSizeId);
        AsyncHttpUtil.post(URLInterface.MANUFACTURE_SIZE, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (statusCode == 200) {
                            try {
                                String resultDate = new String(responseBody);
                                if (EmptyUtil.isNotEmpty(resultDate)) {
                                    JSONObject jsonObject = new JSONObject(resultDate);
                                    if (jsonObject.has("msgCode")) {
                                        String msgCode = jsonObject.getString("msgCode");
                                        // "99": session expired, log in again
                                        if ("99".equals(msgCode)) {
                                            MainApplication.getInstance().exitApp();
                                            Intent intent = new Intent(InsteadModityActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        } else {
                                            parseManufactureSize(resultDate, goodsProperties, picStr, goodsName,listItemPosition);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideLoading();
                        showErrView();
                    }
                });
    }
    /**
     * Parses the full response with Gson. msgCode "1" shows the server's title; any other code
     * opens the custom-size dialog. The overlay is removed in both cases.
     */
    public void parseManufactureSize(String manufactureSizeStr, String goodsProperties,String  picStr, String  goodsName,int listItemPosition) {
        Gson gson = new Gson();
        ManufactureSizeBean manufactureSizeBean = gson.fromJson(manufactureSizeStr, ManufactureSizeBean.class);
        if ("1".equals(manufactureSizeBean.getMsgCode())) {
            ToastUtil.toastDes(manufactureSizeBean.getObj().getTitle());
            hideLoading();
        } else {
            setManufactureSizeDate(manufactureSizeBean, goodsProperties, picStr, goodsName,listItemPosition);
            hideLoading();
        }
    }


    /**
     * Finds the custom-list row whose text equals the size saved for this position and remembers
     * its index. Example: saved "M" with rows "S", "M", "L" stores 1. With duplicates the last
     * match wins; with no match nothing is stored.
     */
    private void initEditShowOldSizeMap(int listItemPosition,ManufactureSizeBean  manufactureSizeBean) {
        if(manMapSize!=null){
            for (int i = 0; i < manufactureSizeBean.getObj().getBody().size(); i++) {
                String currentStr=manufactureSizeBean.getObj().getBody().get(i).getCustomSizeValue();
                if(manMapSize.get(listItemPosition).equals(currentStr)){
                    showOldSizMapMan.put(listItemPosition,i);
                }

            }

        }
    }
    /**
     * Builds the custom-size bottom dialog for one item: the standard and special panels are
     * hidden and the custom list shown. The adapter is told which row to preselect, or -1, and
     * calls back through clickManufactureSizeItem so selectedSizeItem follows its selection.
     */
    private void setManufactureSizeDate(final ManufactureSizeBean manufactureSizeBean,
                                        final String goodsProperties,String  picStr, String  goodsName
            ,final   int  listItemPosition
    ) {
        selectedSizeItem = -1;
        // Restores selectedSizeItem from the remembered row first, so confirm works at once when
        // reopening an item already chosen.
        setOldSize(listItemPosition);
        final Dialog dialog = new Dialog(this, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(UserMainActivity.mainActivity, R.layout.dialog_size_assistant2, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        final LinearLayout commonSize=(LinearLayout) view.findViewById(R.id.common_size);
        final LinearLayout  specialSize=(LinearLayout)view.findViewById(R.id.special_size);
        final LinearLayout  specialManufactureSize=(LinearLayout)view.findViewById(R.id.manufacture_special_size);
        ImageView closeIv = (ImageView) view.findViewById(R.id.size_assistant_iv);
        ImageView close= (ImageView) view.findViewById(R.id.close_size);
        TextView closeSizeBig=(TextView) view.findViewById(R.id.close_size_big);
        TextView titleTv=(TextView) view.findViewById(R.id.size_assistant_title);
        ImageView sizeAssistantFlag = (ImageView) view.findViewById(R.id.size_assistant_flag);
        final LinearLayout manufactureSize=(LinearLayout)view.findViewById(R.id.manufacture_size);
        ListView manufactureListView=(ListView)view.findViewById(R.id.manufacture_listview);
        TextView  manufactureSureTv=(TextView)view.findViewById(R.id.manufacture_sure_tv);
        TextView markedWordsTv =(TextView) view.findViewById(R.id.marked_words_tv);
        requestSizeDes("01", markedWordsTv);
        commonSize.setVisibility(View.GONE);
        specialSize.setVisibility(View.GONE);
        manufactureSize.setVisibility(View.VISIBLE);
        // Edit mode can preselect from the saved record even before any choice is made in this
        // session; add mode preselects only rows committed earlier on this screen.
        if("edit".equals(getFlag())){
            if(showOldSizMapMan.containsKey(listItemPosition)){

                manufactureSizeAdapter =  new ManufactureSizeAdapter(manufactureSizeBean,manufactureListView,
                        showOldSizMapMan.get(listItemPosition).intValue());
            }else{
                initEditShowOldSizeMap(listItemPosition,manufactureSizeBean);
                manufactureSizeAdapter =  new ManufactureSizeAdapter(manufactureSizeBean,manufactureListView,
                        showOldSizMapMan.containsKey(listItemPosition) ? showOldSizMapMan.get(listItemPosition).intValue() : -1);
            }
        }else
        if("add".equals(getFlag())) {
            if(showOldSizMapWomen.containsKey(listItemPosition)){
                manufactureSizeAdapter =  new ManufactureSizeAdapter(manufactureSizeBean,manufactureListView,showOldSizMapWomen.get(listItemPosition).intValue());
            }else{
                manufactureSizeAdapter =  new ManufactureSizeAdapter(manufactureSizeBean,manufactureListView,-1);
            }
        }
        manufactureSizeAdapter.setOnManufactureListener(this);
        manufactureListView.setAdapter(manufactureSizeAdapter);
        manufactureListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tracks the tapped row and marks it selected in the adapter before redrawing.
                selectedSizeItem=position;
                manufactureSizeAdapter.setSelectClick(position,true);
                manufactureSizeAdapter.notifyDataSetChanged();
                // Tapping the row whose text is this literal value switches the dialog to the
                // measurement form 200 ms later through the main-thread handler, after the
                // selection has been redrawn.
                if("特殊体型".equals( manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue())){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showManufactureSpecialView(
                                    view,  manufactureSize  ,   specialManufactureSize,listItemPosition,manufactureSizeBean,dialog        );
                        }
                    }, 200);
                }
            }
        });

        if ("1".equals(goodsProperties)) {
            sizeAssistantFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(goodsProperties)) {
            sizeAssistantFlag.setBackgroundResource(R.drawable.women_flag);
        }
        closeIv.setScaleType(ScaleType.FIT_CENTER);
        int num = DensityUtil.dip2px(this, 84);
        String str = "!m" + num + "x" + num + ".png";
        imageLoader.displayImage(picStr + str, closeIv, getRoundOptions());
        titleTv.setText(goodsName);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A transparent window background lets the layout's own background show around its edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LayoutParams.MATCH_PARENT;

        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.dialogStyle);
        closeSizeBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    hideShadow();
                    dialog.dismiss();
                }
            }
        });
 manufactureSureTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
          if(dialog!=null){
              // -1 means no row is selected, whether tapped, restored or reported by the adapter,
              // so the dialog stays open.
              if (selectedSizeItem == -1) {
                  ToastUtil.toastDes("请选择尺码");
              } else {
                  hideShadow();
                  dialog.dismiss();
                  setSelectedCustomSizeDate(manufactureSizeBean,listItemPosition);
              }
          }
      }
  });
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                hideShadow();
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                hideShadow();

            }
        });






    }


    /**
     * Fetches the hint text for a size panel; the calls here pass "00" for standard panels and
     * "01" for the custom panel. The text is set through runOnUiThread. msgCode "99" ends the app
     * and starts MainActivity again.
     */
    private void requestSizeDes(String  TipsType, final    TextView textView  ) {
        String  token= SharedPreference.strUserToken;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("TipsType", TipsType);
        AsyncHttpUtil.post(URLInterface.SIZE_DESCRIPTION,params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (statusCode == 200) {
                            String resultDate = new String(responseBody);
                            if (EmptyUtil.isNotEmpty(resultDate)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultDate);
                                     if (jsonObject.has("msgCode")) {
                                       String msgCode = jsonObject.getString("msgCode");
                                         if ("99".equals(msgCode)) {
                                            MainApplication.getInstance().exitApp();
                                            Intent intent = new Intent(InsteadModityActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                        if ("0".equals(msgCode)) {
                                            if (jsonObject.has("obj")) {
                                                String obj = jsonObject.getString("obj");
                                                JSONObject jsonObject1 = new JSONObject(obj);
                                                if (jsonObject1.has("body")) {
                                                    final String body = jsonObject1.getString("body");
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            textView.setText(body);
                                                        }
                                                    });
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
                       // A failed hint request also hides the overlay and shows the error view on
                       // the main screen.
                       hideLoading();
                        showErrView();
                    }
                });
    }

/**
 * When the position has a remembered custom row, selectedSizeItem is set to it. Otherwise
 * selectedPosition is reset to -1 and selectedSizeItem stays at the -1 the caller set.
 */
private void setOldSize(int listItemPosition) {
    if("edit".equals(getFlag())){
        if(showOldSizMapMan!=null){
            if(showOldSizMapMan.containsKey(listItemPosition)){
                selectedSizeItem= showOldSizMapMan.get(listItemPosition).intValue();
            }else{
                selectedPosition=-1;
            }
        }
    }else
    if("add".equals(getFlag())){
        if(showOldSizMapWomen!=null){
            if( showOldSizMapWomen.containsKey(listItemPosition)){
                selectedSizeItem=showOldSizMapWomen.get(listItemPosition).intValue();
            }else{
                selectedPosition=-1;
            }
        }
    }


}

    /**
     * Keeps selectedSizeItem in step with a row chosen through the adapter's own views rather than
     * the list's item click.
     */
    @Override
    public void clickManufactureSizeItem(int selectedSizeItem) {
        this.selectedSizeItem =selectedSizeItem ;
    }


    private void initShowEditOldMap() {
    }
    /**
     * Commits the chosen custom row's value and sub-id for the position, redraws the list,
     * remembers the row for the next open, and writes all "0" measurements.
     */
    private void setSelectedCustomSizeDate(ManufactureSizeBean manufactureSizeBean,int  listItemPosition) {
        if("edit".equals(getFlag())){
            manMapSize.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
            manMapSizeId.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
            InsteadEditAdater insteadEditAdater = new InsteadEditAdater(editList.get(0), this, manMapSize);
            listviewInner.setAdapter(insteadEditAdater);
          if(showOldSizMapMan!=null){
              showOldSizMapMan.put(listItemPosition,selectedSizeItem);
          }
            setCommonSizeForSpecialNull(listItemPosition,mSpecialSizeMapFinallyMan);
        }else
        if("add".equals(getFlag())){
            womenMapSize.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
            womenMapSizeId.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
            InsteadModifyAdater insteadModifyAdater = new InsteadModifyAdater(modifyList.get(0), this, womenMapSize);
            listviewInner.setAdapter(insteadModifyAdater);
            if(showOldSizMapWomen!=null){
                showOldSizMapWomen.put(listItemPosition,selectedSizeItem);
            }
            setCommonSizeForSpecialNull(listItemPosition,mSpecialSizeMapFinallyWomen);
        }
    }

    /**
     * Receives the custom list panel as commonSize, so it hides the list and shows the custom
     * measurement form. Height and weight are typed here rather than copied. The staging maps are
     * recreated, but this path commits its bean directly through setSelectedSpecialSizeDate.
     */
    private void showManufactureSpecialView(final View view, LinearLayout commonSize, final LinearLayout specialSize,
                                               final int listItemPosition, final ManufactureSizeBean  manufactureSizeBean,final  Dialog   dialog  ) {

        commonSize.setVisibility(View.GONE);
        specialSize.setVisibility(View.VISIBLE);
        mSpecialSizeMapInitMan=new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapInitMan.clear();
        mSpecialSizeMapInitWomen=new HashMap<Integer, SpecialSizeBean>();
        mSpecialSizeMapInitWomen.clear();
        final EditText   specialHeight=(EditText)view.findViewById(R.id.ugf_mft_special_size2_height);
        final EditText   specialWeight=(EditText)view.findViewById(R.id.ugf_mft_special_size2_weight);
        final EditText   specialBust=(EditText)view.findViewById(R.id.ugf_mft_special_size2_bust);
        final EditText   specialWaistline=(EditText)view.findViewById(R.id.ugf_mft_special_size2_Waistline);
        final EditText   specialHips=(EditText)view.findViewById(R.id.ugf_mft_special_size2_hips);
        final EditText   specialShoulder=(EditText)view.findViewById(R.id.ugf_mft_special_size2_shoulder);
        final EditText   specialPants=(EditText)view.findViewById(R.id.ugf_mft_special_size2_pants);
        final EditText   specialSleeve=(EditText)view.findViewById(R.id.ugf_mft_special_size2_sleeve);
        TextView specialSureTv=(TextView) view.findViewById(R.id.ugf_mft_special_sure_tv);

        // This watcher only strips leading zeros; unlike the standard watcher it never touches
        // special-size selection.
        specialHeight.addTextChangedListener(mManufactureTextWatcher);
        specialWeight.addTextChangedListener(mManufactureTextWatcher);
        specialBust.addTextChangedListener(mManufactureTextWatcher);
        specialWaistline.addTextChangedListener(mManufactureTextWatcher);
        specialHips.addTextChangedListener(mManufactureTextWatcher);
        specialShoulder.addTextChangedListener(mManufactureTextWatcher);
        specialPants.addTextChangedListener(mManufactureTextWatcher);
        specialSleeve.addTextChangedListener(mManufactureTextWatcher);

        setShowSpecialFlag(false);
        InputFilter [] filters = { new  WeightInputFilterUtil() };
        specialWeight.setFilters(filters);
        specialSureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(dialog!=null){
                   String  specialHeightStr=specialHeight.getText().toString();
                   String specialWeightStr=specialWeight.getText().toString();
                   String  specialBustStr=specialBust.getText().toString();
                   String specialWaistlineStr=specialWaistline.getText().toString();
                   String specialHipsStr=specialHips.getText().toString();
                   String specialShoulderStr=specialShoulder.getText().toString();
                   String specialPantsStr=specialPants.getText().toString();
                   String specialSleeveStr=specialSleeve.getText().toString();
                       // Height, weight, bust, waist and hip are required and validated in that
                       // order; the first invalid field is cleared and refocused. Shoulder,
                       // outside length and sleeve default to "0" when left empty.
                       if( EmptyUtil.isEmpty(specialWeightStr) ||EmptyUtil.isEmpty(specialHeightStr)     )        {
                        ToastUtil.toastDes("请输入必填项");
                      }else  if( EmptyUtil.isEmpty(specialBustStr)||EmptyUtil.isEmpty(specialWaistlineStr)||EmptyUtil.isEmpty(specialHipsStr))
                {
                    ToastUtil.toastDes("请输入必填项");
                }else {
                        if(!SpecialSizeUtil.isCorrectSpecialSize(specialHeightStr)){
                            clearMessage(specialHeight);  return;
                        }
                           if(!SpecialSizeUtil.isCorrectSpecialSize(specialWeightStr)){
                               clearMessage(specialWeight);
                               return;
                           }
                        if(!SpecialSizeUtil.isCorrectSpecialSize(specialBustStr)){
                            clearMessage( specialBust);
                            return;
                        }
                        if(!SpecialSizeUtil.isCorrectSpecialSize(specialWaistlineStr)){
                            clearMessage( specialWaistline);
                            return;
                        }
                        if(!SpecialSizeUtil.isCorrectSpecialSize(specialHipsStr)){
                            clearMessage( specialHips);
                            return;
                        }
                        if(EmptyUtil.isEmpty(specialShoulderStr)){
                            specialShoulderStr="0";
                        }else{
                            if(!SpecialSizeUtil.isCorrectSpecialSize(specialShoulderStr)){
                                clearMessage( specialShoulder);
                                return;
                            }
                        }
                        if(EmptyUtil.isEmpty(specialPantsStr)){
                            specialPantsStr="0";
                        }else{
                            if(!SpecialSizeUtil.isCorrectSpecialSize(specialPantsStr)
                                    ){
                                clearMessage( specialPants);
                                return;
                            }
                        }
                       if(EmptyUtil.isEmpty(specialSleeveStr)){
                           specialSleeveStr="0";
                       }else{
                           if(!SpecialSizeUtil.isCorrectSpecialSize(specialSleeveStr)){
                               clearMessage( specialSleeve);
                               return;
                           }
                       }
                           SpecialSizeBean specialSizeBean=new SpecialSizeBean();
                           specialSizeBean.setHeight(specialHeightStr);
                           specialSizeBean.setWeight(specialWeightStr);
                               specialSizeBean.setBust(specialBustStr);
                               specialSizeBean.setWaist(specialWaistlineStr);
                               specialSizeBean.setHip(specialHipsStr);
                               specialSizeBean.setShoulderWidth(specialShoulderStr);
                               specialSizeBean.setSleeveLength(specialSleeveStr);
                               specialSizeBean.setOutsideLength(specialPantsStr);
                               if (EmptyUtil.isNotEmpty(specialBust) && EmptyUtil.isNotEmpty(specialWaistline)&&EmptyUtil.isNotEmpty(specialHips)) {
                                   CloseKeyBoardUtil.closeKeybord(specialBust);
                                   CloseKeyBoardUtil.closeKeybord(specialWaistline);
                                   CloseKeyBoardUtil.closeKeybord(specialHips);
                                   CloseKeyBoardUtil.closeKeybord(specialShoulder);
                                   CloseKeyBoardUtil.closeKeybord(specialPants);
                                   CloseKeyBoardUtil.closeKeybord(specialSleeve);
                               }
                               // Closes the dialog before committing, so the list redraw happens
                               // with the dialog already gone.
                               dialog.dismiss();
                               hideShadow();

                         setSelectedSpecialSizeDate(  manufactureSizeBean,listItemPosition,specialSizeBean);
                     }
                 }
            }
        });
    }
    /**
     * Commits the custom row selected when the form opened, together with the typed measurements.
     * Unlike setSelectedCustomSizeDate, which writes all "0" values, the committed measurements
     * here are the real ones and are sent on save.
     */
    private void setSelectedSpecialSizeDate(final ManufactureSizeBean manufactureSizeBean,int listItemPosition,SpecialSizeBean specialSizeBean) {
        if("edit".equals(getFlag())){
            manMapSize.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
            manMapSizeId.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
            InsteadEditAdater insteadEditAdater = new InsteadEditAdater(editList.get(0), this, manMapSize);
            listviewInner.setAdapter(insteadEditAdater);
            if(showOldSizMapMan!=null){
                showOldSizMapMan.put(listItemPosition,selectedSizeItem);
            }
            mSpecialSizeMapFinallyMan.put(listItemPosition,specialSizeBean);
        }else
        if("add".equals(getFlag())){
            womenMapSize.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
            womenMapSizeId.put(listItemPosition,manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
            InsteadModifyAdater insteadModifyAdater = new InsteadModifyAdater(modifyList.get(0), this, womenMapSize);
            listviewInner.setAdapter(insteadModifyAdater);
            if(showOldSizMapWomen!=null){
                showOldSizMapWomen.put(listItemPosition,selectedSizeItem);
            }
            mSpecialSizeMapFinallyWomen.put(listItemPosition,specialSizeBean);
        }
    }

    /**
     * Grid adapter for the special options. Each row is inflated afresh and highlighted when its
     * index equals selectedSpecialPosition, so notifyDataSetChanged after a selection change
     * redraws the highlight.
     */
    class MySpecialSizeAdapter extends BaseAdapter {
        private List<SpecialBean> specialSizeList;

        public MySpecialSizeAdapter(List<SpecialBean> specialSizeList) {
            this.specialSizeList = specialSizeList;
        }

        @Override
        public int getCount() {
            // the last entry is shown only when the computed size calls for it
            return isShowSpecialFlag ? specialSizeList.size() : specialSizeList.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return specialSizeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new view is inflated for every row instead of reusing the recycled one; with the
            // handful of size options involved this keeps the highlight logic simple.
            view = View.inflate(UserMainActivity.mainActivity, R.layout.item_size_gradview, null);
            TextView typeTv = (TextView) view.findViewById(R.id.item_tv);
            typeTv.setText(specialSizeList.get(position).getSpecialSizeValue());
            if (position == selectedSpecialPosition) {
                typeTv.setBackgroundResource(R.drawable.shape_size_type_click);
                typeTv.setTextColor(UserMainActivity.mainActivity.getResources()
                        .getColor(R.color.white));
            } else {
                typeTv.setBackgroundResource(R.drawable.shape_size_type_normal);
                typeTv.setTextColor(UserMainActivity.mainActivity.getResources()
                        .getColor(R.color.color_gray));
            }
            return view;
        }
    }

    /**
     * Grid adapter for standard sizes, highlighting the cell whose index equals selectedPosition.
     * The 5000 sentinel matches no cell, so nothing is highlighted until a pick or a
     * recommendation.
     */
    class  MySizeAdapter extends BaseAdapter {
        private List<SizeBean> sizeList;
        private List<GoodsCategoryBean> goodsCategoryList;

        public MySizeAdapter( List<SizeBean> sizeList,List<GoodsCategoryBean> goodsCategoryList) {
            this.sizeList = sizeList;
            this.goodsCategoryList = goodsCategoryList;
        }

        @Override
        public int getCount() {
            return sizeList.size();
        }

        @Override
        public Object getItem(int position) {
            return sizeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Views are inflated fresh each time, so every call restyles the cell from the current
            // selectedPosition.
            view = View.inflate(UserMainActivity.mainActivity, R.layout.item_size_gradview, null);
            TextView typeTv = (TextView) view.findViewById(R.id.item_tv);
            typeTv.setText(sizeList.get(position).clothingSizeValue);
             if (position == selectedPosition) {
                typeTv.setBackgroundResource(R.drawable.shape_size_type_click);
                typeTv.setTextColor(UserMainActivity.mainActivity.getResources()
                        .getColor(R.color.white));
            } else {
                typeTv.setBackgroundResource(R.drawable.shape_size_type_normal);
                typeTv.setTextColor(UserMainActivity.mainActivity.getResources()
                        .getColor(R.color.black));
            }
            return view;
        }
    }

    /**
     * Shared by the standard height and weight fields and the six special measurement fields. Any
     * edit cancels a computed special size, hides the last option and the note, and redraws the
     * special grid if one exists.
     */
    private TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // any edit invalidates the computed special size
            selectedSpecialPosition=5000;
            setShowSpecialFlag(false);
            if(specialPoint!=null){
                specialPoint.setVisibility(View.INVISIBLE);
            }
            if(mySpecialSizeAdapter!=null){
                mySpecialSizeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // strip a leading zero
            String  contentStr=s.toString();
            int   len=s.toString().length();
            // Changing the Editable here fires the watcher again, so zeros are stripped one pass
            // at a time: "007" becomes "07" and then "7", while "0" alone is cleared. The two
            // checks are separate ifs, but after clear the saved length is still 1, so the second
            // never runs.
            if(len == 1 && contentStr.equals( "0")){
                s.clear();
            } if(len > 1 && contentStr.substring(0, 1).equals("0")) {
                s.delete(0, 1);
            }

        }
    };

    /**
     * Used only by the custom measurement form; it strips leading zeros the same way and leaves
     * the special-size selection alone.
     */
    private TextWatcher     mManufactureTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {

            String  contentStr=s.toString();
            int   len=s.toString().length();
            if(len == 1 &&  contentStr.equals( "0")){
                s.clear();
            } if(len > 1 && contentStr.substring(0, 1).equals("0")) {
                s.delete(0, 1);
            }
        }
    };
}
