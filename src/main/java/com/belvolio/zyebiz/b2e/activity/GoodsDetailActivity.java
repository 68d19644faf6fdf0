/*
 * Shows the detail page of a group-purchase product: on create it checks the application's network
 * flag, reads goodsId and supplierId from the launching intent and sends two independent POST
 * requests. The goods response is parsed into a GoodsDetailBean that drives the picture carousel,
 * its dot indicator, the gender flag, the product name and the first fragment placed in
 * change_content. The factory response is parsed into a FactoryBean that is only stored and
 * exposed through a getter. Two tab views swap fragments in change_content by hiding one and
 * adding or showing the other. NetEvent messages from EventBus show or dismiss a no-network popup
 * under the title bar; registration happens in onCreate and removal in onDestroy.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.bean.goodsdetail.FactoryBean;
import com.belvolio.zyebiz.b2e.bean.goodsdetail.GoodsDetailBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.fragment.FactoryDetailFragment;
import com.belvolio.zyebiz.b2e.fragment.GoodsDetailFragment;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.photoview.ViewPagerActivity;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ImageLoaderConfigUtil;
import com.belvolio.zyebiz.b2e.util.ImageUtil;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统购商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageDetailPic;// 商品图片
    private ViewPager mViewPager;
    /**
     * Content container shown while the network is available; initData and a failed goods request
     * toggle it against haveNoNet and noNetParentRl.
     */
    public ScrollView haveNet;
    /**
     * Created in setDate as the first fragment shown; onClick builds fresh fragment instances
     * instead of reusing these two.
     */
    private GoodsDetailFragment goodsDetailFragment;
    private FactoryDetailFragment factoryDetailFragment;
    /**
     * Read from the intent extras in initData and sent as the goodsId parameter of the goods
     * request.
     */
    private String goodsId;
    private String supplierId;// 统购商家id
    private TextView goodsDesTv;// 商品描述
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Raw picture URLs built by setDate; its size decides whether dots are drawn and which page
     * the carousel starts on.
     */
    private ArrayList<String> mPicList;
    /**
     * One indicator view per picture, in the same order as mPicList; setDots rebuilds it, and
     * onPageSelected reads it to colour the current dot.
     */
    private ArrayList<View> dotList = new ArrayList<View>();
    private LinearLayout dotParentLL;
    private RelativeLayout loadingRl;
    /**
     * Shown and hidden together with loadingRl so the layer covers the page while the goods
     * request runs.
     */
    private MyRelativelayoutIntercept canNotTouchRl;
    private String goodsThumbStr;// 轮播图的图片地址
    private TextView titleBack;
    private RelativeLayout titleRl;// 顶部，标题栏
    /**
     * No-network popup; built in initPopupWindow, shown or dismissed by onEventMainThread and
     * dismissed again in onDestroy.
     */
    private PopupWindow pop;
    private RelativeLayout noNetParentRl;
    private RelativeLayout haveNoNet;// 没有网络
    private DisplayImageOptions options;
    private long exitTime = 0;
    /**
     * Track which tab is showing; each tab click that switches sets one flag true and the other
     * false, and the goods tab starts as the shown one.
     */
    private boolean factoryFlag = false;
    private boolean goodsFlag = true;
    private GoodsDetailBean goodsDetailBean;
    /**
     * Size tips; loginInnerDataParse appends one joined string per parse, or an empty string when
     * the JSON cannot be read, so entries accumulate across reloads.
     */
    private ArrayList<String> tipsValueList;

    private FrameLayout changeContent;
    private TextView mGoodsDetail;
    private TextView mFactoryDetail;
    private TextView mGoodsBg;
    private TextView loadAgainTv; // 重新加载
    /**
     * The fragment currently visible in change_content; switchContent hides it before showing
     * another.
     */
    private Fragment mDefaultFragment;
    private ImageView manorwomenFlag;
    /**
     * Filled by loginInnerFactoryDataParse; stays null until a factory response with a body
     * arrives.
     */
    private FactoryBean factoryBean;

    public FactoryBean getFactoryBean() {
        return factoryBean;
    }

    public void setFactoryBean(FactoryBean factoryBean) {
        this.factoryBean = factoryBean;
    }

    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    /**
     * Called by loginInnerDataParse before setDate, because setDate and the carousel click handler
     * read the bean back through getGoodsDetailBean.
     */
    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public ArrayList<String> getTipsValueList() {
        return tipsValueList;
    }

    public void setTipsValueList(ArrayList<String> tipsValueList) {
        this.tipsValueList = tipsValueList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before initView looks up views, initView must
        // run before initData toggles them, and registration comes last so the popup already
        // exists when a NetEvent arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        MainApplication.getInstance().addActivity(this);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same page name is used in onResume and onPause so the analytics start and end events
        // pair up.
        MobclickAgent.onPageEnd("统购商品详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("统购商品详情");
        MobclickAgent.onResume(this);
    }

    /**
     * Finds every view the activity uses, hides the shop label, shows the back image and sets the
     * title; both the back text and the back image are wired to onClick, which finishes the
     * activity.
     */
    private void initView() {
        TextView commodityShop = (TextView) findViewById(R.id.commodity_shop);
        commodityShop.setVisibility(View.INVISIBLE);
        ImageView imageTitleBack = (ImageView) findViewById(R.id.img_title_back);
        imageTitleBack.setVisibility(View.VISIBLE);
        TextView titleMain = (TextView) findViewById(R.id.title_main);
        goodsDesTv = (TextView) findViewById(R.id.goods_des);
        titleMain.setText("商品详情");
        titleBack = (TextView) findViewById(R.id.tv_title_back);
        mViewPager = (ViewPager) findViewById(R.id.cchome_vp_advertising);
        titleRl = (RelativeLayout) findViewById(R.id.title);
        haveNet = (ScrollView) findViewById(R.id.have_net_scrool);
        haveNoNet = (RelativeLayout) findViewById(R.id.have_no_net);
        titleBack.setOnClickListener(this);
        mGoodsDetail = (TextView) findViewById(R.id.goods_detail);
        mFactoryDetail = (TextView) findViewById(R.id.factory_detail);
        changeContent = (FrameLayout) findViewById(R.id.change_content);
        mGoodsBg = (TextView) findViewById(R.id.goods_bg);
        loadAgainTv = (TextView) findViewById(R.id.bt_load_again);
        manorwomenFlag = (ImageView) findViewById(R.id.manorwomen_flag);
        dotParentLL = (LinearLayout) findViewById(R.id.dot_parent);
        loadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        canNotTouchRl = (MyRelativelayoutIntercept) findViewById(R.id.loading_can_not_touch);
        noNetParentRl = (RelativeLayout) findViewById(R.id.no_net_parent);
        loadAgainTv.setOnClickListener(this);
        mGoodsDetail.setOnClickListener(this);
        mFactoryDetail.setOnClickListener(this);
        imageTitleBack.setOnClickListener(this);
        // Building the popup here guarantees pop is non-null before EventBus registration and
        // before onDestroy dismisses it.
        initPopupWindow();
    }

    // 初始化pop
    private void initPopupWindow() {
        // 新建pop
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        // Full width and content height; outside touches are allowed.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    /**
     * Also called by the reload button, so each reload re-reads the extras, re-initializes the
     * image loader and sends both requests again; without network nothing is requested and only
     * the no-network view is visible.
     */
    private void initData() {
        if (MainApplication.getInstance().hasNetFlag()) {
            noNetParentRl.setVisibility(View.VISIBLE);
            haveNet.setVisibility(View.VISIBLE);
            haveNoNet.setVisibility(View.GONE);
            goodsId = getIntent().getStringExtra("goodsId");
            supplierId = getIntent().getStringExtra("supplierId");
            setGoodsId(goodsId);
            setSupplierId(supplierId);
            // The image loader must be initialized before MyAdapter calls displayImage on it.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            options = new DisplayImageOptions.Builder().build();
            // Only the goods request drives the loading overlay; the factory request runs
            // alongside it without showing anything.
            requestHttp();
            requestHttpFactory();
        } else {
            noNetParentRl.setVisibility(View.GONE);
            haveNet.setVisibility(View.GONE);
            haveNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 统购工厂详情
     */
    private void requestHttpFactory() {
        // Posts supplierId and the stored user token; only a 200 status with a non-empty body
        // whose msgCode is "0" and which carries obj reaches the parser, and every other outcome,
        // failure included, leaves factoryBean unchanged.
        RequestParams params = new RequestParams();
        params.put("supplierId", supplierId);
        params.put("token", SharedPreference.strUserToken);
        // Prints the request URL to standard output.
        System.out.println("统购厂商详情的接口：" + URLInterface.TOGETHER_FACTORY_DETAIL);
        AsyncHttpUtil.post(URLInterface.TOGETHER_FACTORY_DETAIL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        loginInnerFactoryDataParse(obj);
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

            }
        });
    }

    /**
     * obj is a JSON string whose "body" is itself a JSON string, so it is parsed twice. A new
     * FactoryBean replaces the old one only when body is present, and each field is copied only
     * when its key exists, so missing keys keep the bean's defaults. The bean is assigned before
     * its fields are filled, so a JSONException partway through leaves a partly filled bean in
     * place.
     */
    private void loginInnerFactoryDataParse(String obj) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(obj);
            if (jsonObject.has("body")) {
                String body = jsonObject.getString("body");
                JSONObject jsonObject1 = new JSONObject(body);
                factoryBean = new FactoryBean();
                if (jsonObject1.has("busiLicensePicUrl")) {
                    factoryBean.busiLicensePicUrl = jsonObject1.getString("busiLicensePicUrl");
                }
                if (jsonObject1.has("createTime")) {
                    factoryBean.createTime = jsonObject1.getString("createTime");

                }
                if (jsonObject1.has("employeeNum")) {
                    factoryBean.employeeNum = jsonObject1.getString("employeeNum");
                }
                if (jsonObject1.has("equipmentInfo")) {
                    factoryBean.equipmentInfo = jsonObject1.getString("equipmentInfo");
                }
                if (jsonObject1.has("legalRepr")) {
                    factoryBean.legalRepr = jsonObject1.getString("legalRepr");
                }
                if (jsonObject1.has("operatorTime")) {
                    factoryBean.operatorTime = jsonObject1.getString("operatorTime");
                }
                if (jsonObject1.has("orgCodePicUrl")) {
                    factoryBean.orgCodePicUrl = jsonObject1.getString("orgCodePicUrl");
                }
                if (jsonObject1.has("regCapital")) {
                    factoryBean.regCapital = jsonObject1.getString("regCapital");
                }
                if (jsonObject1.has("supplierContent")) {
                    factoryBean.supplierContent = jsonObject1.getString("supplierContent");
                }
                if (jsonObject1.has("supplierName")) {
                    factoryBean.supplierName = jsonObject1.getString("supplierName");
                }
                if (jsonObject1.has("supplierSetupDate")) {
                    factoryBean.supplierSetupDate = jsonObject1.getString("supplierSetupDate");
                }
                if (jsonObject1.has("taxCertPicUrl")) {
                    factoryBean.taxCertPicUrl = jsonObject1.getString("taxCertPicUrl");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles reload, the two tabs and both back controls.
        switch (view.getId()) {
            case R.id.bt_load_again:// 重新加载
            {
                initData();
            }
            break;
            case R.id.goods_detail:

                // Switches only when the factory tab is showing, so tapping the goods tab while it
                // is already shown does nothing; each switch creates a new fragment, which
                // switchContent then adds because it was never added.
                if (factoryFlag) {
                    GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                    switchContent(goodsDetailFragment);
                    factoryFlag = false;
                    goodsFlag = true;
                    // The shared background is swapped between left and right images to mark the
                    // selected tab.
                    mGoodsBg.setBackgroundResource(R.drawable.main_left);
                }

                break;
            case R.id.factory_detail:

                if (goodsFlag) {
                    FactoryDetailFragment factoryDetailFragment = new FactoryDetailFragment();
                    switchContent(factoryDetailFragment);
                    factoryFlag = true;
                    goodsFlag = false;
                    mGoodsBg.setBackgroundResource(R.drawable.main_right);
                }
                break;
            case R.id.tv_title_back:// 标题栏返回箭头
            case R.id.img_title_back:// 标题栏返回箭头
                finish();
                break;

        }
    }

    /**
     * The intercept layout is shown with the loading view so touches do not reach the page
     * underneath during the request.
     */
    private void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
        canNotTouchRl.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingRl.setVisibility(View.GONE);
        canNotTouchRl.setVisibility(View.GONE);
    }

    // 请求http
    private void requestHttp() {
        // Posts goodsId and the token. A 200 with msgCode "0" and obj goes to loginInnerDataParse;
        // msgCode "99" exits the app and opens MainActivity; any other code only hides the loading
        // overlay.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        params.put("token", SharedPreference.strUserToken);
        AsyncHttpUtil.post(URLInterface.GROUP_BUY_DETAIL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideLoading();
                if (statusCode == 200) {
                    String resultDate = new String(responseBody);
                    if (EmptyUtil.isNotEmpty(resultDate)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(resultDate);
                            if (jsonObject.has("msgCode")) {
                                String msgCode = jsonObject.getString("msgCode");
                                if ("0".equals(msgCode)) {
                                    if (jsonObject.has("obj")) {
                                        String obj = jsonObject.getString("obj");
                                        loginInnerDataParse(obj);
                                    }
                                } else if ("99".equals(msgCode)) {
                                    // exitApp runs first, then MainActivity is started from this
                                    // activity's context.
                                    MainApplication.getInstance().exitApp();
                                    Intent intent = new Intent(GoodsDetailActivity.this, MainActivity.class);
                                    startActivity(intent);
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
                hideLoading();
                // Switches to the same no-network layout as the offline branch of initData, which
                // makes the reload button reachable again.
                noNetParentRl.setVisibility(View.GONE);
                haveNet.setVisibility(View.GONE);
                haveNoNet.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Unwraps three nested JSON strings, obj, then body, then sunNoticeGoodsDTO, into a
     * GoodsDetailBean, stores it and hands it to setDate, then builds the size tips from body's
     * sunSizeTipsVOList.
     */
    private void loginInnerDataParse(String obj) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(obj);
            if (jsonObject.has("body")) {
                String body = jsonObject.getString("body");
                JSONObject jsonObject1 = new JSONObject(body);
                if (jsonObject1.has("sunNoticeGoodsDTO")) {
                    String sunNoticeGoodsDTO = jsonObject1.getString("sunNoticeGoodsDTO");
                    JSONObject jsonObject2 = new JSONObject(sunNoticeGoodsDTO);
                    // Each field is copied only when its key exists; absent keys keep the bean's
                    // defaults.
                    GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
                    if (jsonObject2.has("picFileName")) {
                        goodsDetailBean.picFileName = jsonObject2.getString("picFileName");
                    }
                    if (jsonObject2.has("goodsAttImg")) {
                        goodsDetailBean.goodsAttImg = jsonObject2.getString("goodsAttImg");
                    }
                    if (jsonObject2.has("goodsInfoImg")) {
                        goodsDetailBean.goodsInfoImg = jsonObject2.getString("goodsInfoImg");
                    }
                    if (jsonObject2.has("goodsThumb")) {
                        goodsDetailBean.goodsThumb = jsonObject2.getString("goodsThumb");
                    }
                    if (jsonObject2.has("goodsName")) {
                        goodsDetailBean.goodsName = jsonObject2.getString("goodsName");
                    }
                    if (jsonObject2.has("designConcept")) {
                        goodsDetailBean.designConcept = jsonObject2.getString("designConcept");
                    }
                    if (jsonObject2.has("goodsImg")) {
                        goodsDetailBean.goodsImg = jsonObject2.getString("goodsImg");
                    }
                    if (jsonObject2.has("goodsProperties")) {
                        goodsDetailBean.goodsProperties = jsonObject2.getString("goodsProperties");
                    }
                    if (jsonObject2.has("goodsMeasureImg")) {
                        goodsDetailBean.goodsMeasureImg = jsonObject2.getString("goodsMeasureImg");
                    }
                    if (jsonObject2.has("goodsSizeImg")) {
                        goodsDetailBean.goodsSizeImg = jsonObject2.getString("goodsSizeImg");
                    }
                    setGoodsDetailBean(goodsDetailBean);
                    setDate(goodsDetailBean);
                }

                if (getTipsValueList() == null) {
                    tipsValueList = new ArrayList<String>();
                    tipsValueList.clear();
                }
                // Tips are joined into a single numbered string, for example values "S" and "M"
                // give "1、S" then a newline then "2、M"; for the first item the string is still
                // empty, so it becomes "1、" followed by the value.
                String tipsValueStr = "";

                if (jsonObject1.has("sunSizeTipsVOList")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("sunSizeTipsVOList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A tip object without tipsValue throws JSONException, which sends control
                        // to the catch block below.
                        String tipsValue = jsonArray.getJSONObject(i).getString("tipsValue");
                        int countStr = i + 1;
                        if (i != 0) {
                            tipsValueStr += "\n";
                            tipsValueStr += countStr + "、" + tipsValue;
                        } else if (i == 0) {
                            tipsValueStr = countStr + "、" + tipsValueStr;
                            tipsValueStr = tipsValueStr + tipsValue;
                        }

                    }
                    // The whole joined text is added as one entry, not one entry per tip.
                    getTipsValueList().add(tipsValueStr);
                    setTipsValueList(tipsValueList);// 尺寸建议
                }
            }

        } catch (JSONException e) {
            // Any JSON error in this method adds an empty entry; if it happens after setDate ran,
            // the page has already been filled.
            e.printStackTrace();
            if (getTipsValueList() == null) {
                tipsValueList = new ArrayList<String>();
            }
            getTipsValueList().add("");
            setTipsValueList(tipsValueList);// 尺寸建议
        }
    }

    /**
     * Builds the carousel list from goodsImg: a comma-separated value is split, for example
     * "a.jpg,b.jpg" gives two pictures; a single value gives one picture followed by every entry
     * of goodsAttImg, for example "a.jpg" with "x.jpg,y.jpg" gives a.jpg, x.jpg, y.jpg.
     */
    private void setDate(GoodsDetailBean goodsDetailBean) {
        goodsThumbStr = goodsDetailBean.goodsImg;

        if (goodsThumbStr.contains(",")) {
            String[] splitStr = goodsThumbStr.split(",");
            mPicList = new ArrayList<String>();
            for (int i = 0; i < splitStr.length; i++) {
                mPicList.add(splitStr[i]);
            }
        } else {
            mPicList = new ArrayList<String>();
            mPicList.add(goodsThumbStr);

            if (EmptyUtil.isNotEmpty(getGoodsDetailBean().goodsAttImg)) {
                String[] imgStr = getGoodsDetailBean().goodsAttImg.split(",");
                for (int i = 0; i < imgStr.length; i++) {
                    mPicList.add(imgStr[i]);
                }
            }

        }
        // Every branch hands the pictures to setViewPagerList, which is where the pager adapter
        // is set.
        setViewPagerList(mPicList);

        // "1" selects the man flag and "2" the women flag; any other value leaves the flag image
        // as it was.
        if ("1".equals(goodsDetailBean.goodsProperties)) {
            manorwomenFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(goodsDetailBean.goodsProperties)) {
            manorwomenFlag.setBackgroundResource(R.drawable.women_flag);
        }
        goodsDesTv.setText(goodsDetailBean.goodsName);

        // Dots and the first-page call run here before the background thread has set the adapter;
        // setViewPagerList calls setViewPagerFirstItem again once the adapter exists.
        setDots();
        setViewPagerFirstItem();
        goodsDetailFragment = new GoodsDetailFragment();
        mDefaultFragment = goodsDetailFragment;
        factoryDetailFragment = new FactoryDetailFragment();
        // Each successful goods response adds a GoodsDetailFragment to change_content and records
        // it as the shown fragment.
        setDefaultFragment(goodsDetailFragment);
        hideLoading();

    }

    /**
     * 设置viewPager的第一页
     */
    private void setViewPagerFirstItem() {
        // Starts at size times 100 so there are pages to swipe on both sides; with 3 pictures it
        // starts at 300, and 300 mod 3 is 0, the first picture and the first dot. The start stays
        // below the adapter's count of 10000 only while there are fewer than 100 pictures.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (EmptyUtil.isNotEmpty(mPicList)) {
                    if (mPicList.size() > 1) {
                        mViewPager.setCurrentItem(mPicList.size() * 100);
                    }
                }

            }
        });
    }

    private void setDots() {
        // Old dots are removed first so repeated loads do not stack indicators.
        dotParentLL.removeAllViews();
        dotList.clear();

        if (!EmptyUtil.isEmpty(mPicList)) {
            // A single picture gets no dots and no page listener; an empty or null list gets
            // neither.
            if (mPicList.size() != 1) {

                for (int i = 0; i < mPicList.size(); i++) {
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (i == 0) {
                        iv.setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        iv.setBackgroundResource(R.drawable.dot_common);
                    }
                    // 20 by 20 pixels with a 20-pixel right margin, since
                    // LinearLayout.LayoutParams takes pixel sizes.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                    layoutParams.setMargins(0, 0, 20, 0);
                    dotParentLL.addView(iv, layoutParams);
                    dotList.add(iv);
                }
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Maps the looping page position back to a picture index, for example
                        // position 301 with 3 dots gives 1, so the second dot is marked selected
                        // and all others plain.
                        int index = position % dotList.size();
                        for (int i = 0; i < dotList.size(); i++) {
                            View view = dotList.get(i);
                            if (i == index) {
                                view.setBackgroundResource(R.drawable.dot_selected);
                            } else {
                                view.setBackgroundResource(R.drawable.dot_common);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        // A back key press finishes the activity and reports the key as handled; all other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, and the EventBus subscription
        // is removed so no NetEvent reaches this finished activity.
        pop.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; true
     * dismisses the popup and false shows it anchored below the title bar.
     */
    public void onEventMainThread(NetEvent event) {
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    private void setDefaultFragment(Fragment fm) {
        // Adds the fragment without hiding anything and records it as the shown fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.change_content, fm).commit();
        mDefaultFragment = fm;
    }

    /**
     * 点击切换界面或刷新界面
     */
    public void switchContent(Fragment to) {

        // Compares by identity; the current fragment is hidden, the target is added if it has not
        // been added yet or shown if it has, and then it becomes the current fragment.
        if (mDefaultFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mDefaultFragment).add(R.id.change_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mDefaultFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mDefaultFragment = to;
        }
    }

    // 在后台线程为图片地址追加图片信息，再设置轮播图的适配器
    private void setViewPagerList(final ArrayList<String> mPicList) {
        // Calls ImageUtil.getImageInfo for every URL off the UI thread and appends its result to
        // that URL, for example a.jpg plus its info string; the adapter is then created and set
        // back on the UI thread, followed by the first-page call.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A local list is built so the adapter receives its own list; the parameter
                // shadows the mPicList field.
                final ArrayList<String> mViewPagerList = new ArrayList<String>();
                mViewPagerList.clear();
                for (int i = 0; i < mPicList.size(); i++) {
                    String imageInfo = ImageUtil.getImageInfo(mPicList.get(i));
                    String urlStr = mPicList.get(i) + imageInfo;
                    mViewPagerList.add(urlStr);
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        MyAdapter myAdapter = new MyAdapter(mViewPagerList);
                        mViewPager.setAdapter(myAdapter);
                        setViewPagerFirstItem();
                    }
                });
            }
        }).start();

    }

    /**
     * Loops the carousel: more than one picture reports 10000 pages and maps each position to a
     * picture with a modulo; one picture reports one page, and an empty or null list reports none.
     */
    class MyAdapter extends PagerAdapter {

        private ArrayList<String> mPicList;

        public MyAdapter(ArrayList<String> mPicList) {
            this.mPicList = mPicList;
        }

        @Override
        public int getCount() {
            if (EmptyUtil.isNotEmpty(mPicList)) {
                if (mPicList.size() > 1) {
                    return 10000;
                } else {
                    return mPicList.size();
                }
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that is added to the container and returned as the
            // page key, which is why isViewFromObject compares by identity.
            ImageView iv = new ImageView(UserMainActivity.mainActivity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            // The modulo turns any position into a valid index, for example 9999 with 3 pictures
            // gives 0.
            imageLoader.displayImage(mPicList.get(position % mPicList.size()), iv, ImageLoaderConfigUtil.getImageLoaderConfig());
            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image viewer only with network and a non-empty goodsAttImg; it
                    // passes that raw comma-separated string under the goodsThumbStr extra, not
                    // the carousel list.
                    if (MainApplication.getInstance().hasNetFlag()) {
                        String goodsAttImg = getGoodsDetailBean().goodsAttImg;
                        if (EmptyUtil.isNotEmpty(goodsAttImg)) {
                            if (goodsAttImg != "") {
                                Intent intent = new Intent(GoodsDetailActivity.this, ViewPagerActivity.class);
                                intent.putExtra("goodsThumbStr", goodsAttImg);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view so only pages near the current one stay attached to the
            // container.
            container.removeView((View) object);
        }

    }
}
