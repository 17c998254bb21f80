/*
 * Wires a MyevaluateHolder to its row layout with ButterKnife. The constructor finds the avatar,
 * name, time, rating and text views by id under source and writes them into the holder's fields.
 * No listeners are attached. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class MyevaluateHolder_ViewBinding<T extends MyevaluateHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyevaluateHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This view must be a CircleImageView, and every lookup here throws if its id is missing from
    // the layout.
    target.iv_myphone = Utils.findRequiredViewAsType(source, R.id.iv_myphone, "field 'iv_myphone'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_myphone = null;
    target.tv_username = null;
    target.tv_time = null;
    target.ratingBar = null;
    target.tv_evaluate = null;

    this.target = null;
  }
}
