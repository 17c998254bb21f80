/*
 * Butter Knife binder for PayActivity's two @BindView fields. The constructor finds recyclerView
 * and smartRefreshLayout by id in the source view, and Utils.findRequiredViewAsType fails if a
 * view is missing or of the wrong type. unbind nulls both fields and drops the target.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
