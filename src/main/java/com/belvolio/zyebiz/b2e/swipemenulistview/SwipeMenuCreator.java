/*
 * Declares a single callback, create, that is handed a SwipeMenu instance.
 */
package com.belvolio.zyebiz.b2e.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
