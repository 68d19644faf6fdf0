package com.belvolio.zyebiz.b2e.event;

/**
 * Posted on the EventBus when the network comes or goes; true means connected.
 */
public class NetEvent {
    private boolean msg;

    public NetEvent(boolean msg) {
        this.msg = msg;
    }

    public boolean getMsg() {
        return msg;
    }
}
