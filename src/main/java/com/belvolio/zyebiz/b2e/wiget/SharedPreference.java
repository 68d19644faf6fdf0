/*
 * Loads the logged-in user and the order being paid from two private preference files into static
 * fields, which screens then read without a Context. getUserInfo refreshes the four user fields
 * from "userInfo", and getOrderMessage refreshes the order and payment fields from "orderMessage".
 * The other methods read or write single "userInfo" keys directly and never touch the static
 * fields, so a field is only as fresh as the last load call. cleanUserInfo empties the file and
 * reloads, which leaves every user field at "".
 */
package com.belvolio.zyebiz.b2e.wiget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user ("userInfo") and the order being paid ("orderMessage"), kept in static fields
 * so every screen reads them without a Context. getUserInfo and getOrderMessage load them.
 */
public class SharedPreference {
    /**
     * Mirrors of USER_TOKEN, USER_ID, USER_SCHOOLID and USER_REALNAME; they stay "" until
     * getUserInfo runs.
     */
    public static String strUserToken = "";
    public static String strUserId = "";
    public static String strSchoolID = "";
    public static String strUserRealName = "";

    /**
     * Set only by getOrderMessage, so they hold the last loaded order until it is called again.
     */
    public static String strOrderId = "";
    public static String strOrderGoodsDetail = "";
    public static String strOrderPrice = "";
    public static String strOrderUrl = "";
    public static String service = "";
    public static String payment_type = "";
    public static String _input_charset = "";
    public static String it_b_pay = "";
    public static String appId = "";
    public static String appenv = "";
    public static String externtoken = "";
    public static String goodsType = "";
    public static String hbFqParam = "";
    public static String promoParams = "";
    public static String rnCheck = "";
    public static String signType = "";

    /**
     * Every user accessor opens the same file by name, so the single-key writes below and the
     * reads in getUserInfo share one store.
     */
    private static SharedPreferences userInfo(Context context) {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * All four fields are overwritten on each call, and a missing key becomes "" rather than
     * keeping the previous value.
     */
    public static void getUserInfo(Context context) {
        SharedPreferences sp = userInfo(context);
        strUserToken = sp.getString("USER_TOKEN", "");
        strUserId = sp.getString("USER_ID", "");
        strSchoolID = sp.getString("USER_SCHOOLID", "");
        strUserRealName = sp.getString("USER_REALNAME", "");
    }

    public static void cleanUserInfo(Context context) {
        // commit writes synchronously, so the reload that follows reads the emptied file. clear
        // also drops keys with no mirror field, such as UP_PWS_NUM and DEPARTMENT_TYPE.
        userInfo(context).edit().clear().commit();
        getUserInfo(context);
    }

    /**
     * Written only to the file; no static field mirrors it, and getInfoName("UP_PWS_NUM") reads it
     * back.
     */
    public static void saveUpPwsNum(Context context, String upPwsNum) {
        userInfo(context).edit().putString("UP_PWS_NUM", upPwsNum).commit();
    }

    public static void saveIsCitySchool(Context context, String isCitySchool) {
        userInfo(context).edit().putString("IS_CITY_SCHOOL", isCitySchool).commit();
    }

    public static String getIsCitySchool(Context context) {
        return userInfo(context).getString("IS_CITY_SCHOOL", "");
    }

    public static void saveDepartmentType(Context context, String departmentType) {
        userInfo(context).edit().putString("DEPARTMENT_TYPE", departmentType).commit();
    }

    public static String getDepartmentType(Context context) {
        return userInfo(context).getString("DEPARTMENT_TYPE", "");
    }

    /** "省  市  区" of the user's school, as registration saved it. */
    public static String getUserPlace(Context context) {
        return userInfo(context).getString("USER_PLACE", "");
    }

    public static String getSchoolName(Context context) {
        return userInfo(context).getString("USER_SCHOOLNAME", "");
    }

    /**
     * Reads the file directly, so the result can differ from strSchoolID until getUserInfo is
     * called again.
     */
    public static String getSchoolId(Context context) {
        return userInfo(context).getString("USER_SCHOOLID", "");
    }

    /** Any other "userInfo" value by its key, "" when absent. */
    public static String getInfoName(Context context, String key) {
        return userInfo(context).getString(key, "");
    }

    /**
     * Loads the order that PayUtil stored before paying.
     */
    public static void getOrderMessage(Context context) {
        // This is a separate file from "userInfo", so cleanUserInfo leaves the stored order
        // untouched.
        SharedPreferences sp = context.getSharedPreferences("orderMessage", Context.MODE_PRIVATE);
        strOrderId = sp.getString("CONFIRM_ORDERID", "");
        strOrderGoodsDetail = sp.getString("CONFIRM_GOODSDETAIL", "");
        strOrderPrice = sp.getString("CONFIRM_PRICE", "");
        strOrderUrl = sp.getString("CONFIRM_URL", "");
        service = sp.getString("service", "");
        payment_type = sp.getString("payment_type", "");
        _input_charset = sp.getString("_input_charset", "");
        it_b_pay = sp.getString("it_b_pay", "");
        appId = sp.getString("appId", "");
        appenv = sp.getString("appenv", "");
        externtoken = sp.getString("externtoken", "");
        goodsType = sp.getString("goodsType", "");
        hbFqParam = sp.getString("hbFqParam", "");
        promoParams = sp.getString("promoParams", "");
        rnCheck = sp.getString("rnCheck", "");
        signType = sp.getString("signType", "");
    }
}
