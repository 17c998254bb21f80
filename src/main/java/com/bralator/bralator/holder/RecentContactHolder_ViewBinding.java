/*
 * Fills a RecentContactHolder's four TextView fields from a row view by id and clears them again;
 * the constructor does the lookups and unbind undoes them, and it binds no listeners.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

/**
 * Binds the chat session row's text views by id; no click handlers (the row's click is the
 * adapter's).
 */
public class RecentContactHolder_ViewBinding<T extends RecentContactHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected and rejected.
   */
  protected T target;

  @UiThread
  public RecentContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the row layout lacks the id or
    // the view is not a TextView, so the layout must keep all four ids.
    target.tv_contactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tv_contactName'", TextView.class);
    target.tv_contactContent = Utils.findRequiredViewAsType(source, R.id.tv_contactContent, "field 'tv_contactContent'", TextView.class);
    target.tv_contactTime = Utils.findRequiredViewAsType(source, R.id.tv_contactTime, "field 'tv_contactTime'", TextView.class);
    target.tv_contactUnread = Utils.findRequiredViewAsType(source, R.id.tv_contactUnread, "field 'tv_contactUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_contactName = null;
    target.tv_contactContent = null;
    target.tv_contactTime = null;
    target.tv_contactUnread = null;

    this.target = null;
  }
}
