/*
 * Formats a price string to exactly two decimals by padding or truncating, without rounding; empty
 * input yields "".
 */
package com.belvolio.zyebiz.b2e.util;

public class PriceUtil {

    /**
     *  此方法就是将价格保留2位小数 不四舍五入 且将, 换成 .
     * @param priceConfirm
     * @return
     */
    public static String getPrice(String priceConfirm) {
        String priceTo, price;
        if (EmptyUtil.isNotEmpty(priceConfirm)) {
            if (priceConfirm.contains(".")) {
                priceTo = priceConfirm.replace(".", ",");
                // The -1 limit keeps a trailing empty piece, so "12." gives ["12", ""] and falls
                // into the empty-result branch.
                String[] split = priceTo.split(",", -1);
                // 判断是否为空字符串 防止string数组越界
                if (EmptyUtil.isNotEmpty(split[split.length - 1])) {
                    char[] chars = split[split.length - 1].toCharArray();
                    if (chars.length == 1) {
                        // One decimal digit is padded, e.g. "12.5" becomes "12.50".
                        price = priceConfirm + "0";
                    } else if (chars.length > 1) {
                        if (chars.length == 2) {
                            price = priceConfirm;
                        } else {
                            // Three or more digits are cut, not rounded: "12.345" gives "12" + "."
                            // + "34" = "12.34".
                            price = split[0] + "." + String.valueOf(split[1]).substring(0, 2);
                        }
                    } else {
                        price = "";
                    }
                } else {
                    price = "";
                }
            } else {
                // No dot at all: "12" becomes "12.00".
                price = priceConfirm + ".00";
            }
        } else {
            price = "";
        }
        price = price.replace(",", ".");
        return price;
    }

}
