/*
 * Checks a phone number by shape only: it must be non-empty, exactly eleven characters long and
 * start with 1; other characters go unchecked.
 */
package com.belvolio.zyebiz.b2e.util.phonenum;

import com.belvolio.zyebiz.b2e.util.EmptyUtil;

public class PhoneNumUtil
{
    //手机号码是否可用
    public static boolean checkPhoneNumAvailable(final String phoneNum)
    {
        //为空，不合法
        if (!EmptyUtil.isNotEmpty(phoneNum))
            return false;

        //不为空，但是长度不为11，不合法
        if (phoneNum.length()!=11)
            return false;

        //以1开头
        return phoneNum.startsWith("1");
    }
}
