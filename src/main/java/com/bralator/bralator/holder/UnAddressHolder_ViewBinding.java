/*
 * Fills the holder's three view fields from the row layout and attaches debounced click listeners
 * to the row container and the delete icon, both calling the holder's OnClickView. The constructor
 * must run on the UI thread with a source view that contains all three ids. unbind undoes this
 * once: it nulls the fields, detaches the listeners and drops the target.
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

public class UnAddressHolder_ViewBinding<T extends UnAddressHolder> implements Unbinder {
  protected T target;

  private View viewLlUnaddaddress;

  private View viewIvDelete;

  @UiThread
  public UnAddressHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source; the message string names the field
    // and method only for that error text.
    view = Utils.findRequiredView(source, R.id.ll_unaddaddress, "field 'll_unaddaddress' and method 'OnClickView'");
    target.ll_unaddaddress = Utils.castView(view, R.id.ll_unaddaddress, "field 'll_unaddaddress'", LinearLayout.class);
    // The raw view is kept apart from the holder field so unbind can still detach its listener
    // after the holder's fields are nulled.
    viewLlUnaddaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'OnClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_address = null;
    target.ll_unaddaddress = null;
    target.iv_delete = null;

    // Removing the listeners drops the anonymous classes, which hold the final target reference
    // captured in the constructor.
    viewLlUnaddaddress.setOnClickListener(null);
    viewLlUnaddaddress = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    this.target = null;
  }
}
