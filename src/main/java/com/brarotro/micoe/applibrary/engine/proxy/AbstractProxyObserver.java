/*
 * Wraps a target DefaultObserver and checks each response bean before passing it on. A null bean
 * or a status other than 1 or 3 becomes an error, status 3 opens the login activity, and status 1
 * goes through performBefore and then target.onNext. Errors are mapped to factory exceptions, and
 * an empty-response code is routed to onEmpty. onEnd follows each outcome. loginClass is static
 * and shared, so setLoginClass must run before a status-3 response arrives.
 */
package com.brarotro.micoe.applibrary.engine.proxy;

import android.content.Intent;

import com.brarotro.micoe.applibrary.base.BaseAbstractActivity;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.exception.ExceptionFactory;
import com.brarotro.micoe.applibrary.exception.GlobalException;
import com.brarotro.micoe.applibrary.exception.NotNetWorkException;
import com.brarotro.micoe.applibrary.utils.LogUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;

public abstract class AbstractProxyObserver<T extends DefaultObserver<B>, B extends BaseBean>
        implements DefaultObserver<B> {
    private T target;
    private static Class loginClass;
    /**
     * Last bean seen by onNext, passed to onEmpty and onEnd by onError. It is null if an error
     * arrives before any bean.
     */
    private B bean;

    public static void setLoginClass(Class loginClass) {
        AbstractProxyObserver.loginClass = loginClass;
    }

    public AbstractProxyObserver(T target) {
        this.target = target;
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onEmpty(B bean) {
        target.onEmpty(bean);
    }

    @Override
    public void onEnd(B bean) {
        target.onEnd(bean);
    }

    @Override
    public void onCompleted() {
        target.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof GlobalException) {
            // A RESPONSE_EMPTY code counts as an empty result, so the target's onError is skipped.
            if (((GlobalException) e).innerCode() == ExceptionFactory.RESPONSE_EMPTY) {
                onEmpty(bean);
            } else {
                target.onError(e);
            }
        } else if (e instanceof NotNetWorkException) {
            target.onError(ExceptionFactory.getNotWorkException());
        } else {
            LogUtil.e(e);
            target.onError(ExceptionFactory.getUnKnownException());
        }
        // Every error branch ends here, so the target can close its progress dialog.
        onEnd(bean);
    }

    @Override
    public void onNext(B bean) {
        this.bean = bean;
        // The target stores the bean before any check runs, even when the bean is null or carries
        // an error status.
        onSaveBean(bean);
        if (bean == null) {
            onError(ExceptionFactory.getResponseNullException());
            return;
        }
        // Status 3 starts the login activity; onError does not run, onEnd still closes the dialog.
        if (bean.getStatus() == 3) {
            ToastUtil.showShort(bean.getMsg());
            BaseAbstractActivity.activity.startActivity(new Intent(BaseAbstractActivity.activity, loginClass));
            onEnd(bean);
            return;
        }
        if (bean.getStatus() == 1) {
            try {
                // If performBefore or target.onNext throws, the onEnd below is skipped and onError
                // calls onEnd instead.
                performBefore(bean);
                target.onNext(bean);
                onEnd(bean);
            } catch (Exception e) {
                onError(e);
            }
        } else {
            onError(ExceptionFactory.getResponseNot200(bean.getMsg()));
        }
    }

    @Override
    public void onSaveBean(B bean) {
        target.onSaveBean(bean);
    }

    /**
     * 基类提供脱壳
     *
     * @param bean
     */
    public abstract void performBefore(B bean) throws GlobalException;
}
