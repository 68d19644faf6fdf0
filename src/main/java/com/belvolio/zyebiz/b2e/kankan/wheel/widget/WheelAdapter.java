package com.belvolio.zyebiz.b2e.kankan.wheel.widget;

/**
 * Wheel adapter interface.
 * Wheel的适配器
 * 
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null 得到滚轮里的文字项
	 */
	public String getItem(int index);

	/**
	 * Gets maximum item length. It is used to determine the wheel width.
	 * 
	 * If -1 is returned there will be used the default wheel width.
	 * 得到最大的item的长度值，在测量宽度内容时使用
	 * @return the maximum item length or -1 最大的项的长度或者为-1
	 */
	public int getMaximumLength();
}
