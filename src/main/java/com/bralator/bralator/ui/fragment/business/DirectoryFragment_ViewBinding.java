/*
 * Binds DirectoryFragment's llOrder and recyclerView from the inflated layout and clears them on
 * unbind. The constructor throws if either id is absent or holds another view type. unbind can run
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class DirectoryFragment_ViewBinding<T extends DirectoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DirectoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOrder = null;
    target.recyclerView = null;

    this.target = null;
  }
}
