/*
 * Splits a string longer than four characters into space-separated blocks of four and stores the
 * result under "userNameOld" in the "login" preferences; null and strings of four or fewer
 * characters store nothing.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;

public class SaveNameUtil {


    /**
     * 保存学籍号， 为4位字段加一个空格
     * @param name
     */
    public static void saveNameForShow(String name){
        if (name!=null&&name.length()>4){
            boolean isHasodd=false;
            int size=0;
            // isHasodd is true when the length divides evenly by four, so no short tail is left
            // over; e.g. "12345678" gives "1234 5678".
            if (name.length()%4==0){
                isHasodd=true;
                size=name.length()/4;
            }else{
                isHasodd=false;
                size=name.length()/4;
            }
            String newname="";
            if (isHasodd){
                for (int i = 0; i < size; i++) {
                    // trim drops the leading space added before the first block.
                    newname = (newname+" "+name.substring(i*4,(i+1)*4)).trim();
                }
            }else{
                for (int i = 0; i < size; i++) {
                    newname = (newname+" "+name.substring(i*4,(i+1)*4)).trim();
                }
                // Appends the leftover tail, e.g. "123456789" has size 2 and gives "1234 5678 9".
                newname = (newname+" "+name.substring(size*4,name.length())).trim();
            }
            if (newname.length()>4){
                name=newname;
            }
            System.out.println("学籍号是"+name);
            SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("login", MainApplication.getInstance().MODE_PRIVATE);
            // commit writes synchronously on the calling thread.
            sp.edit().putString("userNameOld",name).commit();
        }
    }
}
