package com.belvolio.zyebiz.b2e.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.size.GoodsCategoryBean;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.util.CloseKeybordUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.SpecialSizeUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.WeightInputFilterUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the size choices for the male and female goods lists separately. Every map is keyed by the
 * row position in the list.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener,IManufactureListener,TimerCountDown.ICountDownListener{
    private MyRelativelayout canNotTouchRlFragment;
    private RelativeLayout getTouchRlFragment;
    /**
     * true selects the male maps and BuyTogetherAdapter; false selects the female maps and
     * BuyTogetherFemalAdapter.
     */
    private boolean manFlag = true;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<String> mPicList;
    /**
     * As long as no cell index equals this value, every cell draws in the normal style.
     */
    private int selectedPosition = 5000;
    private int selectedSpecialPosition = 5000;
    private List<MaleGoodsBean> maleList;
    private List<FemalGoodsBean> femalList;
    public Map<Integer, String> manMapSize;// 存放男款已选尺寸的map
    public Map<Integer, String> manMapSizeId;// 存放男款已选尺寸ID的map
    protected Map<Integer,String> factoryNoticeMapMan; //工厂提示语
    
    public Map<Integer, String> womenMapSize;// 存放女款已选尺寸的map
    public Map<Integer, String> womenMapSizeId;// 存放女款已选尺寸ID的map
    protected Map<Integer,String> factoryNoticeMapWomen; //工厂提示语
    
    public Map<Integer,SpecialSizeBean> specialSizeMapInitMan; //存放上次选中的特殊尺码
    public Map<Integer,SpecialSizeBean> specialSizeMapInitWomen; //存放上次选中的特殊尺码
    
    public Map<Integer,SpecialSizeBean> specialSizeMapFinallyMan; //存放最终的特殊尺码
    public Map<Integer,SpecialSizeBean> specialSizeMapFinallyWomen; //存放最终的特殊尺码
    
	private boolean isShowSpecialFlag = false;
	
	public Map<Integer,Integer> showOldSizMapMan;// 存放男款记录上次尺码选择的map
	public Map<Integer,Integer> showOldSizMapWomen;// 存放女款记录上次尺码选择的map
	
    private List<SizeBean> sizeList;
    private MyListView mMyListView;
    /**
     * This must be a valid index into bean.getObj().getBody() before setSelectedSpecialSizeDate
     * runs, because that method indexes the list directly.
     */
    private int selectedSizeItem = -1;
    
    private void showManufactureSpecialView(View convertView,
			LinearLayout commonSize, LinearLayout specialSize,int position,ManufactureSizeBean bean,Dialog dialog) {
    	commonSize.setVisibility(View.GONE);
    	specialSize.setVisibility(View.VISIBLE);
    	// Each time the special view opens, both "init" maps are replaced with empty ones, so
    	// earlier entries in them are dropped.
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
    	specialHeight.addTextChangedListener(mManufactureTextWatcher);
    	specialWeight.addTextChangedListener(mManufactureTextWatcher);
    	specialBust.addTextChangedListener(mManufactureTextWatcher);
    	specialWaistline.addTextChangedListener(mManufactureTextWatcher);
    	specialHips.addTextChangedListener(mManufactureTextWatcher);
    	specialShoulder.addTextChangedListener(mManufactureTextWatcher);
    	specialPants.addTextChangedListener(mManufactureTextWatcher);
    	specialSleeve.addTextChangedListener(mManufactureTextWatcher);
    	
    	// Resetting the flag makes the special-size grid hide its last entry again.
    	setShowSpecialFlag(false);
		InputFilter mInputFilter = new WeightInputFilterUtil();
     	InputFilter[] filters = { mInputFilter };
     	// setFilters replaces any filters already on the weight field.
     	specialWeight.setFilters(filters);
    	
		specialSureTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a dialog, the tap does nothing.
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
							// Shoulder, pants and sleeve are optional. An empty value is stored as
							// "0", while a non-empty invalid value clears that field and keeps the
							// dialog open.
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
							sBean.setSleeveLength(specialPantsStr);
							sBean.setOutsideLength(specialSleeveStr);
							if(EmptyUtil.isNotEmpty(specialHeight)
									&&EmptyUtil.isNotEmpty(specialWeight)
									&&EmptyUtil.isNotEmpty(specialBust)
									&&EmptyUtil.isNotEmpty(specialWaistline)
									&&EmptyUtil.isNotEmpty(specialHips)){
								CloseKeybordUtil.closeKeybord(specialHeight, getActivity());
								CloseKeybordUtil.closeKeybord(specialWeight, getActivity());
								CloseKeybordUtil.closeKeybord(specialBust, getActivity());
								CloseKeybordUtil.closeKeybord(specialWaistline, getActivity());
								CloseKeybordUtil.closeKeybord(specialHips, getActivity());
								CloseKeybordUtil.closeKeybord(specialShoulder, getActivity());
								CloseKeybordUtil.closeKeybord(specialPants, getActivity());
								CloseKeybordUtil.closeKeybord(specialSleeve, getActivity());
							}
							// The dialog and both overlays are closed before the selection is
							// stored and the list adapter is replaced.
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
    
    /**
     * Stores the chosen size value, size id, tip and special measurements under the row position.
     * It uses the male maps when manFlag is set and the female maps otherwise, then rebuilds the
     * list adapter so the row shows the new choice. The size maps, notice maps and final special
     * maps must already be non-null here. Only the "old size" maps are checked for null.
     */
    private void setSelectedSpecialSizeDate(ManufactureSizeBean bean,int position,SpecialSizeBean sBean) {
    	
    	if (manFlag) {
			manMapSize.put(position, bean.getObj().getBody()
					.get(selectedSizeItem).getCustomSizeValue());
			manMapSizeId.put(position, bean.getObj().getBody()
					.get(selectedSizeItem).getCustomSubId());
			String showValue = bean.getObj().getBody()
					.get(selectedSizeItem).getTips();
			// A null tip becomes an empty string. Otherwise only plain spaces are removed, so "A
			// B" becomes "AB".
			if(showValue==null){
				showValue = "";
			}else{
				showValue = showValue.replace(" ", "");
			}
			factoryNoticeMapMan.put(position, showValue);
			// A new adapter is built from the updated maps instead of notifying the old one.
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
			// A fresh view is inflated for every cell, so the highlight is recomputed each time
			// and never carried over from a recycled view.
			convertView = View.inflate(UserMainActivity.mainActivity,
					R.layout.item_size_gradview, null);
			TextView typeTv = (TextView) convertView
					.findViewById(R.id.item_tv);
			typeTv.setText(sizeList.get(position).clothingSizeValue);
			// Only the cell at selectedPosition gets the clicked shape with white text.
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
			// The last entry of the list is shown only while isShowSpecialFlag is set. For
			// example, 4 entries give 3 cells until the flag is turned on.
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
			// Only the cell at selectedSpecialPosition is highlighted; the others use gray text.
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
					// A single picture gives exactly one page, so it cannot be swiped. Any other
					// picture count gives a practically endless pager, so it can scroll in either
					// direction. When picFlag is false the count is 0.
					count = Integer.MAX_VALUE;
				}
			}
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself, so identity is the right match here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv_pager = new ImageView(UserMainActivity.mainActivity);
			iv_pager.setScaleType(ImageView.ScaleType.FIT_XY);
			// With an empty picture list, or when picFlag is false, every page shows the default
			// picture.
			if (mPicList.size() > 0 && picFlag) {
				// The large page index is wrapped onto the picture list. For example, page 7 with
				// 3 pictures shows picture 1.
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
			// This undoes the addView in instantiateItem, so each page view is attached only while
			// the pager holds it.
			container.removeView((View) object);
		}
	}
	
	public interface OnSizeListener{
    	void onSize();
    }

    
}
