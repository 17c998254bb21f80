/*
 * Looks up the car-type TextView in the row layout and assigns it to the holder's field. unbind
 * nulls that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class UsesHolder_ViewBinding<T extends UsesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsesHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_cartype is absent from source or is not a TextView.
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cartype = null;

    this.target = null;
  }
}
