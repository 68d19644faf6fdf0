package com.belvolio.zyebiz.b2e.kankan.wheel.widget;

/**
 * Wheel clicked listener interface.
 * <p>
 * The listener's onItemClicked() method will be invoked when item was clicked.
 * <p>
 * Wheel可点击的监听器
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * 当前Item被点击时的响应者
	 * @param wheel
	 *            the wheel view 哪个Wheel被点击
	 * @param itemIndex
	 *            the index of clicked item 被点击Item的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
