/*
 * Binds the views of the pay-password reset screen for the view-binding library. The constructor
 * looks up three text inputs and a submit text view in the source view, stores them in the
 * target's fields, and sends debounced clicks on the submit view to the target's onViewClicked.
 * unbind undoes this once by nulling those fields, detaching the listener and clearing target. A
 * second call throws IllegalStateException.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class ForgetPayPasswordActivity_ViewBinding<T extends ForgetPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View viewTvSub;

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // findRequiredView throws if the id is not found under source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etId = null;
    target.etPhone = null;
    target.tvSub = null;

    viewTvSub.setOnClickListener(null);
    viewTvSub = null;

    this.target = null;
  }
}
