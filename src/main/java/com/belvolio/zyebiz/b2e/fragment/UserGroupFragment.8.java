package com.belvolio.zyebiz.b2e.fragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.LoginActivity;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.adapter.ManufactureSizeAdapter;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CloseKeybordUtil;
import com.belvolio.zyebiz.b2e.util.DensityUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group-buy list screen. It keeps per-row size choices in maps keyed by list position, separately
 * for the male and female lists.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener,TimerCountDown.ICountDownListener{

	/** true: 男子列表, false: 女子列表 */
	private boolean manFlag = true;
	/**
	 * Index of the chosen row in the manufacture size list, or -1 when none is chosen.
	 */
	private int selectedSizeItem = -1;
	private MyRelativelayout canNotTouchRlFragment;
	private RelativeLayout getTouchRlFragment;
	private MyListView mMyListView;
	private List<MaleGoodsBean> maleList;
	private List<FemalGoodsBean> femalList;
	protected Map<Integer,String> factoryNoticeMapMan;
	protected  Map<Integer,String> factoryNoticeMapWomen;
	/** 尺码助手数据相关 开始 */
	public  Map<Integer,Integer> showOldSizMapMan;
	public  Map<Integer,Integer> showOldSizMapWomen;
	// 尺码助手 指定尺码 男子
	public Map<Integer, String> manMapSize;
	// 尺码助手 指定尺码Id 男子
	public Map<Integer, String> manMapSizeId;
	// 尺码助手 指定尺码 女子
	public Map<Integer, String> womenMapSize;
	// 尺码助手 指定尺码id 女子
	public Map<Integer, String> womenMapSizeId;
	// 尺码助手 指定制造商 特殊尺码  男
	public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;
	// 尺码助手 指定制造商 特殊尺码  女
	public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;
	/** 尺码助手数据相关 结束 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 停止下拉刷新
	 */
	Handler stopRefreshHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what == 1 ends the pull-to-refresh animation. Other values are ignored.
			case 1:
				mPullToRefreshScrollView.setRefreshing(false);
				break;

			default:
				break;
			}
		}
	};
	private void setManufactureSizeDate(ManufactureSizeBean manufactureSizeBean,String goodsProperties,String picStr,String goodsName,
			int listItemPosition) {
		// Reset to -1, meaning "no row chosen", so the confirm button refuses to close the dialog
		// until a row is picked in this dialog, even if one was picked for another item earlier.
		this.selectedSizeItem = -1;
		setOldSize(listItemPosition);
		// Shown while the dialog is open. Each close path below sets it back to GONE.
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
		requestSizeDes("01",markedWordsTv);
		commonSize.setVisibility(View.GONE);
		specialSize.setVisibility(View.GONE);
		manufactureSize.setVisibility(View.VISIBLE);
		// "1" is the male goods and "2" the female goods, matching the gender icon chosen below.
		if("1".equals(goodsProperties)){
			// Restores the row chosen earlier for this list position. When nothing is stored, -1
			// is passed so no row is preselected.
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

		manufactureSizeAdapter .setOnManufactureListener(this);
		manufactureListView.setAdapter(manufactureSizeAdapter);
		manufactureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				selectedSizeItem = position;
				manufactureSizeAdapter.setSelectClick(position,true);
				manufactureSizeAdapter.notifyDataSetChanged();
				// The "特殊体型" row switches to the special-size panel 200 ms later, posted through
				// stopRefreshHandler. This runs on the main thread after the selection refresh has
				// been requested.
				if("特殊体型".equals(manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue())){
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
		// Builds an image-size suffix from the 84dp size in pixels. For example, if dip2px returns
		// 168, the URL ends with "!m168x168.png".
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
					CloseKeybordUtil.closeKeybord(et_hide, getActivity());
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
					// -1 is the marker set when the dialog opens. Both the row click listener and
					// clickManufactureSizeItem replace it with a row index.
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
				// Returning false lets the dialog still handle the key, so Back still closes it.
				// The overlays are hidden on every key event, not only Back.
				return false;
			}
		});
		dialog.show();
		// Also covers dismissal by touching outside, which is enabled above. Every way of closing
		// the dialog hides both overlays again.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
			}
		});
	}

	ManufactureSizeAdapter manufactureSizeAdapter = null;
	/**
	 * 请求自定义生产尺码
	 * @param customSizeId 定制尺码id
	 */
	public void requestCustomSizeHttp(String customSizeId,final String goodsProperties,final String picStr,final String goodsName,
			final int listItemPosition) {
		String token = SharedPreference.strUserToken;
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("customSizeId", customSizeId);

		AsyncHttpUtil.post(URLInterface.MANUFACTURE_SIZE, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				if (statusCode == 200) {
					try {
						// Uses the platform default charset. Only status 200 is parsed, so other
						// success codes do nothing.
						String resultDate = new String(body);
						if (EmptyUtil.isNotEmpty(resultDate)) {
							JSONObject jsonObject = new JSONObject(resultDate);
							if (jsonObject.has("msgCode")) {
								String msgCode = jsonObject.getString("msgCode");
								// "99" logs the user out and opens the login screen. Responses
								// without msgCode are ignored.
								if ("99".equals(msgCode)) {
									MainApplication.getInstance().exitApp();
									Intent intent = new Intent(getActivity(),LoginActivity.class);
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

	/**
	 * Holds the last parsed response. The dialog works on the instance passed to it rather than
	 * this field.
	 */
	private ManufactureSizeBean manufactureSizeBean;
	public void parseManufactureSize(String manufactureSizeStr,String goodsProperties,String picStr,String goodsName,int listItemPosition){
		Gson gson = new Gson();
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
		this.selectedSizeItem = selectedSizeItem;
	}


	/**
	 * Requires selectedSizeItem to be a valid index into the body list. The list is rebuilt with a
	 * new adapter so the chosen size and notice appear for the row.
	 */
	private void setSelectedCustomSizeDate(ManufactureSizeBean manufactureSizeBean, int listItemPosition) {
		// The maps written are picked by manFlag, not by the goodsProperties the dialog was opened
		// with.
		if(manFlag){ /** 男性*/
			manMapSize.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSizeValue());
			manMapSizeId.put(listItemPosition, manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getCustomSubId());
			String showValue = manufactureSizeBean.getObj().getBody().get(selectedSizeItem).getTips();
			if(showValue == null){
				showValue = "";
			}else{
				// A null tip is stored as an empty string, and every space is removed, so "A B" is
				// shown as "AB".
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
			// Runs only after the size, id and notice maps hold the new choice for this position.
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
									Intent intent = new Intent(getActivity(),LoginActivity.class);
									startActivity(intent);
								}
								// Only "0" with obj.body updates the text. Any other code leaves
								// the text as it was.
								if("0".equals(msgCode)){
									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject jsonObject2 = new JSONObject(obj);
										if(jsonObject2.has("body")){
											final String body2 = jsonObject2.getString("body");
											// Posts to the UI thread so setText runs there,
											// whichever thread delivers the callback.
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
		RequestParams params = new RequestParams();
		params.put("token", SharedPreference.strUserToken);
		params.put("noticeId", noticeId);
		params.put("type", type);
		// "1" is an ended group (history) and "0" a group in progress. Other values leave the flag
		// untouched.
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
								// "1" means no data. Any other code, "99" included, switches to
								// the history view.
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

		// Runs right after the post is sent, without waiting for its response. From here the flag
		// is false whatever type was.
		setCurrentNewOrHistory(false);
		setRefreshFlag(false);
		// The goods list is always requested with "1", independent of the type passed in.
		requestGoods(noticeId,"1");
	}

}
