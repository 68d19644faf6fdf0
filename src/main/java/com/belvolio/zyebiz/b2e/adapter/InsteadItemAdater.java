/*
 * Adapter over a list of InsteadbuyHistoryBean: its count and items come straight from that list,
 * and item ids are positions. getView inflates instead_delivery_item rows and caches their image,
 * description and size views in a ViewHolder tag. It returns the inflated or recycled row as it
 * is, setting no text, image or listener on it.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadbuyHistoryBean;

import java.util.List;

public class InsteadItemAdater extends BaseAdapter{

	private ViewHolder viewHolder;
	private List<InsteadbuyHistoryBean> list;
	private ImageLoader imageLoader;
	private View mlView;

	/**
	 * The list must be non-null, because getCount and getItem read it directly.
	 */
	public InsteadItemAdater(List<InsteadbuyHistoryBean> list, ImageLoader imageLoader) {
		this.list=list;
		this.imageLoader=imageLoader;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView inflates a new row and stores its holder as the tag. Otherwise the
		// holder is read back from the recycled row's tag.
		if(convertView==null){
			mlView= View.inflate(MainApplication.getInstance(), R.layout.instead_delivery_item, null);
			viewHolder=new ViewHolder();

			viewHolder.orderPic= (ImageView) mlView.findViewById(R.id.order_pic);
			viewHolder.orderDes= (TextView) mlView.findViewById(R.id.order_des);
			viewHolder.selcetSize= (TextView) mlView.findViewById(R.id.selcet_size);
			mlView.setTag(viewHolder);
		}else{
			mlView=convertView;
			viewHolder= (ViewHolder) mlView.getTag();
		}
		return mlView;
	}


	/**
	 * Caches the row's image, description and size views for reuse.
	 */
	static class ViewHolder{

		ImageView orderPic;
		TextView orderDes;
		TextView selcetSize;

	}
}
