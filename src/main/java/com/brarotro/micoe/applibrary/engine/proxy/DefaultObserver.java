/*
 * Extends rx.Observer with the request lifecycle the proxy drives: onStart before the request,
 * onSaveBean for each bean, onEmpty for empty results, and onEnd after success or error.
 */
package com.brarotro.micoe.applibrary.engine.proxy;

import com.brarotro.micoe.applibrary.bean.BaseBean;

import rx.Observer;

public interface DefaultObserver<T extends BaseBean> extends Observer<T> {

    /**
     * 请求失败
     */
    @Override
    void onError(Throwable e);

    /**
     * 请求成功
     */
    @Override
    void onNext(T bean);

    /**
     * 存储bean
     * @param bean
     */
    void onSaveBean(T bean);

    /**
     * 请求开始
     */
    void onStart();

    /**
     * 请求成功但是数据为空或者null
     */
    void onEmpty(T bean);

    /**
     * 请求完成
     */
    @Override
    void onCompleted();

    /**
     * 请求结束（现结束回掉错误或者请求，后会执行）
     */
    void onEnd(T bean);
}
