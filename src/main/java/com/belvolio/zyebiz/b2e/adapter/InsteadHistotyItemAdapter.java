/*
 * Shows the goods of one saved delivery entry as rows nested inside the history list. Each row
 * carries a flag chosen from the goods properties value, the goods image, the name, the size from
 * the goods attribute value and a fixed quantity of one. The msgCode handed down by the parent
 * adapter decides, the same way for every row, whether the expiredClose label is visible. The
 * ImageLoader comes from the caller and is used here as it is.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.SunRepresentGoodsListBean;

import java.util.List;

public class InsteadHistotyItemAdapter extends BaseAdapter {

    private ViewHolder viewHolder;
    private List<SunRepresentGoodsListBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private View mlView;
    private String msgCode;

    /**
     * The list must be non-null, since getCount reads its size directly.
     */
    public InsteadHistotyItemAdapter(List<SunRepresentGoodsListBean> list, ImageLoader imageLoader, String msgCode) {
        this.list = list;
        this.imageLoader = imageLoader;
        this.msgCode = msgCode;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView inflates item_instead and caches six views in a ViewHolder tag.
        // Otherwise the cached holder is reused, and the fields keep only the last row bound.
        if (convertView == null) {
            mlView = View.inflate(MainApplication.getInstance(), R.layout.item_instead, null);
            viewHolder = new ViewHolder();
            viewHolder.manorwomenFlag = (ImageView) mlView.findViewById(R.id.order_manorwomen_flag);
            viewHolder.orderPic = (ImageView) mlView.findViewById(R.id.order_pic);
            viewHolder.orderSex = (TextView) mlView.findViewById(R.id.order_sex);
            viewHolder.orderSize = (TextView) mlView.findViewById(R.id.order_size);
            viewHolder.orderNum = (TextView) mlView.findViewById(R.id.order_num);
            viewHolder.expiredClose = (TextView) mlView.findViewById(R.id.expired_close);
            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }
        // Only "1" and "2" set a flag drawable. Other values clear the background.
        if ("1".equals(list.get(position).getGoodsProperties())) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(list.get(position).getGoodsProperties())) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.women_flag);
        } else {
            viewHolder.manorwomenFlag.setBackgroundResource(0);
        }
        // The "!m320x320.jpg" suffix is appended to the stored image path, the same request form
        // the edit list uses.
        imageLoader.displayImage(list.get(position).getGoodsImg() + "!m320x320.jpg", viewHolder.orderPic);
        viewHolder.orderSex.setText(list.get(position).getGoodsName());
        viewHolder.orderSize.setText("尺码：" + list.get(position).getGoodsAttrValue());
        // Each row shows a quantity of one whatever the bean holds.
        viewHolder.orderNum.setText("数量：x1");

        // Only a msgCode of "1" or "03" shows the label, and any other value, null included, hides
        // it. Both branches set visibility, so a recycled row never keeps the previous state.
        if ("1".equals(msgCode) || "03".equals(msgCode)) {
            viewHolder.expiredClose.setVisibility(View.VISIBLE);        //已失效或已关闭
        } else {
            viewHolder.expiredClose.setVisibility(View.GONE);
        }

        return mlView;
    }

    static class ViewHolder {

        ImageView manorwomenFlag;
        ImageView orderPic;
        TextView orderSex;
        TextView orderSize;
        TextView orderNum;
        TextView expiredClose;

    }

}
