/*
 * Builds two styled dialogs and leaves their confirm actions to subclasses. Each confirm button
 * dismisses its dialog first and then calls the matching abstract method, while the close buttons
 * only dismiss. A subclass must implement all three abstract methods before it can be created.
 */
package com.belvolio.zyebiz.b2e.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;

/**
 * 通用对话框工具类
 * 
 */

@SuppressLint("InflateParams")
public abstract class DialogUtil {

	/**
	 * 普通对话框(仅有两个按钮，取消和确定)
	 * 
	 * @param context
	 */
	public void showNormalDialog(Context context) {
		// Each call creates a fresh Dialog, so two calls show two dialogs.
		final Dialog dialog = new Dialog(context, R.style.Dialog);
		View view = View.inflate(context, R.layout.dialog, null);
		// Full width, with the height wrapping the layout's content.
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView dialog_title_tv = (TextView) view
				.findViewById(R.id.dialog_title_tv);
		TextView dialog_message_tv1 = (TextView) view
				.findViewById(R.id.dialog_message_tv1);
		TextView dialog_message_tv2 = (TextView) view
				.findViewById(R.id.dialog_message_tv2);
		TextView dialog_bt_cancel = (TextView) view
				.findViewById(R.id.dialog_bt_cancel);
		TextView dialog_bt_ok = (TextView) view.findViewById(R.id.dialog_bt_ok);
		// 设置文字
		dialog_message_tv1.setText(R.string.dialog_update_title);
		dialog_message_tv2.setText(R.string.dialog_update_msg);
		dialog_bt_cancel.setText(R.string.dialog_update_cancel);
		dialog_bt_ok.setText(R.string.dialog_update_ok);

		dialog_bt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog_bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before the callback, so the subclass finds the dialog already closed
				// and may open another.
				dialog.dismiss();
				// 关联实现类的后续操作
				normalDialogToDo();
			}
		});
		dialog.show();
	}

	/**
	 * 灰色弹框(两行提示信息)
	 * 
	 * @param context
	 * @param str
	 *            提示词
	 */
	public void show2RowMsgDialog(Context context, String str) {

		final Dialog dialog = new Dialog(context, R.style.Dialog);
		View view = View.inflate(context, R.layout.dialog_clear_cache, null);
		// Unlike showNormalDialog, the view becomes the whole content, and the window size is
		// fixed below.
		dialog.setContentView(view);

		Window window = dialog.getWindow();

		// The Context must be an Activity, or this cast throws ClassCastException.
		Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		window.setGravity(Gravity.CENTER); // 设置该对话框出现在中间
		// Example: a 1080 × 1920 display gives a dialog 864 pixels wide and 1056 tall, with the
		// int cast dropping any fraction.
		p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕80%
		p.height = (int) (d.getHeight() * 0.55); // 高度为屏幕55%
		window.setAttributes(p);

		TextView cache = (TextView) view.findViewById(R.id.cache);
		TextView clear_cache_tv = (TextView) view
				.findViewById(R.id.clear_cache_tv);
		RelativeLayout close_cacht_dialog = (RelativeLayout) view
				.findViewById(R.id.close_cacht_dialog);

		cache.setText(str);

		clear_cache_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 关联实现类的后续操作
				twoRowMsgDialogToDo();	
			}
		});

		// The close area only dismisses; twoRowMsgDialogToDo is not called.
		close_cacht_dialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	// 具体的功能实现，留给子类来实现
	public abstract void twoRowMsgDialogToDo();

	// 具体的功能实现，留给子类来实现
	public abstract void normalDialogToDo();

	public abstract void singleSelectedDialogToDo();
}
