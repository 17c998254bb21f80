/*
 * Holds the message and internal code of a request result, with an optional bean to fall back on.
 */
package com.brarotro.micoe.applibrary.engine.proxy;

import android.text.TextUtils;

import com.brarotro.micoe.applibrary.bean.BaseBean;

/**
 * 对请求结果的封装的信息
 */

public class MessageInfo {

    private BaseBean bean;
    /**
     * 显示的消息
     */
    private String showMsg = "";
    /**
     * 内部错误码
     */
    private int innerCode = 1;

    public MessageInfo(String message, int code) {
        this.showMsg = message;
        this.innerCode = code;
    }

    public BaseBean getBean() {
        return bean;
    }

    public void setBean(BaseBean bean) {
        this.bean = bean;
    }

    public String getShowMsg() {
        // A null or empty showMsg falls back to the bean's message. With no bean, showMsg is
        // returned unchanged, so the result can be null.
        if (TextUtils.isEmpty(showMsg) && bean != null) {
            return bean.getMsg();
        }
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }
}
