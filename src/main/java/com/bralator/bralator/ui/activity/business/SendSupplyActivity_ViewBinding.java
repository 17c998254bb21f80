/*
 * Connects a SendSupplyActivity to its RecyclerView and SmartRefreshLayout by id in the
 * constructor. unbind clears both fields so the activity no longer holds the views.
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

public class SendSupplyActivity_ViewBinding<T extends SendSupplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SendSupplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails immediately if either id is missing or its view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
