/*
 * Looks up the call row's four views in the item view and puts them into CallPhoneHolder's fields.
 * Only ll_call gets a click handler, which calls onViewClick. unbind clears the fields and the
 * handler and may run only once.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class CallPhoneHolder_ViewBinding<T extends CallPhoneHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the handler from this view.
   */
  private View callView;

  @UiThread
  public CallPhoneHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this message if the row has no ll_call. castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onViewClick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    callView = view;
    // Debounced, so two taps in the same frame reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Each lookup throws if its id is missing or the view has the wrong type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_callnmae = Utils.findRequiredViewAsType(source, R.id.tv_callnmae, "field 'tv_callnmae'", TextView.class);
    target.tv_calldate = Utils.findRequiredViewAsType(source, R.id.tv_calldate, "field 'tv_calldate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_call = null;
    target.circleImageView = null;
    target.tv_callnmae = null;
    target.tv_calldate = null;

    // Removing the handler stops the view from keeping the holder after unbinding.
    callView.setOnClickListener(null);
    callView = null;

    this.target = null;
  }
}
