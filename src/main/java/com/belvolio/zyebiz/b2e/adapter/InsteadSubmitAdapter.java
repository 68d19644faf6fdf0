/*
 * Shows a read-only summary of each delivery address in the first body element of an
 * InsteadHistotyObj. Each row lists the consignee, phone and address, the number of goods sets and
 * the formatted total price. It also nests a MyListView whose InsteadHistotyItemAdapter is built
 * fresh from that entry's goods list, together with this adapter's ImageLoader and msgCode. Rows
 * are numbered in reverse, and the edit and delete controls of the layout are hidden.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InisteadHistoryBody;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadHistotyObj;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadbuyHistoryBean;
import com.belvolio.zyebiz.b2e.util.HtmlRedUtil;
import com.belvolio.zyebiz.b2e.util.PriceUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;

public class InsteadSubmitAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View mlView;
    private ViewHolder viewHolder;
    private InsteadHistotyObj insteadHistotyObj;
    DisplayImageOptions options;
    private String msgCode;


    public InsteadSubmitAdapter(InsteadHistotyObj insteadHistotyObj, String msgCode) {

        this.insteadHistotyObj = insteadHistotyObj;
        // msgCode is not read here directly; it is only handed to each nested
        // InsteadHistotyItemAdapter.
        this.msgCode = msgCode;

    }

    @Override
    public int getCount() {
        // Count and items come from the first body element's list, which must exist.
        return insteadHistotyObj.getBody().get(0).getList().size();
    }

    @Override
    public Object getItem(int position) {
        return insteadHistotyObj.getBody().get(0).getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Child views are looked up once per inflated row and reused through the tag for recycled
        // rows.
        if (null == convertView) {
            mlView = View.inflate(MainApplication.getInstance(),
                    R.layout.instead_item2, null);
            viewHolder = new ViewHolder();

            viewHolder.addressOrder = (TextView) mlView.findViewById(R.id.address_order);
            viewHolder.editTv = (TextView) mlView.findViewById(R.id.edit_tv);
            viewHolder.delTv = (TextView) mlView.findViewById(R.id.del_tv);
            viewHolder.orderNameTv = (TextView) mlView.findViewById(R.id.order_name_tv);
            viewHolder.orderPhoneTv = (TextView) mlView.findViewById(R.id.order_phone_tv);
            viewHolder.orderPositionTv1 = (TextView) mlView.findViewById(R.id.order_position_tv1);
            viewHolder.insteadNum = (TextView) mlView.findViewById(R.id.instead_num);
            viewHolder.insteadMoney = (TextView) mlView.findViewById(R.id.instead_money);
            viewHolder.listviewInner = (MyListView) mlView.findViewById(R.id.instead_listview_inner);

            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }
        // Labels count down from the list size: with 3 entries, position 0 shows 收货信息3, position 1
        // shows 收货信息2 and position 2 shows 收货信息1.
        int currentNum = insteadHistotyObj.getBody().get(0).getList().size();
        int currentPos = currentNum - position;
        viewHolder.addressOrder.setText("收货信息" + currentPos);

        // The instead_item2 layout carries edit and delete controls; both are hidden on every
        // bind, recycled rows included.
        viewHolder.editTv.setVisibility(View.GONE);
        viewHolder.delTv.setVisibility(View.GONE);
        viewHolder.orderNameTv.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getConsignee());
        viewHolder.orderPhoneTv.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getMobilePhone());
        viewHolder.orderPositionTv1.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getAddress());
        // The set count is the number of entries in sunRepresentGoodsList, shown as 共N套.
        viewHolder.insteadNum.setText("共" + insteadHistotyObj.getBody().get(0).getList().get(position).getSunRepresentGoodsList().size() + "套");

        // The raw price string is formatted by PriceUtil, prefixed with ¥ and passed to
        // HtmlRedUtil with the 共 label, which sets the money view's text.
        String priceStr = insteadHistotyObj.getBody().get(0).getList().get(position).getPrice();
        new HtmlRedUtil().setTextColor("共 ", "¥" + PriceUtil.getPrice(priceStr), viewHolder.insteadMoney);

        // A new nested adapter is built on every bind, so a recycled row shows the goods of its
        // current position rather than those of the row it showed before.
        InsteadHistotyItemAdapter insteadHistotyItemAdapter = new InsteadHistotyItemAdapter(insteadHistotyObj.getBody().get(0).getList().get(position).getSunRepresentGoodsList(), imageLoader, msgCode);
        viewHolder.listviewInner.setAdapter(insteadHistotyItemAdapter);

        return mlView;
    }

    static class ViewHolder {
        MyListView listviewInner;
        TextView addressOrder;
        TextView editTv;
        TextView delTv;
        TextView orderNameTv;
        TextView orderPhoneTv;
        TextView orderPositionTv1;
        TextView insteadNum;
        TextView insteadMoney;
        TextView expiredClose;
    }
}
