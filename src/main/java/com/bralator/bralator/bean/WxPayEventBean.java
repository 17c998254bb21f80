/*
 * Event carrying one success flag, set by the constructor and never changed afterwards.
 */
package com.bralator.bralator.bean;

/**
 * EventBus 事件: 微信支付结果
 */
public class WxPayEventBean {
    private boolean success;

    public WxPayEventBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
