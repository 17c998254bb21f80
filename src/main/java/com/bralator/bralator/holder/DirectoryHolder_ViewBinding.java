/*
 * Wires a DirectoryHolder to its row layout with ButterKnife. The constructor finds six views by
 * id under source, writes them into the holder's fields, and gives ll_address, iv_edit and
 * iv_delete debouncing click listeners that each call onClickView. unbind undoes this by clearing
 * the holder's fields, detaching the listeners and dropping the target. It can run only once,
 * because a second call finds target null and throws IllegalStateException. It must run on the UI
 * thread, like the constructor.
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

public class DirectoryHolder_ViewBinding<T extends DirectoryHolder> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here as well as in the holder, so unbind can still reach
   * them to detach their listeners after it has nulled the holder's fields.
   */
  private View ivEditView;

  private View llAddressView;

  private View ivDeleteView;

  @UiThread
  public DirectoryHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and this description is used
    // in the error. castView then checks that the view really is a LinearLayout before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClickView'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // DebouncingOnClickListener drops taps that come right after another one, so a quick double
    // tap on the address calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // ll_main is bound but gets no click listener, so it is not stored for unbind.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickView'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_address = null;
    target.ll_main = null;
    target.tv_city = null;
    target.tv_address = null;
    target.iv_edit = null;
    target.iv_delete = null;

    // The anonymous listeners capture target, so clearing them releases the holder from the views.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
