package com.example.lf.applibrary.bean;

import com.brarotro.micoe.applibrary.bean.BaseBean;

/**
 * Reply envelope whose data is one object: {status, msg, data}.
 */
public class BaseSingleBean<T> extends BaseBean {

    /**
     * Null when the reply has no data.
     */
    private T data;

    public T getData() {
        return data;
    }
}
