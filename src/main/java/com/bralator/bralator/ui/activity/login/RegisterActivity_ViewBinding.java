/*
 * Wires a RegisterActivity to its layout. The constructor fills the phone and password MyEdittext
 * inputs, the captcha EditText and two TextViews, and sends taps on those TextViews to the
 * activity's onViewClicked. unbind reverses all of it in one call and throws on a second call.
 */
package com.bralator.bralator.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.bralator.bralator.util.search.MyEdittext;

/**
 * Binds RegisterActivity's fields; the code button and the register button both go to
 * onViewClicked(View), which switches on the view id.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener after the target's tvCode field has been nulled.
   */
  private View viewTvCode;

  private View viewTvGoregister;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEdittext.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up untyped because it both fills tvCode and receives a click listener;
    // castView checks the type afterwards.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    // The debouncing listener ignores a click that lands before the previous one is handled, so a
    // double tap does not request two captchas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEdittext.class);
    view = Utils.findRequiredView(source, R.id.tv_goregister, "field 'tvGoregister' and method 'onViewClicked'");
    target.tvGoregister = Utils.castView(view, R.id.tv_goregister, "field 'tvGoregister'", TextView.class);
    viewTvGoregister = view;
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
    // target becomes null at the end of the first unbind, so this check makes every later call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.tvGoregister = null;

    // Detaching the listener releases the activity the anonymous class captured.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvGoregister.setOnClickListener(null);
    viewTvGoregister = null;

    this.target = null;
  }
}
