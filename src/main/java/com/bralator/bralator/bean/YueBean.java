/*
 * One success flag set by the constructor; there is no setter, so the event is immutable.
 */
package com.bralator.bralator.bean;

/**
 * EventBus 事件: 余额已变化
 */
public class YueBean {
    private boolean success;

    public YueBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
