/*
 * Stores and reads the logged-in user's name and phone number through GetSpInsance, each under its
 * own store name and key, reading with an empty-string default so callers get a String back.
 */
package com.belvolio.zyebiz.b2e.mvp.data.username;

import com.belvolio.zyebiz.b2e.mvp.data.sp.GetSpInsance;

public class UserNameSp {
    public static void saveUserName(String username){
        GetSpInsance.saveSp("loginUserName", "username", username);
    }

    public static String getLoginUserName(){
        return (String) GetSpInsance.getSpValue("loginUserName", "username", "");
    }

    public static void saveUserPhone(String phonenum){
        GetSpInsance.saveSp("loginUser", "phone", phonenum);
    }

    public static String getUserPhone(){
        return (String) GetSpInsance.getSpValue("loginUser", "phone", "");
    }


}
