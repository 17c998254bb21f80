/*
 * Wires a MySupplyFragment's tab strip and view pager to views in its layout, and releases them on
 * unbind. The constructor looks up each view by id in source and stores it in the target's field.
 * unbind sets both fields and the stored target to null.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class MySupplyFragment_ViewBinding<T extends MySupplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MySupplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayou = Utils.findRequiredViewAsType(source, R.id.tab_layou, "field 'tabLayou'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayou = null;
    target.mViewpager = null;

    this.target = null;
  }
}
