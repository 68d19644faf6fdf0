package com.belvolio.zyebiz.b2e.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.adapter.ManufactureSizeAdapter;
import com.belvolio.zyebiz.b2e.bean.historynotice.HistoryBean;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.NoticeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.SlideBean;
import com.belvolio.zyebiz.b2e.util.ProgersssDialog;
import com.belvolio.zyebiz.b2e.util.RefreshTimeContral;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group-purchase page. It handles its own clicks, manufacture-size callbacks and countdown ticks.
 * Its view is built in onCreateView, and it borrows several views from its UserMainActivity host.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener, TimerCountDown.ICountDownListener {

    private static final int DECIMAL_DIGITS = 1;
    /**
     * Callback with no arguments. It only signals that a size event happened; any data must be
     * read back through this fragment's getters.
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
    private ArrayList<View> dotList = new ArrayList<>();
    /**
     * 男裤or女裤
     */
    private boolean manFlag = true;
    private boolean wenFlag = false;
    private OnSizeListener onSizeListener;
    int lastPosition = 0;

    /**
     * 不包括特殊参数的身高和体重
     */
    private String height;
    private String weight;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 男裤的号码列表
     */
    public Map<Integer, String> manMapSize;
    public Map<Integer, String> manMapSizeId;
    /**
     * 已选择尺码和ID
     */
    public Map<Integer, Integer> showOldSizMapMan;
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
    private MyRelativelayout loadingCanNotTouch;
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
    private List<SlideBean> slideList;
    private List<SlideNewBean> slideHistoryList;
    private List<SlideNewBean> slideListAll;
    /*用来存放新提报单数据的*/
    private List<SlideNewBean> slideNewList;
    private String startTime;
    private String endTime;

    private MyListView getSlideListview;
    private ProgersssDialog progersssDialog;
    private ArrayList<ImageView> imageViewList;
    private MyListView slideListViewFragment;
    private TextView specialPoint;
    private ScrollView scroolUp;
    private ScrollView historyScroolView;
    private LinearLayout serviceOnLineBt;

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
    private TimerCountDown timerCountDown;

    private int inCurrentNewNoticeItem;
    private MyListView slideListviewHisttoryFragment;

    private ManufactureSizeBean manufactureSizeBean;
    private String selectedGoodsAttrId;
    private String selectedNoticedId;
    private String selectedSize;
    private int currentSlideItem = 0;
    private List<String> tempNewNoticeIdList = new ArrayList<>();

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
     * 5000 is the starting value here too; it is the same value the text watcher restores for
     * selectedSpecialPosition.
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
    public Map<Integer, SpecialSizeBean> specialSizeMapInitWomen;

    /**
     * 保存最终结果的性化尺码
     **/
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;

    /**
     * 界面上等级的map
     **/
    protected Map<String, String> mSizeMap = new HashMap<>();


    private View mBaseView;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit to the watched field drops the special-size choice. 5000 is the reset value
            // for selectedSpecialPosition, and the flag, the specialPoint marker and the special
            // adapter are updated to match.
            selectedSpecialPosition = 5000;
            setShowSpecialFlag(false);
            if (specialPoint != null) {
                specialPoint.setVisibility(View.INVISIBLE);
            }
            if (mySpecialSizeAdapter != null) {
                mySpecialSizeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int len = s.toString().length();

            // 去掉开头的0
            if (len == 1 && text.equals("0")) {
                s.clear();
            }
            // Only the first character is checked per call. delete() changes the Editable, which
            // calls afterTextChanged again, so "007" becomes "07" and then "7". "0.5" becomes
            // ".5".
            if (len > 1) {
                String str = text.substring(0, 1);
                if (str.equals("0")) {
                    s.delete(0, 1);
                }
            }

        }
    };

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

    ManufactureSizeAdapter manufactureSizeAdapter = null;

    private SwipeRefreshLayout mPullToRefreshScrollView;

    /**
     * 商品广告图片的集合
     **/
    private List<String> mPicList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = View.inflate(getActivity(), R.layout.fragment_buy_together, null);
        // initView must run first, because initDate reads mPullToRefreshScrollView, haveNoNetRl
        // and historyRl.
        initView(mBaseView);
        // The flag is set before initDate, so it is already true during the first load.
        setInitFlag(true);
        initDate();
        EventBus.getDefault().register(this);
        return mBaseView;
    }
    /**
     * showLoading and hideLoading toggle the loading view, the blocking overlay and isCanTouch
     * together. The null checks allow either one to be called before initView has run.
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

    private void initView(View mBaseView) {
        // The dialog is created and dismissed at once, so it exists for later use without showing
        // on entry.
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
        // These casts require the host activity to be UserMainActivity; any other host throws
        // ClassCastException. The views come from the activity's layout, not from mBaseView.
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
        loadingCanNotTouch = (MyRelativelayout) mBaseView.findViewById(R.id.loading_can_not_touch);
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
                if (MainApplication.getInstance().hasNetFlag()) {
                    if (RefreshTimeContral.isFastDoubleClick()) {
                        // A refresh that RefreshTimeContral reports as a quick repeat loads
                        // nothing. The spinner stays visible until message 1 reaches
                        // stopRefreshHandler 1001 ms later.
                        stopRefreshHandler.sendEmptyMessageDelayed(1, 1001);
                    } else {
                        // The countdown is closed before inquireHaveDate() runs. timerCountDown
                        // must already be assigned when a refresh happens, or this line throws
                        // NullPointerException.
                        timerCountDown.closeTimerCountDown();
                        mPullToRefreshScrollView.setRefreshing(false);
                        // This flags the load that follows as coming from a pull-to-refresh, not
                        // the first load from initDate.
                        setRefreshFlag(true);
                        inquireHaveDate();
                    }
                } else {
                    // When offline, the gesture only stops the spinner; the content already shown
                    // is left as it is.
                    mPullToRefreshScrollView.setRefreshing(false);
                }
            }
        });
        // The refresh area stays hidden until showHaveNet() makes it visible. The offline branch
        // of initDate keeps it hidden.
        mPullToRefreshScrollView.setVisibility(View.GONE);
    }



    /*全局不可点击*/
    private MyRelativelayout canNotTouchRlFragment;

    /**
     * Turns on the activity-wide overlay that blocks touches while a request runs.
     */
    private void beforeRequestToDo() {
         /*全局不可点击*/
        canNotTouchRlFragment.setVisibility(View.VISIBLE);
    }

    private void initDate() {
        // The ImageLoader configuration is built from the static UserMainActivity.mainActivity,
        // which must be non-null by the time this view is created.
        imageLoader.init(ImageLoaderConfiguration.createDefault(UserMainActivity.mainActivity));
        options = new DisplayImageOptions.Builder().build();

         // Online, the page starts at new-notice item 0 and loads data. Offline, only the no-net
         // page shows, with the refresh area and the history page hidden.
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
     * Unlike the offline branch of initDate, this method also clears isCanTouch; showHaveNet sets
     * it back.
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int i = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(++i, true);// true表示将会有动画效果
                    // Every queued message is cleared before the next one is posted, so only one
                    // advance is ever pending. A second 0 message cannot stack timers and speed up
                    // the carousel. Each message moves exactly one page forward and schedules the
                    // next one 4000 ms later.
                    handler.removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(0, 4 * 1000);// 每隔4秒自动切换
                    break;
                default:
                    break;
            }
        }
    };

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
}
