package com.brarotro.micoe.applibrary.view;

/**
 * 刷新数据监听
 */
public interface OnRefreshStateListener {
    /**
     * Implemented by lists that report load events to an OnRefreshListener.
     */
    void setOnRefreshListener(OnRefreshListener listener);
}
