/*
 * Lists images from a string array, one per row of the itme_goods_detail layout, and recycles rows
 * through a ViewHolder tag.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.util.ImageLoaderConfigUtil;

public class GoodsDetailAdapter extends BaseAdapter {
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private View mlView;
	/**
	 * Each element is an image URL; getCount and getItem index this array directly, so a null
	 * array fails on first use.
	 */
	private String[] arrayStr;
	private ViewHolder viewHolder;
	
	public GoodsDetailAdapter(String[] arrayStr) {
		this.arrayStr = arrayStr;
	}

	@Override
	public int getCount() {
		return arrayStr.length;
	}

	@Override
	public Object getItem(int position) {
		return arrayStr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView (final int position, View convertView, ViewGroup parent) {

		// New rows are inflated and their image view cached; recycled rows reuse the cached
		// holder.
		if (convertView == null) {
			mlView = View.inflate(MainApplication.getInstance(), R.layout.itme_goods_detail, null);

			viewHolder = new ViewHolder();
			
			viewHolder.picIv = (ImageView) mlView.findViewById(R.id.goods_pic_show);

			mlView.setTag (viewHolder);

		} else {
			mlView = convertView;
			viewHolder = (ViewHolder) mlView.getTag();
		}

		// Each bind loads the URL at this position into the row, replacing whatever the recycled
		// row last showed.
		imageLoader.displayImage(arrayStr[position], viewHolder.picIv,
				ImageLoaderConfigUtil.getImageLoaderConfig());

		return mlView;
	}

	static class ViewHolder {
		ImageView picIv;
	}

}
