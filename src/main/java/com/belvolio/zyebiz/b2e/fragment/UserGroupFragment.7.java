package com.belvolio.zyebiz.b2e.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.NoticeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.SlideBean;
import com.belvolio.zyebiz.b2e.event.SetHotNumEvent;
import com.belvolio.zyebiz.b2e.util.DateFormatUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import java.util.List;
import java.util.Map;

/**
 *
 *         当前Fragment提供给userMainActivity使用，为父页面
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener, TimerCountDown.ICountDownListener {

    //男款尺码
    public Map<Integer, String> manMapSize;
    public Map<Integer, String> manMapSizeId;
    //女款尺码
    public Map<Integer, String> womenMapSize;
    public Map<Integer, String> womenMapSizeId;
    //选中切换尺码
    public Map<Integer, Integer> showOldSizMapMan;
    public Map<Integer, Integer> showOldSizMapWomen;
    protected Map<Integer, String> factoryNoticeMapMan;//男款厂商
    protected Map<Integer, String> factoryNoticeMapWomen;//女款厂商
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;//特殊尺码
    public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;//特殊尺码
    private View mBaseView;
    private Button mMan;//男装
    private Button mWen;//女装
    private boolean manFlag = true;//男装标记
    private boolean wenFlag = false;//女装标记
    private MyListView mMyListView;//团购商品列展示表
    private TextView mPayDes;//支付描述
    private RelativeLayout haveNewNotice;//后台接口中判断是否有新的通知，有则将其显示，没则隐藏
    private List<NoticeBean> noticeList;//通知的List
    private List<SlideBean> slideList;//通知的List
    private List<MaleGoodsBean> maleList;
    private List<FemalGoodsBean> femalList;
    private List<SizeBean> sizeList;
    private TextView mHotNum;

    /**
     * 单选尺码
     */
    private int selectedPosition = 5000;//初始默认的为最上面值 ：5000为临时值


    /**
     * 尺码移入移除监听接口
     */
    public interface OnSizeListener {
        void onSize();
    }


    private OnSizeListener onSizeListener;

    // 为接口设置监听器
    public void setSizeListener(OnSizeListener onSizeListener) {
        this.onSizeListener = onSizeListener;
    }

    // 定义好调用的方法
    private void onSize() {
    }

    /**
     * Reads the field selectedPosition, not a parameter, so it must already hold a valid index
     * into sizeList. Its starting value of 5000 is out of range for any shorter list and get()
     * would throw.
     */
    private void setSelectedSizeDate(final List<SizeBean> sizeList, final int listItemPosition) {//给男款/女款添加适合其的尺码数据
        // manFlag picks which gender's maps and list get the choice. The adapter is rebuilt so the
        // list shows the new size for this row.
        if (manFlag) {
            manMapSize.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeValue);
            manMapSizeId.put(listItemPosition, sizeList.get(selectedPosition).clothingSizeId);
            BuyTogetherAdapter maleAdapter = new BuyTogetherAdapter(UserMainActivity.mainActivity, maleList, manMapSize, UserGroupFragment.this, factoryNoticeMapMan, getFinalArriveTime());
            mMyListView.setAdapter(maleAdapter);
            if (showOldSizMapMan != null) {
                // Stores the chosen list index per row so the size picker can reopen on the same
                // entry.
                showOldSizMapMan.put(listItemPosition, selectedPosition);
            }
            // A row keeps only one kind of size: picking a normal size clears that row's special
            // size.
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

        // The first notice is an overlay inside this fragment's layout, not a Dialog. Closing it
        // only sets it to GONE, so it can be shown again without inflating.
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

        TextView titleTime = (TextView) v.findViewById(R.id.title_time2);
        TextView noticeTitle1 = (TextView) v.findViewById(R.id.dialog_notice_title1);
        TextView noticeContent = (TextView) v.findViewById(R.id.dialog_notice_content2);
        TextView noticeFactory = (TextView) v.findViewById(R.id.dialog_factory_data2);
        TextView noticeArriveTime = (TextView) v.findViewById(R.id.dialog_time_data2);
        TextView noticeEndTime = (TextView) v.findViewById(R.id.dialog_end_time_data2);
        TextView noticeGrade = (TextView) v.findViewById(R.id.dialog_grade_data2);
        TextView resonContent = (TextView) v.findViewById(R.id.dialog_reson_content2);
        ScrollView scrllView = (ScrollView) v.findViewById(R.id.scrool_view);

        TextPaint tp = titleTime.getPaint();
        tp.setFakeBoldText(true);

        // Precondition: noticeList must hold at least one notice; only the first one is shown.
        titleTime.setText(noticeList.get(0).releaseTime);
        addRedToNoticeTitle(noticeList.get(0).titleName, noticeTitle1);


        String titleName = noticeList.get(0).titleName;

        String delStr1 = "&lt;div class=\"sj\"&gt;";
        String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
        String delStr3 = "&lt;/div&gt;";

        String delStr4 = "&lt;DIV class=sj&gt;";
        String delStr5 = "&lt;/DIV&gt;";

        String noticeContentStr = noticeList.get(0).noticeContent;

        // Order matters here: delStr2 ends with delStr1, so delStr1 is replaced first and a
        // closing-then-opening pair ends up as a newline plus eight spaces once delStr3 strips the
        // closing tag.
        noticeContentStr = noticeContentStr.replace(delStr1, "\n        ");
        noticeContentStr = noticeContentStr.replace(delStr2, "\n");
        noticeContentStr = noticeContentStr.replace(delStr3, "");
        // String.replace is case-sensitive, so the upper-case DIV markup needs its own patterns,
        // applied after the lower-case ones.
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
        // Resets the overlay to the top so a reopened notice does not keep the old scroll
        // position.
        scrllView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * 显示弹出dialog窗口
     */
    public void showNewDialog(int position) {
        // Toggles the side menu, whichever state it is in, before the dialog appears.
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

        // position must be a valid index into slideList, and that slide's sunNoticeDTO must be
        // non-empty; only its first notice is shown.
        titleTime.setText(slideList.get(position).sunNoticeDTO.get(0).releaseTime);
        noticeTitle.setText(slideList.get(position).sunNoticeDTO.get(0).titleName);

        String titleName = slideList.get(position).sunNoticeDTO.get(0).titleName;

        String delStr1 = "&lt;div class=\"sj\"&gt;";
        String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
        String delStr3 = "&lt;/div&gt;";

        String noticeContentStr = slideList.get(position).sunNoticeDTO.get(0).noticeContent;
        // Unlike the overlay, the dialog turns markup into plain newlines with no indent and has
        // no upper-case patterns.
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


    /**
     * A null or empty title leaves the TextView's previous text in place.
     */
    private void addRedToNoticeTitle(String str, TextView titleTv1) {
        if (!EmptyUtil.isEmpty(str)) {
            // Each season character is wrapped in a red font tag. The inserted tags contain none
            // of these characters, so later replaces never touch earlier ones.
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
        // An empty message leaves the badge as it was; it is never hidden here.
        if (EmptyUtil.isNotEmpty(event.getMsg())) {
            mHotNum.setVisibility(View.VISIBLE);
            mHotNum.setText(event.getMsg());
        }
    }

    /**
     * Static, so it does not override anything. It returns true for every key code and only logs
     * the back key.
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
        // onPageStart and onPageEnd must use the same page name so the two calls pair up.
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

        // EmptyUtil checks guard against null maps. Maps are cleared in place, so every holder of
        // the same map objects sees them empty.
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
                // Also needs noticeList to have a first element whenever maleList is non-empty.
                setPriceFormat(noticeList.get(0).price);
                // Puts the screen back on the male tab so later size picks go into the male maps.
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
        // Clears only the supplier maps; the size selections stay.
        if (EmptyUtil.isNotEmpty(factoryNoticeMapMan))
            factoryNoticeMapMan.clear();
        if (EmptyUtil.isNotEmpty(factoryNoticeMapWomen))
            factoryNoticeMapWomen.clear();
    }

}
