/*
 * Connects IssuedFragment's annotated fields and its click handler to views in the inflated
 * layout, and later clears those links. The constructor looks up each view by id and assigns
 * sixteen fields. It routes six of those views to onViewClicked through debouncing listeners and
 * keeps those six views so unbind can remove their listeners. unbind nulls every field, detaches
 * the listeners and finally drops the target.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class IssuedFragment_ViewBinding<T extends IssuedFragment> implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Views that received a click listener, kept only so unbind can detach it.
   */
  private View tvTimeClick;

  private View llAddaddressClick;

  private View llAddressClick;

  private View llCartypeClick;

  private View llCarClick;

  private View tvIssuedClick;

  @UiThread
  public IssuedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the id is absent from source, and the quoted description
    // names the field in the error.
    target.etSupply = Utils.findRequiredViewAsType(source, R.id.et_supply, "field 'etSupply'", EditText.class);
    // Each clickable view is found once, cast for its field, remembered for unbind and given a
    // listener. All six route to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClick = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.loadRecyclerView = Utils.findRequiredViewAsType(source, R.id.load_recyclerView, "field 'loadRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addaddress, "field 'llAddaddress' and method 'onViewClicked'");
    target.llAddaddress = Utils.castView(view, R.id.ll_addaddress, "field 'llAddaddress'", LinearLayout.class);
    llAddaddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.unload_recyclerView, "field 'unloadRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cartype, "field 'llCartype' and method 'onViewClicked'");
    target.llCartype = Utils.castView(view, R.id.ll_cartype, "field 'llCartype'", LinearLayout.class);
    llCartypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'll_car' and method 'onViewClicked'");
    target.ll_car = Utils.castView(view, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    llCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNomey = Utils.findRequiredViewAsType(source, R.id.et_nomey, "field 'etNomey'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.etInfonomey = Utils.findRequiredViewAsType(source, R.id.et_infonomey, "field 'etInfonomey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_issued, "field 'tvIssued' and method 'onViewClicked'");
    target.tvIssued = Utils.castView(view, R.id.tv_issued, "field 'tvIssued'", TextView.class);
    tvIssuedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's hold on the views of the layout being torn down.
    target.etSupply = null;
    target.tvTime = null;
    target.etNumber = null;
    target.loadRecyclerView = null;
    target.llAddaddress = null;
    target.unloadRecyclerView = null;
    target.llAddress = null;
    target.llCartype = null;
    target.ll_car = null;
    target.etNomey = null;
    target.etName = null;
    target.etPhone = null;
    target.etComment = null;
    target.etInfonomey = null;
    target.tvIssued = null;
    target.tvCar = null;

    // Listeners are detached because each anonymous listener holds the captured target.
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
    llAddaddressClick.setOnClickListener(null);
    llAddaddressClick = null;
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    llCartypeClick.setOnClickListener(null);
    llCartypeClick = null;
    llCarClick.setOnClickListener(null);
    llCarClick = null;
    tvIssuedClick.setOnClickListener(null);
    tvIssuedClick = null;

    this.target = null;
  }
}
