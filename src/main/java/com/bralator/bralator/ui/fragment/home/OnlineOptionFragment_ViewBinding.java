/*
 * Looks up the fragment's search row, list and refresh layout inside the source view and stores
 * them in the target's fields. unbind reverses this: it nulls those fields, detaches the search
 * row's click listener and drops the target, so a second unbind throws.
 */
package com.bralator.bralator.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the search bar and the list of OnlineOptionFragment; a tap on the search bar goes to
 * onViewClicked.
 */
public class OnlineOptionFragment_ViewBinding<T extends OnlineOptionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the search bar.
   */
  private View llSearchView;

  @UiThread
  public OnlineOptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // The listener is cleared while the view reference is still held; the reference is nulled only
    // afterwards.
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
