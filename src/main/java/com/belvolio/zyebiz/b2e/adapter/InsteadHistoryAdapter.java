/*
 * Lists saved delivery entries from the first body entry of an InsteadHistotyObj, one row per
 * entry. Each row shows the consignee, phone, address, goods count, formatted total price and a
 * nested list of that entry's goods. Edit opens InsteadModityActivity with the flag "edit" and the
 * entry's representId, sex and noticeId. Delete asks for confirmation and, on OK, sends a message
 * with what 20 and the representId to the caller's Handler; the adapter itself never changes the
 * list. Each bind builds a fresh InsteadHistotyItemAdapter that shares this adapter's ImageLoader
 * and msgCode.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.InsteadModityActivity;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InisteadHistoryBody;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadHistotyObj;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadbuyHistoryBean;
import com.belvolio.zyebiz.b2e.util.HtmlRedUtil;
import com.belvolio.zyebiz.b2e.util.PriceUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;

public class InsteadHistoryAdapter extends BaseAdapter {

    private ViewHolder viewHolder;
    private InsteadHistotyObj insteadHistotyObj;
    private Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private View mlView;
    private Handler mHandle;
    private String msgCode;

    /**
     * The handler receives delete requests from the confirmation dialog, and msgCode is only
     * forwarded to each row's nested goods adapter.
     */
    public InsteadHistoryAdapter(InsteadHistotyObj insteadHistotyObj1, Activity activity1, Handler mHandle1, String msgCode) {
        this.insteadHistotyObj = insteadHistotyObj1;
        this.activity = activity1;
        this.mHandle = mHandle1;
        this.msgCode = msgCode;
    }

    @Override
    public int getCount() {
        // Entries are read only from body index 0, so a null body or list throws, and an empty
        // body throws an index error.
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
        // A null convertView inflates instead_item2 and caches its views in a ViewHolder tag. A
        // recycled row reuses the cached views, and the mlView and viewHolder fields hold only the
        // row bound last.
        if (convertView == null) {
            mlView = View.inflate(MainApplication.getInstance(), R.layout.instead_item2, null);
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
        // Labels count down from the list size: with 3 entries, positions 0, 1 and 2 are labelled
        // 3, 2 and 1, so the last entry in the list is numbered 1.
        int positionInt = insteadHistotyObj.getBody().get(0).getList().size() - position;
        viewHolder.addressOrder.setText("收货信息" + positionInt);
        // Both click listeners are set again on every bind and capture the current position, so
        // recycled rows edit or delete the entry they now show.
        viewHolder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InsteadModityActivity.class);
                intent.putExtra("flag", "edit");
                intent.putExtra("representId", insteadHistotyObj.getBody().get(0).getList().get(position).getRepresentId());
                intent.putExtra("sex", insteadHistotyObj.getBody().get(0).getList().get(position).getSex());
                intent.putExtra("noticeId", insteadHistotyObj.getBody().get(0).getList().get(position).getNoticeId());
                activity.startActivity(intent);

            }
        });
        viewHolder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDelete(insteadHistotyObj.getBody().get(0).getList().get(position).getRepresentId());
            }
        });
        viewHolder.orderNameTv.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getConsignee());
        viewHolder.orderPhoneTv.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getMobilePhone());
        viewHolder.orderPositionTv1.setText(insteadHistotyObj.getBody().get(0).getList().get(position).getAddress());
        // The count is the size of this entry's goods list, wrapped in a fixed prefix and unit
        // suffix, for example 2 goods gives the prefix, then 2, then the suffix.
        viewHolder.insteadNum.setText("共" + insteadHistotyObj.getBody().get(0).getList().get(position).getSunRepresentGoodsList().size() + "套");
        String priceStr = insteadHistotyObj.getBody().get(0).getList().get(position).getPrice();
        // The raw price string is formatted by PriceUtil.getPrice and prefixed with the yen sign.
        // HtmlRedUtil receives the leading label and this price part separately and writes the
        // combined text into insteadMoney.
        new HtmlRedUtil().setTextColor("共 ", "¥" + PriceUtil.getPrice(priceStr), viewHolder.insteadMoney);
        // A new nested adapter is built on every bind, so a recycled MyListView always shows the
        // goods of the current position.
        InsteadHistotyItemAdapter noticeDetailsAdapter = new InsteadHistotyItemAdapter(insteadHistotyObj.getBody().get(0).getList().get(position).getSunRepresentGoodsList(), imageLoader, msgCode);
        viewHolder.listviewInner.setAdapter(noticeDetailsAdapter);
        return mlView;
    }

    /**
     * Builds a confirmation dialog from the dialog_shopcat layout; touching outside it does not
     * close it, and the second message line is hidden. Both buttons dismiss the dialog, but only
     * OK posts the delete message, so cancelling sends nothing.
     */
    @SuppressLint("ResourceAsColor")
    private void showDialogDelete(final String representId) {
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.dialog_shopcat, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView view1 = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView dialogMsg1 = (TextView) view.findViewById(R.id.dialog_message_tv1);
        TextView dialogMsg2 = (TextView) view.findViewById(R.id.dialog_message_tv2);
        TextView cancelBt = (TextView) view.findViewById(R.id.dialog_bt_cancel);
        TextView okBt = (TextView) view.findViewById(R.id.dialog_bt_ok);

        dialogMsg1.setText("确定删除此收货信息");
        dialogMsg2.setVisibility(View.GONE);
        cancelBt.setText(R.string.dialog_exit_cancel);
        okBt.setText("确定");
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // obtainMessage sets what to 20 and obj to the representId, so the Handler's owner
                // must check for 20 and cast obj to a String.
                mHandle.sendMessage(mHandle.obtainMessage(20, representId));
            }
        });
        dialog.show();
    }

    /**
     * Caches the row's child views, including the nested list, for reuse when the row is recycled.
     */
    static class ViewHolder {

        TextView addressOrder;
        TextView editTv;
        TextView delTv;
        TextView orderNameTv;
        TextView orderPhoneTv;
        TextView orderPositionTv1;
        TextView insteadNum;
        TextView insteadMoney;
        MyListView listviewInner;
        TextView expiredClose;

    }

}
