/*
 * Wires a PayHolder to its row layout with ButterKnife. The constructor finds the five text views
 * by id under source and stores them directly in the holder's fields. No click listeners are
 * attached. unbind nulls those fields and then the target, so the holder no longer refers to the
 * row's views. A second call throws IllegalStateException.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class PayHolder_ViewBinding<T extends PayHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if the view is not a TextView.
    // The description string names the field in that error.
    target.tv_firstAddress = Utils.findRequiredViewAsType(source, R.id.tv_firstAddress, "field 'tv_firstAddress'", TextView.class);
    target.tv_arriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveAddress, "field 'tv_arriveAddress'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_firstAddress = null;
    target.tv_arriveAddress = null;
    target.tv_type = null;
    target.tv_carType = null;
    target.tv_money = null;

    this.target = null;
  }
}
