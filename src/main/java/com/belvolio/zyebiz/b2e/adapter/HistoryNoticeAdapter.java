/*
 * Turns a list of history notices into rows showing a shortened title and a shortened content
 * text. Rows come from item_history_notice and are recycled through a ViewHolder tag. Content is
 * stripped of escaped div markup before it is cut to length.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.historynotice.HistoryBean;

import java.util.List;

public class HistoryNoticeAdapter extends BaseAdapter {

	private List<HistoryBean> list;
	private View mlView;
	private ViewHolder viewHolder;


	public HistoryNoticeAdapter(List<HistoryBean> list) {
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
	public View getView (final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			mlView = View.inflate(MainApplication.getInstance(), R.layout.item_history_notice, null);
			
			viewHolder = new ViewHolder();
			viewHolder.historyTitle = (TextView) mlView.findViewById(R.id.history_title);
			viewHolder.historyContent = (TextView) mlView.findViewById(R.id.history_content);
			// noticeDetail is looked up and cached but getView never writes to it.
			viewHolder.noticeDetail = (TextView) mlView.findViewById(R.id.notice_detail);

			mlView.setTag (viewHolder);

		} else {
			mlView = convertView;
			viewHolder = (ViewHolder) mlView.getTag();
		}

		// 推送标题
		if(list.get(position).titleName.length() < 17) {
			viewHolder.historyTitle.setText(list.get(position).titleName);
		} else {
			// Titles of 17 characters or more are cut to their first 17, so a 20-character title
			// loses its last 3.
			String titleStr = list.get(position).titleName.substring(0, 17);
			viewHolder.historyTitle.setText(titleStr);
		}

		// 推送内容
		String delStr1 = "&lt;div class=\"sj\"&gt;";
		// delStr2 ends with delStr1, so the first replace turns it into delStr3, which the last
		// replace removes; the result is the same either way.
		String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
		String delStr3 = "&lt;/div&gt;";
		String noticeContentStr = list.get(position).noticeContent.replace(delStr1, "").replace(delStr2, "").replace(delStr3, "");
		// Content of 32 characters or more is cut to the first 32 after the markup is removed, so
		// a 40-character text shows 32.
		if(noticeContentStr.length() < 32) {
			viewHolder.historyContent.setText(noticeContentStr);
		} else {
			noticeContentStr = noticeContentStr.substring(0, 32);
			viewHolder.historyContent.setText(noticeContentStr);
		}

		return mlView;
	}

	static class ViewHolder {
		TextView historyTitle, historyContent, noticeDetail;
	}

}
