/*
 * Small replacement for the ScrollView wheel library the school picker was built on, which no
 * package registry serves. Written from its caller (PopwindowBottom) only: it shows the items,
 * scrolls and flings, settles on the item in the middle and reports it to the listener.
 */
package com.belvolio.zyebiz.b2e.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: offset empty rows above and below the items, so that every item can reach the middle.
 * The index reported to the listener counts those leading empty rows.
 */
public class ScroolViewWheelView extends ScrollView {
    private final LinearLayout views;
    private final int itemHeight;
    private final List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;

    public ScroolViewWheelView(Context context) {
        this(context, null);
    }

    public ScroolViewWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** Empty rows before and after the items; also the rows shown above and below the middle one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(item);
            views.addView(tv);
        }
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshColors();
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        selectedIndex = Math.round(t / (float) itemHeight) + offset;
        refreshColors();
    }

    /** The middle item is dark, the others grey. */
    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(
                    i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = -1;
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Waits until the scroll stops, then centres the nearest item and reports it. */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = Math.round(y / (float) itemHeight);
            if (index * itemHeight != y) {
                smoothScrollTo(0, index * itemHeight);
                postDelayed(this, 50);
                return;
            }
            selectedIndex = index + offset;
            refreshColors();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
