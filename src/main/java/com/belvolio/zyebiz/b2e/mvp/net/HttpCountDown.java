/*
 * Runs one shared ten-second timeout for HTTP requests. When the timeout expires, it asks the
 * shared client to cancel all its requests and reports "timeout" to the callback given at start.
 * The state is static, so only the most recent timer is live.
 */
package com.belvolio.zyebiz.b2e.mvp.net;

import android.os.CountDownTimer;

import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;

public class HttpCountDown
{
    private static CountDownTimer countDownTimer;
    private static boolean cancelCurrentRequest;
    public static boolean hasCanceledCurrentRequest;

    public static void startCountDownRequestHttp(final HttpMethod.OnDataFinish onDataFinish)
    {
        cancelCurrentRequest = false;
        hasCanceledCurrentRequest = false;
        // The timer runs 10 000 ms in total with 1 000 ms ticks; the ticks do nothing, and only
        // onFinish matters.
        countDownTimer = new CountDownTimer(10 * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                endCountDownTime();
                AsyncHttpUtil.getClient().cancelAllRequests(true);

                hasCanceledCurrentRequest = true;//标记当前请求已因超时被取消
                if (onDataFinish != null)
                {
                    onDataFinish.OnError("timeout");
                }
            }
        };
        countDownTimer.start();
    }

    public static void endCountDownTime()
    {
        // Does nothing if no timer has been started yet.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }
}
