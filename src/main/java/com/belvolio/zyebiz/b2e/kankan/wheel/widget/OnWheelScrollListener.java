package com.belvolio.zyebiz.b2e.kankan.wheel.widget;

/**
 * Wheel scrolled listener interface.
 * 滚动的监听器
 */

public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 开始滚动时的响应者
	 * @param wheel
	 *            the wheel view 那个wheel view 
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * 滚动结束时的响应者
	 * @param wheel
	 *            the wheel view 
	 *        那个wheel View
	 */
	void onScrollingFinished(WheelView wheel);
}
