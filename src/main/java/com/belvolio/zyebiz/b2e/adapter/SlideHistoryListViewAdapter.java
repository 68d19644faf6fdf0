/*
 * Shows a list of slide beans as rows with each bean's title and a one-based order number,
 * inflating a row layout once and recycling it through a view holder kept in the view's tag.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;

import java.util.List;

public class SlideHistoryListViewAdapter extends BaseAdapter {

    private List<SlideNewBean> list;
    /**
     * Reassigned on each getView call to the row being bound.
     */
    private View itemView;
    private ViewHolder viewHolder;

    static class ViewHolder {
        TextView slideTv;
        TextView orderTv;
    }

    public SlideHistoryListViewAdapter(List<SlideNewBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so it must not be null.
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
        // Without a recycled row, a new one is inflated and its holder stored as tag; otherwise
        // that tag is read back.
        if (convertView == null) {
            itemView = View.inflate(MainApplication.getInstance(), R.layout.item_slide_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.slideTv = (TextView) itemView.findViewById(R.id.slide_tv);
            viewHolder.orderTv = (TextView) itemView.findViewById(R.id.title_order);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) itemView.getTag();
        }
        SlideNewBean bean = list.get(position);
        String titleStr = bean.titleName;
        viewHolder.slideTv.setText(titleStr);
        // Order number shown to the user starts at 1
        int order = position + 1;
        // The empty-string concatenation turns the int into text, e.g. position 0 shows "1".
        viewHolder.orderTv.setText(order + "");

        return itemView;
    }
}
