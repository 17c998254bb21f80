/*
 * Binds the recharge layout's amount field, the two payment radio buttons, their group, the pay
 * button and the balance text onto RechargeFragment, and sends taps on the pay button to
 * onViewClicked through a debounced listener. unbind reverses this once: it nulls the six fields,
 * removes the pay button's listener and clears the target, so a second call throws.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.ClearEditText;
import com.bralator.bralator.R;

public class RechargeFragment_ViewBinding<T extends RechargeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's field so the listener can be removed after target.tv_pay has
   * been nulled.
   */
  private View tvPayClickView;

  @UiThread
  public RechargeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here with the field name in the message.
    target.cetClearEditText = Utils.findRequiredViewAsType(source, R.id.cet_ClearEditText, "field 'cetClearEditText'", ClearEditText.class);
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_aliPay, "field 'rbAliPay'", RadioButton.class);
    target.rbWeiXin = Utils.findRequiredViewAsType(source, R.id.rb_weiXin, "field 'rbWeiXin'", RadioButton.class);
    target.rgZhifu = Utils.findRequiredViewAsType(source, R.id.rg_zhifu, "field 'rgZhifu'", RadioGroup.class);
    // Found as a plain View first, so the same reference serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayClickView = view;
    // Debounced so quick repeated taps are dropped rather than each starting a payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the still-bound flag; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cetClearEditText = null;
    target.rbAliPay = null;
    target.rbWeiXin = null;
    target.rgZhifu = null;
    target.tv_pay = null;
    target.tv_recharge = null;

    // Removing the listener drops the view's reference to the anonymous class, which captures the
    // fragment.
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;

    this.target = null;
  }
}
