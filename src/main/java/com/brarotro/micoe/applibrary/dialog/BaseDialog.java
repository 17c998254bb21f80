/*
 * Base AlertDialog that builds its content while it is being constructed. It inflates the layout
 * from getResLayoutId, runs beforeInitView, initView and initData in that order, and then installs
 * the view with setView.
 */
package com.brarotro.micoe.applibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brarotro.micoe.applibrary.base.ViewInitListener;
import com.brarotro.micoe.applibrary.utils.ContextWrapUtil;

public abstract class BaseDialog extends AlertDialog implements ViewInitListener {

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // This runs inside the superclass constructor, so subclass fields are not yet assigned
        // here and getResLayoutId must not depend on them.
        View rootView = ContextWrapUtil.inflate(context, getResLayoutId());
        beforeInitView(rootView);
        initView(rootView);
        initData();
        setView(rootView);
    }

    @Override
    public final void initBefore(Bundle savedInstanceState) {
        // Dialogs take no saved-state step, and final stops subclasses from overriding this.
        throw new RuntimeException("不支持的操作");
    }

    protected void beforeInitView(View rootView) {

    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData() {

    }
}
