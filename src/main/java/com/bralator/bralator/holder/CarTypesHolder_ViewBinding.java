/*
 * Looks up CarTypesHolder's single TextView in the row layout and clears it in unbind. There are
 * no listeners to attach or detach.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class CarTypesHolder_ViewBinding<T extends CarTypesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarTypesHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_cartype is missing from the layout or is not a TextView.
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cartype = null;

    this.target = null;
  }
}
