/*
 * Formats a numeric string with a caller-given DecimalFormat pattern, going through BigDecimal.
 */
package com.belvolio.zyebiz.b2e.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 类描述：数字类型工具类
 */
public class NumFormat {
	/**
	 * 转换double类型（主要用来显示价格的)
	 */
	public static String  parseMoney(String formateStyle,String gate){
		// For example, parseMoney("0.00", "12.345") gives "12.34" because DecimalFormat rounds
		// half-even; a non-numeric gate throws NumberFormatException.
		BigDecimal bigDecimal=new BigDecimal(gate);
		DecimalFormat decimalFormat=new DecimalFormat(formateStyle);
		return decimalFormat.format(bigDecimal);
	}
}
