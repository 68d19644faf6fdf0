package com.belvolio.zyebiz.b2e.kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 * 滚轮的适配器
 */
public interface WheelViewAdapter {
	// Layout
	/**
	 * Gets items count
	 * 得到滚轮选择数量
	 * @return
	 *            the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Get a View that displays an item from certain position
	 * 得到指定位置的View
	 * @param index
	 *            the item position
	 * @param convertView
	 *            the old view to reuse if possible 可复用的已存在View
	 * @param parent
	 *            the parent that this view will eventually be attached to View的父视图(ViewGroup)
	 * @return 滚轮中显示该项的View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Get a View for an item when we run out of items at circled scroll.
	 * 当滚轮到头时（正向/逆向），获取空填充View
	 * @param convertView
	 *            the old view to reuse if possible
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 * @return 滚轮到头时的空填充View
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	// Data set observer
	/**
	 * Register an observer that is called when changes happen to the data set.
	 * 注册数据集改变时的观察者
	 * @param observer
	 *            the observer to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that is called when changes happen to the data set.
	 * 取消注册
	 * @param observer
	 *            the observer to remove
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
