/*
 * Computes the millisecond gap between two timestamps written as "yyyy-MM-dd HH:mm:ss" text. It
 * builds a new formatter on each call, so no formatter instance is shared between calls.
 */
package com.belvolio.zyebiz.b2e.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampUtil {


    /**
     * 计算两个时间之间的差值（毫秒），解析失败时返回0
     */
    public static long getTimeDif(String time1, String time2) {
        long diff=0;
        // 格式化时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = null;
            try {
                // 获取开始时间
                start = df.parse(time1);
                // 获取结束时间
                Date end = df.parse(time2);
                // Result is time2 minus time1, so it is negative when time2 is earlier; for
                // example 10:00:00 to 10:01:30 gives 90000.
                diff = end.getTime() - start.getTime();// 这样得到的差值是毫秒级别
            } catch (ParseException e) {
                // On unparsable input diff stays 0, the same value callers get for two equal
                // times.
                e.printStackTrace();
            }

        return diff;
    }


}
