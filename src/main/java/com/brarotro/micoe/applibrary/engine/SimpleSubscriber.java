/*
 * RxJava subscriber that rejects null items, logs completion, and turns errors into a short toast.
 * Errors that are not an ExceptionCause become the factory's unknown exception, and a cause whose
 * innerCode is RESPONSE_EMPTY is logged but not shown.
 */
package com.brarotro.micoe.applibrary.engine;

import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.exception.ExceptionFactory;
import com.brarotro.micoe.applibrary.utils.LogUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;

import rx.Subscriber;

public class SimpleSubscriber<T> extends Subscriber<T> {

    private Class<T> entityClass;

    public SimpleSubscriber() {
    }

    public SimpleSubscriber(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public void onNext(T abstractBaseEntry) {
        // Subclasses that call super.onNext keep this check; a null item is logged and then thrown
        // as a NullPointerException.
        if (abstractBaseEntry == null) {
            LogUtil.e(getClass().getName() + " 有错误");
            throw new NullPointerException("SimpleSubscribert=null");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The raw throwable is logged even when the unknown cause replaces it below.
        LogUtil.e(throwable);
        ExceptionCause exceptionCause;
        if (throwable instanceof ExceptionCause) {
            exceptionCause = (ExceptionCause) throwable;
        } else {
            exceptionCause = ExceptionFactory.getUnKnownException();
        }
        if (exceptionCause.innerCode() != ExceptionFactory.RESPONSE_EMPTY) {
            ToastUtil.showShort(exceptionCause.showMsg());
        }
    }

    @Override
    public void onCompleted() {
        LogUtil.e(getClass().getName() + " 方法完成");
    }
}
