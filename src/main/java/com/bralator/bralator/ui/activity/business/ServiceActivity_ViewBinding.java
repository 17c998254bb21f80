/*
 * Connects a ServiceActivity to its two number TextViews and routes clicks on both to
 * onViewClicked. The constructor keeps each view so that unbind can remove its click listener as
 * well as clear the activity's fields.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class ServiceActivity_ViewBinding<T extends ServiceActivity> implements Unbinder {
  protected T target;

  private View tvFixationView;

  private View tvMoveView;

  @UiThread
  public ServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fixation, "field 'tvFixation' and method 'onViewClicked'");
    target.tvFixation = Utils.castView(view, R.id.tv_fixation, "field 'tvFixation'", TextView.class);
    tvFixationView = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
    tvMoveView = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFixation = null;
    target.tvMove = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into an unbound activity.
    tvFixationView.setOnClickListener(null);
    tvFixationView = null;
    tvMoveView.setOnClickListener(null);
    tvMoveView = null;

    this.target = null;
  }
}
