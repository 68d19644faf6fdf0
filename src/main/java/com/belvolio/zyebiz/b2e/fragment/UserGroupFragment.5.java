package com.belvolio.zyebiz.b2e.fragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.size.GoodsCategoryBean;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CloseKeybordUtil;
import com.belvolio.zyebiz.b2e.util.DensityUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.InputSizeTextUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.WeightInputFilterUtil;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that parses goods size data and shows a bottom size-assistant dialog where a size is
 * picked by hand or computed from height and weight.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener ,TimerCountDown.ICountDownListener{
	private String height;
	private List<SizeBean> sizeList;//接口返回的尺码信息
	private MySizeAdapter mySizeAdapter;
	/**
	 * Keyed by list item position; setOldSize reads the man map when manFlag is true and the women
	 * map otherwise.
	 */
	public Map<Integer, Integer> showOldSizMapMan;//显示
	public Map<Integer, Integer> showOldSizMapWomen;

	/**
	 * 判断是否是男性
	 */
	private boolean manFlag = true;
	private ImageLoader				imageLoader	= ImageLoader.getInstance();
	/**
	 * 5000 means no size is chosen; the confirm button refuses to close the dialog while it holds
	 * this value.
	 */
	private int selectedPosition=5000;

	private int selectedSpecialPosition=5000;
	private int selectedSizeItem=-1;

	private MyRelativelayout canNotTouchRlFragment;
	private RelativeLayout getTouchRlFragment;

	/**
	 * 解析商品分类和尺码列表，解析成功后显示尺码小助手
	 */
	private void parseSizeDate(String body, int listItemPosition, String picStr, String goodsName, String goodsProperties) {
		// Holds at most one category; later code reads only element 0, which the non-empty check
		// before setSizeDate guarantees exists.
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
				// The sizeList field is replaced only when the response has a "list" key;
				// otherwise the value from an earlier call stays.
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
			// The dialog is shown and the loading view hidden only when both lists have entries;
			// on a JSON error neither happens.
			if (EmptyUtil.isNotEmpty(sizeList) && EmptyUtil.isNotEmpty(goodsCategoryList)) {
				setSizeDate(goodsCategoryList, sizeList, listItemPosition, picStr, goodsName, goodsProperties);
				hideLoading();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves both fields unchanged when the map for the current sex is null.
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

	public static DisplayImageOptions getRoundOptions() {
		// Corner radius is 10 pixels for the goods picture.
		DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(10)).build();
		return options;
	}

	/**
	 * 自定义尺码小助手布局
	 * @param sizeList
	 * @param listItemPosition
	 */
	private void setSizeDate(final List<GoodsCategoryBean> goodsCategoryList, final List<SizeBean> sizeList, final int listItemPosition, String picStr, String goodsName, final String goodsProperties) {
		// Each new dialog starts with no size chosen, so a selection from an earlier item does not
		// carry over.
		selectedPosition = 5000;
		selectedSpecialPosition = 5000;

		// Blocks touches on the fragment while the dialog is up; every close path below hides it
		// again.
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
		weightEt.setFilters(filters);

		closeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int num = DensityUtil.dip2px(getActivity(), 84.0F);
		// The suffix asks for a square image of 84dp in pixels; for example, if dip2px returns
		// 168, the suffix is "!m168x168.png".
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
				// Picking a different size cell clears height and weight and moves focus to
				// height; tapping the same cell again keeps the typed values.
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
				// Without network the click does nothing and shows no message.
				if (MainApplication.getInstance().hasNetFlag()) {
					String heightStr = heightEt.getText().toString().trim();
					String weightStr = weightEt.getText().toString().trim();
					// Checks run in order: empty height, empty weight, then the height text, then
					// the weight text; only the failing field is cleared, and any failure also
					// clears the chosen size.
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
							CloseKeybordUtil.closeKeybord(heightEt, getActivity());
							CloseKeybordUtil.closeKeybord(weightEt, getActivity());
						}
						// The dialog is passed along so a failed request can dismiss it.
						requestComputeSizeHttp(heightStr, weightStr, goodsCategoryList, sizeList, view, commonSize, specialSize, listItemPosition, dialog);
					}
				}
			}
		});

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Anchors the dialog to the bottom at full width over a transparent background.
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
					// Confirming needs a chosen size, either tapped or set by the compute result.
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
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
				// Returning false lets the dialog still handle the key, so back keeps dismissing
				// it; the overlays are hidden on any key event.
				return false;
			}
		});

		// Covers dismissals that skip the buttons, such as a touch outside, which
		// setCanceledOnTouchOutside allows.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				canNotTouchRlFragment.setVisibility(View.GONE);
				getTouchRlFragment.setVisibility(View.GONE);
			}
		});
		dialog.show();
	}

	private void closeKeyBoard(EditText heightEt, EditText weightEt){
		if (heightEt != null && weightEt != null) {
			CloseKeybordUtil.closeKeybord(heightEt, getActivity());
			CloseKeybordUtil.closeKeybord(weightEt, getActivity());
		}
	}

	/**
	 * 自定义体重格式，不能以小数点开头
	 * @param et
	 */
	private void setOnClickListenerForWeight(final EditText et){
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
		// Resets to the same "no size chosen" value the confirm button checks for.
		selectedPosition = 5000;
		mySizeAdapter.notifyDataSetChanged();
	}

	/**
	 * 请求计算尺码
	 */
	private void requestComputeSizeHttp(final String height, final String weight, final List<GoodsCategoryBean> goodsCategoryList, final List<SizeBean> sizeList, final View view, final LinearLayout commonSize, final LinearLayout specialSize, final int listItemPosition , final Dialog dialog) {
		RequestParams params = new RequestParams();
		// All category fields come from the single parsed category at index 0.
		params.put("goodsTypeId", goodsCategoryList.get(0).goodsTypeId);
		params.put("catId", goodsCategoryList.get(0).catId);
		params.put("goodsId", goodsCategoryList.get(0).goodsId);
		String sex;
		if (manFlag){
			// "1" is sent for man and "2" for every other case.
			sex = "1";
		}else{
			sex = "2";
		}
		params.put("sex", sex);
		params.put("formula", goodsCategoryList.get(0).formula);
		params.put("weight", weight);
		params.put("height", height);
		params.put("token", SharedPreference.strUserToken);

		// Only status 200 with msgCode "0" is acted on; any other reply is dropped without a
		// message.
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
										// "obj" and "body" each hold JSON text, so each is parsed
										// again before the size value is read.
										String obj = jsonObject.getString("obj");
										JSONObject jsonObj = new JSONObject(obj);
										if (jsonObj.has("body")) {
											String body = jsonObj.getString("body");
											JSONObject jsonBody = new JSONObject(body);
											if (jsonBody.has("clothingSizeValue")) {
												String clothingSizeValueStr = jsonBody.getString("clothingSizeValue");
												if (EmptyUtil.isNotEmpty(clothingSizeValueStr)) {
													// This value does not name a grid size, so a second
													// request is made; any other value is matched
													// against sizeList and selected.
													if ("特体".equals(clothingSizeValueStr)) {
														requestSpecialHttp(goodsCategoryList.get(0).goodsTypeId, goodsCategoryList.get(0).catId, height, weight, view, commonSize, specialSize, listItemPosition, dialog);
													} else {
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
				// A failed request closes the dialog before the no-network view is shown, so the
				// user must reopen it.
				if (dialog != null){
					dialog.dismiss();
				}
				showNoNet();
			}
		});
	}

}
