package com.belvolio.zyebiz.b2e.mvp.data.payinfo;

import com.belvolio.zyebiz.b2e.mvp.data.sp.GetSpInsance;

/**
 * Whether the user was already reminded about paying with Alipay: "1" once reminded, "" before.
 */
public class PayInfoSp {

    public static void saveRemindInfo() {
        GetSpInsance.saveSp("payInfo", "aliPayRemind", "1");
    }

    public static String getRemindInfo() {
        return (String) GetSpInsance.getSpValue("payInfo", "aliPayRemind", "");
    }
}
