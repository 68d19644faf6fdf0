/*
 * Renders the goods of one order as rows with a thumbnail, name, size and a fixed quantity of one.
 * Two settings apply to every row alike: msgCode decides whether the expired-close marker shows,
 * and sex picks the gender flag drawable. The constructor initialises the shared ImageLoader
 * singleton with default settings before rows load images.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.content.Context;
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
import com.belvolio.zyebiz.b2e.bean.order.OrderBean;

import java.util.List;

public class OrderPicAdapter extends BaseAdapter {

	private Context mContext;
	private List<OrderBean> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private View mlView;
	private ViewHolder viewHolder;
	private String msgCode;
    DisplayImageOptions options;
    private String sex;

    /**
     * sex and msgCode belong to the adapter, not to each item, so every row gets the same flag and
     * the same marker state.
     */
    public OrderPicAdapter(Context context, List<OrderBean> list, String msgCode,String sex) {
		this.mContext = context;
		this.list = list;
		this.msgCode = msgCode;
		this.sex=sex;
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(mContext);
        // Initialize ImageLoader with configuration.
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder().build();
	}

	@Override
	public int getCount() {
		// Rows map one to one onto the given list, which is kept by reference.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are found once per inflated row and reused through the tag for recycled
		// rows.
		if (null == convertView) {
			mlView = View.inflate(MainApplication.getInstance(),
					R.layout.item_order_pic, null);
			viewHolder = new ViewHolder();
			viewHolder.orderPic =  ((ImageView)mlView.findViewById(R.id.order_pic));
			viewHolder.orderSex = ((TextView)mlView.findViewById(R.id.order_sex));
			viewHolder.orderSize = ((TextView)mlView.findViewById(R.id.order_size));
			viewHolder.ordeNum = ((TextView)mlView.findViewById(R.id.order_num));
			viewHolder.expiredClose = ((TextView)mlView.findViewById(R.id.expired_close));
            viewHolder.orderManorwomenFlag = ((ImageView)mlView.findViewById(R.id.order_manorwomen_flag));

			mlView.setTag(viewHolder);
		} else {
			mlView = convertView;
			viewHolder = (ViewHolder) mlView.getTag();
		}
		// A fixed size suffix is appended to goodsImg before loading; the item name goes into the
		// view named orderSex.
		imageLoader.displayImage(list.get(position).goodsImg+"!m160x160.jpg", viewHolder.orderPic);
		viewHolder.orderSex.setText(list.get(position).goodsName);
		viewHolder.orderSize.setText("尺码："+list.get(position).goodsAttrValue);
		// The quantity text is the same constant for every row.
		viewHolder.ordeNum.setText("数量：x1");
		if ("03".equals(msgCode)) {
			//过期订单显示消单标记
			viewHolder.expiredClose.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the
			// same whatever msgCode is.
			viewHolder.expiredClose.setVisibility(View.INVISIBLE);
		}

        // "1" selects the man flag and "2" the women flag; any other value leaves the background
        // unchanged.
        if ("1".equals(sex)) {
            viewHolder.orderManorwomenFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(sex)) {
            viewHolder.orderManorwomenFlag.setBackgroundResource(R.drawable.women_flag);
        }

		return mlView;
	}

	static class ViewHolder {
		ImageView orderPic;
		TextView orderSex;
		TextView orderSize;
		TextView ordeNum;
		TextView expiredClose;
        ImageView orderManorwomenFlag;
    }
}
