package com.belvolio.zyebiz.b2e.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.historynotice.HistoryBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.NoticeBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for group-buy goods and their notice, with an image carousel, a history-notice view and
 * a count-down to the payment deadline. Male goods are the default selection.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener, TimerCountDown.ICountDownListener {

	/** 参加SUN女款商品列表 **/
	private List<FemalGoodsBean> femalList;
	/** 参团SUN男款商品列表 **/
	private List<MaleGoodsBean> maleList;
	/** 参团通知列表 **/
	private List<NoticeBean> noticeList;
    //团要素 的 控件
	private ScrollView historyScroolView;
	/** 历史通知内容 **/
	private List<HistoryBean> historyList;
	private RelativeLayout historyRl;
	private Button mMan;
	private Button mWen;
	/** 选中男、女变换flag **/
	private boolean manFlag =true;
	private boolean wenFlag =false;
	/** viewPager 点点布局 **/
	private LinearLayout mDotsLinear;

	private RelativeLayout haveNoNetRl;
	private SwipeRefreshLayout mPullToRefreshScrollView;
	private MyRelativelayout canNotTouchRlFragment;

	/** 支付显示文字 **/
	private TextView mPayDes;



	/**  历史通知*/
	private TextView historyNoticTile,historyFactory,historyEndTime,historyArriveTime,
	historyFactoryReson,historyGrade,dialogNoticeContent;
	/** 推广年级详情***/
	private TextView dialogToSchol;


	/** viewPager 添加点点容器 **/
	private ArrayList<View> dotList = new ArrayList<View>();
    private ViewPager mViewPager;


	/** 首页轮播图 **/
	private List<String> mPicList;

    /**
     * Empties the dot container and the dot list together, so dot views and dotList entries stay
     * the same length.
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
     * Sets up the carousel. With zero or one picture the adapter is still set, but no dots, page
     * listener, touch listener or auto-play are added.
     */
    private void setPic(final List<String> mPicList) {
    	// viewPager设置轮播
    	MyAdapter myAdapter = new MyAdapter(true);
    	mViewPager.setAdapter(myAdapter);

    	// 添加点点
    	mDotsLinear.removeAllViews();
    	dotList.clear();

    	if (!EmptyUtil.isEmpty(mPicList)) {
    		// A single picture needs no indicator or auto-play, so the method returns here.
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
    			// LayoutParams take pixels, so each dot is 20x20 px with a 20 px right margin.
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
    					// Starting at size * 1000 leaves room to swipe both ways. For 3 pictures
    					// that is item 3000, and 3000 % 3 = 0, which matches dot 0 being shown as
    					// selected.
    					mViewPager.setCurrentItem(mPicList.size() * 1000);
    				}
    			});
			}


    		// viewPager改变监听
    		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

    			@Override
    			public void onPageSelected(int arg0) {
    				// The page number is mapped back to a dot. With 3 dots, page 3001 gives dot 1.
    				// This listener is only attached when there are at least two dots, so the
    				// divisor is not zero when it is set.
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
    				switch (event.getAction()) {
    				case MotionEvent.ACTION_UP :
    				case MotionEvent.ACTION_CANCEL:

    					// The pull-to-refresh is disabled during a drag so a horizontal swipe on
    					// the carousel is not taken as a pull. It is re-enabled when the finger
    					// lifts or the gesture is cancelled.
    					mPullToRefreshScrollView.setEnabled(true);
    					break;
    				case MotionEvent.ACTION_MOVE:
    					mPullToRefreshScrollView.setEnabled(false);
    					break;

    				default:
    					break;
    				}
    				// Returning false lets the ViewPager still handle the touch itself.
    				return false;
    			}
    		});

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
		showLoading();
		hideNoDataView();
		RequestParams params = new RequestParams();
		params.put("token",SharedPreference.strUserToken);
		params.put("noticeId",noticeId);
		params.put("type",type);
		// type "1" asks for history and "0" for a new group. The mode is set before the request is
		// sent, so the UI mode is already in place when the reply arrives.
		if ("1".equals(type)) {//查询的是历史
			setCurrentNewOrHistory(false);
		}else if ("0".equals(type)) {//新的拼团
			setCurrentNewOrHistory(true);
		}
		AsyncHttpUtil.post(URLInterface.TOGETHER_GOODS, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200) {
					// runOnUiThread runs the action at once when already on the main thread, and
					// otherwise posts it.
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							mPullToRefreshScrollView.setVisibility(View.VISIBLE);
						}
					});
					// The reply is decoded with the platform default charset.
					String resultDate = new String(responseBody);
					if (EmptyUtil.isNotEmpty(resultDate)) {
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")) {
								String msgCode = jsonObject.getString("msgCode");
								// msgCode "0" carries either goods or history, depending on the
								// type that was requested.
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
				// On any transport failure, loading is hidden and the no-network view is shown.
				hideLoading();
				showNoNet();

			}
		});
	}




	/** 历史的 -> 无数据 界面**/
	private void showNullView() {

		mPullToRefreshScrollView.setVisibility(View.GONE);
		hideLoading();
		showNoDataView2();

	}

	/**
	 * 历史的解析
	 * @param body
	 */
	private void parseHistoryDate(String body) {
		try {
			// A new list is built on each call, and it always holds exactly one bean.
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
			canNotTouchRlFragment.setVisibility(View.GONE);
		}


	/**
	 * 固定弹出框
	 */
	public void showHistoryDialog(final List<HistoryBean> historyList) {
		hideLoading();
		// Only index 0 is read. parseHistoryDate always adds one bean before calling this method.
		addRedToNoticeTitle(historyList.get(0).titleName, historyNoticTile);
		String delStr1 ="&lt;div class=\"sj\"&gt;";
		String delStr2 ="&lt;/div&gt;&lt;div class=\"sj\"&gt;";
		String delStr3 ="&lt;/div&gt;";
		String delStr4 ="&lt;DIV class=sj&gt;";
		String delStr5 ="&lt;/DIV&gt;";
		// The order of these replacements matters. delStr1 is a suffix of delStr2, so replacing
		// delStr1 first also rewrites the tail of each delStr2 boundary. That leaves the closing
		// tag in front of it for delStr3 to remove.
		String noticeContentStr = historyList.get(0).noticeContent.replace(delStr1,"\n        ").replace(delStr2,"\n").replace(delStr3,"").replace(delStr4," ").replace(delStr5,"");
		dialogNoticeContent.setText(noticeContentStr);
		historyFactoryReson.setText("        选择厂商理由："+ historyList.get(0).reasonsContent);
		historyFactory.setText(historyList.get(0).supplierName);
		historyEndTime.setText(historyList.get(0).payEndTime);
		historyArriveTime.setText(historyList.get(0).arrivalTime);
		historyGrade.setText("推广年级："+ historyList.get(0).schoolGradeName);
		// Scrolling up makes a newly shown notice start at its top.
		historyScroolView.fullScroll(ScrollView.FOCUS_UP);

		dialogToSchol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The last entry of MainApplication's mList is used both as the Intent context and
				// to start the activity. "come" is passed as a String and "react" as an int, so
				// the receiver must read them with matching types.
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
		// newDate sets the start time for the count-down. It is parsed before sunNoticeDTO, so the
		// start time is in place before startCountDown runs.
		if (jsonObject2.has("newDate")) {
			setStartTime(jsonObject2.getString("newDate"));
		}

		if (jsonObject2.has("sunFemaleGoodsList")) {
			JSONArray jsonArray = jsonObject2.getJSONArray("sunFemaleGoodsList");
			// If this key is missing, femalList keeps whatever it held from an earlier parse.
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
				setArriveTimeStr(noticeBean.arrivalTime);
			}
			if (jsonObject3.has("payEndTime")) {
				noticeBean.payEndTime = jsonObject3.getString("payEndTime");
				// payEndTime carries only a date, so " 23:59:59" is appended to count down to the
				// end of that day. setEndTime must run before startCountDown.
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
			// Index 0 is the bean added just above.
			setPriceFormat(noticeList.get(0).price);

			// The selection is reset to male so the buttons match the list that was just shown.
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




}
