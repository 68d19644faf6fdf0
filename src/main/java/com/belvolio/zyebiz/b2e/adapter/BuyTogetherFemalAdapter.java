/*
 * Binds a list of female goods to rows built from the shared item_buy_together layout and recycles
 * rows through a ViewHolder tag. Each bind sets the women tag image, loads the goods picture and
 * colours the arrive-time text. It also wires the size button to UserGroupFragment's size dialog
 * and the detail button to GoodsDetailActivity. Whether a row shows a chosen size depends on
 * womenMap and noticeMap, keyed by list position and held by reference from the caller, so updates
 * made by the fragment appear once the list redraws.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.GoodsDetailActivity;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.fragment.UserGroupFragment;
import com.belvolio.zyebiz.b2e.util.ColorUtil;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ImageLoaderConfigUtil;

import java.util.List;
import java.util.Map;

public class BuyTogetherFemalAdapter extends BaseAdapter {
	
	private Boolean isShowNotice;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	private DisplayImageOptions options;
	private View mlView;
	private ViewHolder viewHolder;

	private List<FemalGoodsBean> goodsList;
	private UserGroupFragment userGroupFragment;
	/**
	 * Chosen size text per row position; a missing key means the row still offers "choose size".
	 */
	private Map<Integer, String> womenMap;
	/**
	 * Suffix text per position, appended to the chosen size only when womenMap has that key.
	 */
	private Map<Integer, String> noticeMap;
	private String arriveTime;

	public BuyTogetherFemalAdapter(Context context, List<FemalGoodsBean> goodsList,
			Map<Integer, String> womenMap, UserGroupFragment userGroupFragment, 
			Map<Integer, String> noticeMap, String arriveTime) {

		this.mContext = context;
		this.userGroupFragment = userGroupFragment;
		this.goodsList = goodsList;
		this.womenMap = womenMap;
		this.noticeMap = noticeMap;
		this.arriveTime = arriveTime;
		// This configures the shared singleton loader, so the setup is not local to this adapter.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = new DisplayImageOptions.Builder()
				.build();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView (final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflation and child lookups run only for new rows; recycled rows get their holder
			// back from the tag.
			mlView = View.inflate(MainApplication.getInstance(), R.layout.item_buy_together, null);

			viewHolder = new ViewHolder();

			viewHolder.picIv = (ImageView) mlView.findViewById(R.id.buy_together_pic_iv);
			viewHolder.picTagIv = (ImageView) mlView.findViewById(R.id.buy_together_tag);
			viewHolder.sizeTv = (TextView) mlView.findViewById(R.id.buy_together_size);
			viewHolder.selectedSizeTv = (TextView) mlView.findViewById(R.id.buy_together_selected_size);
			viewHolder.goodsDetailTv = (TextView) mlView.findViewById(R.id.buy_together_detail);
			viewHolder.arriveTimeTv = (TextView) mlView.findViewById(R.id.arrive_time_tv);

			mlView.setTag (viewHolder);

		} else {
			mlView = convertView;
			viewHolder = (ViewHolder) mlView.getTag();
		}

		// The tag image is set on every bind, so every row of this adapter shows the women tag
		// whether new or recycled.
		viewHolder.picTagIv.setBackgroundResource(R.drawable.buy_together_women_tag);
		// The image URL gets a fixed suffix, so "b.jpg" is requested as "b.jpg!m600x682.jpg".
		imageLoader.displayImage(goodsList.get(position).goodsImg+"!m600x682.jpg", viewHolder.picIv,
				ImageLoaderConfigUtil.getImageLoaderConfig());

		ColorUtil.setColor(viewHolder.arriveTimeTv, arriveTime);

		// Handlers are rebound per call because the row may be recycled; the final position ties
		// each click to the entry now at that index, and rapid repeat taps are dropped.
		viewHolder.sizeTv.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!CommonUtils.isClickTooFast()) {
					// 显示尺码dialog
					userGroupFragment.showSizeDialog(
							goodsList.get(position).goodsTypeId,
							goodsList.get(position).catId,
							goodsList.get(position).goodsId,
							goodsList.get(position).goodsProperties,
							position, goodsList.get(position).goodsImg,
							goodsList.get(position).goodsName,
							goodsList.get(position).sizeRules,
							goodsList.get(position).customSizeId);
				}
			}
		});

		viewHolder.goodsDetailTv.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GoodsDetailActivity.class);
				// The detail screen receives the goods id and the supplier id under these extra
				// keys.
				intent.putExtra("goodsId", goodsList.get(position).goodsId);
				intent.putExtra("supplierId", goodsList.get(position).suppliersId);
				mContext.startActivity(intent);
			}
		});

		// Both the label and the selected text are reset in every non-selected case so a reused
		// row never keeps another row's selection.
		if (EmptyUtil.isNotEmpty (womenMap)) {
			if (womenMap.containsKey(position)) {
				viewHolder.selectedSizeTv.setVisibility(View.VISIBLE);
				viewHolder.sizeTv.setText("已选尺码");
				if (noticeMap.containsKey(position)) {
					// With womenMap {0: "S"} and noticeMap {0: "(note)"}, row 0 shows "S(note)";
					// noticeMap must be non-null when womenMap holds the key.
					viewHolder.selectedSizeTv.setText(womenMap.get(position) + noticeMap.get(position));
				} else {
					viewHolder.selectedSizeTv.setText(womenMap.get(position));
				}
			} else {
				viewHolder.selectedSizeTv.setVisibility(View.INVISIBLE);
				viewHolder.selectedSizeTv.setText("");
				viewHolder.sizeTv.setText("选择尺码");
			}
		} else {
			viewHolder.selectedSizeTv.setVisibility(View.INVISIBLE);
			viewHolder.selectedSizeTv.setText("");
			viewHolder.sizeTv.setText("选择尺码");
		}
		return mlView;
	}

	static class ViewHolder {
		ImageView picIv, picTagIv;
		TextView sizeTv, selectedSizeTv, goodsDetailTv, arriveTimeTv;
	}

}
