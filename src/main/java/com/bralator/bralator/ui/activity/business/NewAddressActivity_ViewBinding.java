/*
 * Binds NewAddressActivity's views for the view-binding library. The constructor finds the address
 * text, location icon, detail edit box, save checkbox and submit text in the source view and
 * assigns them to the target's fields. Four of them get a debounced click listener that passes the
 * clicked view to onViewClicked, which switches on its id. unbind undoes this once by nulling the
 * fields, removing the listeners and clearing target, and a second call throws
 * IllegalStateException.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach the listener from that exact view.
   */
  private View viewTvAddress;

  private View viewIvLocation;

  private View viewCbSave;

  private View viewTvSub;

  @UiThread
  public NewAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit box has no click handler, so it is only looked up and cast, with no view field kept
    // for it.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_save, "field 'cbSave' and method 'onViewClicked'");
    target.cbSave = Utils.castView(view, R.id.cb_save, "field 'cbSave'", CheckBox.class);
    viewCbSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.ivLocation = null;
    target.etAddress = null;
    target.cbSave = null;
    target.tvSub = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewCbSave.setOnClickListener(null);
    viewCbSave = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;

    this.target = null;
  }
}
