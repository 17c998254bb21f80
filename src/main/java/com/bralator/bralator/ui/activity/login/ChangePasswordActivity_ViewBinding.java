/*
 * Binds ChangePasswordActivity's three password inputs and submit text view from source. Submit
 * clicks go through a debouncing listener to onViewClicked, which takes no argument here. unbind
 * clears the four fields and the listener, and throws if run a second time.
 */
package com.bralator.bralator.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.bralator.bralator.util.search.MyEdittext;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvSub so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewTvSub;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", MyEdittext.class);
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", MyEdittext.class);
    target.etAginenewpwd = Utils.findRequiredViewAsType(source, R.id.et_aginenewpwd, "field 'etAginenewpwd'", MyEdittext.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view argument is dropped because the activity's handler has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldpwd = null;
    target.etNewpwd = null;
    target.etAginenewpwd = null;
    target.tvSub = null;

    viewTvSub.setOnClickListener(null);
    viewTvSub = null;

    // Cleared last, so the null check at the top of unbind catches any repeat call.
    this.target = null;
  }
}
