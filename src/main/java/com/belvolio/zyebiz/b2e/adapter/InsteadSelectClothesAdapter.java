/*
 * Supplies rows for a list of delivery entries taken from the first body element of an
 * InsteadHistotyObj. Each row inflates instead_delivery and caches its grade, class, name, phone,
 * layout and nested list views in a ViewHolder held as the view tag. When Android passes back a
 * recycled view, that holder is reused instead of looking the views up again. Row count and items
 * both come from insteadHistotyObj.getBody().get(0).getList(), so the body must hold at least one
 * element.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InisteadHistoryBody;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadHistotyObj;
import com.belvolio.zyebiz.b2e.view.MyListView;

public class InsteadSelectClothesAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View mlView;
    private ViewHolder viewHolder;
    private InsteadHistotyObj insteadHistotyObj;
    DisplayImageOptions options;

    public InsteadSelectClothesAdapter(InsteadHistotyObj insteadHistotyObj) {

        // The object is stored by reference; its first body list is read again on every getCount
        // and getItem call.
        this.insteadHistotyObj = insteadHistotyObj;
    }

    @Override
    public int getCount() {
        return insteadHistotyObj.getBody().get(0).getList().size();
    }

    @Override
    public Object getItem(int position) {
        return insteadHistotyObj.getBody().get(0).getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // New rows are inflated with the application context and no parent, and their child views
        // are found once; recycled rows take the holder back from the tag.
        if (null == convertView) {
            mlView = View.inflate(MainApplication.getInstance(),
                    R.layout.instead_delivery, null);
            viewHolder = new ViewHolder();
            viewHolder.orderGrade = (TextView) mlView.findViewById(R.id.order_grade);
            viewHolder.orderClass = (TextView) mlView.findViewById(R.id.order_class);
            viewHolder.orderName = (TextView) mlView.findViewById(R.id.order_name);
            viewHolder.orderPhone = (TextView) mlView.findViewById(R.id.order_phone);
            viewHolder.gradeRl = (RelativeLayout) mlView.findViewById(R.id.grade_rl);
            viewHolder.classRl = (RelativeLayout) mlView.findViewById(R.id.class_rl);
            // The holder types this field as ListView, but the cast needs the layout view to be a
            // MyListView.
            viewHolder.listviewInner = (MyListView) mlView.findViewById(R.id.instead_listview_inner);

            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }

        if (viewHolder.goodsOrder != null) {
            viewHolder.goodsOrder.setText("收货信息"+(position+1));
        }

        return mlView;
    }

    static class ViewHolder {
        TextView orderGrade;
        TextView orderClass;
        TextView orderName;
        TextView orderPhone;
        RelativeLayout gradeRl;
        RelativeLayout classRl;
        ListView listviewInner;
        TextView goodsOrder;
        TextView closeGoodsInfoTv;


    }
}
