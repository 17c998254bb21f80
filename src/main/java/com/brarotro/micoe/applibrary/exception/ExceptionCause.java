package com.brarotro.micoe.applibrary.exception;

import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.MessageInfo;

/**
 * Error that carries the text to show the user, an inner code and the reply bean, all kept in a
 * MessageInfo.
 */
public abstract class ExceptionCause extends Exception {

    /**
     * One per error, and setBean changes it, so an instance must not be reused across requests.
     */
    private final MessageInfo messageInfo;

    public ExceptionCause(String showMsg, int innerCode) {
        super(showMsg);
        messageInfo = new MessageInfo(showMsg, innerCode);
    }

    /**
     * Falls back to the bean's message when no message of its own was given.
     */
    public String showMsg() {
        return messageInfo.getShowMsg();
    }

    public int innerCode() {
        return messageInfo.getInnerCode();
    }

    /**
     * After this, showMsg can fall back to the server's text in the bean.
     */
    public void setBean(BaseBean bean) {
        messageInfo.setBean(bean);
    }
}
