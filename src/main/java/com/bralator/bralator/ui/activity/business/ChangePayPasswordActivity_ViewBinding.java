/*
 * ButterKnife binding for ChangePayPasswordActivity. The constructor fills the three EditText
 * fields and tvSub from the inflated view and wires tvSub's clicks to onViewClicked. unbind clears
 * those fields and removes the click listener.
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

public class ChangePayPasswordActivity_ViewBinding<T extends ChangePayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can still detach its click listener after tvSub on the target
   * has been nulled.
   */
  private View viewTvSub;

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldpaypwd = Utils.findRequiredViewAsType(source, R.id.et_oldpaypwd, "field 'etOldpaypwd'", EditText.class);
    target.etNewpaypwd = Utils.findRequiredViewAsType(source, R.id.et_newpaypwd, "field 'etNewpaypwd'", EditText.class);
    target.etAginenewpaypwd = Utils.findRequiredViewAsType(source, R.id.et_aginenewpaypwd, "field 'etAginenewpaypwd'", EditText.class);
    // The description names both the field and the method, so a missing view reports both in the
    // thrown message.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeat taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldpaypwd = null;
    target.etNewpaypwd = null;
    target.etAginenewpaypwd = null;
    target.tvSub = null;

    // Detaching the listener stops later taps from reaching an activity whose fields are already
    // null.
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
