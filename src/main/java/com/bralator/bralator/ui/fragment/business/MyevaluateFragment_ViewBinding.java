/*
 * Binds a MyevaluateFragment's RecyclerView, SmartRefreshLayout and empty-message LinearLayout to
 * the views with matching ids in source, and clears them on unbind. Each lookup checks the view's
 * type and fails if the id is missing, so the layout must contain all three. unbind sets the
 * fields and the target reference to null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyevaluateFragment_ViewBinding<T extends MyevaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyevaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ll_message = null;

    this.target = null;
  }
}
