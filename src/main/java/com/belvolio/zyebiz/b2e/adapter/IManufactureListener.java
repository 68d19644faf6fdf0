/*
 * A listener implementing this learns which row position was clicked.
 */
package com.belvolio.zyebiz.b2e.adapter;

/**
 * 制造商选中回调方法
 *
 */
public interface IManufactureListener {
	
	public void clickManufactureSizeItem(int position);
	
}
