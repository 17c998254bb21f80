/*
 * Attaches three views from the inflated layout to an AccomplishFragment's fields, then clears
 * them again. The constructor fills the fields and unbind empties them, so each binding object can
 * be unbound only once.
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

/**
 * Binds AccomplishFragment's three views; a view missing from the layout makes binding throw.
 */
public class AccomplishFragment_ViewBinding<T extends AccomplishFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public AccomplishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also casts to the given class, so a view of another type under this id fails
    // here as well.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOrder = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
