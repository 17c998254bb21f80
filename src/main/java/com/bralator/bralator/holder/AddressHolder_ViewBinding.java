/*
 * Looks up the holder's views in the row view and stores them in its fields. It sets one click
 * handler on the delete icon and the add-address layout, and both call OnClickView. unbind
 * reverses this by clearing the fields, removing both handlers and dropping the target. It may run
 * only once.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class AddressHolder_ViewBinding<T extends AddressHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View deleteView;

  private View addressView;

  @UiThread
  public AddressHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent from the row or the view is not a TextView, and the quoted name
    // appears in the error.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'OnClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    // A debouncing listener drops a second tap that lands before the first is processed, so one
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addaddress, "field 'll_addaddress' and method 'OnClickView'");
    target.ll_addaddress = Utils.castView(view, R.id.ll_addaddress, "field 'll_addaddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_address = null;
    target.iv_delete = null;
    target.ll_addaddress = null;

    // Removes the handlers so the views no longer hold the holder after unbinding.
    deleteView.setOnClickListener(null);
    deleteView = null;
    addressView.setOnClickListener(null);
    addressView = null;

    this.target = null;
  }
}
