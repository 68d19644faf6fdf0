/*
 * Colors one part of a TextView's text: the value is wrapped in a font tag, joined to the plain
 * prefix and suffix, and parsed with Html.fromHtml. For example, setTextOrange("共", "12.00", "元",
 * tv) renders "共<font color='#fca800'>12.00</font>元", with only 12.00 shown in orange.
 */
package com.belvolio.zyebiz.b2e.util;

import android.text.Html;
import android.widget.TextView;

/**
 * 类描述：更改颜色类
 */
public class HtmlRedUtil {
	/**
	 * %s takes the value unchanged, so any HTML markup inside it is parsed as well.
	 */
	String COLOR_RED = "<font color='red'>%s</font>";
	String COLOR_ORANGE = "<font color='#fca800'>%s</font>";
	public void setTextColor(String prefix,String address, TextView text) {
		text.setText(Html.fromHtml(prefix+formatColor(address)));
	}
	public void setTextOrange(String prefix,String money,String suffix, TextView text) {
		text.setText(Html.fromHtml(prefix+formatColorOrange(money)+suffix));
	}

	private String formatColor(String text) {
		return String.format(COLOR_RED, text);
	}

	private String formatColorOrange(String text) {
		return String.format(COLOR_ORANGE, text);
	}
}
