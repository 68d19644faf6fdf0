package com.belvolio.zyebiz.b2e.kankan.wheel.widget;

/**
 * Interface for listeners which will be invoked when wheel changing value
 * 当滚轮的数据发生改变时的监听器
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 当滚轮的数据发生改变时的响应者
     * 
     * @param wheel
     *            the wheel view whose state has changed
     *            得到数据发生改变的滚轮
     * @param oldValue
     *            the old value of current item
     * @param newValue
     *            the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
