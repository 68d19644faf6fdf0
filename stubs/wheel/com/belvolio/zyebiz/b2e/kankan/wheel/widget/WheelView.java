/*
 * Small replacement for the android-wheel library's WheelView, which no package registry serves.
 * Written from the app's callers only: it shows the adapter's items, scrolls and flings under the
 * finger, settles on one item and reports the current item and its changes to the listeners.
 */
package com.belvolio.zyebiz.b2e.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.belvolio.zyebiz.b2e.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: a vertical list of items with the current one in the middle band.
 */
public class WheelView extends View {
    private final int itemHeight;
    private final Paint bandPaint = new Paint();
    private final OverScroller scroller;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private WheelViewAdapter viewAdapter;
    private VelocityTracker velocityTracker;
    private int visibleItems = 5;
    private int currentItem = 0;
    /** Scroll position in pixels: item i is in the middle band at i * itemHeight. */
    private int offset = 0;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 40dp per row; android-wheel takes the row height from the laid-out item views.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        bandPaint.setColor(Color.parseColor("#22000000"));
    }

    /**
     * android-wheel moves its data-set observer to the new adapter; none is registered here.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        scroller.forceFinished(true);
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // An index out of range is clamped here; android-wheel ignores it unless the wheel is
        // cyclic.
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        offset = index * itemHeight;
        changeCurrent(index);
        invalidate();
    }

    /**
     * There are only changing listeners here; android-wheel also has scrolling and clicking
     * listeners and a cyclic mode.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int maxOffset() {
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    /** Follows the scroll position: the item nearest the middle becomes current. */
    private void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        if (getItemsCount() > 0) {
            changeCurrent((offset + itemHeight / 2) / itemHeight);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (100 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize(visibleItems * itemHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getHeight() / 2;
        // Only a translucent band is drawn; android-wheel also draws a centre drawable and top and
        // bottom shadows.
        canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, bandPaint);
        int count = getItemsCount();
        // Rows past either end are left blank; getEmptyItem is never called, unlike in
        // android-wheel.
        int first = Math.max(0, (offset - center) / itemHeight - 1);
        int last = Math.min(count - 1, (offset + center) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            View item = itemViews.get(i);
            // The parent is null here; android-wheel passes its items layout.
            item = viewAdapter.getItem(i, item, null);
            if (item == null) {
                continue;
            }
            itemViews.put(i, item);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            canvas.translate(0, center - itemHeight / 2 + i * itemHeight - offset);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                } else {
                    settle();
                }
                invalidate();
                break;
        }
        return true;
    }

    /** Scrolls to the middle of the nearest item. */
    private void settle() {
        int target = Math.round(offset / (float) itemHeight) * itemHeight;
        scroller.startScroll(0, offset, 0, target - offset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            if (scroller.isFinished() && offset % itemHeight != 0) {
                settle();
            }
            invalidate();
        }
    }
}
