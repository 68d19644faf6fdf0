package com.belvolio.zyebiz.b2e.event.SizeInfo;

/**
 * Size data chosen on the JS side, posted on the EventBus for the screen that asked for it.
 */
public class ShopcartSizeInfoEvent {
    private String msg;

    public ShopcartSizeInfoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
