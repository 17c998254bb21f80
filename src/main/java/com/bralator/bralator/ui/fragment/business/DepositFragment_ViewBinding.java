/*
 * Binds the amount field, the pay password field, the channel radio group and the submit button of
 * a DepositFragment. The constructor fills the fields and attaches the click; unbind clears both
 * and throws if it is called a second time.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.ClearEditText;
import com.bralator.bralator.R;

/**
 * Binds the withdraw views; only the submit button gets a click listener, which calls
 * onViewClicked.
 */
public class DepositFragment_ViewBinding<T extends DepositFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the fragment's tvSub field has been nulled.
   */
  private View tvSubView;

  @UiThread
  public DepositFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_money, "field 'cetMoney'", ClearEditText.class);
    target.etPaypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'etPaypwd'", EditText.class);
    target.rgWithdraw = Utils.findRequiredViewAsType(source, R.id.rg_withdraw, "field 'rgWithdraw'", RadioGroup.class);
    // Looked up once as a View; castView then checks that it is a TextView before it is stored in
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    // Debouncing lets a fast double tap start only one withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cetMoney = null;
    target.etPaypwd = null;
    target.rgWithdraw = null;
    target.tvSub = null;

    // Detaching here removes the listener's hold on the fragment; the field is then nulled so this
    // view is not touched again.
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    this.target = null;
  }
}
