package com.belvolio.zyebiz.b2e.event;

/**
 * Posted on the EventBus to set the group-purchase page's badge of new notices.
 */
public class SetHotNumEvent {
    private String msg;

    public SetHotNumEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
