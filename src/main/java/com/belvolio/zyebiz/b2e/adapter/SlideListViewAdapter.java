package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;

import java.util.List;

/**
 * Rows of the side menu's new-notice list: the order number and the notice title. The twin of
 * SlideHistoryListViewAdapter, on the same row layout.
 */
public class SlideListViewAdapter extends BaseAdapter {

    private List<SlideNewBean> list;

    static class ViewHolder {
        TextView slideTv;
        TextView orderTv;
    }

    public SlideListViewAdapter(List<SlideNewBean> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(MainApplication.getInstance(), R.layout.item_slide_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.slideTv = (TextView) convertView.findViewById(R.id.slide_tv);
            viewHolder.orderTv = (TextView) convertView.findViewById(R.id.title_order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.slideTv.setText(list.get(position).titleName);
        viewHolder.orderTv.setText((position + 1) + "");
        return convertView;
    }
}
