/*
 * Binds the reason text and the button of an AuthenticationfailureFragment and sends the button's
 * clicks, with the clicked view, to onViewClicked. unbind clears the fields and the listener, and
 * it may run only once.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

/**
 * Binds the reason and the re-upload button of AuthenticationfailureFragment; the button's clicks
 * go to onViewClicked.
 */
public class AuthenticationfailureFragment_ViewBinding<T extends AuthenticationfailureFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View tvSubView;

  @UiThread
  public AuthenticationfailureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // Looked up once as a plain View, so the same reference serves the field, the listener and the
    // detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    // DebouncingOnClickListener drops taps that come too close together, so a fast double tap does
    // not open the upload screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReason = null;
    target.tvSub = null;

    // Removing the listener drops its reference to the fragment, so the button cannot call into it
    // after unbinding.
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    this.target = null;
  }
}
