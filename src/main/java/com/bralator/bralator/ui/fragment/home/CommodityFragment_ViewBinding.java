/*
 * Looks up the eight views of the cargo hall layout and stores them in the fragment's fields.
 * Clicks on five of them go to onViewClicked through Butter Knife's debouncing listener. Those
 * five views are also kept here so that unbind can remove their listeners after nulling the
 * fragment's fields. unbind works once; a second call throws because target is already cleared.
 */
package com.bralator.bralator.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityFragment_ViewBinding<T extends CommodityFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View cbCommClickView;

  private View llCommClickView;

  private View cbMerchantClickView;

  private View llMerchantClickView;

  private View llStayVisitSelsectClickView;

  @UiThread
  public CommodityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.cb_comm, "field 'cbComm' and method 'onViewClicked'");
    target.cbComm = Utils.castView(view, R.id.cb_comm, "field 'cbComm'", CheckBox.class);
    cbCommClickView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to the fragment
    // with the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comm, "field 'llComm' and method 'onViewClicked'");
    target.llComm = Utils.castView(view, R.id.ll_comm, "field 'llComm'", LinearLayout.class);
    llCommClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_merchant, "field 'cbMerchant' and method 'onViewClicked'");
    target.cbMerchant = Utils.castView(view, R.id.cb_merchant, "field 'cbMerchant'", CheckBox.class);
    cbMerchantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onViewClicked'");
    target.llMerchant = Utils.castView(view, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    llMerchantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_supply is only shown or hidden by the fragment and gets no click binding.
    target.ll_supply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'll_supply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_stay_visit_selsect, "field 'llStayVisitSelsect' and method 'onViewClicked'");
    target.llStayVisitSelsect = Utils.castView(view, R.id.ll_stay_visit_selsect, "field 'llStayVisitSelsect'", LinearLayout.class);
    llStayVisitSelsectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, but initView uses it only after the constructor has finished.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.cbComm = null;
    target.llComm = null;
    target.cbMerchant = null;
    target.llMerchant = null;
    target.ll_supply = null;
    target.llStayVisitSelsect = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    cbCommClickView.setOnClickListener(null);
    cbCommClickView = null;
    llCommClickView.setOnClickListener(null);
    llCommClickView = null;
    cbMerchantClickView.setOnClickListener(null);
    cbMerchantClickView = null;
    llMerchantClickView.setOnClickListener(null);
    llMerchantClickView = null;
    llStayVisitSelsectClickView.setOnClickListener(null);
    llStayVisitSelsectClickView = null;

    // Clearing target marks the binding as used, which the check above relies on.
    this.target = null;
  }
}
