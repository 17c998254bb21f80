/*
 * Puts the tv_cartype view into CarLengthsHolder and takes it out again on unbind.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class CarLengthsHolder_ViewBinding<T extends CarLengthsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarLengthsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row lacks tv_cartype or the view found there is not a TextView.
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cartype = null;

    this.target = null;
  }
}
