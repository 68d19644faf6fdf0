/*
 * Drives a resend-style countdown on a TextView. Each second it shows the remaining whole seconds
 * and disables clicks, then at the end restores clicking and shows a retry label.
 */
package com.belvolio.zyebiz.b2e.util.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTvUtil {
    private CountDownTimer countDownTimer;//计时器

    private TextView mTvShow;

    public void startTime(TextView tv, long time){
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value: 59500 ms remaining shows "59s".
                tv.setText(millisUntilFinished / 1000 + "s");
                tv.setClickable(false);//设置不可点击
            }

            @Override
            public void onFinish() {
                tv.setClickable(true);//重新获得点击
                tv.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    public void endCountDownTime(){
        if (countDownTimer!=null){
            // Cancelling does not reset the text or clickability, so the view keeps the state from
            // its last tick.
            countDownTimer.cancel();  //停止计时
        }
    }
}
