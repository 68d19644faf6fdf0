/*
 * Runs preTask on the calling thread and doinBack on a new thread, then posts an empty message so
 * that postTask runs on the handler's thread.
 */
package com.belvolio.zyebiz.b2e.util;

import android.os.Handler;
import android.os.Message;

public abstract class MyAsycnTaks {

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object, so
	 * postTask runs on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			postTask();// 当异步线程结束以后执行
		}
	};
	public static boolean  isContinue;

	public abstract void postTask();// 当异步线程结束以后执行

	public abstract void doinBack();// 在异步线程执行

	public abstract void preTask();// 在异步执行之前执行执行

	public void execute() {
		preTask();
		new Thread() {
			@Override
			public void run() {
				doinBack();
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
}
