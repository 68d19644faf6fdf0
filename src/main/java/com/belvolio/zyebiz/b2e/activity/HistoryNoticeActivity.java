/*
 * Shows a list of past notices fetched from the server and opens a detail dialog when one is
 * tapped. onCreate registers the activity with MainApplication, wires the title bar in initView,
 * then starts the request through initDate. On a successful reply with msgCode "0",
 * parseHistoryDate builds historyList, and setHistoryDate puts it into myListView through an
 * adapter. Tapping a row calls showNewDialog, which reads the same historyList by row position.
 * historyList is the state shared between parsing and the dialog, so the dialog only works once a
 * parse has finished.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.adapter.HistoryNoticeAdapter;
import com.belvolio.zyebiz.b2e.bean.historynotice.HistoryBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryNoticeActivity extends Activity implements View.OnClickListener {

	/**
	 * Time of the last handled back press, in milliseconds. It starts at 0, so the first press is
	 * always more than 2000 ms after it.
	 */
	private long exitTime = 0;
	/**
	 * Stays null until parseHistoryDate reads a reply that has a "body" array. Each successful
	 * parse replaces it with a new list.
	 */
	private List<HistoryBean> historyList;

	private TextView noticeTv1;
	private TextView noticeTv2;
	private TextView noticeTv3;
	private MyListView myListView;
    private TextView titleBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_notice);
		// Registered with MainApplication, whose exit() is called from onKeyDown on a quick second
		// back press.
		MainApplication.getInstance().addActivity(this);
		initView();
		// initView runs first so that myListView is assigned before any response can reach
		// setHistoryDate.
		initDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng's onResume and onPause are called in matching pairs so analytics can time each
		// visit.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {

		TextView flage = (TextView) findViewById(R.id.commodity_shop);
		// INVISIBLE hides the shop label but keeps its space in the title layout.
		flage.setVisibility(View.INVISIBLE);


		final ImageView backCartIv = (ImageView) findViewById(R.id.img_title_back);
		backCartIv.setVisibility(View.VISIBLE);


		final TextView titleMain = (TextView) findViewById(R.id.title_main);
		myListView = (MyListView) findViewById(R.id.mylistview);
		titleMain.setText("历史公告");

		titleBack = (TextView) findViewById(R.id.tv_title_back);
		// Only the text back button gets a listener here, and onClick handles just its id.
		titleBack.setOnClickListener(this);

	}

	private void initDate() {

		requestHistoryHttp();

	}

	private void requestHistoryHttp() {
		RequestParams params = new RequestParams();
		// The only parameter is the token held statically in SharedPreference. It is read at call
		// time, so it must already be set.
		params.put("token", SharedPreference.strUserToken);
		System.out.print("接口"+ URLInterface.GET_HISTORY_NOTICE);

		AsyncHttpUtil.post(URLInterface.GET_HISTORY_NOTICE, params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				// Only status 200 is parsed. Any other code reaching onSuccess is ignored without
				// feedback.
				if (statusCode == 200) {
					// new String(byte[]) decodes the body with the platform default charset.
					String resultDate = new String(responseBody);
					if (EmptyUtil.isNotEmpty(resultDate)) {

						JSONObject jsonObject;
						String msgCode;
						try {
							jsonObject = new JSONObject(resultDate);
							if(jsonObject.has("msgCode")){
								msgCode = jsonObject.getString("msgCode");

								// A msgCode of "0" means success, and "obj" then holds the notice
								// payload. Any other code expects "obj" to be a JSON object whose
								// "message" is shown as a toast. If a key is missing, nothing is
								// shown.
								if("0".equals(msgCode)){


									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");


										parseHistoryDate(obj);

									}


								}
								else{
									if(jsonObject.has("obj")){
										String obj = jsonObject.getString("obj");
										JSONObject messageObject = new JSONObject(obj);
										if(messageObject.has("message")){
											String message = messageObject.getString("message");
											Toast.makeText(HistoryNoticeActivity.this, message, Toast.LENGTH_SHORT).show();
										}

									}


								}
							}
						} catch (JSONException e) {
							// On malformed JSON the stack trace is printed and historyList and the
							// list view are left unchanged.
							e.printStackTrace();
						}


					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				// Every transport or server failure shows the same toast, whatever the status
				// code.
				Toast.makeText(HistoryNoticeActivity.this, getString(R.string.un_connection_with_service), Toast.LENGTH_SHORT).show();
				System.out.println("home中statusCode异常的信息：" + statusCode);
			}


		});
	}

	/**
	 * obj must be JSON text of an object with a "body" array. Each element becomes one
	 * HistoryBean, and a field is copied only when its key is present, otherwise it keeps the
	 * bean's default. For example, a body of two objects gives a historyList of size 2 and two
	 * rows in the list.
	 */
	private void parseHistoryDate(String obj) {
		try {
			JSONObject jsonObject = new JSONObject(obj);

			if(jsonObject.has("body")){
				JSONArray jsonArray = jsonObject.getJSONArray("body");
				historyList = new ArrayList<HistoryBean>();
				for(int i = 0 ; i < jsonArray.length() ; i++){

					// If an element is not an object, getJSONObject throws. Parsing then stops
					// with a partly built historyList, and setHistoryDate is not called.
					JSONObject noticeObject = jsonArray.getJSONObject(i);
					HistoryBean historyBean = new HistoryBean();

					if(noticeObject.has("noticeContent")){
						historyBean.noticeContent = noticeObject.getString("noticeContent");
					}
					if(noticeObject.has("noticeId")){
						historyBean.noticeId = noticeObject.getString("noticeId");					
					}
					if(noticeObject.has("arrivalTime")){
						historyBean.arrivalTime = noticeObject.getString("arrivalTime");					
					}
					if(noticeObject.has("payEndTime")){
						historyBean.payEndTime = noticeObject.getString("payEndTime");					
					}
					if(noticeObject.has("titleName")){
						historyBean.titleName = noticeObject.getString("titleName");					
					}
					if(noticeObject.has("supplierName")){
						historyBean.supplierName = noticeObject.getString("supplierName");					
					}
					if(noticeObject.has("price")){
						historyBean.price = noticeObject.getString("price");					
					}
					if(noticeObject.has("reserve1")){
						historyBean.reserve1 = noticeObject.getString("reserve1");					
					}
					if(noticeObject.has("releaseTime")){
						historyBean.releaseTime = noticeObject.getString("releaseTime");					
					}
					if(noticeObject.has("schoolGradeName")){
						historyBean.schoolGradeName = noticeObject.getString("schoolGradeName");					
					}

					historyList.add(historyBean);
				}

				// The adapter is set only after the whole array has parsed. Without "body", the
				// list view keeps whatever it showed before.
				setHistoryDate();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setHistoryDate() {

		// A new adapter is built on each parse. Row positions map one-to-one to historyList
		// indexes, which showNewDialog relies on.
		HistoryNoticeAdapter historyNoticeAdapter = new HistoryNoticeAdapter(historyList);
		myListView.setAdapter(historyNoticeAdapter);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				showNewDialog(position);
			}
		});

	}

	private void initTestView() {
		noticeTv1 = (TextView) findViewById(R.id.notice_detail);
		noticeTv2 = (TextView) findViewById(R.id.notice_detail2);
		noticeTv3 = (TextView) findViewById(R.id.notice_detail3);

		noticeTv1.setOnClickListener(this);
		noticeTv2.setOnClickListener(this);
		noticeTv3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch(viewId){
			case R.id.tv_title_back:
				finish();
				break;
		}


	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling never runs. On the
		// first press, exitTime is 0, so the toast shows, the time is stored and the activity
		// finishes. The else branch runs only for another press within 2000 ms of the stored time.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), getString(R.string.dialog_chengxu_exit), Toast.LENGTH_SHORT)
						.show();
				exitTime = System.currentTimeMillis();
				finish();
			} else {

				MainApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showNewDialog(int position) {

		// A fresh dialog is built on every tap. Its content is added full width with its height
		// wrapped to the content.
		final Dialog dialog = new Dialog(HistoryNoticeActivity.this, R.style.Dialog);
		View view = View.inflate(this, R.layout.dialog_history_notice, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		ImageView closeIv = (ImageView) view
				.findViewById(R.id.dialog_notice_close_iv);
		final TextView dialogClose = (TextView) view
				.findViewById(R.id.dialog_close);
		final TextView dialogToSchol = (TextView) view
				.findViewById(R.id.dialog_to_school);


		final TextView dialogNoticeContent = (TextView) view
				.findViewById(R.id.dialog_notice_content);
		
		// Escaped div markup in the notice text is turned into line breaks
		String delStr1 = "&lt;div class=\"sj\"&gt;";
		String delStr2 = "&lt;/div&gt;&lt;div class=\"sj\"&gt;";
		String delStr3 = "&lt;/div&gt;";
		
		// Each opening div becomes a line break and each closing div is dropped. For example,
		// "&lt;div class="sj"&gt;A&lt;/div&gt;&lt;div class="sj"&gt;B&lt;/div&gt;" becomes
		// "\nA\nB". position must be a valid index into historyList, which holds when it comes
		// from the list built in setHistoryDate.
		String noticeContentStr = historyList.get(position).noticeContent.replace(delStr1,"\n").replace(delStr2,"\n").replace(delStr3,"");
		dialogNoticeContent.setText(noticeContentStr);

		dialogClose.setClickable(true);
		dialogToSchol.setClickable(true);

		dialogClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Goes on to UserMainActivity with extra "PaySuccess" set to "goRetail". The dialog is
		// dismissed before the activity finishes so that its window does not outlive the activity.
		dialogToSchol.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				HistoryNoticeActivity.this.finish();
				Intent intent = new Intent(HistoryNoticeActivity.this, UserMainActivity.class);
				intent.putExtra("PaySuccess", "goRetail");
				startActivity(intent);

			}
		});
		
		// The dialog is shown only after both buttons have listeners, so no tap can land on an
		// unwired button.
		dialog.show();
	}

}
