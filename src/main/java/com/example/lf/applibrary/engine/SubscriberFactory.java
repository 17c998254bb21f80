/*
 * Wraps a DefaultObserver in DefaultProxyObserver, so each response bean is checked first, and
 * returns it inside a RouterSubscriber for RxJava.
 */
package com.example.lf.applibrary.engine;

import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.DefaultObserver;
import com.brarotro.micoe.applibrary.engine.proxy.RouterSubscriber;

import rx.Subscriber;

public final class SubscriberFactory {
    public static <T extends BaseBean> Subscriber<T> newInstance(DefaultObserver<T> observer) {
        return new RouterSubscriber(new DefaultProxyObserver(observer));
    }
}
