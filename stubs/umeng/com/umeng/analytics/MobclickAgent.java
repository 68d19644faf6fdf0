// Plain stand-in for Umeng's MobclickAgent (an analytics service, not rebuilt here): it keeps the
// page and session events the app reports, in order, as "pageStart:<name>", "resume:<activity>"...
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static final List<String> events = new CopyOnWriteArrayList<>();

    /** The events reported so far. */
    public static List<String> getEvents() {
        return events;
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String viewName) {
        events.add("pageStart:" + viewName);
    }

    public static void onPageEnd(String viewName) {
        events.add("pageEnd:" + viewName);
    }

    public static void onResume(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }
}
