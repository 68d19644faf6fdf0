/*
 * Counts down to an end time and writes the remaining time into a TextView about once per second.
 * startRun parses the two times, stops any earlier worker and starts a thread that sends a tick
 * message at once and then every 1000 ms. timeHandler handles each tick on its looper: it
 * subtracts a second, formats the text and, at the end, stops the thread and calls the listener.
 * The listener must be set before the end is reached, since it is called without a null check.
 */
package com.belvolio.zyebiz.b2e.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDownUtil {

    private TextView tv;

    private boolean isRun = true;


    private volatile Thread mThread;
    private ICountDownListener iCountDownListener;

    public Thread getmTread() {
        return mThread;
    }

    /**
     * 获取两个时间之间的差值，解析失败时返回0
     * @return 返回的是毫秒数
     */
    public long getTimeDif(String timeStr1,String timeStr2){
        // Both strings are read in the default time zone; 10:00 to 11:30 on the same day gives
        // 5,400,000, an end before the start gives a negative value, and unparseable input gives
        // 0.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long diffTime = 0;
        try {
            Date date1=format.parse(timeStr1);
            Date date2=format.parse(timeStr2);

            long l1=date1.getTime();
            long l2=date2.getTime();

            diffTime = l2-l1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffTime;
    }

    /**
     * Remaining milliseconds; the worker reads it to build each tick and the handler lowers it by
     * 1000 per tick.
     */
    private long countDownTime;

    /**
     *
     * @param timeStart yyyy-MM-dd HH:mm
     * @param timeEnd   yyyy-MM-dd HH:mm
     */
    public void startRun(String timeStart,String timeEnd,TextView textView){
        closeThread();
        isCountDown = true;
        isFirstRun = true;
        countDownTime = getTimeDif(timeStart,timeEnd);
        tv = textView;
        mThread = new Thread(getRunnable());
        mThread.start();
    }

    private boolean isFirstRun = true;

    private volatile boolean isCountDown = true;

    private Runnable getRunnable(){
       return new Runnable(){
           @Override
           public void run() {
               // isCountDown alone is not enough, because startRun sets it back to true right
               // after stopping the old thread; the identity check makes an old worker exit once
               // mThread points at the new one.
               while(isCountDown && Thread.currentThread() == mThread){
                   try{
                       if(isFirstRun){//进来的时候第一次不休眠，之后每次休眠1000毫秒
                           isFirstRun = false;
                       }else{
                           // closeThread's interrupt breaks this sleep; the exception is caught
                           // and the loop condition then ends the thread.
                           Thread.sleep(1000);
                       }
                       Message msg = Message.obtain();
                       msg.what = 1;
                       // The value is taken before the handler's decrement, so the text shows the
                       // time as of this tick while the field is already one second lower.
                       msg.obj = countDownTime;
                       timeHandler.sendMessage(msg);
                   }catch(Exception e){
                       e.printStackTrace();
                   }
               }
           }
       };
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates this object, so it must
     * be built on a thread with a looper.
     */
    public  Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 下面是分别赋值
            if(msg.what == 1){
                countDownTime = countDownTime-1000;
                // Example: 500 ms left becomes -500, so the text shows zeros, the worker stops and
                // the listener fires.
                if(countDownTime<0){
                    tv.setText("还有00时00分00秒截止订购");
                    closeThread();
                    iCountDownListener.arriveEndTime();
                    return;
                }else{
                    System.out.println("倒计时的时间是："+countDownTime);
                    // 取出message里面的taktime
                    long timeTake = (long) msg.obj;
                    // 再取出day、hour、minute、second
                    // 计算day
                    if((timeTake)>=24*60*60*1000){//剩余时间不少于一天就以天为单位
                        // Example: 90,061,000 ms divides to 1 day, shown as whole days with the
                        // rest dropped.
                        long day = (timeTake)/(24*60*60*1000);//总毫秒数除以一天的毫秒数得到天数，向下取整
                        tv.setText("还有"+day+"天截止订购");
                    }else{
                        long mins_v = 60*1000;//一个分钟的毫秒值
                        long mins_h = 1*60*60*1000;//一个小时的毫秒值
                        long mins_d = 24*60*60*1000;//一天的毫秒值
                        // Example: timeTake 3,661,000 gives 0 days, 1 hour, 61 - 60 = 1 minute and
                        // 3661 - 3600 - 60 = 1 second, shown as 01时01分01秒.
                        long day = timeTake/mins_d;//整天数
                        //剩余小时数：总小时数减去整天的小时数
                        long hours = (timeTake/mins_h)-(day*24);
                        //剩余分钟数：总分钟数减去整天和剩余小时的分钟数
                        long minutes = (timeTake/mins_v)-(day*24*60)-(hours*60);
                        //剩余秒数：总秒数减去整天、剩余小时和剩余分钟的秒数
                        long seconds = (timeTake/1000)-(day*24*60*60)-(hours*60*60)-(minutes*60);
                        // Reached when less than a second is left, such as 400 ms; the text below
                        // is still set to zeros.
                        if(day == 0&&hours == 0&&minutes == 0&&seconds == 0){
                            closeThread();
                            iCountDownListener.arriveEndTime();
                        }
                        String hs,ms_mins,ss_secs;
                        if(hours<10){
                            hs = "0"+hours;
                        }else{
                            hs = hours+"";
                        }
                        if(minutes<10){
                            ms_mins = "0"+minutes;
                        }else{
                            ms_mins = minutes+"";
                        }
                        if(seconds<10){
                            ss_secs = "0"+seconds;
                        }else{
                            ss_secs = seconds+"";
                        }
                        tv.setText("还有"+hs+"时"+ms_mins+"分"+ss_secs+"秒截止订购");
                    }
                    timeHandler.removeMessages(1);
                }
            }
        }
    };

    public void closeThread(){
        if(getmTread()!=null){
            // 结束循环并唤醒休眠中的线程
            isCountDown = false;
            getmTread().interrupt();
        }
    }

    /**
     * Replaces the remaining time without restarting the worker; the next tick uses the new value.
     */
    public void setCountTime(String timeStart,String timeEnd){
        long diffTime = getTimeDif(timeStart,timeEnd);
        System.out.println("刷新之后目前剩余的时间："+diffTime);
        countDownTime = diffTime;

    }

    public void setICountDownListenter(ICountDownListener iCountDownListener){
        this.iCountDownListener = iCountDownListener;
    }



    public interface ICountDownListener{
        public void arriveEndTime();
    }

}
