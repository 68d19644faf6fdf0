package com.belvolio.zyebiz.b2e.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.activity.LoginActivity;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.adapter.SlideHistoryListViewAdapter;
import com.belvolio.zyebiz.b2e.adapter.SlideListViewAdapter;
import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.LogUtil;
import com.belvolio.zyebiz.b2e.util.SPUtils;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the notice screen. It asks the server whether new or past notices exist, then loads the
 * side-menu lists, the carousel pictures and the goods for the chosen notice. It also keeps the
 * loading, no-data, no-network and history panels in step with those answers.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener,IManufactureListener,TimerCountDown.ICountDownListener {
	private TextView mTitleBack;
	private TextView mTitleTv;
	private RelativeLayout haveNewNotice,historyRl;
	private RelativeLayout haveNoNetRl;
	private RelativeLayout noDataRleFragment;
	private MyRelativelayout loadingCanNotTouch;
	private MyRelativelayout canNotTouchRlFragment;
	private MyListView slideListViewFragment;
	private MyListView slideListviewHisttoryFragment;
	private SwipeRefreshLayout mPullToRefreshScrollView;
	private ImageView mImagBack;
	private TextView mHotNum;
	private ViewPager mViewPager;
	private TextView lookHistoryNoticeFragment;
	private RelativeLayout guideViewRlFragment;
	private RelativeLayout getTouchRlFragment;
	private Button guideClickBtFragment;
	private TimerCountDown timerCountDown;
	private List<SlideNewBean> slideNewList;//最新通告
	private List<SlideNewBean> slideHistoryList;//往期通告
	private List<String> mPicList;
	/**存新通告id.做比较用的容器**/
	private List<String> tempNewNoticeIdList= new ArrayList<String>();
	/**是否需要把新通告id存入tempNewNoticeIdList*/
	private boolean isStorageFlag = true;
	/**为true时请求不显示加载界面*/
	private boolean isRefreshFlag=false;
	//查询是否有最新通告
	private void inquireHaveDate(){
		// When isRefreshFlag is true, the request starts without the loading overlay, so a refresh
		// does not cover the screen.
		if(!isRefreshFlag()){
			showLoading();
		}
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		// When SERVER_ADDRESS is empty, a URLInterface is built from the address saved under
		// "localNet"/"UPDATE_SERVER_URL" before the post. The new object is discarded, so only
		// what its constructor does has any effect.
		if(EmptyUtil.isEmpty(URLInterface.SERVER_ADDRESS)|| URLInterface.SERVER_ADDRESS ==""){
			String update_server_url = getActivity().getSharedPreferences("localNet", 0)
					.getString("UPDATE_SERVER_URL", "");
			new URLInterface(update_server_url);
		}
		AsyncHttpUtil.post(URLInterface.JUDGE_NEW_OR_HISTORY,params, new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only a 200 reply with a non-empty body is parsed. Other statuses and bad JSON
				// change no view.
				if(statusCode==200){
					String resultDate=new String(responseBody);
					if(EmptyUtil.isNotEmpty(resultDate)){
						try {
							JSONObject jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								String msgCode = jsonObject.getString("msgCode");
								// msgCode 0: new and past notices. 1: new only, so the history
								// link is hidden. 2: past only, so the main scroll view is hidden.
								// 3: neither, so the no-data view is shown. 99: the app exits and
								// the login screen opens. Any other code is ignored.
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
									Intent intent = new Intent(getActivity(),LoginActivity.class);
									startActivity(intent);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 
				} 
			}
			// Any transport failure ends loading and shows the no-network panel.
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				hideLoading();
				showNoNet();
			}
		});
	}
	//首页显示无数据
	private void showNoDataView(){
		noDataRleFragment.setVisibility(View.VISIBLE);
		mTitleBack.setVisibility(View.GONE);
		mHotNum.setVisibility(View.GONE);
		mImagBack.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
	}
	//显示无数据，隐藏其他区域
	private void showNoDataView2(){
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
		// Resets the title area before data arrives. The hot count stays hidden until
		// parseNewsNoticeDate fills it in.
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
										// Server messages for a non-zero msgCode are shown as a
										// toast on UserMainActivity.mainActivity.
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
		JSONObject jsonObject1 = new JSONObject(body);
		// slideNewList is rebuilt only for codes 0 and 1. For code 2 it keeps its earlier
		// contents, and clearData empties it later.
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
				// The hot count is the number of new notices, e.g. three entries in noticeList
				// show "3".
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
					// hideLoading runs once per history entry. An empty historyList leaves the
					// loading state as it was here.
					hideLoading();
				}
			}
		}
		//有新通告
		if("0".equals(initMsgCode) || "1".equals(initMsgCode)){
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
					if(tempNewNoticeIdList.contains(slideNewList.get(0).noticeId)){
						//没有新通告，继续显示当前条目
						setCurrentNotiedId(slideNewList.get(getInCurrentNewNoticeItem()).noticeId);
						requestGoods(getCurrentNotiedId(),"0");
						setShowNotice(false);
					}else{
						//已获取到新通告，更新tempNewNoticeIdList容器
						tempNewNoticeIdList.clear();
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
				// The guide overlay appears while the "SHOW" preference is true. It counts as true
				// when unset.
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
		// Code 1 empties the past list, code 2 the new list and code 3 both. The matching
		// side-menu list and the history link are hidden or shown to match.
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
		// clearData must run first. The lists it empties are the same objects passed in here, so
		// the emptiness checks below skip binding a section the current code says is absent.
		clearData(initMsgCode);
		getTouchRlFragment = ((UserMainActivity) getActivity()).getTouchRl;
		if(EmptyUtil.isNotEmpty(slideNewList) && slideNewList.size()>0){
			slideListViewFragment = ((UserMainActivity) getActivity()).slideListview;
			SlideListViewAdapter slideListViewAdapter = new SlideListViewAdapter(slideNewList);
			slideListViewFragment.setAdapter(slideListViewAdapter);
			slideListViewFragment.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
					// With a network connection, a tap stops the countdown, remembers the position
					// and loads that notice's goods as type "0". Without one, only the no-network
					// panel is shown.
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
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		params.put("noticeId", noticeId);
		params.put("type", type);
		if("1".equals(type)){
			setCurrentNewOrHistory(false);
		}else if("0".equals(type)){
			setCurrentNewOrHistory(true);
		}
		// A reply msgCode of "1" shows the empty view. Any other code shows the history panel.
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
		// These lines run at once, without waiting for the reply above, so the goods request goes
		// out alongside the state query. position must be a valid index into slideHistoryList.
		setCurrentNewOrHistory(false);
		setRefreshFlag(false);
		requestGoods(slideHistoryList.get(position).noticeId,"1");
	}
	//显示历史界面
	private void changeHistoryView(){
		haveNewNotice.setVisibility(View.GONE);
		mPullToRefreshScrollView.setVisibility(View.GONE);
		haveNoNetRl.setVisibility(View.GONE);
		historyRl.setVisibility(View.VISIBLE);
	}
	//显示历史界面不可点击
	private void showHistoryBgCanNotTouch(){
		loadingCanNotTouch.setVisibility(View.VISIBLE);
	}
	//隐藏历史界面不可点击
	private void hideHistoryBgCanNotTouch(){
		loadingCanNotTouch.setVisibility(View.GONE);
	}
	//请求图片地址方法
	private void requestPic(){
		RequestParams params = new RequestParams();
		// The carousel is always requested with positionId "5".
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
													// Only non-empty adCode values are kept. When none
													// remain, one empty entry is added, the dots are
													// cleared and MyAdapter(false) is set, so the pager
													// still gets an adapter.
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
			// A failed picture request leaves the carousel as it was.
			@Override public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				//暂不考虑请求接口失败情况
			}
		});
	}
  }
