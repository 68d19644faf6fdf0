/*
 * Shows a countdown to a deadline in a TextView and updates it once a second on a Handler.
 * startCountDownTime parses two "yyyy-MM-dd HH:mm:ss" times, and showTime paints the first value
 * and builds the Runnable; each run subtracts 1000 ms, repaints and reposts itself while
 * isCountDown stays true. When the remaining time drops below zero, the view shows the expired
 * text and the listener's arriveEndTime fires, so setICountDownListenter must be called before
 * starting. closeTimerCountDown removes pending callbacks and stops the loop.
 */
package com.belvolio.zyebiz.b2e.util;

import android.os.Handler;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerCountDown {
    private ICountDownListener iCountDownListener;
    private Handler handler = null;
    private Runnable runnable = null;
    private long countDownTime;
    private boolean isCountDown = true;
    private TextView textView;

    public Runnable getRunnable() {
        return runnable;
    }

    public Handler getHandler() {
        return handler;
    }

    public void startCountDownTime(String acceptOrderTime, String overTime, TextView textView) {
        this.textView = textView;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread that owns textView.
        if (handler == null) {
            handler = new Handler();
        }
        // Drops any tick left from an earlier start, so only the loop posted below is pending.
        handler.removeCallbacksAndMessages(null);
        long timeDif = getTimeDif(acceptOrderTime, overTime);
        showTime(timeDif, true);
        // showTime must run first because it is what creates runnable.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 获取到2个时间的差值
     */
    public long getTimeDif(String startTime, String endTime) {
        long timeDif = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(startTime);
            Date date1 = dateFormat.parse(endTime);
            long time = date.getTime();//开始时间
            long time1 = date1.getTime();//结束时间
            // A parse failure is only logged and leaves 0; zero still shows the running format,
            // because the end test is < 0.
            timeDif = time1 - time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDif;
    }

    private void showTime(long timeDif, boolean isFirst) {
        if (isFirst){
            countDownTime = timeDif;
            isCountDown = true;
        }else{
            countDownTime = countDownTime - 1000;
        }
        //规则是 大于24小时显示X天  否则显示X时X分X秒
        if (countDownTime < 0) {
            isCountDown = false;
            textView.setText("已截止订购");
            iCountDownListener.arriveEndTime();
            isCountDown = false;
            return;
        }
        // Above 24 h only whole days are shown, e.g. 90000000 ms gives 90000000 / 86400000 = 1
        // day.
        if (countDownTime > 24 * 60 * 60 * 1000) {
            long ms = countDownTime / (86400 * 1000);//转化为天
            textView.setText("距离截止订购仅剩" + ms + "天");
        } else {
            long ms = countDownTime / (86400 * 1000);
            // Splits into h/m/s, e.g. 3723000 ms gives hs = 1, ms2 = 62 - 60 = 2 and ms3 = 3723 -
            // 3600 - 120 = 3, shown as "01时02分03秒".
            long hs = countDownTime / (60 * 60 * 1000) - ms * 24;
            long ms2 = countDownTime / (60 * 1000) - (ms * 24 * 60) - hs * 60;
            long ms3 = countDownTime / (1000) - (ms * 24 * 60 * 60) - hs * 60 * 60 - ms2 * 60;
            String counts = "";
            String h = hs < 10 ? "0" + hs : hs + "";
            String m = ms2 < 10 ? "0" + ms2 : ms2 + "";
            String s = ms3 < 10 ? "0" + ms3 : ms3 + "";
            counts = "距离截止订购仅剩" + h + "时" + m + "分" + s + "秒";
            textView.setText(TextFormat.ToDBC(counts));
        }

        /**
         * 时间控制
         */
        runnable = new Runnable() {
            @Override
            public void run() {
                showTime(countDownTime, false);
                if (isCountDown) {
                    handler.postDelayed(this, 1 * 1000);
                }
            }
        };
    }

    public interface ICountDownListener {
        void arriveEndTime();
    }

    public void setICountDownListenter(ICountDownListener iCountDownListener) {
        this.iCountDownListener = iCountDownListener;
    }

    /**
     * 注销外界该timercountdown
     */
    public void closeTimerCountDown() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            // 移除延时的消息
            handler.removeCallbacksAndMessages(null);

        }
        // Clearing isCountDown also stops a run already in progress from reposting itself.
        countDownTime = 0;
        isCountDown = false;

    }
}
