/*
 * ButterKnife binding for `CarTypesFragment`. The constructor looks up the three grids by id in
 * the inflated view and stores them in the fragment's fields. `findRequiredViewAsType` throws if
 * any of them is absent or is not a `RecyclerView`. `unbind` sets those fields and the target to
 * null, and calling it again throws.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class CarTypesFragment_ViewBinding<T extends CarTypesFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and `unbind`; null means the fields have already been
   * released.
   */
  protected T target;

  @UiThread
  public CarTypesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.carRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_recyclerView, "field 'carRecyclerView'", RecyclerView.class);
    target.carlengRecyclerView = Utils.findRequiredViewAsType(source, R.id.carleng_recyclerView, "field 'carlengRecyclerView'", RecyclerView.class);
    target.use_recyclerView = Utils.findRequiredViewAsType(source, R.id.use_recyclerView, "field 'use_recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second release, which would otherwise null fields on a target that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carRecyclerView = null;
    target.carlengRecyclerView = null;
    target.use_recyclerView = null;

    this.target = null;
  }
}
