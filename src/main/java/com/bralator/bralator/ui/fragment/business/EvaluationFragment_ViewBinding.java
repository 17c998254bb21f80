/*
 * Binds EvaluationFragment's photo, name, rating bar, comment field and submit button from the
 * layout and routes submit clicks to onViewClicked. The submit view is also kept in tvSubView so
 * unbind can detach its listener. unbind clears each bound field and then target, so a second call
 * throws IllegalStateException.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class EvaluationFragment_ViewBinding<T extends EvaluationFragment> implements Unbinder {
  protected T target;

  private View tvSubView;

  @UiThread
  public EvaluationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civ_photo = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civ_photo'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_Evaluate, "field 'etEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    // Kept separately because unbind nulls target.tvSub before it removes the listener.
    tvSubView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable task runs on the
    // main looper, so a quick double tap usually reaches onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_photo = null;
    target.tv_name = null;
    target.ratingBar = null;
    target.etEvaluate = null;
    target.tvSub = null;

    // Removing the listener stops a late click from calling onViewClicked after the fragment's
    // view fields are cleared.
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    this.target = null;
  }
}
