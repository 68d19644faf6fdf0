/*
 * Keeps one current order's id, type and arrival time in the private "ORDERFORSHOW" preferences
 * file, one feedback-order string in a separate "feedback" file, and one server URL string in a
 * "localNet" file. Every method reaches the files through the MainApplication singleton, and every
 * writer uses commit, which writes synchronously on the calling thread. The three-argument
 * saveOrderId replaces all three order keys at once, while the one-argument saveOrderId and
 * saveOrdertype change a single key and leave the others. Getters return an empty string when a
 * key was never written or has been cleared.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;

/**
 * desc : 本地存储订单号
 */

public class OrderIdSpUtil {
    /**
     * 订单号
     * @param orderId
     * @param orderType
     * @param arrivTime
     */
    public static void saveOrderId(String orderId,String orderType,String arrivTime){
        // MODE_PRIVATE is a static constant of Context read through the instance, so the file is
        // private to this app.
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("orderid", orderId);
        oEdit.putString("ordertype", orderType);
        oEdit.putString("arrivTime", arrivTime);
        oEdit.commit();
    }

    /**
     * 获取送达时间
     * @return
     */
    public static String getArriveTime(){
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        // The key spelling "arrivTime" must match the one written in saveOrderId, or the ""
        // default comes back.
        String arriveTime = orderIdSp.getString("arrivTime", "");
        return arriveTime;
    }

    /**
     * 清除订单信息
     */
    public static void cleanOrderId(){
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = orderIdSp.edit();
        // clear removes every key in "ORDERFORSHOW", so id, type and arrival time all go; the
        // "feedback" and "localNet" files are untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取订单号
     * @return
     */
    public static String getOrderId(){
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        // Returns "" when no order was saved or after cleanOrderId.
        String orderid = orderIdSp.getString("orderid", "");
        return orderid;
    }
    /**
     * 获取订单类型
     * @return
     */
    public static String getOrderType(){
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        String orderType = orderIdSp.getString("ordertype", "");
        return orderType;
    }

    /**
     * 保存反馈订单信息
     */
    public static void saveFeedBackOrder(String orderStr){
        // Feedback data lives in its own file, so cleanOrderId does not erase it and
        // cleanFeedBackOrder does not erase the order.
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("feedback", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = orderIdSp.edit();
        oEdit.putString("feedbackorder", orderStr);
        oEdit.commit();
    }

    /**
     * 获取反馈订单信息
     */
    public static String getFeedBackOrder(){
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("feedback", MainApplication.getInstance().MODE_PRIVATE);
        String feedbackorder = orderIdSp.getString("feedbackorder", "");
        return feedbackorder;
    }

    /**
     * 清除反馈订单
     */
    public static void cleanFeedBackOrder() {
        SharedPreferences orderIdSp = MainApplication.getInstance().getSharedPreferences("feedback", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = orderIdSp.edit();
        // Clears only the "feedback" file.
        editor.clear();
        editor.commit();
    }

    public static void saveNet(String str){
        SharedPreferences urlSP = MainApplication.getInstance().getSharedPreferences("localNet", MainApplication.getInstance().MODE_PRIVATE);
        // getNet reads back the same "UPDATE_SERVER_URL" key from "localNet".
        urlSP.edit().putString("UPDATE_SERVER_URL",str).commit();
    }

    public static String getNet(){
        SharedPreferences urlSP = MainApplication.getInstance().getSharedPreferences("localNet", MainApplication.getInstance().MODE_PRIVATE);
        String url = urlSP.getString("UPDATE_SERVER_URL", "");
        return url;
    }



    /**
     * Writes only "orderid"; a type and arrival time saved for an earlier order stay in the file.
     */
    public static void saveOrderId(String orderId){
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("orderid", orderId);
        oEdit.commit();
    }
    /**
     * Writes only "ordertype", leaving id and arrival time as they were.
     */
    public static void saveOrdertype(String ordertype){
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("ORDERFORSHOW", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("ordertype", ordertype);
        oEdit.commit();
    }
}
