/*
 * Base observer for requests. It turns each error into an ExceptionCause, shows that cause as a
 * toast, and hands it to handleError, while onStart and onEnd show and close an optional progress
 * dialog. Subclasses put success logic in onSuccess and can skip error handling through
 * shouldHandleError. onSaveBean keeps the last bean so it can be attached to the cause.
 */
package com.brarotro.micoe.applibrary.engine.proxy;

import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.dialog.DialogHelper;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.exception.ExceptionFactory;
import com.brarotro.micoe.applibrary.utils.ToastUtil;

/**
 * 用异常体系的会先分发异常处理，异常处理完成再发出来提示用户
 */

public abstract class SimpleObserver<T extends BaseBean> implements DefaultObserver<T> {
    private boolean isRequestDialog = true;
    private DialogHelper dialogHelper;
    private T bean;

    public SimpleObserver() {
    }

    public SimpleObserver(DialogHelper dialogHelperManager) {
        this.dialogHelper = dialogHelperManager;
    }

    /**
     * 基于异常体系提供全局的异常处理，用perform
     * 因为情况复杂，但是有的异常发生了不能提示，但是具体的case要处理，所以用钩子处理，用返回值控制
     *
     * @param t
     */
    @Override
    public final void onNext(T t) {
        // Final so every subclass goes through onSuccess.
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);


    protected void handleError(ExceptionCause cause) {
    }

    protected boolean shouldHandleError() {
        return true;
    }


    protected void onCompleteHook() {

    }

    @Override
    public final void onCompleted() {
        onCompleteHook();
    }

    @Override
    public final void onError(Throwable e) {
        try {
            if (!shouldHandleError()) {
                // When shouldHandleError returns false, both the toast and handleError are
                // skipped.
                return;
            }

            ExceptionCause cause;
            if (e instanceof ExceptionCause) {
                cause = (ExceptionCause) e;
            } else {
                // Any error that is not an ExceptionCause is replaced by the factory's unknown
                // exception.
                cause = ExceptionFactory.getUnKnownException();
            }
            ToastUtil.showShort(cause.showMsg());
            if (this.bean != null) {
                cause.setBean(this.bean);
            }
            handleError(cause);
        } catch (Exception tempE) {
            // If building or showing the cause throws, handleError still runs with null, so
            // overrides must accept a null cause.
            handleError(null);
        }
    }

    @Override
    public void onSaveBean(T bean) {
        this.bean = bean;
    }

    @Override
    public void onStart() {
        // The dialog shows only if a helper was given and isRequestDialog is true. onEnd closes it
        // whenever a helper exists.
        if (dialogHelper != null && isRequestDialog()) {
            dialogHelper.showDialog("请稍候");
        }
    }

    public boolean isRequestDialog() {
        return isRequestDialog;
    }

    public void setRequestDialog(boolean requestDialog) {
        isRequestDialog = requestDialog;
    }

    @Override
    public void onEnd(T bean) {
        if (dialogHelper != null) {
            dialogHelper.closeDialog();
        }
    }

    @Override
    public void onEmpty(T bean) {
        ToastUtil.showShort("没有数据");
    }
}
