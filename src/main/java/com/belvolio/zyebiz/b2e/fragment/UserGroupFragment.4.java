package com.belvolio.zyebiz.b2e.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.ActivityOnlineservice;
import com.belvolio.zyebiz.b2e.activity.InsteadBuyActivity;
import com.belvolio.zyebiz.b2e.activity.LoginActivity;
import com.belvolio.zyebiz.b2e.activity.SubmitOrderActivity1;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.NoticeBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.PriceUtil;
import com.belvolio.zyebiz.b2e.util.SPUtils;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGroupFragment extends Fragment implements View.OnClickListener,IManufactureListener,TimerCountDown.ICountDownListener{

    /**
     * Exactly one of manFlag and wenFlag is true, and it marks which tab's list, maps and price
     * the pay button uses.
     */
    private boolean manFlag = true;
    private boolean wenFlag = false;
    private Button mMan, mWen;
    private TextView mPayDes, mPayPrice;
    private MyListView mMyListView;
    private RelativeLayout payAllRl;
    private RelativeLayout haveNoNetRl;
    private TextView countdownTv;
    private TextView gradeTv;
    private MyRelativelayout canNotTouchRlFragment;
    private RelativeLayout getTouchRlFragment;
    private RelativeLayout guideViewRlFragment;
    private Button guideClickBtFragment;
    private TimerCountDown timerCountDown;
    private ScrollView scroolUp;

    private boolean isRefreshFlag = false;
    private boolean isCanTouch = true;
    /**
     * Key is the list position. The pay click reads positions 0 to size-1 from these maps, and
     * from the matching Id and special-size maps, together.
     */
    public Map<Integer, String> manMapSize; //选中的尺码，key:position,value:attr
    public Map<Integer, String> womenMapSize; //选中的尺码，key:position,value:attr

    public Map<Integer,String> manMapSizeId; //选中的尺码，key:position,value:goodsAttrId
    public Map<Integer,String> womenMapSizeId; //选中的尺码，key:position,value:goodsAttrId

    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;  //存储自定义最终数据
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;  //存储自定义最终数据

    public Map<Integer,Integer> showOldSizMapMan;
    public Map<Integer,Integer> showOldSizMapWomen;

    protected Map<Integer, String> factoryNoticeMapMan;
    protected Map<Integer, String> factoryNoticeMapWomen;

    private List<MaleGoodsBean> maleList;
    private List<FemalGoodsBean> femalList;

    private List<NoticeBean> noticeList;

    /**显示并填充数据*/
    private void setGoodsList(List<MaleGoodsBean> maleList) {
        // Selections are keyed by list position, so they are emptied whenever a new list is shown.
        // Otherwise a choice made for position n of the old list would apply to whatever item now
        // sits at n.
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

        // Unlike the maps above, the factory notice maps are only created when null and are never
        // cleared, so their entries carry over from earlier loads.
        if(factoryNoticeMapMan==null){
            factoryNoticeMapMan = new HashMap<Integer,String>();
            factoryNoticeMapMan.clear();
        }

        if(factoryNoticeMapWomen==null){
            factoryNoticeMapWomen = new HashMap<Integer,String>();
            factoryNoticeMapWomen.clear();
        }

        // A newly loaded list is always shown with the male adapter.
        BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(getActivity(), maleList, manMapSize, UserGroupFragment.this,factoryNoticeMapMan,getFinalArriveTime());
        mMyListView.setAdapter(maleAdapter);
        // Each new list starts at the top instead of keeping the previous scroll offset.
        scroolUp.fullScroll(ScrollView.FOCUS_UP); //滚动到顶部
        hideLoading();
        // Grades come separated by "、" and are shown separated by spaces. getPromotionGrade must
        // not return null here.
        gradeTv.setText("适用年级：" + getPromotionGrade().replace("、", " "));
    }

    /**开始倒计时*/
    private void startCountDown() {
        // The timer is reused. Closing it before each start keeps an earlier countdown from
        // running next to the new one, and the listener is set again each time.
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
        String tempStr = "";
        // Splits on "-" and uses only the first three parts, so "A-B-C-D" gives "A年B月C日". With no
        // "-", only the year suffix is added.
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
        // The result holds a font tag, so it must be shown through Html.fromHtml or the tag
        // appears as text.
        String arriveStr = "预售商品 预计<font color='#F65E5D'>" + tempStr + "</font>到货";
        return arriveStr;
    }

    /**进入后显示引导页or 更新notice弹出窗口*/
    private void initNoticeShow(String noticeId) {
        // "SHOW" defaults to true, so the guide path runs on every entry until click_guide_view
        // stores false.
        boolean showGuideView = (Boolean) SPUtils.get(getActivity(), "SHOW", true);
        if(showGuideView){
            showNewDialogFirst();
        }else{
            // On a refresh, no dialog is shown. The pending notice flag and the refresh flag are
            // both cleared, so the next normal entry shows the dialog again.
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
        // When the countdown reaches the end time, the current notice is queried again with "1" as
        // the second argument.
        countDownInquireHistory(getCurrentNotiedId(), "1");
    }

    /**显示格式化后的价格*/
    private void setPriceFormat(String priceStr) {
        String price = PriceUtil.getPrice(priceStr);
        mPayPrice.setText(price);
        payAllRl.setVisibility(View.VISIBLE);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
    public void onClick(View v) {
        int viewId = v.getId();
		switch (viewId) {
            case R.id.bt_load_again:
                // Retry is attempted only when the network flag is set; otherwise the no-network
                // view stays.
                if(MainApplication.getInstance().hasNetFlag()){
                    haveNoNetRl.setVisibility(View.GONE);
                    inquireHaveDate();
                }
                break;
            case R.id.tv_title_back:
                if(MainApplication.getInstance().hasNetFlag()){
                    if(isCanTouch){
                        // The two overlay views are shown with the side menu so the fragment
                        // underneath cannot be touched while the menu is open.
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
                // Acts only when switching away from the women's tab, so repeated taps on the
                // active tab do nothing. If the list, notices or size map are not loaded yet, the
                // tap is ignored.
                if (wenFlag) {
                    if(maleList!=null&&noticeList!=null&&manMapSize!=null){
                        // 男的按钮选中
                        mMan.setBackgroundResource(R.drawable.boy_selected);
                        // 女的按钮没选中
                        mWen.setBackgroundResource(R.drawable.girl_select);
                        // The adapter is rebuilt with the same selection maps, so sizes picked
                        // earlier are still shown after switching tabs.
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
                // Double-tap guard so one tap opens only one service screen.
                if (!new CommonUtils().isFastDoubleClick2()) {
                    startActivity(new Intent(getActivity(),
                            ActivityOnlineservice.class));
                }
                break;
            case R.id.buy_together_instead_buy:
                // 方法作用：跳转至代购界面
                Intent intent = new Intent(getActivity(), InsteadBuyActivity.class);
                // The helper-buy screen is given the current notice id.
                intent.putExtra("noticeId",getCurrentNotiedId());
                startActivity(intent);
                break;
            case R.id.buy_together_pay_bt:
                // Double-tap guard so the order screen is not opened twice.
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
                            // Checks each position in list order. The first item without a chosen
                            // size opens that item's size dialog and ends the click, so the order
                            // screen opens only after every position from 0 to size-1 has a size.
                            for(int i=0;i<maleList.size();i++){
                                if(!manMapSize.containsKey(i)){
                                    showSizeDialog(maleList.get(i).goodsTypeId,maleList.get(i).catId,maleList.get(i).goodsId,maleList.get(i).goodsProperties,i,maleList.get(i).goodsImg,maleList.get(i).goodsName,maleList.get(i).sizeRules,maleList.get(i).customSizeId);
                                    return;
                                }
                                // Builds comma-joined strings in which the nth entry belongs to
                                // list position n. For example, sizes M at 0 and L at 1 give
                                // "M,L", and ids 7 and 9 give "7,9". Any position present in
                                // manMapSize must also have entries in manMapSizeId and
                                // specialSizeMapFinallyMan, or get(i) here returns null.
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
                            // The piece count sent to the order is the number of items in the
                            // list, not a user-entered quantity.
                            shopNum = maleList.size()+"";
                        } else {
                            sex = "2";
                            // Same rule as the male branch: stop at the first position without a
                            // size, and keep every joined string in list-position order.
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
                            // The women's price comes from reserve1, matching the tab switch.
                            price = noticeList.get(0).reserve1;
                            shopNum = femalList.size()+"";
                        }

                        // One bean carries all measurements as comma-joined strings, one entry per
                        // list position, in the same order as goodsAttrId.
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
                // Once false is stored, the guide stays hidden on later entries. The guide button
                // is made unclickable so a second tap cannot open the dialog twice.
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
        if(MainApplication.getInstance().hasNetFlag()){
            showLoading();
            // "00" requests the attribute size table and "01" the custom size form. "01" also
            // needs a customSizeId. Any other value makes no request.
            if("00".equals(sizeRules)){ //属性商品
                requestSizeHttp(goodsTypeId, catId, goodsId, goodsProperties, listItemPosition, picStr, goodsName);
            }else if("01".equals(sizeRules)&&customSizeId!=null){ //自定义商品
                requestCustomSizeHttp(customSizeId,goodsProperties, picStr, goodsName,listItemPosition);
            }
        }
    }

    /**请求网络尺码表*/
    public void requestSizeHttp(String goodsTypeId, String catId, String goodsId, final String sex, final int listItemPosition, final String picStr, final String goodsName) {
        String token = SharedPreference.strUserToken;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("goodsTypeId", goodsTypeId);
        params.put("catId", catId);
        params.put("goodsId", goodsId);
        // The sex parameter receives what showSizeDialog passes as goodsProperties.
        params.put("sex", sex);
        AsyncHttpUtil.post(URLInterface.GET_SIZE,params,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Only a 200 response with a non-empty body is parsed. Other successes
                        // change nothing on screen.
                        if (statusCode==200){
                            String resultDate = new String(responseBody);
                            if(EmptyUtil.isNotEmpty(resultDate)){
                                try {
                                    JSONObject jsonObject = new JSONObject(resultDate);
                                    if (jsonObject.has("msgCode")) {
                                        String msgCode = jsonObject.getString("msgCode");
                                        // 99 means the account was signed in elsewhere. The app is
                                        // exited and the login screen opened, and parsing of obj
                                        // still follows.
                                        if("99".equals(msgCode)){//账号被顶
                                            MainApplication.getInstance().exitApp();
                                            Intent intent = new Intent(UserGroupFragment.this.getActivity(),LoginActivity.class);
                                            UserGroupFragment.this.startActivity(intent);
                                        }
                                        if(jsonObject.has("obj")){
                                            String obj = jsonObject.getString("obj");
                                            // obj arrives as a JSON string and is parsed a second
                                            // time to reach body.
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
                        // On a failed request, loading is hidden and the no-network view is shown.
                        hideLoading();
                        showNoNet();
                    }
                }
        );
    }

}
