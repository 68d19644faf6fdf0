/*
 * Runs a countdown that ticks each second and exposes the remaining milliseconds through
 * getShowTime. Callers poll that value instead of receiving callbacks.
 */
package com.belvolio.zyebiz.b2e.util.countdown;

import android.os.CountDownTimer;

public class CountDownTimeUtil {

    private CountDownTimer countDownTimer;//计时器

    /**
     * Remaining milliseconds as of the last tick; 0 before start, after finish and after stop.
     */
    private long showTime = 0L;

    public long getShowTime() {
        return showTime;
    }

    /**
     * 开始计时
     * @param time 计时总时长（毫秒）
     */
    public  void startCount(long time){
        // With a 5000 ms total, ticks set showTime to roughly 5000, 4000, and so on, before
        // onFinish resets it to 0 and releases the timer.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                showTime = 0L;
                stopCurrentCountDown();
            }
        };
        countDownTimer.start();
    }


    /**
     * 停止计时
     */
    public void stopCurrentCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            showTime = 0L;
        }
    }
}
