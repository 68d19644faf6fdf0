/*
 * Acts as a Logger output strategy that writes each entry straight to Logcat with Log.println,
 * keeping the given priority and tag.
 */
package com.belvolio.zyebiz.b2e.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class LogCatStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    private int last;
    /**
     * Returns a digit 0-9 that differs from the previous one: a repeat is bumped by one modulo 10,
     * so 9 after 9 becomes 0.
     */
    private String randomKey() {
        int random = (int) (10 * Math.random());
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(last);
    }
}
