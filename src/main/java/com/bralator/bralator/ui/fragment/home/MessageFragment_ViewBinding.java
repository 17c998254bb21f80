/*
 * Binds six views of a MessageFragment and hooks four clickable views to its single onViewClicked,
 * which tells them apart by view id. The constructor finds each view, keeps the click-bearing ones
 * in private fields and gives each a debouncing listener. unbind nulls the fragment's fields,
 * detaches the four listeners and drops target, so a second call throws.
 */
package com.bralator.bralator.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

/**
 * Binds MessageFragment's tabs, the two panes and the sessions list, and routes the clicks on the
 * tabs and the two entries to onViewClicked.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four is kept only so unbind can remove its listener; tv_call and tv_service have
   * no fragment field, so these are the only references to them.
   */
  private View tvSystemView;

  private View tvChatView;

  private View tvCallView;

  private View tvServiceView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A click-bearing view is found as a plain View first, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tvSystem' and method 'onViewClicked'");
    target.tvSystem = Utils.castView(view, R.id.tv_system, "field 'tvSystem'", TextView.class);
    tvSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the method is bound for tv_call; no fragment field is set, and the same holds for
    // tv_service below.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without clicks are found and type-checked in one step.
    target.flSystem = Utils.findRequiredViewAsType(source, R.id.fl_system, "field 'flSystem'", FrameLayout.class);
    target.flChat = Utils.findRequiredViewAsType(source, R.id.fl_chat, "field 'flChat'", FrameLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.tvNochat = Utils.findRequiredViewAsType(source, R.id.tv_nochat, "field 'tvNochat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSystem = null;
    target.tvChat = null;
    target.flSystem = null;
    target.flChat = null;
    target.rvChat = null;
    target.tvNochat = null;

    // Each of the four views loses its listener, so a click after unbind cannot reach a fragment
    // whose fields are now null.
    tvSystemView.setOnClickListener(null);
    tvSystemView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;

    this.target = null;
  }
}
