/*
 * Parses a string in the pattern yyyy年MM月dd日 HH时mm分ss秒 and prints the input and the parsed Date to
 * standard output; input that does not match prints a stack trace instead, and nothing is
 * returned.
 */
package com.belvolio.zyebiz.b2e.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * 按yyyy年MM月dd日 HH时mm分ss秒解析时间并打印
     * @param timeStr
     */
    public static void setDateFormat(String timeStr){
        Date date = new Date();
        SimpleDateFormat   f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String timeStr2 = f.format(date);
        System.out.println(timeStr);
        DateFormat formater = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        try{
            Date time = formater.parse(timeStr);
            System.out.println(time);
        }catch(ParseException e){
            e.printStackTrace();
        }
    }

}
