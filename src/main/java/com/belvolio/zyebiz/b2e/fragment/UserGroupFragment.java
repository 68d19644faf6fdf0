/*
 * Runs a notice-based purchase screen. It asks the server which notices exist, fills the host
 * activity's side-menu lists with new and past notices, and loads the selected notice's goods as a
 * male or female list with price, carousel and payment countdown. Loading is a callback chain:
 * inquireHaveDate, requestHttp, requestNewsNotice, parseNewsNoticeDate, requestGoods, then
 * parseGoodListDate or parseHistoryDate, each step posting the next from its response. Sizes are
 * picked per goods item in dialogs (a standard grid with server-side calculation, a special-figure
 * measurement form, or a manufacturer list) and stored in per-gender maps keyed by list position.
 * The pay button joins those maps in item order into comma-separated strings for the order screen,
 * and setGoodsList empties them whenever a notice's goods load.
 */
package com.belvolio.zyebiz.b2e.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.ActivityOnlineservice;
import com.belvolio.zyebiz.b2e.activity.InsteadBuyActivity;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.activity.SizeExplanationActivity;
import com.belvolio.zyebiz.b2e.activity.SubmitOrderActivity1;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.adapter.ManufactureSizeAdapter;
import com.belvolio.zyebiz.b2e.adapter.SlideHistoryListViewAdapter;
import com.belvolio.zyebiz.b2e.adapter.SlideListViewAdapter;
import com.belvolio.zyebiz.b2e.bean.historynotice.HistoryBean;
import com.belvolio.zyebiz.b2e.bean.size.GoodsCategoryBean;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.NoticeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.SlideBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.event.SetHotNumEvent;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CloseKeyBoardUtil;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.DateFormatUtil;
import com.belvolio.zyebiz.b2e.util.DensityUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.InputSizeTextUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.PriceUtil;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.RefreshTimeContral;
import com.belvolio.zyebiz.b2e.util.SPUtils;
import com.belvolio.zyebiz.b2e.util.SpecialSizeUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.WeightInputFilterUtil;
import com.belvolio.zyebiz.b2e.view.MyGrideView;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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
 * The fragment is the click listener for every button registered in initView and for the host's
 * guide button. It receives manufacturer-list row choices through clickManufactureSizeItem and
 * gets arriveEndTime from the countdown when the payment deadline passes. Several views are taken
 * from the host by casting getActivity() to UserMainActivity, so the fragment only works inside
 * that activity.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener, TimerCountDown.ICountDownListener {

    private static final int DECIMAL_DIGITS = 1;
    /**
     * Callback type the fragment stores through setSizeListener in onSizeListener.
     */
    public interface OnSizeListener {
        void onSize();
    }

    private RequestQueue queue;
    /**
     * 右边ListView
     */
    private MyListView mMyListView;
    /**
     * 商品文案
     */
    private TextView mPayDes;
    /**
     * 商品金额
     */
    private TextView mPayPrice;
    /**
     * 商品支付
     */
    private TextView mpayBt;
    private TextView mTitleBack;
    private TextView mTitleTv;
    private TextView mHotNum;
    private Button mMan;
    private Button mWen;
    /**
     * 广告图片
     */
    private ViewPager mViewPager;

    private MySizeAdapter mySizeAdapter;
    private MySpecialSizeAdapter mySpecialSizeAdapter;
    // 放圆点的
    private LinearLayout mDotsLinear;
    /**
     * Holds one indicator view per carousel picture, in picture order. onPageSelected maps a
     * virtual page to an index here with modulo, so it must hold exactly one entry per picture
     * whenever several pictures are shown; clearDots and setPic empty it together with the
     * on-screen dots.
     */
    private ArrayList<View> dotList = new ArrayList<>();
    /**
     * 男裤or女裤
     */
    private boolean manFlag = true;
    /**
     * manFlag and wenFlag are always set to opposite values in this file. manFlag decides which
     * gender's list, maps, price and sex code the size dialogs, calculations and the pay button
     * use; wenFlag gates the switch back to the male tab.
     */
    private boolean wenFlag = false;
    private OnSizeListener onSizeListener;
    int lastPosition = 0;

    /**
     * 不包括特殊参数的身高和体重
     */
    private String height;
    private String weight;
    /**
     * Image loader singleton; initDate initializes it with the default configuration before any
     * carousel page or size-dialog thumbnail is displayed.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 男裤的号码列表
     */
    public Map<Integer, String> manMapSize;
    /**
     * The value and id maps are keyed by the goods item's position in maleList or femalList. The
     * value map holds the size text shown in the list and sent as goodsAttrValue; the id map holds
     * the matching id sent as goodsAttrId. The pay button treats a position missing from the value
     * map as not yet sized.
     */
    public Map<Integer, String> manMapSizeId;
    /**
     * 已选择尺码和ID
     */
    public Map<Integer, Integer> showOldSizMapMan;
    /**
     * Per-position index of the option last confirmed in a size dialog. The manufacturer dialog
     * reads it to preselect that row and passes -1 when the item has no entry.
     */
    public Map<Integer, Integer> showOldSizMapWomen;
    /**
     * 底部
     */
    private LinearLayout buyTogetherInsteadBuy;
    /**
     * 女裤的号码列表
     */
    public Map<Integer, String> womenMapSize;
    public Map<Integer, String> womenMapSizeId;

    protected Map<Integer, String> factoryNoticeMapMan;
    /**
     * Per-position tips text of the chosen manufacturer row with spaces removed, handed to the
     * list adapters so it shows next to the size.
     */
    protected Map<Integer, String> factoryNoticeMapWomen;

    /**
     * 无网络的时候
     */
    private RelativeLayout haveNoNetRl;
    /**
     * 有网络的时候
     */
    private RelativeLayout haveNetRl;

    private RequestQueue mRequestQueue;
    private StringRequest mStringRequest;
    /**
     * 历史提报单的界面的背景
     */
    private RelativeLayout historyRl;

    private TextView loadAgainBt;
    private TextView lookHistoryNoticeFragment;
    /*缺省页面*/
    private RelativeLayout noDataRleFragment;
    private TextView noDataLoadAgainFragment;
    /*新手教程相关view*/
    private RelativeLayout guideViewRlFragment;
    private Button guideClickBtFragment;
    private boolean listFlag=true;
    private TextView dialogNoticeContent;
    private TextView dialogToSchol;
    private RelativeLayout payAllRl;
    private TextView historyNoticTile;
    private RelativeLayout loadingRl;
    private MyRelativelayoutIntercept loadingCanNotTouch;
    /*我要集体购买第一个页面的list*/
    private List<NoticeBean> slideNoticeList;
    private List<FemalGoodsBean> slideWomenList;
    private List<MaleGoodsBean> slideManList;
    private List<NoticeBean> noticeList;
    private List<FemalGoodsBean> femalList;
    private List<MaleGoodsBean> maleList;
    private List<SizeBean> sizeList;
    /*历史提报单的数据*/
    private List<HistoryBean> historyList;
    /**
     * Read only by showNewDialog, which shows the first sunNoticeDTO of the element at the given
     * position.
     */
    private List<SlideBean> slideList;
    private List<SlideNewBean> slideHistoryList;
    private List<SlideNewBean> slideListAll;
    /*用来存放新提报单数据的*/
    private List<SlideNewBean> slideNewList;
    /**
     * Server time taken from newDate. Together with endTime it bounds the countdown, so
     * parseGoodListDate must store it before startCountDown runs.
     */
    private String startTime;
    /**
     * payEndTime with " 23:59:59" appended, so the countdown ends at the last second of that day.
     */
    private String endTime;

    private MyListView getSlideListview;
    private ProgersssDialog progersssDialog;
    private ArrayList<ImageView> imageViewList;
    private MyListView slideListViewFragment;
    private TextView specialPoint;
    private ScrollView scroolUp;
    private ScrollView historyScroolView;
    private LinearLayout serviceOnLineBt;

    /**
     * Arrival text made of dash-separated parts. getFinalArriveTime splits it on every goods-list
     * rebind, so it must be non-null once goods are shown.
     */
    private String arriveTimeStr;
    /*历史通告的数据展示*/
    private TextView historyFactory,historyEndTime,historyArriveTime,historyGrade,historyFactoryReson;

    /*参加活动得等级*/
    private String promotionGrade;

    private TextView countdownTv;
    private TextView gradeTv;
    /*新提报单的展示界面*/
    private RelativeLayout haveNewNotice;

    private RelativeLayout getTouchRlFragment;
    /**
     * A single countdown reused for each notice. startCountDown closes the running one before
     * starting again, so only one deadline ticks into countdownTv.
     */
    private TimerCountDown timerCountDown = new TimerCountDown();

    /**
     * Index into slideNewList of the notice on screen. It is kept across refreshes while the
     * newest id is unchanged, reset to 0 when it falls out of range, and set to 0 when a new
     * notice arrives.
     */
    private int inCurrentNewNoticeItem;
    private MyListView slideListviewHisttoryFragment;

    /**
     * Last manufacturer size reply parsed by Gson. The open manufacturer dialog and its special
     * form read rows from it by selectedSizeItem.
     */
    private ManufactureSizeBean manufactureSizeBean;
    private String selectedGoodsAttrId;
    private String selectedNoticedId;
    private String selectedSize;
    private int currentSlideItem = 0;
    /**
     * Notice ids seen on the last load. parseNewsNoticeDate seeds it once and then checks whether
     * the first id of each new reply is in it. Example: it holds [a, b] and the reply is [c, a,
     * b]; c is not contained, so the list becomes [c, a, b], the view jumps to c and showNotice is
     * set.
     */
    private List<String> tempNewNoticeIdList = new ArrayList<>();

    /**
     * Plain accessors. Most of the flags declared below are read and written through them rather
     * than directly.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getCurrentSlideItem() {
        return currentSlideItem;
    }

    public void setCurrentSlideItem(int currentSlideItem) {
        this.currentSlideItem = currentSlideItem;
    }

    public String getCurrentNotiedId() {
        return currentNotiedId;
    }

    public void setCurrentNotiedId(String currentNotiedId) {
        this.currentNotiedId = currentNotiedId;
    }

    public boolean isStorageFlag() {
        return isStorageFlag;
    }

    public void setStorageFlag(boolean storageFlag) {
        isStorageFlag = storageFlag;
    }

    public boolean isRefreshFlag() {
        return isRefreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        isRefreshFlag = refreshFlag;
    }

    public boolean isCurrentNewOrHistory() {
        return isCurrentNewOrHistory;
    }

    public void setCurrentNewOrHistory(boolean currentNewOrHistory) {
        isCurrentNewOrHistory = currentNewOrHistory;
    }

    public boolean isInitFlag() {
        return isInitFlag;
    }

    public void setInitFlag(boolean initFlag) {
        isInitFlag = initFlag;
    }

    public boolean isShowSpecialFlag() {
        return isShowSpecialFlag;
    }

    public void setShowSpecialFlag(boolean showSpecialFlag) {
        isShowSpecialFlag = showSpecialFlag;
    }

    public int getInCurrentNewNoticeItem() {
        return inCurrentNewNoticeItem;
    }

    public void setInCurrentNewNoticeItem(int inCurrentNewNoticeItem) {
        this.inCurrentNewNoticeItem = inCurrentNewNoticeItem;
    }

    public Boolean getShowNotice() {
        return isShowNotice;
    }

    public void setShowNotice(Boolean showNotice) {
        isShowNotice = showNotice;
    }

    public String getArriveTimeStr() {
        return arriveTimeStr;
    }

    public void setArriveTimeStr(String arriveTimeStr) {
        this.arriveTimeStr = arriveTimeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPromotionGrade() {
        return promotionGrade;
    }

    public void setPromotionGrade(String promotionGrade) {
        this.promotionGrade = promotionGrade;
    }

    /**
     * 当前提报单的id
     **/
    private String currentNotiedId;

    /**
     * 是否需要重新把数据写入
     **/
    private boolean isStorageFlag = true;

    /**
     * 是否调用原来的界面加载数据的开关
     **/
    private boolean isRefreshFlag = false;

    /**
     * 现在是新提报单还是历史提报单
     **/
    private boolean isCurrentNewOrHistory = true;

    /**
     * 已经初始化
     **/
    private boolean isInitFlag = false;

    /**
     * 是否可以触摸
     **/
    private boolean isCanTouch = true;
    /**
     * 是否需要展示特殊界面
     **/
    private boolean isShowSpecialFlag = false;

    /**
     * 界面上的等级，供提交的时候计算
     **/
    private int selectedSizeItem = -1;

    /**
     * Set true when a new notice id arrives. It is cleared by the steady-state branch of
     * parseNewsNoticeDate and by the refresh branch of initNoticeShow.
     */
    private Boolean isShowNotice = false;

    /**
     * 界面上等级的集合
     **/
    private List<String> selectedSizeList = new ArrayList<>();

    /**
     * 界面上等级身高和体重的集合
     **/
    private List<String> selectedSizeList2 = new ArrayList<>();

    /**
     * 界面上等id的集合集合
     **/
    private List<String> selectedGoodsAttrIdList = new ArrayList<>();

    /**
     * 界面上等id的列表
     **/
    private List<String> selectedNoticeIdList = new ArrayList<>();

    /**
     * Grid index chosen in the standard size dialog. 5000 is the value the confirm handler rejects
     * with a "choose a size" toast, and clearSelectedSize and setSizeDate restore it.
     * MySizeAdapter highlights only the cell whose index equals this value.
     */
    private int selectedPosition = 5000;

    /**
     * 特殊尺码选中的位置
     **/
    private int selectedSpecialPosition = 5000;

    /**
     * 保存初始化的性化尺码
     **/
    public Map<Integer, SpecialSizeBean> specialSizeMapInitMan;
    /**
     * The Init maps hold measurements from a special-figure calculation that is not yet confirmed.
     * Each special form recreates both maps, and confirming moves the item's entry into the
     * matching Finally map.
     */
    public Map<Integer, SpecialSizeBean> specialSizeMapInitWomen;

    /**
     * 保存最终结果的性化尺码
     **/
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;
    /**
     * The Finally maps hold the per-position measurements sent with the order. Every size
     * confirmation path writes an entry, all zeros when no measurements apply, so the pay loop
     * finds one for each sized item.
     */
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;

    /**
     * 界面上等级的map
     **/
    protected Map<String, String> mSizeMap = new HashMap<>();


    /**
     * Root of the inflated layout; showNewDialogFirst and initDialogFirstDate look up the inline
     * notice panel inside it.
     */
    private View mBaseView;

    /**
     * Attached to the height and weight fields of the standard dialog and to the six measurement
     * fields of the special form. Any edit voids the special-size result: the chosen special cell
     * is dropped, the adapter goes back to hiding its last entry and the custom mark is hidden. A
     * special size therefore always has to be recalculated from the current numbers before it can
     * be confirmed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            selectedSpecialPosition = 5000;
            setShowSpecialFlag(false);
            if (specialPoint != null) {
                specialPoint.setVisibility(View.INVISIBLE);
            }
            if (mySpecialSizeAdapter != null) {
                mySpecialSizeAdapter.notifyDataSetChanged();
            }
        }

        // Strips one leading zero per pass. Changing the Editable here makes the watchers run
        // again, so "007" becomes "07" and then "7", while a lone "0" is cleared to empty.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int len = s.toString().length();

            // 去掉开头的0
            if (len == 1 && text.equals("0")) {
                s.clear();
            }
            if (len > 1) {
                String str = text.substring(0, 1);
                if (str.equals("0")) {
                    s.delete(0, 1);
                }
            }

        }
    };

    /**
     * Same leading-zero stripping for the manufacturer special form, without touching the
     * special-size selection, which that form does not use.
     */
    private TextWatcher mManufactureTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int len = s.toString().length();

            // 去掉开头的0
            if (len == 1 && text.equals("0")) {
                s.clear();
            }
            if (len > 1) {
                String str = text.substring(0, 1);
                if (str.equals("0")) {
                    s.delete(0, 1);
                }
            }

        }
    };

    /**
     * Adapter of the open manufacturer size list; setManufactureSizeDate replaces it each time it
     * builds the dialog, and the row click handler reads it.
     */
    ManufactureSizeAdapter manufactureSizeAdapter = null;

    /**
     * Swipe-refresh container around the whole goods page. initView hides it, and it becomes
     * visible when a goods request returns 200.
     */
    private SwipeRefreshLayout mPullToRefreshScrollView;

    /**
     * 商品广告图片的集合
     **/
    private List<String> mPicList;

    /**
     * Inflates the layout, binds views, marks the fragment initialized and starts the first load.
     * Registering with EventBus here is paired with unregister in onDestroyView; while registered,
     * SetHotNumEvent posts reach onEventMainThread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = View.inflate(getActivity(), R.layout.fragment_buy_together, null);
        initView(mBaseView);
        setInitFlag(true);
        initDate();
        EventBus.getDefault().register(this);
        return mBaseView;
    }
    /**
     * Shows the loading view and its touch-blocking layer and clears isCanTouch, so the title
     * button ignores taps while a request runs; hideLoading reverses all three.
     */
    private void showLoading() {
        if (loadingRl != null) {
            loadingRl.setVisibility(View.VISIBLE);
        }
        if (loadingCanNotTouch != null) {
            loadingCanNotTouch.setVisibility(View.VISIBLE);
        }
        isCanTouch = false;
    }

    private void hideLoading() {
        if (loadingRl != null) {
            loadingRl.setVisibility(View.GONE);
        }
        if (loadingCanNotTouch != null) {
            loadingCanNotTouch.setVisibility(View.GONE);
        }
        isCanTouch = true;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Views come from two places: the fragment layout, and the host UserMainActivity for the
     * history button, the guide overlay and the global blocking layer. Listeners for the
     * fragment's own buttons all point to onClick.
     */
    private void initView(View mBaseView) {
        // Created and dismissed straight away so the progress dialog exists but starts hidden.
        progersssDialog = new ProgersssDialog(getActivity());
        progersssDialog.dismiss();
        mTitleBack = (TextView) mBaseView.findViewById(R.id.tv_title_back);
        mHotNum = (TextView) mBaseView.findViewById(R.id.title_main_group_tv_hotnum);
        mImagBack = (ImageView) mBaseView.findViewById(R.id.img_title_back);
        mTitleTv = (TextView) mBaseView.findViewById(R.id.title_main_group_tv);
        mPullToRefreshScrollView = (SwipeRefreshLayout) mBaseView.findViewById(R.id.buy_together_pull_to_sv);
        mViewPager = (ViewPager) mBaseView.findViewById(R.id.cchome_vp_advertising);// 轮播图
        mDotsLinear = (LinearLayout) mBaseView.findViewById(R.id.dots_ll);// 轮播原点
        mMan = (Button) mBaseView.findViewById(R.id.man);// 男码子
        mWen = (Button) mBaseView.findViewById(R.id.women);// 女码子
        mMyListView = (MyListView) mBaseView.findViewById(R.id.buy_together_mylistview);
        mPayDes = (TextView) mBaseView.findViewById(R.id.buy_together_pay_des);
        mPayPrice = (TextView) mBaseView.findViewById(R.id.buy_together_pay_price);
        mpayBt = (TextView) mBaseView.findViewById(R.id.buy_together_pay_bt);
        haveNoNetRl = (RelativeLayout) mBaseView.findViewById(R.id.have_no_net);
        haveNetRl = (RelativeLayout) mBaseView.findViewById(R.id.have_net);
        historyRl = (RelativeLayout) mBaseView.findViewById(R.id.history_bg);
        loadAgainBt = (TextView) mBaseView.findViewById(R.id.bt_load_again);
        // Borrowed from the host activity; this cast and the others like it throw
        // ClassCastException if the fragment is attached to a different activity.
        lookHistoryNoticeFragment = ((UserMainActivity)getActivity()).lookHistoryNotice;
        noDataRleFragment = (RelativeLayout) mBaseView.findViewById(R.id.no_data_rl);
        noDataLoadAgainFragment = (TextView) mBaseView.findViewById(R.id.no_data_load_again);

         /*新手教程相关view*/
         guideViewRlFragment=((UserMainActivity)getActivity()).guideViewRl;
         guideClickBtFragment=((UserMainActivity)getActivity()).guideClickBt;
        dialogNoticeContent = (TextView) mBaseView.findViewById(R.id.dialog_notice_content);
        dialogToSchol = (TextView) mBaseView.findViewById(R.id.dialog_to_school);
        payAllRl = (RelativeLayout) mBaseView.findViewById(R.id.pay_all_rl);
        historyNoticTile = (TextView) mBaseView.findViewById(R.id.histoty_notice_title);

        loadingRl = (RelativeLayout) mBaseView.findViewById(R.id.loading_rl);
        loadingCanNotTouch = (MyRelativelayoutIntercept) mBaseView.findViewById(R.id.loading_can_not_touch);
        /*新体提报单的展示界面*/
        haveNewNotice = (RelativeLayout) mBaseView.findViewById(R.id.have_new_notice);
        /*底部购买栏*/
        buyTogetherInsteadBuy = (LinearLayout) mBaseView.findViewById(R.id.buy_together_instead_buy);
        /*在线客服*/
        serviceOnLineBt = (LinearLayout) mBaseView.findViewById(R.id.service_ll);
        /*滚动ScroollView上滑到顶端*/
        scroolUp = (ScrollView) mBaseView.findViewById(R.id.scrool_up);
        /*历史提报单的scoolView*/
        historyScroolView = (ScrollView) mBaseView.findViewById(R.id.scrllview);
        /*除了listview的其他历史提报单数据*/
        historyFactory = (TextView) mBaseView.findViewById(R.id.history_dialog_factory_data2);
        historyEndTime = (TextView) mBaseView.findViewById(R.id.history_dialog_end_time_data2);
        historyArriveTime = (TextView) mBaseView.findViewById(R.id.history_dialog_time_data2);
        historyGrade = (TextView) mBaseView.findViewById(R.id.history_dialog_grade_data2);
        historyFactoryReson = (TextView) mBaseView.findViewById(R.id.history_dialog_reson_content2);
        countdownTv = (TextView) mBaseView.findViewById(R.id.countdown_tv);
        gradeTv = (TextView) mBaseView.findViewById(R.id.grade_tv);

     /*全局不可点击*/
        canNotTouchRlFragment = ((UserMainActivity)getActivity()).canNotTouchRl;

        mMan.setOnClickListener(this);
        mWen.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mpayBt.setOnClickListener(this);
        loadAgainBt.setOnClickListener(this);
        noDataLoadAgainFragment.setOnClickListener(this);
        buyTogetherInsteadBuy.setOnClickListener(this);
        serviceOnLineBt.setOnClickListener(this);

        mPullToRefreshScrollView.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light);

        //刷新监听。
        mPullToRefreshScrollView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Offline, the spinner is just stopped. When
                // RefreshTimeContral.isFastDoubleClick() returns true, nothing reloads and message
                // 1 stops the spinner about one second later. Otherwise the refresh flag is set,
                // so inquireHaveDate skips the full-screen loading view and initNoticeShow does
                // not reopen the notice panel.
                if (MainApplication.getInstance().hasNetFlag()) {
                    if (RefreshTimeContral.isFastDoubleClick()) {
                        stopRefreshHandler.sendEmptyMessageDelayed(1, 1001);
                    } else {
                        // The countdown is closed before inquireHaveDate() runs.
                        timerCountDown.closeTimerCountDown();
                        mPullToRefreshScrollView.setRefreshing(false);
                        setRefreshFlag(true);
                        inquireHaveDate();
                    }
                } else {
                    mPullToRefreshScrollView.setRefreshing(false);
                }
            }
        });
        // The goods page stays hidden until requestGoods gets a 200 reply, so the empty page is
        // not shown while the first load runs.
        mPullToRefreshScrollView.setVisibility(View.GONE);
    }



    /*全局不可点击*/
    private MyRelativelayoutIntercept canNotTouchRlFragment;

    /**
     * Shows the host's global blocking layer; lastRequestToDo hides it again.
     */
    private void beforeRequestToDo() {
         /*全局不可点击*/
        canNotTouchRlFragment.setVisibility(View.VISIBLE);
    }

    /**
     * Configures the image loader and default display options, then either starts the load chain
     * at the first new notice or shows the retry view. setStorageFlag(true) lets
     * parseNewsNoticeDate seed tempNewNoticeIdList on this first load.
     */
    private void initDate() {
        imageLoader.init(ImageLoaderConfiguration.createDefault(UserMainActivity.mainActivity));
        options = new DisplayImageOptions.Builder().build();

         if (MainApplication.getInstance().hasNetFlag()) {
             setInCurrentNewNoticeItem(0);
            inquireHaveDate();
             setStorageFlag(true);
        } else {
            mPullToRefreshScrollView.setVisibility(View.GONE);
            haveNoNetRl.setVisibility(View.VISIBLE);
            historyRl.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the goods page with the retry view. It also clears isCanTouch, which hideLoading or
     * showHaveNet set back.
     */
    private void showNoNet() {
        mPullToRefreshScrollView.setVisibility(View.GONE);
        haveNoNetRl.setVisibility(View.VISIBLE);
        historyRl.setVisibility(View.GONE);
        isCanTouch = false;
    }

    private void showHaveNet() {
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        haveNoNetRl.setVisibility(View.GONE);
        historyRl.setVisibility(View.GONE);
        isCanTouch = true;
    }



    // 商品图片
    private DisplayImageOptions options;
    private ImageView mImagBack;

    /**
     * Drives carousel autoplay. Each message 0 advances one page with animation, removes every
     * pending message and queues the next tick four seconds later, so at most one tick is pending
     * even if several were posted. Built without a looper argument, it is bound to the looper of
     * the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int i = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(++i, true);// true表示将会有动画效果
                    handler.removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(0, 4 * 1000);// 每隔4秒自动切换
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message 1 stops the refresh spinner after a rejected pull. The manufacturer dialog also
     * posts a delayed Runnable through this handler; posted Runnables run directly and do not pass
     * through handleMessage.
     */
    Handler stopRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    //刷新完成关闭刷新
                    mPullToRefreshScrollView.setRefreshing(false);
                    break;

                default:
                    break;
            }
        }
    };

	//查询是否有最新通告
	private void inquireHaveDate(){
		// First step of the load chain: asks the server which notice sets exist and dispatches on
		// msgCode. Codes 0, 1 and 2 go to requestHttp (1 also hides the history button, 2 hides
		// the goods page first); 3 shows the empty view; 99 exits the app and opens MainActivity.
		// Any other code, a non-200 status or a malformed body leaves the loading view as it was.
		// On pull-to-refresh the full-screen loading view is skipped.
		if(!isRefreshFlag()){
			showLoading();
		}
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		// When no server address is set, one is read from the "localNet" preferences under
		// UPDATE_SERVER_URL and passed to a new URLInterface before the request is posted.
		if(EmptyUtil.isEmpty(URLInterface.SERVER_ADDRESS)|| URLInterface.SERVER_ADDRESS ==""){
			String update_server_url = getActivity().getSharedPreferences("localNet", Context.MODE_PRIVATE)
					.getString("UPDATE_SERVER_URL", "");
			new URLInterface(update_server_url);
		}
		AsyncHttpUtil.post(URLInterface.JUDGE_NEW_OR_HISTORY,params, new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(statusCode==200){
					String resultDate=new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("0".equals(msgCode)){
									requestHttp(msgCode);
								}else if("1".equals(msgCode)){
									lookHistoryNoticeFragment.setVisibility(View.GONE);
									requestHttp(msgCode);
								}else if("2".equals(msgCode)){
									mPullToRefreshScrollView.setVisibility(View.GONE);
									requestHttp(msgCode);
								}else if("3".equals(msgCode)){
									mPullToRefreshScrollView.setVisibility(View.GONE);
									hideLoading();
									showNoDataView();
								}else if("99".equals(msgCode)){
									MainApplication.getInstance().exitApp();//正常退出应用
									Intent intent = new Intent(getActivity(),MainActivity.class);
									startActivity(intent);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 
				} 
			}
			// A transport failure drops the loading view and swaps the page for the retry view,
			// whose button calls inquireHaveDate again.
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
	}
	//首页显示无数据
	private void showNoDataView(){
		// Empty state for msgCode 3: shows the empty view and hides the whole title bar;
		// requestHttp makes the title bar visible again on the next successful load.
		noDataRleFragment.setVisibility(View.VISIBLE);
		mTitleBack.setVisibility(View.GONE);
		mHotNum.setVisibility(View.GONE);
		mImagBack.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
	}
	//显示无数据，隐藏其他区域
	private void showNoDataView2(){
		// Empty state reached through showNullView for a history notice without data: hides the
		// goods, retry and history views but leaves the title bar alone.
		mPullToRefreshScrollView.setVisibility(View.GONE);
		haveNoNetRl.setVisibility(View.GONE);
		historyRl.setVisibility(View.GONE);
		noDataRleFragment.setVisibility(View.VISIBLE);
	}
	private void hideNoDataView(){
		noDataRleFragment.setVisibility(View.GONE);
	}
	private void exitForceApp(){
	}
	/**
	 *  msgFlag:0 有新通告并且有历史通告
	 *  msgFlag:1 有新通告但无历史通告
	 *  msgFlag:2 无新通告但有历史通告
	 */
	private void requestHttp(final String initMsgCode){
		// Restores the title bar hidden by the empty state and keeps the hot-count badge hidden
		// until the notice lists are parsed. The carousel is loaded only when new notices exist
		// (codes 0 and 1); the notice lists are always loaded. Both requests are posted without
		// waiting for each other.
		noDataRleFragment.setVisibility(View.GONE);
		mTitleBack.setVisibility(View.VISIBLE);
		mHotNum.setVisibility(View.GONE);
		mImagBack.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.VISIBLE);//首页标题
		//msgCode为"0"或"1"时请求轮播图
		if("0".equals(initMsgCode) || "1".equals(initMsgCode)){
			requestPic();
		}
		requestNewsNotice(initMsgCode);
	}
	//通用请求接口获取slide数据
	private void requestNewsNotice(final String initMsgCode){
		// Fetches the side-menu notice lists. Only msgCode 0 with obj.body is parsed, the body
		// being passed on with the code from inquireHaveDate; any other code shows the server's
		// message in a toast and ends the chain there.
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		AsyncHttpUtil.post(URLInterface.GET_SLIDE_DATE,params, new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(statusCode==200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("0".equals(msgCode)){
									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject1 = new JSONObject(obj);
										if(jsonObject1.has("body")){
											String body = jsonObject1.getString("body");
											parseNewsNoticeDate(body,initMsgCode);
										}
									}
								}else{
									if(jsonObject.has("message")){
										String msg = jsonObject.getString("message");
										Toast.makeText(UserMainActivity.mainActivity, msg, Toast.LENGTH_SHORT).show();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 
				} 
			}
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
	}
	//解析通告列表数据
	private void parseNewsNoticeDate(String body,String initMsgCode) throws JSONException{
		// Builds slideNewList from noticeList for codes 0 and 1, and slideHistoryList from
		// historyList for codes 0 and 2. Each entry keeps only noticeId and titleName, in server
		// order; a missing key leaves that field unset.
		JSONObject jsonObject1 = new JSONObject(body);
		if("0".equals(initMsgCode) || "1".equals(initMsgCode)){
			if(jsonObject1.has("noticeList")){
				JSONArray jsonArray1 = jsonObject1.getJSONArray("noticeList");
				slideNewList = new ArrayList<SlideNewBean>();
				for(int i=0;i<jsonArray1.length();i++){
					SlideNewBean slideNewBean = new SlideNewBean();
					JSONObject jsonObject = jsonArray1.getJSONObject(i);
					if(jsonObject.has("noticeId")){
						String noticeId = jsonObject.getString("noticeId");
						slideNewBean.noticeId = noticeId;
					}
					if(jsonObject.has("titleName")){
						String titleName = jsonObject.getString("titleName");
						slideNewBean.titleName = titleName;
					}
					slideNewList.add(slideNewBean);
				}
			}
				// The badge shows how many new notices were parsed; three notices show "3".
				mHotNum.setVisibility(View.VISIBLE);
				mHotNum.setText(slideNewList.size()+"");
		}
		if("0".equals(initMsgCode) || "2".equals(initMsgCode)){
			if(jsonObject1.has("historyList")){
				JSONArray jsonArray1 = jsonObject1.getJSONArray("historyList");
				slideHistoryList = new ArrayList<SlideNewBean>();
				for(int i=0;i<jsonArray1.length();i++){
					SlideNewBean slideNewBean = new SlideNewBean();
					JSONObject jsonObject = jsonArray1.getJSONObject(i);
					if(jsonObject.has("noticeId")){
						String noticeId = jsonObject.getString("noticeId");
						slideNewBean.noticeId = noticeId;
					}
					if(jsonObject.has("titleName")){
						String titleName = jsonObject.getString("titleName");
						slideNewBean.titleName = titleName;
					}
					slideHistoryList.add(slideNewBean);
					// Runs once per history entry; repeated calls only keep the loading view
					// hidden.
					hideLoading();
				}
			}
		}
		//有新通告
		if("0".equals(initMsgCode) || "1".equals(initMsgCode)){
			// New notices exist: fill the side menu, then decide which notice's goods to load.
			if(EmptyUtil.isNotEmpty(slideNewList)){
				//存储容器只执行一次
				if(isStorageFlag()){
					for(int i=0;i<slideNewList.size();i++){
						tempNewNoticeIdList.add(slideNewList.get(i).noticeId);
						setStorageFlag(false);
					}
				}
				setSlideDate(slideNewList,slideHistoryList,initMsgCode);
				//判断是否有新通知产生,获取请求回来的新通告条目第一个作为最新通告的noticeId和做对比
				if(EmptyUtil.isNotEmpty(tempNewNoticeIdList)){
					// The newest id is already known, so no new notice arrived: the notice the
					// user had open is kept, falling back to index 0 when the list has shrunk
					// below it. Example: index 4 with only 3 notices now loads index 0.
					if(tempNewNoticeIdList.contains(slideNewList.get(0).noticeId)){
						//没有新通告，继续显示当前条目
						if(getInCurrentNewNoticeItem()>=slideNewList.size()){
							setInCurrentNewNoticeItem(0);
						}
						setCurrentNotiedId(slideNewList.get(getInCurrentNewNoticeItem()).noticeId);
						requestGoods(getCurrentNotiedId(),"0");
						setShowNotice(false);
					}else{
						//已获取到新通告，更新tempNewNoticeIdList容器
						tempNewNoticeIdList.clear();
						// A new first id: remember the full new id list, open the newest notice,
						// and set showNotice so the notice panel can appear.
						for(int i=0;i<slideNewList.size();i++){
							tempNewNoticeIdList.add(slideNewList.get(i).noticeId);
						}
						//新通知来到默认第一条
						setCurrentNotiedId(slideNewList.get(0).noticeId);
						requestGoods(getCurrentNotiedId(),"0");//显示第一个通知内容
						setInCurrentNewNoticeItem(0);
						setShowNotice(true);
					}
				}
				setCurrentNewOrHistory(true);
				// The host's guide overlay is shown while the "SHOW" preference is true, its
				// default; the guide button is routed to onClick, which stores false.
				boolean showGuideView = (boolean) SPUtils.get(getActivity(), "SHOW",true);
				if(showGuideView){
					guideClickBtFragment.setOnClickListener(this);
					guideViewRlFragment.setVisibility(View.VISIBLE);
				}
			}else if("2".equals(initMsgCode)){
				if(EmptyUtil.isNotEmpty(mPullToRefreshScrollView) && EmptyUtil.isNotEmpty(haveNoNetRl) && EmptyUtil.isNotEmpty(historyRl)){
					mPullToRefreshScrollView.setVisibility(View.GONE);
					haveNoNetRl.setVisibility(View.GONE);
					historyRl.setVisibility(View.VISIBLE);
				}
				setSlideDate(slideNewList,slideHistoryList,initMsgCode);
				requestGoods(slideHistoryList.get(0).noticeId,"1");
			}
		}else if("2".equals(initMsgCode)){//无新通告有往期通告，显示第一条往期通告
			// Only past notices exist: the history page is shown, the menu filled, and the first
			// history notice loaded with type "1"; slideHistoryList must be non-empty here.
			if(EmptyUtil.isNotEmpty(mPullToRefreshScrollView) && EmptyUtil.isNotEmpty(haveNoNetRl) && EmptyUtil.isNotEmpty(historyRl)){
				mPullToRefreshScrollView.setVisibility(View.GONE);
				haveNoNetRl.setVisibility(View.GONE);
				historyRl.setVisibility(View.VISIBLE);
			}
			setSlideDate(slideNewList,slideHistoryList,initMsgCode);
			requestGoods(slideHistoryList.get(0).noticeId,"1");
			setCurrentNewOrHistory(false);
		}
	}
	//清空过度及其数据
	private void clearData(String initMsgCode){
		// Drops the list that the current code says no longer exists, so a list from an earlier
		// load does not stay in the menu. Code 1 empties the old history list and hides its menu
		// list and button; code 2 empties the old new-notice list, hides its menu list and shows
		// the history button; code 3 empties both. Code 0 keeps both.
		if("1".equals(initMsgCode)){
			if(slideHistoryList!=null){
				slideHistoryList.clear();
				((UserMainActivity)getActivity()).slideListviewHisttory.setVisibility(View.GONE);
				lookHistoryNoticeFragment.setVisibility(View.GONE);
			}
		}else if("2".equals(initMsgCode)){
			if(slideNewList!=null){
				slideNewList.clear();
				((UserMainActivity)getActivity()).slideListview.setVisibility(View.GONE);
				lookHistoryNoticeFragment.setVisibility(View.VISIBLE);
			}
		}else if("3".equals(initMsgCode)){
			if(slideNewList!=null){
				slideNewList.clear();
			}
			if(slideHistoryList!=null){
				slideHistoryList.clear();
			}
		}
	}
	/**设置侧滑菜单不同条目界面展示
	 * @param slideNewList 新动态通告数据集合
	 * @param slideHistoryList 往期通告数据集合
	 * @param initMsgCode 服务器接口返回code值
	 */
	private void setSlideDate(final List<SlideNewBean> slideNewList,
			final List<SlideNewBean> slideHistoryList,String initMsgCode) {
		// clearData runs first and empties the same list objects that were passed in, so a list it
		// clears fails the non-empty checks below and gets no adapter or click handler.
		clearData(initMsgCode);
		// Cached from the host here; the title button and the size dialogs show and hide this
		// layer through the field and rely on this assignment having happened.
		getTouchRlFragment = ((UserMainActivity) getActivity()).getTouchRl;
		if(EmptyUtil.isNotEmpty(slideNewList) && slideNewList.size()>0){
			slideListViewFragment = ((UserMainActivity) getActivity()).slideListview;
			SlideListViewAdapter slideListViewAdapter = new SlideListViewAdapter(slideNewList);
			slideListViewFragment.setAdapter(slideListViewAdapter);
			slideListViewFragment.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
					// Tapping a new notice. Online, the countdown stops, the tapped notice becomes
					// current with its index kept for later refreshes, and its goods load as type
					// "0"; the refresh flag is cleared so initNoticeShow opens the notice panel,
					// and manufacturer tips from the previous notice are dropped. Offline, only
					// the retry view appears.
					if(MainApplication.getInstance().hasNetFlag()){
						timerCountDown.closeTimerCountDown();
						//条目点击事件
						setCurrentNotiedId(slideNewList.get(position).noticeId);
						showLoading();
						setInCurrentNewNoticeItem(position);
						requestGoods(slideNewList.get(position).noticeId,"0");
						setRefreshFlag(false);
						mPullToRefreshScrollView.setVisibility(View.VISIBLE);
						haveNoNetRl.setVisibility(View.GONE);
						historyRl.setVisibility(View.GONE);
						setCurrentNewOrHistory(true);
						clearFactorySizeData();
					}else{
						clearFactorySizeData();
						mPullToRefreshScrollView.setVisibility(View.GONE);
						haveNoNetRl.setVisibility(View.VISIBLE);
						historyRl.setVisibility(View.GONE);
					}
					//切换侧滑菜单
					if(UserMainActivity.sm.isShowMenu()){//交互
		    			UserMainActivity.sm.hideMenuView();
		    			canNotTouchRlFragment.setVisibility(View.GONE);
		    			getTouchRlFragment.setVisibility(View.GONE);
		    		}else{
		    			UserMainActivity.sm.showMenuView();
		    			canNotTouchRlFragment.setVisibility(View.VISIBLE);
		    			getTouchRlFragment.setVisibility(View.VISIBLE);
		    		}
				}
			});
		}
		if(EmptyUtil.isNotEmpty(slideHistoryList) && slideHistoryList.size()>0){
			slideListviewHisttoryFragment = ((UserMainActivity) getActivity()).slideListviewHisttory;
			SlideHistoryListViewAdapter slideHistoryListViewAdapter = new SlideHistoryListViewAdapter(slideHistoryList);
			slideListviewHisttoryFragment.setAdapter(slideHistoryListViewAdapter);
			slideListviewHisttoryFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
					// Tapping a past notice stops the countdown, then checks whether it has data
					// and loads its detail; offline shows the retry view.
					if(MainApplication.getInstance().hasNetFlag()){
						timerCountDown.closeTimerCountDown();
						inquireHistoryNoticeState(slideHistoryList.get(position).noticeId,"1",position);
					}else{
						mPullToRefreshScrollView.setVisibility(View.GONE);
						haveNoNetRl.setVisibility(View.VISIBLE);
						historyRl.setVisibility(View.GONE);
					}
					//切换侧滑菜单
					if(UserMainActivity.sm.isShowMenu()){//交互
		    			UserMainActivity.sm.hideMenuView();
		    			canNotTouchRlFragment.setVisibility(View.GONE);
		    			getTouchRlFragment.setVisibility(View.GONE);
		    		}else{
		    			UserMainActivity.sm.showMenuView();
		    			canNotTouchRlFragment.setVisibility(View.VISIBLE);
		    			getTouchRlFragment.setVisibility(View.VISIBLE);
		    		}
				}
			});
		}
	}
	//查询历史通告是否有数据
	public void inquireHistoryNoticeState(String noticeId,String type,final int position){
		// Two requests go to TOGETHER_GOODS for the same notice. The first only chooses between
		// the empty view (msgCode 1) and the history page; the second, posted right away without
		// waiting, is requestGoods with type "1" and fills the history page. position indexes
		// slideHistoryList and must be in range.
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		params.put("noticeId", noticeId);
		params.put("type", type);
		if("1".equals(type)){
			setCurrentNewOrHistory(false);
		}else if("0".equals(type)){
			setCurrentNewOrHistory(true);
		}
		AsyncHttpUtil.post(URLInterface.TOGETHER_GOODS, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(statusCode == 200){
					String resultDate = new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("1".equals(msgCode)){
									showNullView();
								}else{
									changeHistoryView();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
		setCurrentNewOrHistory(false);
		setRefreshFlag(false);
		requestGoods(slideHistoryList.get(position).noticeId,"1");
	}
	//显示历史界面
	private void changeHistoryView(){
		// Shows the inline history page and hides the new-notice panel, the goods page and the
		// retry view.
		haveNewNotice.setVisibility(View.GONE);
		mPullToRefreshScrollView.setVisibility(View.GONE);
		haveNoNetRl.setVisibility(View.GONE);
		historyRl.setVisibility(View.VISIBLE);
	}
	//显示历史界面不可点击
	private void showHistoryBgCanNotTouch(){
		// Reuses the loading layer's touch blocker over the history page; hideHistoryBgCanNotTouch
		// removes it.
		loadingCanNotTouch.setVisibility(View.VISIBLE);
	}
	//隐藏历史界面不可点击
	private void hideHistoryBgCanNotTouch(){
		loadingCanNotTouch.setVisibility(View.GONE);
	}
	//请求图片地址方法
	private void requestPic(){
		// Loads carousel picture URLs for position "5". Entries without a non-empty adCode are
		// skipped. With at least one URL, setPic builds the pager; with none, an empty placeholder
		// is added, the dots are removed and an adapter reporting zero pages is set. Failures are
		// ignored and the pager keeps what it had.
		RequestParams params = new RequestParams();
		params.put("positionId", "5");
		AsyncHttpUtil.post(URLInterface.TOGETHER_PIC,params, new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(statusCode==200){
					String resultDate=new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("0".equals(msgCode)){
									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										if(EmptyUtil.isNotEmpty(obj)){
											JSONObject jsonObject1 = new JSONObject(obj);
											if(jsonObject1.has("body")){
												JSONArray jsonArray = jsonObject1.getJSONArray("body");
												if(EmptyUtil.isNotEmpty(jsonArray)){
													mPicList = new ArrayList<String>();
													for(int i=0;i<jsonArray.length();i++){
														JSONObject jsonObject2 = jsonArray.getJSONObject(i);
														if(jsonObject2.has("adCode")){
															String imgUrl = jsonObject2.getString("adCode");
															if(EmptyUtil.isNotEmpty(imgUrl)){
																mPicList.add(imgUrl);
															}
														}
													}
													if(EmptyUtil.isNotEmpty(mPicList)){
														if(mPicList.size()>0){
															setPic(mPicList);
														}
													}else{
														LogUtil.logMsg("轮播图为空");
														mPicList.add("");
														clearDots();
														MyAdapter myAdapter = new MyAdapter(false);
														mViewPager.setAdapter(myAdapter);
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
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				//暂不考虑请求接口失败情况
			}
		});
	}

    /**
     * Removes the indicator views and empties dotList together, so the dot list matches what is on
     * screen.
     */
    private void clearDots() {
		if (mDotsLinear!=null) {
			mDotsLinear.removeAllViews();
		}
		if (dotList!=null) {
			dotList.clear();
		}
	}


    /**
     * Sets up the looping carousel. A single picture gets a one-page adapter and returns before
     * dots, listeners or autoplay are set up. With several pictures, one dot per picture is added
     * with the first one selected, the pager jumps far into its Integer.MAX_VALUE range so swiping
     * backwards also works, and autoplay starts.
     */
    private void setPic(final List<String> mPicList) {
    	// viewPager设置轮播
    	MyAdapter myAdapter = new MyAdapter(true);
    	mViewPager.setAdapter(myAdapter);

    	// 添加点点
    	mDotsLinear.removeAllViews();
    	dotList.clear();

    	if (!EmptyUtil.isEmpty(mPicList)) {
    		if (mPicList.size()==1) {
				return;
			}
    		for (int i = 0; i < mPicList.size(); i ++) {
    			// 点点图片
    			ImageView iv = new ImageView(getActivity());
    			if (i == 0 ) {
    				iv.setBackgroundResource(R.drawable.dot_selected);
    			} else {
    				iv.setBackgroundResource(R.drawable.dot_common);
    			}
    			// Dot size and right margin are given in pixels, not dp.
    			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
    			layoutParams.setMargins(0, 0, 20, 0);
    			mDotsLinear.addView(iv,layoutParams);
    			dotList.add(iv);
    		}

    		// viewPager设置Item
    		if (EmptyUtil.isNotEmpty(mPicList)&&mPicList.size()>1) {
    			getActivity().runOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    					// Starting at size × 1000 lands on the first picture while leaving room to
    					// the left: with 3 pictures the item is 3000, and 3000 % 3 = 0.
    					mViewPager.setCurrentItem(mPicList.size() * 1000);
    				}
    			});
			}


    		// viewPager改变监听
    		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

    			@Override
    			public void onPageSelected(int arg0) {
    				// Maps the virtual page to a dot: page 3004 with 3 dots selects dot 1, because
    				// 3004 % 3 = 1.
    				int index = arg0 % dotList.size();
    				for (int i = 0; i < dotList.size(); i++) {
    					View view = dotList.get(i);
    					// 设置当前被选中的第index个Item显示点点
    					if(i == index){
    						view.setBackgroundResource(R.drawable.dot_selected);
    					} else {
    						view.setBackgroundResource(R.drawable.dot_common);
    					}
    				}
    			}

    			@Override
    			public void onPageScrolled(int arg0, float arg1, int arg2) {

    			}

    			@Override
    			public void onPageScrollStateChanged(int arg0) {

    			}
    		});

    		// viewPager处理touch事件
    		mViewPager.setOnTouchListener(new View.OnTouchListener() {

    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				// While a finger drags the pager, the refresh layout is disabled so a
    				// horizontal swipe is not taken as a pull; it is enabled again on release or
    				// cancel. Returning false lets the pager still handle the touch.
    				switch (event.getAction()) {
    				case MotionEvent.ACTION_UP :
    				case MotionEvent.ACTION_CANCEL:

    					mPullToRefreshScrollView.setEnabled(true);
    					break;
    				case MotionEvent.ACTION_MOVE:
    					mPullToRefreshScrollView.setEnabled(false);
    					break;

    				default:
    					break;
    				}
    				return false;
    			}
    		});

    		// Autoplay's first tick comes after 2 seconds; handleMessage then repeats every 4
    		// seconds.
    		if (EmptyUtil.isNotEmpty(mPicList)&&mPicList.size()>1) {
				// 开始自动轮播
    			handler.sendEmptyMessageDelayed(0, 2000);
			}


    	}
	}


	/**
	 * 拼团产品列表
	 */
	private void requestGoods(final String noticeId,final String type) {
		// Loads goods and notice data for one notice id. Type "0" is a running purchase parsed by
		// parseGoodListDate; type "1" is a past one parsed by parseHistoryDate. The new/history
		// flag follows type before the request is posted.
		showLoading();
		hideNoDataView();
		RequestParams params = new RequestParams();
		params.put("token",SharedPreference.strUserToken);
		params.put("noticeId",noticeId);
		params.put("type",type);
		if ("1".equals(type)) {//查询的是历史
			setCurrentNewOrHistory(false);
		}else if ("0".equals(type)) {//新的拼团
			setCurrentNewOrHistory(true);
		}
		AsyncHttpUtil.post(URLInterface.TOGETHER_GOODS, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200) {
					// On any 200 reply the loading view is hidden and the goods page shown before
					// the body is checked, so the page is revealed even when the code is not
					// handled below.
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							mPullToRefreshScrollView.setVisibility(View.VISIBLE);
						}
					});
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
											if ("0".equals(type)) {//get new
												parseGoodListDate(body,noticeId);
											}else if("1".equals(type)){//history
												parseHistoryDate(body);
												hideLoading();
											}
										}
									}

								}else if ("03".equals(msgCode)) {
									// Code "03" switches to the history page and parses the body
									// as history whatever type was requested.
									if (jsonObject.has("obj")) {
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject1 = new JSONObject(obj);
										if (jsonObject1.has("body")) {
											String body = jsonObject1.getString("body");
											setRefreshFlag(false);
											mPullToRefreshScrollView.setVisibility(View.GONE);
											haveNoNetRl.setVisibility(View.GONE);
											historyRl.setVisibility(View.VISIBLE);
											setCurrentNewOrHistory(false);
											parseHistoryDate(body);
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
				hideLoading();
				showNoNet();

			}
		});
	}




	/** 历史的 -> 无数据 界面**/
	private void showNullView() {

		// Past notice without data: hides the goods page and loading view and shows the empty
		// state without touching the title bar.
		mPullToRefreshScrollView.setVisibility(View.GONE);
		hideLoading();
		showNoDataView2();

	}

	/**
	 * 历史的解析
	 * @param body
	 */
	private void parseHistoryDate(String body) {
		// Parses one past notice into a one-element list; missing keys leave those bean fields at
		// their defaults. showHistoryDialog then reads index 0.
		try {
			historyList = new ArrayList<HistoryBean>();
			historyList.clear();
			JSONObject jsonObject1 = new JSONObject(body);
			HistoryBean historyBean =new HistoryBean();
			if (jsonObject1.has("noticeContent")) {
				historyBean.noticeContent = jsonObject1.getString("noticeContent");
			}
			if (jsonObject1.has("noticeId")) {
				historyBean.noticeId = jsonObject1.getString("noticeId");
			}
			if (jsonObject1.has("arrivalTime")) {
				historyBean.arrivalTime = jsonObject1.getString("arrivalTime");
			}
			if (jsonObject1.has("payEndTime")) {
				historyBean.payEndTime = jsonObject1.getString("payEndTime");
			}
			if (jsonObject1.has("titleName")) {
				historyBean.titleName = jsonObject1.getString("titleName");
			}
			if (jsonObject1.has("supplierName")) {
				historyBean.supplierName = jsonObject1.getString("supplierName");
			}
			if (jsonObject1.has("price")) {
				historyBean.price = jsonObject1.getString("price");
			}
			if (jsonObject1.has("reserve1")) {
				historyBean.reserve1 = jsonObject1.getString("reserve1");
			}
			if (jsonObject1.has("releaseTime")) {
				historyBean.releaseTime = jsonObject1.getString("releaseTime");
			}
			if (jsonObject1.has("schoolGradeName")) {
				historyBean.schoolGradeName = jsonObject1.getString("schoolGradeName");
			}
			if (jsonObject1.has("reasonsContent")) {
				historyBean.reasonsContent = jsonObject1.getString("reasonsContent");//选择厂商理由
			}
			historyList.add(historyBean);
			//赋值
			showHistoryDialog(historyList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/** 最后一个请求执行动作  隐藏触摸遮挡层 **/
		private void lastRequestToDo() {
			// Hides the host blocking layer that beforeRequestToDo shows.
			canNotTouchRlFragment.setVisibility(View.GONE);
		}


	/**
	 * 固定弹出框
	 */
	public void showHistoryDialog(final List<HistoryBean> historyList) {
		// Fills the inline history page from historyList.get(0): the title with red season
		// characters, the notice text with the escaped div markers turned into line breaks, the
		// supplier, dates and grade, then scrolls back to the top. noticeContent must be non-null
		// for the replacements.
		hideLoading();
		addRedToNoticeTitle(historyList.get(0).titleName, historyNoticTile);
		String delStr1 ="&lt;div class=\"sj\"&gt;";
		String delStr2 ="&lt;/div&gt;&lt;div class=\"sj\"&gt;";
		String delStr3 ="&lt;/div&gt;";
		String delStr4 ="&lt;DIV class=sj&gt;";
		String delStr5 ="&lt;/DIV&gt;";
		// Replacement order decides the result because the boundary pattern ends with the opening
		// marker, which is replaced first. With O for the escaped opening marker and C for the
		// closing one, the text OACOBC becomes a line break and eight spaces before A and before
		// B, with both C removed. The uppercase unquoted opening marker becomes a single space on
		// this page.
		String noticeContentStr = historyList.get(0).noticeContent.replace(delStr1,"\n        ").replace(delStr2,"\n").replace(delStr3,"").replace(delStr4," ").replace(delStr5,"");
		dialogNoticeContent.setText(noticeContentStr);
		historyFactoryReson.setText("        选择厂商理由："+ historyList.get(0).reasonsContent);
		historyFactory.setText(historyList.get(0).supplierName);
		historyEndTime.setText(historyList.get(0).payEndTime);
		historyArriveTime.setText(historyList.get(0).arrivalTime);
		historyGrade.setText("推广年级："+ historyList.get(0).schoolGradeName);
		historyScroolView.fullScroll(ScrollView.FOCUS_UP);

		dialogToSchol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts UserMainActivity from the topmost activity in MainApplication.mList with
				// come "2" and react 2; mList must not be empty.
				Intent intent1 = new Intent(MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1),UserMainActivity.class);
				intent1.putExtra("come", "2");
				intent1.putExtra("react", 2);
				MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size()-1).startActivity(intent1);



			}
		});

	}

	
	
	/**
	 * 拼团商品列表及通知解析
	 * @param body
	 * @throws JSONException
	 */
	private void parseGoodListDate(String body,String noticeId) throws JSONException {
		//  解析
		JSONObject jsonObject2 = new JSONObject(body);
		// Parsing order matters: newDate must be stored before payEndTime is read, because reading
		// payEndTime starts the countdown from startTime. Each goods list is rebuilt from scratch,
		// and a missing list key leaves the list from the previous load in place.
		if (jsonObject2.has("newDate")) {
			setStartTime(jsonObject2.getString("newDate"));
		}

		if (jsonObject2.has("sunFemaleGoodsList")) {
			JSONArray jsonArray = jsonObject2.getJSONArray("sunFemaleGoodsList");
			femalList = new ArrayList<FemalGoodsBean>();
			femalList.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				FemalGoodsBean femalGoodsBean = new FemalGoodsBean();
				JSONObject jsonObject3 = jsonArray.getJSONObject(i);
				if (jsonObject3.has("goodsAttImg")) {
					femalGoodsBean.goodsAttImg = jsonObject3.getString("goodsAttImg");
				}
				if (jsonObject3.has("goodsId")) {
					femalGoodsBean.goodsId = jsonObject3.getString("goodsId");
				}
				if (jsonObject3.has("goodsImg")) {
					femalGoodsBean.goodsImg = jsonObject3.getString("goodsImg");
				}
				if (jsonObject3.has("goodsInfoImg")) {
					femalGoodsBean.goodsInfoImg = jsonObject3.getString("goodsInfoImg");
				}
				if (jsonObject3.has("goodsThumb")) {
					femalGoodsBean.goodsThumb = jsonObject3.getString("goodsThumb");
				}
				if (jsonObject3.has("noticeId")) {
					femalGoodsBean.noticeId = jsonObject3.getString("noticeId");
				}
				if (jsonObject3.has("originalImg")) {
					femalGoodsBean.originalImg = jsonObject3.getString("originalImg");
				}
				if (jsonObject3.has("suppliersId")) {
					femalGoodsBean.suppliersId = jsonObject3.getString("suppliersId");
				}
				if (jsonObject3.has("goodsTypeId")) {
					femalGoodsBean.goodsTypeId = jsonObject3.getString("goodsTypeId");
				}
				if (jsonObject3.has("catId")) {
					femalGoodsBean.catId = jsonObject3.getString("catId");
				}
				if (jsonObject3.has("goodsProperties")) {
					femalGoodsBean.goodsProperties = jsonObject3.getString("goodsProperties");
				}
				if (jsonObject3.has("goodsName")) {
					femalGoodsBean.goodsName = jsonObject3.getString("goodsName");
				}
				if (jsonObject3.has("sizeRules")) {
					femalGoodsBean.sizeRules = jsonObject3.getString("sizeRules");
				}
				if (jsonObject3.has("customSizeId")) {
					femalGoodsBean.customSizeId = jsonObject3.getString("customSizeId");
				}

				femalList.add(femalGoodsBean);
			}
		}
		if (jsonObject2.has("sunMaleGoodsList")) {
			JSONArray jsonArray2 = jsonObject2.getJSONArray("sunMaleGoodsList");
			maleList = new ArrayList<MaleGoodsBean>();
			maleList.clear();
			for (int i = 0; i < jsonArray2.length(); i++) {
				MaleGoodsBean maleGoodsBean = new MaleGoodsBean();
				JSONObject jsonObject3 = jsonArray2.getJSONObject(i);
				if (jsonObject3.has("goodsAttImg")) {
					maleGoodsBean.goodsAttImg = jsonObject3.getString("goodsAttImg");
				}
				if (jsonObject3.has("goodsId")) {
					maleGoodsBean.goodsId = jsonObject3.getString("goodsId");
				}
				if (jsonObject3.has("goodsImg")) {
					maleGoodsBean.goodsImg = jsonObject3.getString("goodsImg");
				}
				if (jsonObject3.has("goodsInfoImg")) {
					maleGoodsBean.goodsInfoImg = jsonObject3.getString("goodsInfoImg");
				}
				if (jsonObject3.has("goodsThumb")) {
					maleGoodsBean.goodsThumb = jsonObject3.getString("goodsThumb");
				}
				if (jsonObject3.has("noticeId")) {
					maleGoodsBean.noticeId = jsonObject3.getString("noticeId");
				}
				if (jsonObject3.has("originalImg")) {
					maleGoodsBean.originalImg = jsonObject3.getString("originalImg");
				}
				if (jsonObject3.has("suppliersId")) {
					maleGoodsBean.suppliersId = jsonObject3.getString("suppliersId");
				}
				if (jsonObject3.has("goodsTypeId")) {
					maleGoodsBean.goodsTypeId = jsonObject3.getString("goodsTypeId");
				}
				if (jsonObject3.has("catId")) {
					maleGoodsBean.catId = jsonObject3.getString("catId");
				}
				if (jsonObject3.has("goodsProperties")) {
					maleGoodsBean.goodsProperties = jsonObject3.getString("goodsProperties");
				}
				if (jsonObject3.has("goodsName")) {
					maleGoodsBean.goodsName = jsonObject3.getString("goodsName");
				}
				if (jsonObject3.has("sizeRules")) {
					maleGoodsBean.sizeRules = jsonObject3.getString("sizeRules");
				}
				if (jsonObject3.has("customSizeId")) {
					maleGoodsBean.customSizeId = jsonObject3.getString("customSizeId");
				}
				maleList.add(maleGoodsBean);
			}
		}
		
		// Only a body with sunNoticeDTO updates the screen. Everything from setGoodsList to
		// initNoticeShow runs inside this block, so maleList must already be set, from this body
		// or an earlier one.
		if (jsonObject2.has("sunNoticeDTO")) {
			JSONObject jsonObject3 = jsonObject2.getJSONObject("sunNoticeDTO");
			noticeList = new ArrayList<NoticeBean>();
			noticeList.clear();
			NoticeBean noticeBean =new NoticeBean();
			if (jsonObject3.has("noticeContent")) {
				noticeBean.noticeContent = jsonObject3.getString("noticeContent");
			}
			if (jsonObject3.has("noticeId")) {
				noticeBean.noticeId = jsonObject3.getString("noticeId");
			}
			if (jsonObject3.has("arrivalTime")) {
				noticeBean.arrivalTime = jsonObject3.getString("arrivalTime");
				// Kept for getFinalArriveTime, which setGoodsList and every later adapter rebuild
				// call.
				setArriveTimeStr(noticeBean.arrivalTime);
			}
			if (jsonObject3.has("payEndTime")) {
				noticeBean.payEndTime = jsonObject3.getString("payEndTime");
				// The deadline is the end of the pay day: a payEndTime D becomes "D 23:59:59"
				// before the countdown starts.
				setEndTime(noticeBean.payEndTime+" 23:59:59");
				startCountDown();//开始倒计时
			}
			if (jsonObject3.has("titleName")) {
				noticeBean.titleName = jsonObject3.getString("titleName");
			}
			if (jsonObject3.has("supplierName")) {
				noticeBean.supplierName = jsonObject3.getString("supplierName");
			}
			if (jsonObject3.has("price")) {
				noticeBean.price = jsonObject3.getString("price");
			}
			if (jsonObject3.has("reserve1")) {
				noticeBean.reserve1 = jsonObject3.getString("reserve1");
			}
			if (jsonObject3.has("releaseTime")) {
				noticeBean.releaseTime = jsonObject3.getString("releaseTime");
			}
			if (jsonObject3.has("schoolGradeName")) {
				noticeBean.schoolGradeName = jsonObject3.getString("schoolGradeName");
				// Read by setGoodsList for the grade line, so it must be set before setGoodsList
				// runs.
				setPromotionGrade(noticeBean.schoolGradeName);
			}
			if (jsonObject3.has("reasonsContent")) {
				noticeBean.reasonsContent = jsonObject3.getString("reasonsContent");
			}
			noticeList.add(noticeBean);
			// 选中男款  - 男款商品
			setGoodsList(maleList);
			//设定数量
			mPayDes.setText(Html.fromHtml("男款商品共" + maleList.size() + "套" + "<font color='#F65E5D'>¥</font>"));
			setPriceFormat(noticeList.get(0).price);

			// Each goods load resets the screen to the male tab, matching the male adapter just
			// bound.
			manFlag = true;
			wenFlag = false;
			mMan.setBackgroundResource(R.drawable.boy_selected);
			mWen.setBackgroundResource(R.drawable.girl_select);
			//通知内容展示方法
			initNoticeShow(noticeId);
			//结束刷新
			mPullToRefreshScrollView.setRefreshing(false);

		}
	}

    /**显示并填充数据*/
    private void setGoodsList(List<MaleGoodsBean> maleList) {
        // Starts a fresh selection for the loaded notice: every per-position map of both genders
        // is created or emptied, so sizes chosen under an earlier notice cannot reach this order.
        // Then the male list is bound, the page scrolls to the top and the grade line is filled.
        if(manMapSize==null){
            manMapSize = new HashMap<Integer, String>();
            manMapSize.clear();
        }else{
            manMapSize.clear();
        }

        if(womenMapSize==null){
            womenMapSize = new HashMap<Integer, String>();
            womenMapSize.clear();
        }else {
            womenMapSize.clear();
        }

        if(manMapSizeId==null){
            manMapSizeId = new HashMap<Integer,String>();
            manMapSizeId.clear();
        }else {
            manMapSizeId.clear();
        }

        if(womenMapSizeId==null){
            womenMapSizeId = new HashMap<Integer,String>();
            womenMapSizeId.clear();
        }else {
            womenMapSizeId.clear();
        }

        if(showOldSizMapMan==null){
            showOldSizMapMan=new HashMap<>();
            showOldSizMapMan.clear();
        }else{
            showOldSizMapMan.clear();
        }

        if(showOldSizMapWomen==null){
            showOldSizMapWomen=new HashMap<>();
            showOldSizMapWomen.clear();
        }else{
            showOldSizMapWomen.clear();
        }

        if(specialSizeMapFinallyMan==null){
            specialSizeMapFinallyMan=new HashMap<>();
            specialSizeMapFinallyMan.clear();
        }else{
            specialSizeMapFinallyMan.clear();
        }

        if(specialSizeMapFinallyWomen==null){
            specialSizeMapFinallyWomen=new HashMap<>();
            specialSizeMapFinallyWomen.clear();
        }else{
            specialSizeMapFinallyWomen.clear();
        }

        // Like the maps above, the factory notice maps are emptied, so their entries do not carry
        // over from earlier loads.
        if(factoryNoticeMapMan==null){
            factoryNoticeMapMan = new HashMap<Integer,String>();
            factoryNoticeMapMan.clear();
        }else{
            factoryNoticeMapMan.clear();
        }

        if(factoryNoticeMapWomen==null){
            factoryNoticeMapWomen = new HashMap<Integer,String>();
            factoryNoticeMapWomen.clear();
        }else{
            factoryNoticeMapWomen.clear();
        }

        // Each later size confirmation builds a new adapter from the same maps to show the change.
        BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(getActivity(), maleList, manMapSize, UserGroupFragment.this,factoryNoticeMapMan,getFinalArriveTime());
        mMyListView.setAdapter(maleAdapter);
        scroolUp.fullScroll(ScrollView.FOCUS_UP); //滚动到顶部
        hideLoading();
        // Separators "、" become spaces: a grade text "A、B" shows as "A B".
        gradeTv.setText("适用年级：" + getPromotionGrade().replace("、", " "));
    }

    /**开始倒计时*/
    private void startCountDown() {
        // Both branches close any running countdown, register this fragment as listener and start
        // from startTime to endTime into countdownTv; reaching the end calls arriveEndTime.
        if(timerCountDown==null){
            timerCountDown = new TimerCountDown();
            timerCountDown.closeTimerCountDown();
            timerCountDown.setICountDownListenter(this);
            timerCountDown.startCountDownTime(getStartTime(), getEndTime(), countdownTv);
        }else{
            timerCountDown.closeTimerCountDown();
            timerCountDown.setICountDownListenter(this);
            timerCountDown.startCountDownTime(getStartTime(), getEndTime(), countdownTv);
        }
    }

    /**格式化到货时间*/
    private String getFinalArriveTime() {
        // Turns dash-separated arrival text into year, month and day form inside red font markup.
        // Parts p0, p1 and p2 become p0年p1月p2日; parts after the third are dropped, and text
        // without a dash gives just p0年.
        String tempStr = "";
        String[] splitArr = getArriveTimeStr().split("-");
        for(int j=0;j<splitArr.length;j++){
            if(j == 0){
                tempStr = splitArr[j] + "年";
            }else if(j == 1){
                tempStr = tempStr + splitArr[j] + "月";
            }else if(j == 2){
                tempStr = tempStr + splitArr[j] + "日";
            }
        }
        String arriveStr = "预售商品 预计<font color='#F65E5D'>" + tempStr + "</font>到货";
        return arriveStr;
    }

    /**进入后显示引导页or 更新notice弹出窗口*/
    private void initNoticeShow(String noticeId) {
        // Decides whether the new-notice panel opens after goods load. It always opens while the
        // "SHOW" preference is true. When that is false, a pull-to-refresh does not open it and
        // consumes both the refresh flag and showNotice; any other load, such as a side-menu tap,
        // opens it.
        boolean showGuideView = (Boolean) SPUtils.get(getActivity(), "SHOW", true);
        if(showGuideView){
            showNewDialogFirst();
        }else{
            if(isRefreshFlag()){
                if(getShowNotice()){
                    setShowNotice(false);
                }
                setRefreshFlag(false);
            }else{
                showNewDialogFirst();
            }
        }
    }


    @Override
    public void arriveEndTime() {
        // The countdown reached the deadline, so the current notice is reloaded as a past one.
        countDownInquireHistory(getCurrentNotiedId(), "1");
    }

    /**显示格式化后的价格*/
    private void setPriceFormat(String priceStr) {
        // Formats the raw price through PriceUtil and makes the pay bar visible.
        String price = PriceUtil.getPrice(priceStr);
        mPayPrice.setText(price);
        payAllRl.setVisibility(View.VISIBLE);
    }

	@Override
	public void onDestroyView() {
		// Stops carousel autoplay before the view goes away and unregisters from EventBus, pairing
		// with onCreateView.
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
    public void onClick(View v) {
        // Single dispatcher for the fragment's buttons and the host's guide button.
        int viewId = v.getId();
		switch (viewId) {
            case R.id.bt_load_again:
                if(MainApplication.getInstance().hasNetFlag()){
                    haveNoNetRl.setVisibility(View.GONE);
                    inquireHaveDate();
                }
                break;
            case R.id.tv_title_back:
                // The title button toggles the side menu with the host's two blocking layers, only
                // when online and only when isCanTouch is set.
                if(MainApplication.getInstance().hasNetFlag()){
                    if(isCanTouch){
                        if(UserMainActivity.sm.isShowMenu()){
                            UserMainActivity.sm.hideMenuView();
                            canNotTouchRlFragment.setVisibility(View.GONE);
                            getTouchRlFragment.setVisibility(View.GONE);
                        }else {
                            UserMainActivity.sm.showMenuView();
                            canNotTouchRlFragment.setVisibility(View.VISIBLE);
                            getTouchRlFragment.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            case R.id.man:
                // Switching to the male tab acts only when the female tab is active and the male
                // data and maps are loaded; the male price comes from price.
                if (wenFlag) {
                    if(maleList!=null&&noticeList!=null&&manMapSize!=null){
                        // 男的按钮选中
                        mMan.setBackgroundResource(R.drawable.boy_selected);
                        // 女的按钮没选中
                        mWen.setBackgroundResource(R.drawable.girl_select);
                        BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(getActivity(), maleList, manMapSize,UserGroupFragment.this,factoryNoticeMapMan,getFinalArriveTime());
                        mMyListView.setAdapter(maleAdapter);

                        mPayDes.setText(Html.fromHtml("男款商品共" + maleList.size() + "套" + "<font color='#F65E5D'>¥</font>"));
                        // 价格的处理
                        setPriceFormat(noticeList.get(0).price);
                        manFlag = true;
                        wenFlag = false;
                    }
                }
                break;
            case R.id.women:
                // Female tab: the same steps with femalList, the female maps and reserve1 as the
                // price.
                if (manFlag) {
                    if(femalList!=null&&noticeList!=null&&womenMapSize!=null){
                        // 男的按钮没选中
                        mMan.setBackgroundResource(R.drawable.boy_select);
                        // 女的按钮选中
                        mWen.setBackgroundResource(R.drawable.girl_selected);
                        BuyTogetherFemalAdapter femalAdapter = new BuyTogetherFemalAdapter(getActivity(), femalList,womenMapSize,UserGroupFragment.this,factoryNoticeMapWomen,getFinalArriveTime());
                        mMyListView.setAdapter(femalAdapter);

                        mPayDes.setText(Html.fromHtml("女款商品共" + femalList.size() + "套" + "<font color='#F65E5D'>¥</font>"));
                        // 价格的处理
                        setPriceFormat(noticeList.get(0).reserve1);
                        manFlag = false;
                        wenFlag = true;
                    }
                }
                break;
            // 点击重新加载
            case R.id.no_data_load_again:
                if(MainApplication.getInstance().hasNetFlag()){
                    inquireHaveDate();
                }
                break;
            /** 客服 */
            case R.id.service_ll:
                if (!new CommonUtils().isFastDoubleClick2()) {
                    startActivity(new Intent(getActivity(),
                            ActivityOnlineservice.class));
                }
                break;
            case R.id.buy_together_instead_buy:
                // 方法作用：跳转至代购界面
                Intent intent = new Intent(getActivity(), InsteadBuyActivity.class);
                intent.putExtra("noticeId",getCurrentNotiedId());
                startActivity(intent);
                break;
            case R.id.buy_together_pay_bt:
                // Builds the order for the active tab. Items are walked in list order; the first
                // item without a chosen size opens its size dialog and the handler returns, so the
                // order screen opens only when every item is sized. Each sized item also needs an
                // entry in the Finally map, which every confirm path writes.
                if(CommonUtils.isClickTooFast2()==false){
                    if(MainApplication.getInstance().hasNetFlag()){
                        String sex = "";
                        String goodsAttrIdStr="";
                        String goodsAttrValueStr="";
                        String price = "";
                        String shopNum = "";
                        String heightStr = "";
                        String weightStr = "";
                        String bustStr = "";
                        String waistStr = "";
                        String hipStr = "";
                        String shoulderWidthStr = "";
                        String sleeveLengthStr = "";
                        String outsideLengthStr = "";

                        if (manFlag) {
                            sex = "1";
                            for(int i=0;i<maleList.size();i++){
                                if(!manMapSize.containsKey(i)){
                                    showSizeDialog(maleList.get(i).goodsTypeId,maleList.get(i).catId,maleList.get(i).goodsId,maleList.get(i).goodsProperties,i,maleList.get(i).goodsImg,maleList.get(i).goodsName,maleList.get(i).sizeRules,maleList.get(i).customSizeId);
                                    return;
                                }
                                // Values are joined with commas in item order. Example: three male
                                // items sized M, L and M, where only the second went through the
                                // special form with bust 90, give goodsAttrValue "M,L,M" and bust
                                // "0,90,0".
                                if(i==0){
                                    goodsAttrValueStr = manMapSize.get(i);
                                    goodsAttrIdStr = manMapSizeId.get(i);
                                    heightStr = specialSizeMapFinallyMan.get(i).getHeight();
                                    weightStr = specialSizeMapFinallyMan.get(i).getWeight();
                                    bustStr = specialSizeMapFinallyMan.get(i).getBust();
                                    hipStr = specialSizeMapFinallyMan.get(i).getHip();
                                    waistStr = specialSizeMapFinallyMan.get(i).getWaist();
                                    shoulderWidthStr = specialSizeMapFinallyMan.get(i).getShoulderWidth();
                                    sleeveLengthStr = specialSizeMapFinallyMan.get(i).getSleeveLength();
                                    outsideLengthStr = specialSizeMapFinallyMan.get(i).getOutsideLength();
                                }else{
                                    goodsAttrValueStr = goodsAttrValueStr+","+manMapSize.get(i);
                                    goodsAttrIdStr = goodsAttrIdStr+","+manMapSizeId.get(i);
                                    heightStr = heightStr+","+specialSizeMapFinallyMan.get(i).getHeight();
                                    weightStr = weightStr+","+specialSizeMapFinallyMan.get(i).getWeight();
                                    bustStr = bustStr+","+specialSizeMapFinallyMan.get(i).getBust();
                                    hipStr = hipStr+","+specialSizeMapFinallyMan.get(i).getHip();
                                    waistStr = waistStr+","+specialSizeMapFinallyMan.get(i).getWaist();
                                    shoulderWidthStr = shoulderWidthStr+","+specialSizeMapFinallyMan.get(i).getShoulderWidth();
                                    sleeveLengthStr = sleeveLengthStr+","+specialSizeMapFinallyMan.get(i).getSleeveLength();
                                    outsideLengthStr = outsideLengthStr+","+specialSizeMapFinallyMan.get(i).getOutsideLength();

                                }
                            }
                            price = noticeList.get(0).price;
                            shopNum = maleList.size()+"";
                        } else {
                            sex = "2";
                            for(int i=0;i<femalList.size();i++){
                                if(!womenMapSize.containsKey(i)){
                                    showSizeDialog(femalList.get(i).goodsTypeId,femalList.get(i).catId,femalList.get(i).goodsId,femalList.get(i).goodsProperties,i,femalList.get(i).goodsImg,femalList.get(i).goodsName,femalList.get(i).sizeRules,femalList.get(i).customSizeId);
                                    return;
                                }
                                if(i==0){
                                    goodsAttrValueStr = womenMapSize.get(i);
                                    goodsAttrIdStr = womenMapSizeId.get(i);
                                    heightStr = specialSizeMapFinallyWomen.get(i).getHeight();
                                    weightStr = specialSizeMapFinallyWomen.get(i).getWeight();
                                    bustStr = specialSizeMapFinallyWomen.get(i).getBust();
                                    hipStr = specialSizeMapFinallyWomen.get(i).getHip();
                                    waistStr = specialSizeMapFinallyWomen.get(i).getWaist();
                                    shoulderWidthStr = specialSizeMapFinallyWomen.get(i).getShoulderWidth();
                                    sleeveLengthStr = specialSizeMapFinallyWomen.get(i).getSleeveLength();
                                    outsideLengthStr = specialSizeMapFinallyWomen.get(i).getOutsideLength();
                                }else{
                                    goodsAttrValueStr = goodsAttrValueStr+","+womenMapSize.get(i);
                                    goodsAttrIdStr = goodsAttrIdStr+","+womenMapSizeId.get(i);
                                    heightStr = heightStr+","+specialSizeMapFinallyWomen.get(i).getHeight();
                                    weightStr = weightStr+","+specialSizeMapFinallyWomen.get(i).getWeight();
                                    bustStr = bustStr+","+specialSizeMapFinallyWomen.get(i).getBust();
                                    hipStr = hipStr+","+specialSizeMapFinallyWomen.get(i).getHip();
                                    waistStr = waistStr+","+specialSizeMapFinallyWomen.get(i).getWaist();
                                    shoulderWidthStr = shoulderWidthStr+","+specialSizeMapFinallyWomen.get(i).getShoulderWidth();
                                    sleeveLengthStr = sleeveLengthStr+","+specialSizeMapFinallyWomen.get(i).getSleeveLength();
                                    outsideLengthStr = outsideLengthStr+","+specialSizeMapFinallyWomen.get(i).getOutsideLength();

                                }
                            }
                            price = noticeList.get(0).reserve1;
                            shopNum = femalList.size()+"";
                        }

                        // The eight joined measurement strings travel to SubmitOrderActivity1 in
                        // one SpecialSizeBean extra, next to the notice id, sex code, ids, values,
                        // count and price.
                        SpecialSizeBean specialSizeBean = new SpecialSizeBean();
                        specialSizeBean.setWeight(weightStr);
                        specialSizeBean.setWaist(waistStr);
                        specialSizeBean.setOutsideLength(outsideLengthStr);
                        specialSizeBean.setHeight(heightStr);
                        specialSizeBean.setBust(bustStr);
                        specialSizeBean.setHip(hipStr);
                        specialSizeBean.setShoulderWidth(shoulderWidthStr);
                        specialSizeBean.setSleeveLength(sleeveLengthStr);

                        Intent ntNew = new Intent(getActivity(), SubmitOrderActivity1.class);
                        ntNew.putExtra("noticeId",getCurrentNotiedId());
                        ntNew.putExtra("sex",sex);
                        ntNew.putExtra("goodsAttrId",goodsAttrIdStr);
                        ntNew.putExtra("goodsAttrValue",goodsAttrValueStr);
                        ntNew.putExtra("shopNum", shopNum);
                        ntNew.putExtra("price", price);
                        ntNew.putExtra("specialSizeBean",specialSizeBean);
                        startActivity(ntNew);
                    }
                }

                break;
            case R.id.click_guide_view:
                // Guide button: stores "SHOW" as false, reads it back, and once it reads false
                // hides the guide, disables its button and opens the notice panel.
                SPUtils.put(getActivity(),"SHOW", false);
                boolean showGuideViewClick = (Boolean) SPUtils.get(getActivity(), "SHOW", true);
                if (!showGuideViewClick) {
                    guideViewRlFragment.setVisibility(View.GONE);
                    guideClickBtFragment.setClickable(false);
                    showNewDialogFirst();
                }
                break;
			default:
				break;
		}

	}


    /**显示尺码表*/
    public void showSizeDialog(final String goodsTypeId, final String catId, final String goodsId, final String goodsProperties, final int listItemPosition, final String picStr, final String goodsName, String sizeRules, String customSizeId) {
        // Chooses the dialog by sizeRules: "00" fetches the standard size grid, "01" with a
        // customSizeId fetches the manufacturer list, anything else just drops the loading view.
        // Offline the call does nothing. goodsProperties carries the gender code "1" or "2" used
        // for the dialog badge and sent as sex.
        if(MainApplication.getInstance().hasNetFlag()){
            showLoading();
            if("00".equals(sizeRules)){ //属性商品
                requestSizeHttp(goodsTypeId, catId, goodsId, goodsProperties, listItemPosition, picStr, goodsName);
            }else if("01".equals(sizeRules)&&customSizeId!=null){ //自定义商品
                requestCustomSizeHttp(customSizeId,goodsProperties, picStr, goodsName,listItemPosition);
            }else{
                hideLoading();
            }
        }
    }

    /**请求网络尺码表*/
    public void requestSizeHttp(String goodsTypeId, String catId, String goodsId, final String sex, final int listItemPosition, final String picStr, final String goodsName) {
        // Posts the item's type, category, goods id and gender. msgCode 99 exits the app and opens
        // MainActivity, yet obj.body is still parsed when present; other codes are not
        // distinguished.
        String token = SharedPreference.strUserToken;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("goodsTypeId", goodsTypeId);
        params.put("catId", catId);
        params.put("goodsId", goodsId);
        params.put("sex", sex);
        AsyncHttpUtil.post(URLInterface.GET_SIZE,params,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (statusCode==200){
                            String resultDate = new String(responseBody);
                            if(EmptyUtil.isNotEmpty(resultDate)){
                                try {
                                    JSONObject jsonObject = new JSONObject(resultDate);
                                    if (jsonObject.has("msgCode")) {
                                        String msgCode = jsonObject.getString("msgCode");
                                        if("99".equals(msgCode)){//账号被顶
                                            MainApplication.getInstance().exitApp();
                                            Intent intent = new Intent(UserGroupFragment.this.getActivity(),MainActivity.class);
                                            UserGroupFragment.this.startActivity(intent);
                                        }
                                        if(jsonObject.has("obj")){
                                            String obj = jsonObject.getString("obj");
                                            JSONObject jsonObject1 = new JSONObject(obj);
                                            if(jsonObject1.has("body")){
                                                String body = jsonObject1.getString("body");
                                                parseSizeDate(body, listItemPosition, picStr, goodsName, sex);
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
                        hideLoading();
                        showNoNet();
                    }
                }
        );
    }

	/**
	 * 解析商品分类和尺码列表，解析成功后显示尺码小助手
	 */
	private void parseSizeDate(String body, int listItemPosition, String picStr, String goodsName, String goodsProperties) {
		// Parses the goods category as a single entry and the size list, then opens the dialog
		// only when both are non-empty; the loading view is hidden only in that case. JSON errors
		// are only printed.
		List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has("goodsCategory")) {
				String goodsCategory = jsonObject.getString("goodsCategory");
				JSONObject categoryJson = new JSONObject(goodsCategory);
				GoodsCategoryBean goodsCategoryBean = new GoodsCategoryBean();
				if (categoryJson.has("catDesc")) {
					goodsCategoryBean.catDesc = categoryJson.getString("catDesc");
				}
				if (categoryJson.has("catId")) {
					goodsCategoryBean.catId = categoryJson.getString("catId");
				}
				if (categoryJson.has("catName")) {
					goodsCategoryBean.catName = categoryJson.getString("catName");
				}
				if (categoryJson.has("formula")) {
					goodsCategoryBean.formula = categoryJson.getString("formula");
				}
				if (categoryJson.has("goodsId")) {
					goodsCategoryBean.goodsId = categoryJson.getString("goodsId");
				}
				if (categoryJson.has("goodsTypeId")) {
					goodsCategoryBean.goodsTypeId = categoryJson.getString("goodsTypeId");
				}
				if (categoryJson.has("picFileName")) {
					goodsCategoryBean.picFileName = categoryJson.getString("picFileName");
				}
				if (categoryJson.has("isUniform")) {
					goodsCategoryBean.isUniform = categoryJson.getBoolean("isUniform");
				}
				goodsCategoryList.add(goodsCategoryBean);
			}
			if (jsonObject.has("list")) {
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				sizeList = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject sizeJson = jsonArray.getJSONObject(i);
					SizeBean sizeBean = new SizeBean();
					if (sizeJson.has("catId")) {
						sizeBean.catId = sizeJson.getString("catId");
					}
					if (sizeJson.has("clothingSizeId")) {
						sizeBean.clothingSizeId = sizeJson.getString("clothingSizeId");
					}
					if (sizeJson.has("clothingSizeValue")) {
						sizeBean.clothingSizeValue = sizeJson.getString("clothingSizeValue");
					}
					if (sizeJson.has("goodsTypeId")) {
						sizeBean.goodsTypeId = sizeJson.getString("goodsTypeId");
					}
					sizeList.add(sizeBean);
				}
			}
			if (EmptyUtil.isNotEmpty(sizeList) && EmptyUtil.isNotEmpty(goodsCategoryList)) {
				setSizeDate(goodsCategoryList, sizeList, listItemPosition, picStr, goodsName, goodsProperties);
				hideLoading();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the option index last confirmed for this item in the active gender's map into
	 * selectedSizeItem, so the manufacturer dialog can be confirmed without a new tap. When the
	 * item has no entry, selectedSizeItem keeps the -1 set by the caller and selectedPosition is
	 * set to -1.
	 */
	private void setOldSize(int listItemPosition) {
		if (manFlag) {
			if (showOldSizMapMan != null) {
				if (showOldSizMapMan.containsKey(listItemPosition)) {
					selectedSizeItem = showOldSizMapMan.get(listItemPosition);
				} else {
					selectedPosition = -1;
				}
			}
		} else {
			if (showOldSizMapWomen != null) {
				if (showOldSizMapWomen.containsKey(listItemPosition)) {
					selectedSizeItem = showOldSizMapWomen.get(listItemPosition);
				} else {
					selectedPosition = -1;
				}
			}
		}
	}

	/**
	 * Display options with a 10 px corner radius for the goods thumbnail in the size dialogs.
	 */
	public static DisplayImageOptions getRoundOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(10)).build();
		return options;
	}

	/**
	 * 自定义尺码小助手布局
	 * @param sizeList
	 * @param listItemPosition
	 */
	private void setSizeDate(final List<GoodsCategoryBean> goodsCategoryList, final List<SizeBean> sizeList, final int listItemPosition, String picStr, String goodsName, final String goodsProperties) {
		// Opens the standard size dialog as a bottom sheet. Both selections start at 5000, the
		// host blocking layer is shown, and the close button, Back and dismissal all hide it. The
		// user either taps a size or enters height and weight and lets the server compute one,
		// which may switch the dialog to the special-figure form.
		selectedPosition = 5000;
		selectedSpecialPosition = 5000;

		canNotTouchRlFragment.setVisibility(View.VISIBLE);
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = View.inflate(UserMainActivity.mainActivity, R.layout.dialog_size_assistant2, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		final LinearLayout commonSize = (LinearLayout)view.findViewById(R.id.common_size);
		final LinearLayout specialSize = (LinearLayout)view.findViewById(R.id.special_size);

		final ImageView closeIv = (ImageView) view.findViewById(R.id.size_assistant_iv);
		ImageView closeSizeIv = (ImageView) view.findViewById(R.id.close_size);
		TextView closeSizeBig = (TextView)view.findViewById(R.id.close_size_big);
		TextView titleTv = (TextView)view.findViewById(R.id.size_assistant_title);
		GridView sizeGrid = (GridView) view.findViewById(R.id.size_gridview);
		final EditText heightEt = (EditText) view.findViewById(R.id.height);
		final EditText weightEt = (EditText) view.findViewById(R.id.weight_et);
		final TextView computeTv = (TextView)view.findViewById(R.id.compute);
		TextView noticeTv = (TextView)view.findViewById(R.id.size_assistant_selected_notice);
		GridView sizeGridView = (GridView) view.findViewById(R.id.size_gridview);
		TextView sureTv = (TextView)view.findViewById(R.id.sure_tv);
		ImageView sizeAssistantFlag= (ImageView)view.findViewById(R.id.size_assistant_flag);
		TextView markWordsTv = (TextView)view.findViewById(R.id.marked_words);

		// Both fields share mTextWatcher, so editing them discards any special-size result and
		// strips leading zeros; the helper text of kind "00" is then loaded into the dialog
		// asynchronously.
		heightEt.addTextChangedListener(mTextWatcher);
		weightEt.addTextChangedListener(mTextWatcher);
		//尺码小助手 标注文字
		requestSizeDes("00", markWordsTv);

		if ("1".equals(goodsProperties)){
			sizeAssistantFlag.setBackgroundResource(R.drawable.man_flag);
		}else if ("2".equals(goodsProperties)){
			sizeAssistantFlag.setBackgroundResource(R.drawable.women_flag);
		}
		//设置体重输入框的输入格式
		InputFilter[] filters = {new WeightInputFilterUtil()};
		// WeightInputFilterUtil limits what the weight field accepts.
		weightEt.setFilters(filters);

		closeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int num = DensityUtil.dip2px(getActivity(), 84.0F);
		// Requests a thumbnail matching 84 dp in pixels: if dip2px returns 168, the URL gets the
		// suffix "!m168x168.png".
		String imageSuffix = "!m" + num + "x" + num + ".png";

		// 加载网络图片
		imageLoader.displayImage(picStr + imageSuffix, closeIv, getRoundOptions());
		titleTv.setText(goodsName);
		if (goodsCategoryList.get(0).isUniform){
			noticeTv.setVisibility(View.GONE);
		}else{
			noticeTv.setVisibility(View.GONE);
		}
		mySizeAdapter = new MySizeAdapter(sizeList, goodsCategoryList);
		sizeGridView.setAdapter(mySizeAdapter);
		//尺码选择
		sizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a different size clears height and weight and moves focus to height, so
				// typed numbers do not stay beside a manually chosen cell; tapping the same cell
				// again keeps them.
				if (selectedPosition != position){
					heightEt.setText("");
					weightEt.setText("");
					heightEt.requestFocus();
					heightEt.requestFocusFromTouch();
				}
				selectedPosition = position;//获取用来表示尺码的position
				mySizeAdapter.notifyDataSetChanged();
			}
		});

		//输入身高体重的时候，如果为空 ，输错提示输错
		computeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainApplication.getInstance().hasNetFlag()) {
					// Empty height or weight, or a value rejected by
					// InputSizeTextUtil.isCleanText, shows the format hint and clears the grid
					// selection; a rejected field is also emptied. Only a valid pair reaches the
					// compute request, after the keyboard is closed. Offline the tap does nothing.
					String heightStr = heightEt.getText().toString().trim();
					String weightStr = weightEt.getText().toString().trim();
					if (EmptyUtil.isEmpty(heightStr)) {
						Toast.makeText(getActivity(), "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
						clearSelectedSize();
					} else if (EmptyUtil.isEmpty(weightStr)) {
						Toast.makeText(getActivity(), "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
						clearSelectedSize();
					} else if (InputSizeTextUtil.isCleanText(heightStr)) {
						heightEt.setText("");
						Toast.makeText(getActivity(), "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
						clearSelectedSize();
					} else if (InputSizeTextUtil.isCleanText(weightStr)) {
						weightEt.setText("");
						Toast.makeText(getActivity(), "输入错误，格式如175厘米,85.9公斤", Toast.LENGTH_SHORT).show();
						clearSelectedSize();
					} else {
						if (EmptyUtil.isNotEmpty(heightEt) && EmptyUtil.isNotEmpty(weightEt)) {
							CloseKeyBoardUtil.closeKeybord(heightEt);
							CloseKeyBoardUtil.closeKeybord(weightEt);
						}
						requestComputeSizeHttp(heightStr, weightStr, goodsCategoryList, sizeList, view, commonSize, specialSize, listItemPosition, dialog);
					}
				}
			}
		});

		// Bottom-anchored, full-width window with a transparent background and the dialogStyle
		// animation.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		window.setWindowAnimations(R.style.dialogStyle);

		//关闭尺码小助手
		closeSizeBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					closeKeyBoard(heightEt, weightEt);
					dialog.dismiss();
					canNotTouchRlFragment.setVisibility(View.GONE);
					getTouchRlFragment.setVisibility(View.GONE);
				}
			}
		});

		//尺码选择之后点击就可以表示选择了该尺码
		sureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					// 5000 means no size has been chosen; otherwise the dialog closes and the
					// chosen cell is stored for this item.
					if (selectedPosition == 5000) {
						ToastUtil.toastDes("请选择尺码");
					} else {
						dialog.dismiss();
						canNotTouchRlFragment.setVisibility(View.GONE);
						getTouchRlFragment.setVisibility(View.GONE);
						setSelectedSizeDate(sizeList, listItemPosition);
					}
				}
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Any key hides the blocking layers; returning false leaves the key to the dialog,
				// so Back still dismisses it.
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
				return false;
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Covers dismissal by outside touch or Back, so the layers do not stay up after
				// the dialog is gone.
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
			}
		});
		dialog.show();
	}

	private void closeKeyBoard(EditText heightEt, EditText weightEt){
		if (heightEt != null && weightEt != null) {
			CloseKeyBoardUtil.closeKeybord(heightEt);
			CloseKeyBoardUtil.closeKeybord(weightEt);
		}
	}

	/**
	 * 自定义体重格式，不能以小数点开头
	 * @param et
	 */
	private void setOnClickListenerForWeight(final EditText et){
		// Empties the field when its text starts with "." and otherwise applies
		// WeightInputFilterUtil again. The setText call inside onTextChanged runs the watcher
		// again with empty text, which takes the filter branch.
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
              if(et.getText().toString().trim().startsWith(".")){
				  et.setText("");
			  }else{
				  InputFilter[] filters = {new WeightInputFilterUtil()};
				  et.setFilters(filters);
			  }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void clearSelectedSize(){
		// Restores the no-selection value and redraws the grid; mySizeAdapter exists while a
		// standard dialog is open.
		selectedPosition = 5000;
		mySizeAdapter.notifyDataSetChanged();
	}

	/**
	 * 请求计算尺码
	 */
	private void requestComputeSizeHttp(final String height, final String weight, final List<GoodsCategoryBean> goodsCategoryList, final List<SizeBean> sizeList, final View view, final LinearLayout commonSize, final LinearLayout specialSize, final int listItemPosition , final Dialog dialog) {
		// Asks the server to map height and weight to a size, sending the category's formula and
		// the gender from manFlag. A normal result selects the matching grid cell; the
		// special-figure value instead fetches the special size list and switches the dialog.
		// Other codes are ignored. A failure closes the dialog and shows the retry view.
		RequestParams params = new RequestParams();
		params.put("goodsTypeId", goodsCategoryList.get(0).goodsTypeId);
		params.put("catId", goodsCategoryList.get(0).catId);
		params.put("goodsId", goodsCategoryList.get(0).goodsId);
		String sex;
		if (manFlag){
			sex = "1";
		}else{
			sex = "2";
		}
		params.put("sex", sex);
		params.put("formula", goodsCategoryList.get(0).formula);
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
										JSONObject jsonObj = new JSONObject(obj);
										if (jsonObj.has("body")) {
											String body = jsonObj.getString("body");
											JSONObject jsonBody = new JSONObject(body);
											if (jsonBody.has("clothingSizeValue")) {
												String clothingSizeValueStr = jsonBody.getString("clothingSizeValue");
												if (EmptyUtil.isNotEmpty(clothingSizeValueStr)) {
													// The special-figure value is matched as exact text.
													if ("特体".equals(clothingSizeValueStr)) {
														requestSpecialHttp(goodsCategoryList.get(0).goodsTypeId, goodsCategoryList.get(0).catId, height, weight, view, commonSize, specialSize, listItemPosition, dialog);
													} else {
														// When no grid cell has the computed value, the
														// current selection stays as it was.
														setSizeAutoSelected(clothingSizeValueStr, sizeList);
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
				if (dialog != null){
					dialog.dismiss();
				}
				showNoNet();
			}
		});
	}

  /**
   * 获取特米尺码,简单录入尺寸的dialog
   */
  private void showSpecialView(String catId, String height, String weight, View view,
                               LinearLayout common_size, final LinearLayout special_size, final int listItemPosition,
                               final List<SpecialBean> specialSizeList,
                               final Dialog dialog)
  {
    // Turns the open dialog into the special-figure form. Both Init maps are recreated, dropping
    // any unconfirmed result from an earlier form. Height and weight from the standard step are
    // shown as text and travel with the result; the user enters bust, waist and hips as required
    // values and shoulder, trouser and sleeve length as optional ones.
    common_size.setVisibility(View.GONE);
    special_size.setVisibility(View.VISIBLE);
    specialSizeMapInitMan = new HashMap<Integer, SpecialSizeBean>();
    specialSizeMapInitMan.clear();
    specialSizeMapInitWomen = new HashMap<Integer, SpecialSizeBean>();
    specialSizeMapInitWomen.clear();
    /** 身高 */
    TextView special_size1_height_tv = (TextView) view.findViewById(R.id.special_size1_height_tv);
    /** 体重 */
    TextView special_size1_weight_tv = (TextView) view.findViewById(R.id.special_size1_weight_tv);
    /** 胸围 */
    final EditText special_size2_bust = (EditText) view.findViewById(R.id.special_size2_bust);
    /** 腰围 */
    final EditText special_size2_Waistline = (EditText) view.findViewById(R.id.special_size2_Waistline);
    /** 臀围 */
    final EditText special_size3_hips = (EditText) view.findViewById(R.id.special_size3_hips);
    /** 肩宽 */
    final EditText special_size3_shoulder = (EditText) view.findViewById(R.id.special_size3_shoulder);
    /** 裤长 */
    final EditText special_size4_pants = (EditText) view.findViewById(R.id.special_size4_pants);
    /** 袖长 */
    final EditText special_size4_sleeve = (EditText) view.findViewById(R.id.special_size4_sleeve);
    /** 确认计算 */
    TextView special_compute = (TextView) view.findViewById(R.id.special_compute);
    /** 特体尺码 */
    MyGrideView special_size_gridview = (MyGrideView) view.findViewById(R.id.special_size_gridview);
    /** 确定 */
    TextView special_sure_tv = (TextView) view.findViewById(R.id.special_sure_tv);
    /** 定制标记 */
    specialPoint = (TextView) view.findViewById(R.id.special_point);
    /** 确定 */
    TextView speciaSureTv = (TextView) view.findViewById(R.id.special_sure_tv);
    /** 量体说明 */
    TextView measureDesTv = (TextView) view.findViewById(R.id.measure_des);
    /**尺码提示Tv*/
    TextView specialNotice=(TextView)view.findViewById(R.id.special_size_assistant_selected_notice);

    special_size1_height_tv.setText(height);
    special_size1_weight_tv.setText(weight);
    requestSizeDes("00",specialNotice);

    // Editing any measurement discards the current special result through mTextWatcher, forcing a
    // new calculation before confirming.
    special_size2_bust.addTextChangedListener(mTextWatcher);
    special_size2_Waistline.addTextChangedListener(mTextWatcher);
    special_size3_hips.addTextChangedListener(mTextWatcher);
    special_size3_shoulder.addTextChangedListener(mTextWatcher);
    special_size4_pants.addTextChangedListener(mTextWatcher);
    special_size4_sleeve.addTextChangedListener(mTextWatcher);

    // 量体说明
    measureDesTv.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        Intent intent = new Intent(getActivity(), SizeExplanationActivity.class);
        startActivity(intent);
      }
    });

    // The grid starts with its last entry hidden; it is shown only when a calculation returns the
    // custom value.
    setShowSpecialFlag(false);
    mySpecialSizeAdapter = new MySpecialSizeAdapter(specialSizeList);

    special_size_gridview.setAdapter(mySpecialSizeAdapter);

    // 确认计算(防空判断)
    special_compute.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        // Checks run in order and stop at the first problem. Any empty required field gives the
        // "required" toast; a required value rejected by SpecialSizeUtil is cleared with the
        // format hint. Empty optional fields are sent as "0"; a filled optional field that fails
        // is cleared the same way.
        String specialBustStr = special_size2_bust.getText().toString();
        String specialWaistlineStr = special_size2_Waistline.getText().toString();
        String specialHipsStr = special_size3_hips.getText().toString();
        String specialShoulderStr = special_size3_shoulder.getText().toString();// 可能已输入错误的非空，所以需要先判断肩宽是否符合尺寸规则
        String specialPantsStr = special_size4_pants.getText().toString();// 可能已输入错误的非空
        String specialSleeveStr = special_size4_sleeve.getText().toString();// 可能已输入错误的非空
        // 必填项为空
        if (EmptyUtil.isEmpty(specialBustStr) || EmptyUtil.isEmpty(specialWaistlineStr)
            || EmptyUtil.isEmpty(specialHipsStr))
        {
          ToastUtil.toastDes("请输入必填项");
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialBustStr))
        {
          clearMessage(special_size2_bust);
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialWaistlineStr))
        {
          clearMessage(special_size2_Waistline);
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialHipsStr))
        {
          clearMessage(special_size3_hips);
          return;
        }
        else
        {
          // 判断可能输错非空
          if (EmptyUtil.isEmpty(specialShoulderStr))
          {
            specialShoulderStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialShoulderStr))
          {
            clearMessage(special_size3_shoulder);
            return;
          }

          if (EmptyUtil.isEmpty(specialPantsStr))
          {
            specialPantsStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialPantsStr))
          {
            clearMessage(special_size4_pants);
            return;
          }

          if (EmptyUtil.isEmpty(specialSleeveStr))
          {
            specialSleeveStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialSleeveStr))
          {
            clearMessage(special_size4_sleeve);
            return;
          }
        }
        /** 装载输入尺寸 */
        SpecialSizeBean specialSizeBean = new SpecialSizeBean();
        /** 胸围 */
        specialSizeBean.setBust(specialBustStr);
        /** 腰围 */
        specialSizeBean.setWaist(specialWaistlineStr);
        /** 臀围 */
        specialSizeBean.setHip(specialHipsStr);
        /** 肩宽 */
        specialSizeBean.setShoulderWidth(specialShoulderStr);
        /** 袖长 */
        specialSizeBean.setSleeveLength(specialSleeveStr);
        specialSizeBean.setOutsideLength(specialPantsStr);
        /** 身高 */
        specialSizeBean.setHeight(height);
        /** 体重 */
        specialSizeBean.setWeight(weight);
        /** 必填项都非空时关闭键盘 */
        if (EmptyUtil.isNotEmpty(special_size2_bust) && EmptyUtil.isNotEmpty(special_size2_Waistline)
            && EmptyUtil.isNotEmpty(special_size3_hips))
        {
          // Closes the keyboard for all six fields before the calculation is posted.
          CloseKeyBoardUtil.closeKeybord(special_size2_bust);
          CloseKeyBoardUtil.closeKeybord(special_size2_Waistline);
          CloseKeyBoardUtil.closeKeybord(special_size3_hips);
          CloseKeyBoardUtil.closeKeybord(special_size3_shoulder);
          CloseKeyBoardUtil.closeKeybord(special_size4_pants);
          CloseKeyBoardUtil.closeKeybord(special_size4_sleeve);
        }
        /** 调用计算接口进行尺寸计算 */
        computeSpecialSizeAgain(catId, height, specialBustStr, specialWaistlineStr, specialHipsStr, specialSizeBean,
            specialSizeList, specialPoint, listItemPosition, dialog);
      }
    });
    speciaSureTv.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        if (dialog != null)
        {
          // 5000 means no calculation has selected a special size yet; otherwise the dialog closes
          // and the selection with its measurements is stored for the item.
          if (selectedSpecialPosition == 5000)
          {
            ToastUtil.toastDes("请填写信息后点击尺码计算");
          }
          else
          {
            dialog.dismiss();
            // 特米码设定取消遮罩
            canNotTouchRlFragment.setVisibility(View.GONE);
            getTouchRlFragment.setVisibility(View.GONE);
            setSelectedSpecialSizeDate(specialSizeList, listItemPosition);
          }
        }
      }
    });

  }



  // 设置选中的尺码
  private void setSelectedSpecialSizeDate(final List<SpecialBean> specialSizeList, final int listItemPosition)
  {
    // Stores the calculated special size for the item and rebinds the list. The measurements move
    // from the Init map into the Finally map when the calculation stored them; otherwise an
    // all-zero entry is stored. In both cases the Init map is emptied.
    if (manFlag)
    {
      // selectedSpecialPosition indexes the full special list, not the shortened count the grid
      // may show.
      manMapSize.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
      manMapSizeId.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
      BuyTogetherAdapter adapter = new BuyTogetherAdapter(UserMainActivity.mainActivity, maleList,
          manMapSize, this, factoryNoticeMapMan, getFinalArriveTime());
      mMyListView.setAdapter(adapter);

      if (showOldSizMapMan != null)
      {
        showOldSizMapMan.put(listItemPosition, selectedPosition);
      }
      if(specialSizeMapInitMan!=null)
      {
        if(specialSizeMapInitMan.containsKey(listItemPosition))
        {
          specialSizeMapFinallyMan.put(listItemPosition, specialSizeMapInitMan.get(listItemPosition));
          specialSizeMapInitMan.clear();
        }
        else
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
          specialSizeMapFinallyMan.put(listItemPosition, specialSizeBean);
          specialSizeMapInitMan.clear();
        }
      }

    }
    else
    {
      womenMapSize.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
      womenMapSizeId.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
      BuyTogetherFemalAdapter adapter = new BuyTogetherFemalAdapter(UserMainActivity.mainActivity, femalList,
          womenMapSize, this, factoryNoticeMapWomen, getFinalArriveTime());
      mMyListView.setAdapter(adapter);

      if (showOldSizMapWomen != null)
      {
        showOldSizMapWomen.put(listItemPosition, selectedPosition);
      }
      if(specialSizeMapInitWomen!=null)
      {
        if(specialSizeMapInitWomen.containsKey(listItemPosition))
        {
          specialSizeMapFinallyWomen.put(listItemPosition, specialSizeMapInitWomen.get(listItemPosition));
          specialSizeMapInitWomen.clear();
        }
        else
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
          specialSizeMapFinallyWomen.put(listItemPosition, specialSizeBean);
          specialSizeMapInitWomen.clear();
        }
      }
    }
  }
  private void setCommonSizeForSpecialNull(int mlistItemPosition,Map<Integer, SpecialSizeBean> mSpecialSizeMapFinallyMan)
  {
    // Stores all-zero measurements for the item, so the pay loop finds an entry and sends "0" in
    // every measurement column for items sized without the special form.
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
  // 清空错误信息
  private void clearMessage(EditText et)
  {
    // Shows the format hint, empties the rejected field and focuses it for retyping.
    ToastUtil.toastDes("输入错误，格式如175厘米,85.9千克");
    et.setText("");
    et.requestFocus();
    et.requestFocusFromTouch();
  }

  /**
   * 特殊尺码,再次计算
   * listItemPosition记录当前点击的是哪个
   */
  private void computeSpecialSizeAgain(String catId, String height, String bust, String waist, String hip,
                                       final SpecialSizeBean specialSizeBean,
                                       final List<SpecialBean> specialSizeList,
                                       final TextView specialPoint, final int listItemPosition,
                                       final Dialog dialog)
  {

    // Posts category, height, bust, waist, hip and gender to get a special size. Only
    // clothingSizeValue is used, defaulting to an empty string when absent, and it is matched
    // against the list. Non-200 replies and other codes do nothing; a failure closes the dialog
    // and shows the retry view.
    RequestParams params = new RequestParams();
    params.put("catId", catId);
    params.put("height", height);
    params.put("bust", bust);
    params.put("waist", waist);
    params.put("hip", hip);
    String sex;
    if (manFlag)
    {
      sex = "1";
    }
    else
    {
      sex = "2";
    }
    params.put("sex", sex);
    params.put("token", SharedPreference.strUserToken);
    AsyncHttpUtil.post(URLInterface.COMPUTE_SPECIAL_SIZE, params, new AsyncHttpResponseHandler()
    {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
      {
        if (statusCode != 200)
        {
          return;
        }
        String resultDate = new String(responseBody);
        if (EmptyUtil.isNotEmpty(resultDate))
        {
          try
          {
            JSONObject jsonObject = new JSONObject(resultDate);
            if (jsonObject.has("msgCode"))
            {
              String msgCode = jsonObject.getString("msgCode");
              if ("0".equals(msgCode))
              {
                if (jsonObject.has("obj"))
                {
                  String obj = jsonObject.getString("obj");
                  JSONObject jsonObject1 = new JSONObject(obj);
                  if (jsonObject1.has("body"))
                  {
                    String body = jsonObject1.getString("body");
                    JSONObject jsonObject2 = new JSONObject(body);
                    if (jsonObject2.has("clothingSizeId"))
                    {
                      jsonObject2.getString("clothingSizeId");
                    }
                    String clothingSizeValue = "";
                    if (jsonObject2.has("clothingSizeValue"))
                    {
                      clothingSizeValue = jsonObject2.getString("clothingSizeValue");
                    }
                    // The measurements travel with the match so they can be parked until the user
                    // confirms.
                    setSpecialSizeAutoSelected(clothingSizeValue, specialSizeList, specialPoint,
                        listItemPosition, specialSizeBean);
                  }

                }

              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
      {
        if (dialog != null)
        {
          dialog.dismiss();
        }
        showNoNet();
      }

    });
  }

  // 特殊尺码 根据计算的尺码，自动选中该尺码
  private void setSpecialSizeAutoSelected(String specialSizeValue, List<SpecialBean> specialSizeList,
                                          TextView specialPoint, int listItemPosition, SpecialSizeBean specialSizeBean)
  {
    // Selects the entry whose value equals the calculated one. The custom value "定制" makes the
    // grid include its last entry and shows the custom mark; any other value hides both. The
    // measurements are parked in the active gender's Init map. Example: 5 entries with the 5th
    // equal to "定制"; the flag is set, the count grows from 4 to 5 and index 4 is highlighted. With
    // no match nothing is stored.
    for (int i = 0; i < specialSizeList.size(); i++)
    {
      if (specialSizeValue.equals(specialSizeList.get(i).getSpecialSizeValue()))
      {
        if ("定制".equals(specialSizeValue))
        {
          setShowSpecialFlag(true);

          specialPoint.setVisibility(View.VISIBLE);
        }
        else
        {
          setShowSpecialFlag(false);
          specialPoint.setVisibility(View.GONE);
        }
        if (manFlag)
        {
          specialSizeMapInitMan.put(listItemPosition, specialSizeBean);
        }
        else
        {
          specialSizeMapInitWomen.put(listItemPosition, specialSizeBean);
        }

        selectedSpecialPosition = i;
        mySpecialSizeAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 获取特体尺码列表并显示特体尺码视图
   * @param goodsTypeId 商品类型
   * @param catId 分类编号
   * @param height 身高
   * @param weight 体重
   * @param view 对话框视图
   * @param common_size 普通尺码布局
   * @param special_size 特殊尺码布局
   * @param listItemPosition 当前点击的列表项位置
   * @param dialog 对话框
   */
  private void requestSpecialHttp(String goodsTypeId, final String catId, final String height, final String weight,
                                  final View view, final LinearLayout common_size, final LinearLayout special_size,
                                  final int listItemPosition, final Dialog dialog)
  {

    // Fetches the special sizes for the category and gender and shows the special form with them
    // in server order. Non-200 replies, other codes and failures leave the standard dialog as it
    // was.
    RequestParams params = new RequestParams();
    params.put("goodsTypeId", goodsTypeId);
    params.put("catId", catId);
    String sex;
    if (manFlag)
    {
      sex = "1";
    }
    else
    {
      sex = "2";
    }
    params.put("sex", sex);
    params.put("token", SharedPreference.strUserToken);
    AsyncHttpUtil.post(URLInterface.GET_SPECIAL_SIZE, params, new AsyncHttpResponseHandler()
    {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
      {
        if (statusCode != 200)
        {
          return;
        }
        String resultDate = new String(responseBody);
        if (EmptyUtil.isNotEmpty(resultDate))
        {
          try
          {
            JSONObject jsonObject = new JSONObject(resultDate);
            if (jsonObject.has("msgCode"))
            {
              String msgCode = jsonObject.getString("msgCode");
              if ("0".equals(msgCode))
              {
                if (jsonObject.has("obj"))
                {
                  String obj = jsonObject.getString("obj");
                  JSONObject jsonObject1 = new JSONObject(obj);
                  if (jsonObject1.has("body"))
                  {
                    JSONArray jsonArray = jsonObject1.getJSONArray("body");
                    List<SpecialBean> specialSizeList = new ArrayList<SpecialBean>();
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                      SpecialBean specialBean = new SpecialBean();
                      JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                      if (jsonObject2.has("specialSizeId"))
                      {
                        String specialSizeId = jsonObject2.getString("specialSizeId");
                        specialBean.setSpecialSizeId(specialSizeId);
                      }
                      if (jsonObject2.has("specialSizeValue"))
                      {
                        String specialSizeValue = jsonObject2.getString("specialSizeValue");
                        specialBean.setSpecialSizeValue(specialSizeValue);

                      }
                      specialSizeList.add(specialBean);
                    }
                    showSpecialView(catId, height, weight, view, common_size, special_size, listItemPosition,
                        specialSizeList, dialog);
                  }
                }
              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
      {
      }

    });
  }



  private void setSizeAutoSelected(String body, List<SizeBean> sizeList)
  {
    // Selects the standard cell whose value equals the computed size; the loop does not stop at a
    // match, so with duplicates the last one wins.
    for (int i = 0; i < sizeList.size(); i++)
    {
      if (body.equals(sizeList.get(i).clothingSizeValue))
      {
        selectedPosition = i;
        mySizeAdapter.notifyDataSetChanged();
      }
    }
  }

    // 为接口设置监听器
    public void setSizeListener(OnSizeListener onSizeListener) {
        this.onSizeListener = onSizeListener;
    }

    // 定义好调用的方法
    private void onSize() {
    }

    private void setSelectedSizeDate(final List<SizeBean> sizeList, final int listItemPosition) {//给男款/女款添加适合其的尺码数据
        // Stores the confirmed standard size for the item in the active gender's maps, rebinds the
        // list so the size shows, remembers the cell index for preselection, and writes all-zero
        // measurements. selectedPosition is a real grid index here, because the confirm handler
        // rejects 5000.
        if (manFlag) {
            manMapSize.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeValue);
            manMapSizeId.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeId);
            BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(UserMainActivity.mainActivity, maleList, manMapSize, UserGroupFragment.this, factoryNoticeMapMan, getFinalArriveTime());
            mMyListView.setAdapter(maleAdapter);
            if (showOldSizMapMan != null) {
                showOldSizMapMan.put(listItemPosition, selectedPosition);
            }
            setCommonSizeForSpecialNull(listItemPosition, specialSizeMapFinallyMan);//设置选中普通尺码后特殊尺码设为空
        } else {
            womenMapSize.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeValue);
            womenMapSizeId.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeId);
            BuyTogetherFemalAdapter femalAdapter = new BuyTogetherFemalAdapter(UserMainActivity.mainActivity, femalList, womenMapSize, this, factoryNoticeMapWomen, getFinalArriveTime());
            mMyListView.setAdapter(femalAdapter);
            if (showOldSizMapWomen != null) {
                showOldSizMapWomen.put(listItemPosition, selectedPosition);
            }
            setCommonSizeForSpecialNull(listItemPosition, specialSizeMapFinallyWomen);//设置选中普通尺码后特殊尺码设为空
        }
    }
//*********************************************弹出提层部分*********************************************************//


    public void showNewDialogFirst() {

        // Opens the inline new-notice panel inside the fragment's layout, not a separate Dialog,
        // and fills it from noticeList; its close button only hides the panel.
        haveNewNotice.setVisibility(View.VISIBLE);
        ImageView noticeClose = (ImageView) mBaseView.findViewById(R.id.dialog_notice_close_iv2);

        TextView dialogClose = (TextView) mBaseView.findViewById(R.id.dialog_close2);
        initDialogFirstDate(mBaseView);

        dialogClose.setClickable(true);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveNewNotice.setVisibility(View.GONE);
            }
        });

        if (EmptyUtil.isNotEmpty(UserMainActivity.mainActivity.comeFrom)) {
            if ("2".equals(UserMainActivity.mainActivity.comeFrom)) {

            }
        }
    }

    /**
     * 数据初始化
     */
    private void initDialogFirstDate(View v) {

        // Fills the panel from noticeList.get(0), so a goods load must have parsed sunNoticeDTO
        // first. The notice text gets the same marker replacements as the history page, except
        // that the uppercase opening marker becomes an eight-space indent.
        TextView titleTime = (TextView) v.findViewById(R.id.title_time2);
        TextView noticeTitle1 = (TextView) v.findViewById(R.id.dialog_notice_title1);
        TextView noticeContent = (TextView) v.findViewById(R.id.dialog_notice_content2);
        TextView noticeFactory = (TextView) v.findViewById(R.id.dialog_factory_data2);
        TextView noticeArriveTime = (TextView) v.findViewById(R.id.dialog_time_data2);
        TextView noticeEndTime = (TextView) v.findViewById(R.id.dialog_end_time_data2);
        TextView noticeGrade = (TextView) v.findViewById(R.id.dialog_grade_data2);
        TextView resonContent = (TextView) v.findViewById(R.id.dialog_reson_content2);
        ScrollView scrllView = (ScrollView) v.findViewById(R.id.scrool_view);

        // Fake bold on the paint thickens the release-time text.
        TextPaint tp = titleTime.getPaint();
        tp.setFakeBoldText(true);

        titleTime.setText(noticeList.get(0).releaseTime);
        addRedToNoticeTitle(noticeList.get(0).titleName, noticeTitle1);


        String titleName = noticeList.get(0).titleName;

        String delStr1 = "&lt;div class=\"sj\"&gt;";
        String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
        String delStr3 = "&lt;/div&gt;";

        String delStr4 = "&lt;DIV class=sj&gt;";
        String delStr5 = "&lt;/DIV&gt;";

        String noticeContentStr = noticeList.get(0).noticeContent;

        noticeContentStr = noticeContentStr.replace(delStr1, "\n        ");
        noticeContentStr = noticeContentStr.replace(delStr2, "\n");
        noticeContentStr = noticeContentStr.replace(delStr3, "");
        noticeContentStr = noticeContentStr.replace(delStr4, "        ");
        noticeContentStr = noticeContentStr.replace(delStr5, "");

        noticeContent.setText(noticeContentStr);

        resonContent.setText("        选择厂商理由：" + noticeList.get(0).reasonsContent);

        noticeFactory.setText(noticeList.get(0).supplierName);
        //时间格式化处理
        DateFormatUtil.setDateFormat(noticeList.get(0).arrivalTime);
        noticeArriveTime.setText(noticeList.get(0).arrivalTime);
        noticeEndTime.setText(noticeList.get(0).payEndTime);
        noticeGrade.setText("推广年级：" + noticeList.get(0).schoolGradeName);
        scrllView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * 显示弹出dialog窗口
     */
    public void showNewDialog(int position) {
        // Toggles the side menu, then shows a separate Dialog built from the first sunNoticeDTO of
        // slideList at position, which must exist. Here the opening markers become plain line
        // breaks without indentation.
        if (UserMainActivity.sm.isShowMenu()) {
            UserMainActivity.sm.hideMenuView();
        } else {
            UserMainActivity.sm.showMenuView();
        }
        final Dialog dialog = new Dialog(UserMainActivity.mainActivity, R.style.Dialog);
        View view = View.inflate(UserMainActivity.mainActivity, R.layout.dialog_notice, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView noticeClose = (ImageView) view.findViewById(R.id.dialog_notice_close_iv);
        TextView dialogClose = (TextView) view.findViewById(R.id.dialog_close);

        TextView titleTime = (TextView) view.findViewById(R.id.title_time);
        TextView noticeTitle = (TextView) view.findViewById(R.id.dialog_notice_title);
        TextView noticeContent = (TextView) view.findViewById(R.id.dialog_notice_content);
        TextView noticeFactory = (TextView) view.findViewById(R.id.dialog_factory_data);
        TextView noticeArriveTime = (TextView) view.findViewById(R.id.dialog_time_data);
        TextView noticeEndTime = (TextView) view.findViewById(R.id.dialog_end_time_data);
        TextView noticeGrade = (TextView) view.findViewById(R.id.dialog_grade_data);

        TextPaint tp = titleTime.getPaint();
        tp.setFakeBoldText(true);

        titleTime.setText(slideList.get(position).sunNoticeDTO.get(0).releaseTime);
        noticeTitle.setText(slideList.get(position).sunNoticeDTO.get(0).titleName);

        String titleName = slideList.get(position).sunNoticeDTO.get(0).titleName;

        String delStr1 = "&lt;div class=\"sj\"&gt;";
        String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
        String delStr3 = "&lt;/div&gt;";

        String noticeContentStr = slideList.get(position).sunNoticeDTO.get(0).noticeContent;
        noticeContentStr = noticeContentStr.replace(delStr1, "\n");
        noticeContentStr = noticeContentStr.replace(delStr2, "\n");
        noticeContentStr = noticeContentStr.replace(delStr3, "");

        noticeContent.setText(noticeContentStr);
        noticeFactory.setText(slideList.get(position).sunNoticeDTO.get(0).supplierName);
        noticeArriveTime.setText(slideList.get(position).sunNoticeDTO.get(0).arrivalTime);
        noticeEndTime.setText(slideList.get(position).sunNoticeDTO.get(0).payEndTime);
        noticeGrade.setText(slideList.get(position).sunNoticeDTO.get(0).schoolGradeName);

        dialogClose.setClickable(true);
        dialogClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    private void addRedToNoticeTitle(String str, TextView titleTv1) {
        // Wraps each season character (spring, summer, autumn, winter and season) in red font tags
        // and renders the result through Html.fromHtml; in "X夏Y" only 夏 turns red. An empty or
        // null title leaves the view's text unchanged.
        if (!EmptyUtil.isEmpty(str)) {
            titleTv1.setText(Html.fromHtml(str
                    .replace("春", "<font color='red'>春</font>")
                    .replace("夏", "<font color='red'>夏</font>")
                    .replace("秋", "<font color='red'>秋</font>")
                    .replace("冬", "<font color='red'>冬</font>")
                    .replace("季", "<font color='red'>季</font>")));//季节文字标红
        }
    }


    /**
     * eventBus：更新热门数量
     *
     * @param event
     */
    public void onEventMainThread(SetHotNumEvent event) {
        // EventBus delivers SetHotNumEvent here on the main thread by its method-name convention;
        // a non-empty message replaces the badge count set from the notice list.
        if (EmptyUtil.isNotEmpty(event.getMsg())) {
            mHotNum.setVisibility(View.VISIBLE);
            mHotNum.setText(event.getMsg());
        }
    }

    /**
     * Static helper, not a fragment callback: logs on Back and returns true for every key.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Log.d("GameFragmet事件", "OK");
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics: each start here is paired with the end in onPause under the same page
        // label.
        MobclickAgent.onPageStart("统购页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("统购页面");
    }

    /**
     * 基础数据清空
     */
    public void clearSize() {

        // Resets every per-position selection of both genders. When male goods exist, it rebinds
        // the male list and switches to the male tab with its price, so noticeList must be loaded
        // at that point.
        if (EmptyUtil.isNotEmpty(manMapSize))
            manMapSize.clear();
        if (EmptyUtil.isNotEmpty(womenMapSize))
            womenMapSize.clear();

        if (EmptyUtil.isNotEmpty(manMapSizeId))
            manMapSizeId.clear();
        if (EmptyUtil.isNotEmpty(womenMapSizeId))
            womenMapSizeId.clear();

        if (EmptyUtil.isNotEmpty(showOldSizMapMan))
            showOldSizMapMan.clear();
        if (EmptyUtil.isNotEmpty(showOldSizMapWomen))
            showOldSizMapWomen.clear();

        if (EmptyUtil.isNotEmpty(specialSizeMapFinallyMan))
            specialSizeMapFinallyMan.clear();
        if (EmptyUtil.isNotEmpty(specialSizeMapFinallyWomen))
            specialSizeMapFinallyWomen.clear();
        if (EmptyUtil.isNotEmpty(showOldSizMapMan))
            showOldSizMapMan.clear();
        if (EmptyUtil.isNotEmpty(showOldSizMapWomen))
            showOldSizMapWomen.clear();

        if (EmptyUtil.isNotEmpty(factoryNoticeMapMan))
            factoryNoticeMapMan.clear();
        if (EmptyUtil.isNotEmpty(factoryNoticeMapWomen))
            factoryNoticeMapWomen.clear();

        //刷新页面
        if (EmptyUtil.isNotEmpty(maleList)) {
            if (manMapSize != null) {
                BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(getActivity(), maleList, manMapSize, UserGroupFragment.this, factoryNoticeMapMan, getFinalArriveTime());
                mMyListView.setAdapter(maleAdapter);
                mPayDes.setText(Html.fromHtml("男款商品共" + maleList.size() + "套" + "<font color='#F65E5D'>¥</font>"));
                setPriceFormat(noticeList.get(0).price);
                manFlag = true;
                wenFlag = false;
                mMan.setBackgroundResource(R.drawable.boy_selected);
                mWen.setBackgroundResource(R.drawable.girl_select);
            }
        }
    }

    /**
     * 厂商数据清空
     */
    private void clearFactorySizeData() {
        // Drops manufacturer tips only; sizes remain until setGoodsList or clearSize clears them.
        if (EmptyUtil.isNotEmpty(factoryNoticeMapMan))
            factoryNoticeMapMan.clear();
        if (EmptyUtil.isNotEmpty(factoryNoticeMapWomen))
            factoryNoticeMapWomen.clear();
    }
	private void setManufactureSizeDate(ManufactureSizeBean manufactureSizeBean,String goodsProperties,String picStr,String goodsName,
			int listItemPosition) {
		// Opens the manufacturer size list in the same dialog layout, hiding the standard and
		// special parts. The row confirmed earlier for this item is preselected from the
		// showOldSiz map chosen by goodsProperties "1" or "2". Confirming requires
		// selectedSizeItem other than -1.
		this.selectedSizeItem = -1;
		setOldSize(listItemPosition);
		canNotTouchRlFragment.setVisibility(View.VISIBLE);
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		final View mView = View.inflate(UserMainActivity.mainActivity, R.layout.dialog_size_assistant2, null);
		dialog.setContentView(mView); 
		dialog.setCanceledOnTouchOutside(true);
		final LinearLayout  commonSize = (LinearLayout) mView.findViewById(R.id.common_size);
		final LinearLayout  specialSize = (LinearLayout) mView.findViewById(R.id.special_size);
		final LinearLayout  specialManufactureSize = (LinearLayout) mView.findViewById(R.id.manufacture_special_size);
		ImageView closeIv = (ImageView) mView.findViewById(R.id.size_assistant_iv);
		ImageView closeSizeIv = (ImageView) mView.findViewById(R.id.close_size);
		TextView closeSizeBig = (TextView) mView.findViewById(R.id.close_size_big);
		TextView titleTv = (TextView) mView.findViewById(R.id.size_assistant_title);
		final EditText et_hide = (EditText) mView.findViewById(R.id.ugf_et_hide);
		ImageView sizeAssistantFlag = (ImageView) mView.findViewById(R.id.size_assistant_flag);

		final LinearLayout  manufactureSize = (LinearLayout) mView.findViewById(R.id.manufacture_size);
		ListView manufactureListView = (ListView) mView.findViewById(R.id.manufacture_listview);
		TextView manufactureSureTv = (TextView) mView.findViewById(R.id.manufacture_sure_tv);
		TextView markedWordsTv = (TextView) mView.findViewById(R.id.marked_words_tv);
		// Loads the helper text of kind "01" used for the manufacturer list.
		requestSizeDes("01",markedWordsTv);
		commonSize.setVisibility(View.GONE);
		specialSize.setVisibility(View.GONE);
		manufactureSize.setVisibility(View.VISIBLE);
		if("1".equals(goodsProperties)){
			if(showOldSizMapMan.containsKey(listItemPosition)){
				manufactureSizeAdapter = new ManufactureSizeAdapter(manufactureSizeBean, manufactureListView,showOldSizMapMan.get(listItemPosition));
			}else{
				manufactureSizeAdapter = new ManufactureSizeAdapter(manufactureSizeBean, manufactureListView,-1);
			}
		}else if("2".equals(goodsProperties)){ 
			if(showOldSizMapWomen.containsKey(listItemPosition)){
				manufactureSizeAdapter = new ManufactureSizeAdapter(manufactureSizeBean, manufactureListView, showOldSizMapWomen.get(listItemPosition));
			}else{
				manufactureSizeAdapter = new ManufactureSizeAdapter(manufactureSizeBean, manufactureListView, -1);
			}
		}

		// The adapter reports row choices back through clickManufactureSizeItem.
		manufactureSizeAdapter .setOnManufactureListener(this);
		manufactureListView.setAdapter(manufactureSizeAdapter);
		manufactureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				selectedSizeItem = position;
				manufactureSizeAdapter.setSelectClick(position,true);
				manufactureSizeAdapter.notifyDataSetChanged();
				// Picking the special-figure row "特殊体型" switches the dialog to the manufacturer
				// measurement form.
				if("特殊体型".equals(manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue())){
					// The Runnable runs on the main thread after 200 ms.
					stopRefreshHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							showManufactureSpecialView(mView,manufactureSize,specialManufactureSize,listItemPosition,manufactureSizeBean,dialog);
						}
					}, 200);
				}

			}
		});

		// 性别图标
		if ("1".equals(goodsProperties)) { // 男性
			sizeAssistantFlag.setBackgroundResource(R.drawable.man_flag);
		} else if ("2".equals(goodsProperties)) {// 女生
			sizeAssistantFlag.setBackgroundResource(R.drawable.women_flag);
		}
		//商品图片
		closeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int dip2px = DensityUtil.dip2px(getActivity(), 84.0F);
		String paramStr = "!m"+dip2px+"x"+dip2px+".png";
		imageLoader.displayImage(picStr+paramStr, closeIv, getRoundOptions());
		titleTv.setText(goodsName);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		wl.gravity = Gravity.BOTTOM;
		wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		window.setWindowAnimations(R.style.dialogStyle); 

		closeSizeBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					CloseKeyBoardUtil.closeKeybord(et_hide);
					dialog.dismiss();
					canNotTouchRlFragment.setVisibility(View.GONE);
					getTouchRlFragment.setVisibility(View.GONE);
				}
			}
		});
		manufactureSureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					if(selectedSizeItem == -1){
						ToastUtil.toastDes("请选择尺码");
					}else{
						dialog.dismiss();
						canNotTouchRlFragment.setVisibility(View.GONE);
						getTouchRlFragment.setVisibility(View.GONE);
						setSelectedCustomSizeDate(manufactureSizeBean,listItemPosition);
					}
				}
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
				return false;
			}
		});
		dialog.show();
		// The dismiss listener is attached after show(); it still runs when the dialog is later
		// dismissed and hides both blocking layers.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 请求自定义生产尺码
	 * @param customSizeId 定制尺码id
	 */
	public void requestCustomSizeHttp(String customSizeId,final String goodsProperties,final String picStr,final String goodsName,
			final int listItemPosition) {
		// Fetches the manufacturer size list for customSizeId. msgCode 99 exits to MainActivity;
		// any other code hands the whole reply to parseManufactureSize. The catch takes any
		// Exception, so Gson parsing errors are only printed.
		String token = SharedPreference.strUserToken;
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("customSizeId", customSizeId);

		AsyncHttpUtil.post(URLInterface.MANUFACTURE_SIZE, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				if (statusCode == 200) {
					try {
						String resultDate = new String(body);
						if (EmptyUtil.isNotEmpty(resultDate)) {
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")) {
								String msgCode = jsonObject.getString("msgCode");
								if ("99".equals(msgCode)) {
									MainApplication.getInstance().exitApp();
									Intent intent = new Intent(getActivity(),MainActivity.class);
									startActivity(intent);
								} else {
									parseManufactureSize(resultDate,goodsProperties,picStr,goodsName,listItemPosition);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode,Header[] headers, byte[] body,Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
	}
	public void parseManufactureSize(String manufactureSizeStr,String goodsProperties,String picStr,String goodsName,int listItemPosition){
		Gson gson = new Gson();
		// The parsed reply is kept in the field for the dialog handlers. msgCode "1" shows the
		// reply's title as a toast instead of opening the dialog.
		manufactureSizeBean = gson.fromJson(manufactureSizeStr,ManufactureSizeBean.class);
		//若没定制尺码等不显示尺码页面
		if("1".equals(manufactureSizeBean.getMsgCode())){
			ToastUtil.toastDes(manufactureSizeBean.getObj().getTitle());
			hideLoading();
		}else{
			setManufactureSizeDate(manufactureSizeBean,goodsProperties,picStr,goodsName,listItemPosition);
			hideLoading();
		}
	}


	@Override
	public void clickManufactureSizeItem(int selectedSizeItem) {
		// Called by ManufactureSizeAdapter when a row is chosen inside it, keeping
		// selectedSizeItem in step with the adapter.
		this.selectedSizeItem = selectedSizeItem;
	}


	private void setSelectedCustomSizeDate(ManufactureSizeBean manufactureSizeBean, int listItemPosition) {
		// Stores the chosen manufacturer row for the item: its value and sub id in the size maps,
		// its tips with spaces removed in the factory map (null becomes ""), the row index for
		// preselection, and all-zero measurements. Tips "a b c" are stored as "abc".
		if(manFlag){ /** 男性*/
			manMapSize.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
			manMapSizeId.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
			String showValue = manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getTips();
			if(showValue == null){
				showValue = "";
			}else{
				showValue = showValue.replace(" ", "");
			}
			factoryNoticeMapMan.put(listItemPosition,showValue);
			BuyTogetherAdapter maleAdapter =
					new BuyTogetherAdapter(UserMainActivity.mainActivity,maleList,manMapSize,
							this,factoryNoticeMapMan,getFinalArriveTime()); 
			mMyListView.setAdapter(maleAdapter); 

			if(showOldSizMapMan!= null ){
				showOldSizMapMan.put(listItemPosition,selectedSizeItem);
			}
			setCommonSizeForSpecialNull(listItemPosition,specialSizeMapFinallyMan);
		}else{// 女
			womenMapSize.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
			womenMapSizeId.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
			String showValue = manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getTips();
			if(showValue == null){
				showValue = "";
			}else{
				showValue = showValue.replace(" ", "");
			}
			factoryNoticeMapWomen.put(listItemPosition,showValue);
			BuyTogetherFemalAdapter femalAdapter = 
					new  BuyTogetherFemalAdapter(UserMainActivity.mainActivity,femalList,womenMapSize,this,factoryNoticeMapWomen,getFinalArriveTime());

			mMyListView.setAdapter(femalAdapter); 
			if(showOldSizMapWomen!= null ){
				showOldSizMapWomen.put(listItemPosition,selectedSizeItem);
			}
			setCommonSizeForSpecialNull(listItemPosition,specialSizeMapFinallyWomen);
		}
	}

	/**
	 * 获取尺码文案描述
	 * @param TipsType 文案类型
	 */
	private void requestSizeDes(String TipsType,final TextView textView) {
		// Loads the helper text for TipsType into textView on the UI thread. msgCode 99 exits to
		// MainActivity; a failure hides loading and shows the retry view, even while a dialog is
		// open.
		String token = SharedPreference.strUserToken;
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("TipsType", TipsType);

		AsyncHttpUtil.post(URLInterface.SIZE_DESCRIPTION, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				if (statusCode == 200) {
					String resultDate = new String(body);
					if (EmptyUtil.isNotEmpty(resultDate)) {
						try {
							JSONObject jsonObject = new JSONObject(resultDate );
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("99".equals(msgCode)){
									MainApplication.getInstance().exitApp();
									Intent intent = new Intent(getActivity(),MainActivity.class);
									startActivity(intent);
								}
								if("0".equals(msgCode)){
									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject2 = new JSONObject(obj);
										if(jsonObject2.has("body")){
											final String body2 = jsonObject2.getString("body");
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													textView.setText(body2);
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
			public void onFailure(int statusCode, Header[] headers, byte[] body,Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
	}

	/**
	 * 组团倒计时
	 */
	public void countDownInquireHistory(String noticeId,String type) {
		// Runs when the countdown ends. Like inquireHistoryNoticeState, but for an explicit id:
		// one request picks between the empty view and the history page, and requestGoods with
		// type "1", posted at once, fills the history page.
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		params.put("noticeId", noticeId);
		params.put("type", type);
		if("1".equals(type)){ // 结束 历史
			setCurrentNewOrHistory(false);
		}else if("0".equals(type)){ //组团中
			setCurrentNewOrHistory(true);
		}
		AsyncHttpUtil.post(URLInterface.TOGETHER_GOODS, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				if (statusCode == 200) {
					String resultDate = new String(body);
					if (EmptyUtil.isNotEmpty(resultDate)) {
						try {
							JSONObject jsonObject = new JSONObject(resultDate );
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								if("1".equals(msgCode)){ // 没有数据
									showNullView();
								}else{ // 有数据
									changeHistoryView();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body,Throwable error) {
				hideLoading();
				showNoNet();
			}
		});

		setCurrentNewOrHistory(false);
		setRefreshFlag(false);
		// Posted right after the first request, without waiting for its reply.
		requestGoods(noticeId,"1");
	}
    
    private void showManufactureSpecialView(View convertView,
			LinearLayout commonSize, LinearLayout specialSize,int position,ManufactureSizeBean bean,Dialog dialog) {
    	// Switches the manufacturer dialog to its measurement form. Height, weight, bust, waist
    	// and hips are required and each must pass SpecialSizeUtil; shoulder, trouser and sleeve
    	// length are optional and default to "0". Nothing is calculated: the typed values are
    	// stored unchanged with the selected row.
    	commonSize.setVisibility(View.GONE);
    	specialSize.setVisibility(View.VISIBLE);
    	specialSizeMapInitMan = new HashMap<Integer, SpecialSizeBean>();
    	specialSizeMapInitMan.clear();
    	specialSizeMapInitWomen = new HashMap<Integer, SpecialSizeBean>();
    	specialSizeMapInitWomen.clear();
    	final EditText specialHeight = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_height);
    	final EditText specialWeight = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_weight);
    	final EditText specialBust = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_bust);
    	final EditText specialWaistline = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_Waistline);
    	final EditText specialHips = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_hips);
    	final EditText specialShoulder = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_shoulder);
    	final EditText specialPants = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_pants);
    	final EditText specialSleeve = (EditText) convertView.findViewById(R.id.ugf_mft_special_size2_sleeve);
    	final TextView specialSureTv = (TextView) convertView.findViewById(R.id.ugf_mft_special_sure_tv);
    	// Leading zeros are stripped without touching the special-size selection.
    	specialHeight.addTextChangedListener(mManufactureTextWatcher);
    	specialWeight.addTextChangedListener(mManufactureTextWatcher);
    	specialBust.addTextChangedListener(mManufactureTextWatcher);
    	specialWaistline.addTextChangedListener(mManufactureTextWatcher);
    	specialHips.addTextChangedListener(mManufactureTextWatcher);
    	specialShoulder.addTextChangedListener(mManufactureTextWatcher);
    	specialPants.addTextChangedListener(mManufactureTextWatcher);
    	specialSleeve.addTextChangedListener(mManufactureTextWatcher);
    	
    	setShowSpecialFlag(false);
		InputFilter mInputFilter = new WeightInputFilterUtil();
     	InputFilter[] filters = { mInputFilter };
     	specialWeight.setFilters(filters);
    	
		specialSureTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog!=null){
					String specialHeightStr = specialHeight.getText().toString();
					String specialWeightStr = specialWeight.getText().toString();
					String specialBustStr = specialBust.getText().toString();
					String specialWaistlineStr = specialWaistline.getText().toString();
					String specialHipsStr = specialHips.getText().toString();
					String specialShoulderStr = specialShoulder.getText().toString();
					String specialPantsStr = specialPants.getText().toString();
					String specialSleeveStr = specialSleeve.getText().toString();
					//必要信息不能为空
					if(!	 EmptyUtil.isEmpty(specialWeightStr)
							&&!EmptyUtil.isEmpty(specialHeightStr)
							&&!EmptyUtil.isEmpty(specialBustStr)
							&&!EmptyUtil.isEmpty(specialWaistlineStr)
							&&!EmptyUtil.isEmpty(specialHipsStr)){
						//判断特殊尺寸间的规则
						if(!SpecialSizeUtil.isCorrectSpecialSize(specialHeightStr)){
							// The first rejected required field is cleared and nothing is stored;
							// the else-if chain ends the handler there.
							UserGroupFragment.this.clearMessage(specialHeight);
						}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialWeightStr)){
							UserGroupFragment.this.clearMessage(specialWeight);
						}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialBustStr)){
							UserGroupFragment.this.clearMessage(specialBust);
						}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialWaistlineStr)){
							UserGroupFragment.this.clearMessage(specialWaistline);
						}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialHipsStr)){
							UserGroupFragment.this.clearMessage(specialHips);
						}else{
							if(EmptyUtil.isEmpty(specialShoulderStr)){
								specialShoulderStr = "0";
							}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialShoulderStr)){
								UserGroupFragment.this.clearMessage(specialShoulder);
								return;
							}
							
							if(EmptyUtil.isEmpty(specialPantsStr)){
								specialPantsStr = "0";
							}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialPantsStr)){
								UserGroupFragment.this.clearMessage(specialPants);
								return;
							}
							
							if(EmptyUtil.isEmpty(specialSleeveStr)){
								specialSleeveStr = "0";
							}else if(!SpecialSizeUtil.isCorrectSpecialSize(specialSleeveStr)){
								UserGroupFragment.this.clearMessage(specialSleeve);
								return;
							}
							
							
							SpecialSizeBean sBean = new SpecialSizeBean();
							sBean.setHeight(specialHeightStr);
							sBean.setWeight(specialWeightStr);
							sBean.setBust(specialBustStr);
							sBean.setWaist(specialWaistlineStr);
							sBean.setHip(specialHipsStr);
							sBean.setShoulderWidth(specialShoulderStr);
							sBean.setSleeveLength(specialSleeveStr);
							sBean.setOutsideLength(specialPantsStr);
							if(EmptyUtil.isNotEmpty(specialHeight)
									&&EmptyUtil.isNotEmpty(specialWeight)
									&&EmptyUtil.isNotEmpty(specialBust)
									&&EmptyUtil.isNotEmpty(specialWaistline)
									&&EmptyUtil.isNotEmpty(specialHips)){
								CloseKeyBoardUtil.closeKeybord(specialHeight);
								CloseKeyBoardUtil.closeKeybord(specialWeight);
								CloseKeyBoardUtil.closeKeybord(specialBust);
								CloseKeyBoardUtil.closeKeybord(specialWaistline);
								CloseKeyBoardUtil.closeKeybord(specialHips);
								CloseKeyBoardUtil.closeKeybord(specialShoulder);
								CloseKeyBoardUtil.closeKeybord(specialPants);
								CloseKeyBoardUtil.closeKeybord(specialSleeve);
							}
							// Closes the dialog, hides the layers and stores the row together with
							// the typed measurements.
							dialog.dismiss();
							canNotTouchRlFragment.setVisibility(View.GONE);
							getTouchRlFragment.setVisibility(View.GONE);
							setSelectedSpecialSizeDate(bean,position,sBean);
						}
					}else{
						ToastUtil.toastDes("请输入必填项");
					}
				}
			}
		});
	}
    
    private void setSelectedSpecialSizeDate(ManufactureSizeBean bean,int position,SpecialSizeBean sBean) {
    	
    	// Like setSelectedCustomSizeDate, but the typed measurements go into the Finally map
    	// instead of zeros; selectedSizeItem is the special-figure row picked before the form
    	// opened.
    	if (manFlag) {
			manMapSize.put(position, bean.getObj().getBody()
					.get(selectedSizeItem).getCustomSizeValue());
			manMapSizeId.put(position, bean.getObj().getBody()
					.get(selectedSizeItem).getCustomSubId());
			String showValue = bean.getObj().getBody()
					.get(selectedSizeItem).getTips();
			if(showValue==null){
				showValue = "";
			}else{
				showValue = showValue.replace(" ", "");
			}
			factoryNoticeMapMan.put(position, showValue);
			BuyTogetherAdapter adapter = new BuyTogetherAdapter(
					UserMainActivity.mainActivity, maleList, manMapSize,
					this,factoryNoticeMapMan,getFinalArriveTime());
			mMyListView.setAdapter(adapter);
			if(showOldSizMapMan!=null){
				showOldSizMapMan.put(position, selectedSizeItem);
			}
			specialSizeMapFinallyMan.put(position, sBean);
		} else {
			womenMapSize.put(position,
					bean.getObj().getBody()
							.get(selectedSizeItem).getCustomSizeValue());
			womenMapSizeId.put(position,
					bean.getObj().getBody()
							.get(selectedSizeItem).getCustomSubId());
			String showValue = bean.getObj().getBody()
					.get(selectedSizeItem).getTips();
			if(showValue==null){
				showValue = "";
			}else{
				showValue = showValue.replace(" ", "");
			}
			factoryNoticeMapWomen.put(position, showValue);
			BuyTogetherFemalAdapter adapter = new BuyTogetherFemalAdapter(
					UserMainActivity.mainActivity, femalList,
					womenMapSize, this,factoryNoticeMapWomen,getFinalArriveTime());
			mMyListView.setAdapter(adapter);
			if(showOldSizMapWomen!=null){
				showOldSizMapWomen.put(position, selectedSizeItem);
			}
			specialSizeMapFinallyWomen.put(position, sBean);
		}
    }
    
    
	/**
	 * Grid of standard sizes for the dialog; the cell whose index equals selectedPosition is drawn
	 * selected, and any value outside the list leaves every cell plain.
	 */
	class MySizeAdapter extends BaseAdapter {

		private List<SizeBean> sizeList;
		private List<GoodsCategoryBean> goodsCategoryList;
		

		public MySizeAdapter(List<SizeBean> sizeList,
				List<GoodsCategoryBean> goodsCategoryList) {
			super();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call; convertView is not reused.
			convertView = View.inflate(UserMainActivity.mainActivity,
					R.layout.item_size_gradview, null);
			TextView typeTv = (TextView) convertView
					.findViewById(R.id.item_tv);
			typeTv.setText(sizeList.get(position).clothingSizeValue);
			if (position == selectedPosition) {
				typeTv.setBackgroundResource(R.drawable.shape_size_type_click);
				typeTv.setTextColor(UserMainActivity.mainActivity
						.getResources().getColor(R.color.white));
			} else {
				typeTv.setBackgroundResource(R.drawable.shape_size_type_normal);
				typeTv.setTextColor(UserMainActivity.mainActivity
						.getResources().getColor(R.color.black));
			}
			return convertView;
		}

	}
	
	class MySpecialSizeAdapter extends BaseAdapter {

		private List<SpecialBean> specialSizeList;
		public MySpecialSizeAdapter(List<SpecialBean> specialSizeList) {
			super();
			this.specialSizeList = specialSizeList;
		}
		@Override
		public int getCount() {
			// Hides the last special size unless isShowSpecialFlag is set: 6 entries show as 5
			// until a calculation returns the custom value.
			return isShowSpecialFlag?specialSizeList.size():(specialSizeList.size()-1);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(UserMainActivity.mainActivity, R.layout.item_size_gradview, null);
			TextView typeTv = (TextView) convertView.findViewById(R.id.item_tv);
			typeTv.setText(specialSizeList.get(position).getSpecialSizeValue());
			if (position == selectedSpecialPosition) {
				typeTv.setBackgroundResource(R.drawable.shape_size_type_click);
				typeTv.setTextColor(UserMainActivity.mainActivity
						.getResources().getColor(R.color.white));
			} else {
				typeTv.setBackgroundResource(R.drawable.shape_size_type_normal);
				typeTv.setTextColor(UserMainActivity.mainActivity
						.getResources().getColor(R.color.color_gray));
			}
			return convertView;
		}

	}

	/**
	 * Carousel pages. With picFlag false it reports no pages, with exactly one picture one page,
	 * and otherwise Integer.MAX_VALUE virtual pages cycling through mPicList, which is what lets
	 * setPic start at size × 1000.
	 */
	class MyAdapter extends PagerAdapter {
		private boolean picFlag;

		MyAdapter(boolean picFlag) {
			this.picFlag = picFlag;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (picFlag) {
				if (EmptyUtil.isNotEmpty(mPicList) && mPicList.size() == 1) {
					count = 1;
				} else {
					count = Integer.MAX_VALUE;
				}
			}
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv_pager = new ImageView(UserMainActivity.mainActivity);
			iv_pager.setScaleType(ImageView.ScaleType.FIT_XY);
			// Page n shows picture n % size: page 3001 with 3 pictures shows the second one.
			if (mPicList.size() > 0 && picFlag) {
				imageLoader.displayImage(
						mPicList.get(position % mPicList.size()), iv_pager);
			} else {
				iv_pager.setBackgroundResource(R.drawable.default_pic);
			}
			container.addView(iv_pager);
			return iv_pager;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view added in instantiateItem; the view itself is the key object,
			// as isViewFromObject expects.
			container.removeView((View) object);
		}
	}
}
