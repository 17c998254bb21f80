package com.brarotro.micoe.applibrary.bean;

/**
 * Reply envelope every request returns: status 1 is success, 3 asks for a new login, any other
 * value is an error whose text is in msg.
 */
public class BaseBean {

    /**
     * Set only from the reply, since the class has no setters.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
