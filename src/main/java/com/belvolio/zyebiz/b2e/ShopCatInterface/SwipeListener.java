/*
 * Callback contract reporting whether a swipe is currently happening.
 */
package com.belvolio.zyebiz.b2e.ShopCatInterface;

public interface SwipeListener {

	public boolean isSwipe();
}
