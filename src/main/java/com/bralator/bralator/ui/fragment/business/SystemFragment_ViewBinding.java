/*
 * Connects SystemFragment's three view fields to views in the inflated layout and later clears
 * them. The constructor looks up each view by id with findRequiredViewAsType, which throws when a
 * view is missing or has another type. unbind sets the fields to null, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SystemFragment_ViewBinding<T extends SystemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SystemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ll_message = null;

    this.target = null;
  }
}
