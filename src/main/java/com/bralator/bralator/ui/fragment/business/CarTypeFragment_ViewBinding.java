/*
 * ButterKnife binding for `CarTypeFragment`. The constructor looks up both grids by id in the
 * inflated view and assigns them to the fragment's fields. `findRequiredViewAsType` throws if a
 * view is missing or has the wrong type. `unbind` clears those fields and the target, so a second
 * call fails.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class CarTypeFragment_ViewBinding<T extends CarTypeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public CarTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.carRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_recyclerView, "field 'carRecyclerView'", RecyclerView.class);
    target.carlengRecyclerView = Utils.findRequiredViewAsType(source, R.id.carleng_recyclerView, "field 'carlengRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carRecyclerView = null;
    target.carlengRecyclerView = null;

    this.target = null;
  }
}
