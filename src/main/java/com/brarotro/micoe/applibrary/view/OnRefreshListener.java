package com.brarotro.micoe.applibrary.view;

/**
 * 刷新数据监听
 */
public interface OnRefreshListener {
    void flushData();//刷新数据
    /**
     * Called when the list stops at its last row while more data may load.
     */
    void onLoadingMore();

    boolean isCanLoadData(int postion);
}
