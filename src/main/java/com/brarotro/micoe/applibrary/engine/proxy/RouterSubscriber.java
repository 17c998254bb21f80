package com.brarotro.micoe.applibrary.engine.proxy;

import com.brarotro.micoe.applibrary.bean.BaseBean;

import rx.Subscriber;

/**
 * Subscriber that passes every event, onStart included, on to a DefaultObserver.
 */
public class RouterSubscriber<T extends BaseBean> extends Subscriber<T> {

    /**
     * Receives every event. This subscriber adds no handling of its own, so all behaviour lives in
     * the observer.
     */
    private final DefaultObserver<T> observer;

    public RouterSubscriber(DefaultObserver<T> observer) {
        this.observer = observer;
    }

    /**
     * Runs on the subscribing thread before the request starts, which is where the wait dialog is
     * shown.
     */
    @Override
    public void onStart() {
        observer.onStart();
    }

    @Override
    public void onNext(T bean) {
        observer.onNext(bean);
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is passed on as it is, with no mapping here.
        observer.onError(e);
    }

    @Override
    public void onCompleted() {
        observer.onCompleted();
    }
}
