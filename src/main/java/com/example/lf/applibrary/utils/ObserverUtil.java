package com.example.lf.applibrary.utils;

import com.brarotro.micoe.applibrary.base.UniformContext;
import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Puts a request on the io threads, delivers its result on the main thread and, when the screen
 * offers a lifecycle (rxlifecycle), ends it with the screen.
 */
public final class ObserverUtil {

    private ObserverUtil() {
    }

    /**
     * Subscription runs on the io scheduler and results arrive on the main thread. A screen that
     * is not a LifecycleProvider gets no automatic unsubscribe.
     */
    public static <T> Observable<T> transform(Observable<T> observable, UniformContext<?> screen) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (screen instanceof LifecycleProvider) {
            // bindToLifecycle ends the stream at the screen's matching lifecycle event, so results
            // stop reaching a screen that has gone.
            return scheduled.compose(((LifecycleProvider<?>) screen).<T>bindToLifecycle());
        }
        return scheduled;
    }
}
