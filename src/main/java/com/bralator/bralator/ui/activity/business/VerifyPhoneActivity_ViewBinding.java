/*
 * Wires a VerifyPhoneActivity to its inflated layout. The constructor looks up five views under
 * source, stores them in the activity's fields, and gives the two clickable text views listeners
 * that call target.onViewClicked with the clicked view, so the activity can switch on its id.
 * unbind reverses all of this and can run only once.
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

public class VerifyPhoneActivity_ViewBinding<T extends VerifyPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvPaycode so unbind can still detach the listener after that field has
   * been set to null.
   */
  private View viewTvPaycode;

  private View viewTvGoPaypwd;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_codePhone, "field 'tvCodePhone'", TextView.class);
    target.etPaycode = Utils.findRequiredViewAsType(source, R.id.et_paycode, "field 'etPaycode'", EditText.class);
    // If the id is absent, findRequiredView throws with this description. A layout change
    // therefore fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_paycode, "field 'tvPaycode' and method 'onViewClicked'");
    target.tvPaycode = Utils.castView(view, R.id.tv_paycode, "field 'tvPaycode'", TextView.class);
    viewTvPaycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewpaypws = Utils.findRequiredViewAsType(source, R.id.et_newpaypws, "field 'etNewpaypws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_goPaypwd, "field 'tvGoPaypwd' and method 'onViewClicked'");
    target.tvGoPaypwd = Utils.castView(view, R.id.tv_goPaypwd, "field 'tvGoPaypwd'", TextView.class);
    viewTvGoPaypwd = view;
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

    target.tvCodePhone = null;
    target.etPaycode = null;
    target.tvPaycode = null;
    target.etNewpaypws = null;
    target.tvGoPaypwd = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners and, through them, the activity.
    viewTvPaycode.setOnClickListener(null);
    viewTvPaycode = null;
    viewTvGoPaypwd.setOnClickListener(null);
    viewTvGoPaypwd = null;

    this.target = null;
  }
}
