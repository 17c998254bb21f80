/*
 * The success flag is fixed by the constructor and has no setter, so each event object is
 * immutable.
 */
package com.bralator.bralator.bean;

/**
 * EventBus 事件: 未读消息数已变化
 */
public class CountBean {
    private boolean success;

    public CountBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
