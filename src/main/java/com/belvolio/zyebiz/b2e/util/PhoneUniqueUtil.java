/*
 * Returns a per-install device id: the first call generates a random UUID, strips its dashes and
 * stores it in the "uuid" preferences file, and later calls return the stored value.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;

import java.util.UUID;

/**
 * desc：获取设备的唯一标识符
 * <p>
 * 首次随机生成UUID并保存，之后读取已保存的值
 */
public class PhoneUniqueUtil {
    static String uuid;


    public static String getImei(){

        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("uuid", MainApplication.getInstance().MODE_PRIVATE);

        String uuidStr = sp.getString("uuidStr", "");
        if (!EmptyUtil.isEmpty(uuidStr)&&uuidStr!=""){
            uuid = uuidStr;
        }else{
            // Removing the dashes leaves a 32-character hex string.
            uuid= UUID.randomUUID().toString().trim().replaceAll("-", "");
            sp.edit().putString("uuidStr",uuid).commit();
        }
        return uuid;
    }

}
