package com.example.lf.applibrary.bean;

import com.brarotro.micoe.applibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply envelope whose data is one page of items: {status, msg, data: [...]}.
 */
public class BasePageBean<T> extends BaseBean {

    /**
     * Null when the reply has no data, so check before iterating.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
