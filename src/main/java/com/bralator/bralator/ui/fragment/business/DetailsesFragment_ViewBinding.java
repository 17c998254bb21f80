/*
 * Binds the views of a DetailsesFragment layout to the fragment's fields and routes clicks on the
 * phone and line views to its onViewClicked. The constructor finds each view by id in the source
 * hierarchy, throwing if one is missing or of the wrong class, and keeps the two clickable views
 * so unbind can detach their listeners. unbind nulls every bound field, removes both listeners and
 * clears the target, so a second call throws.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class DetailsesFragment_ViewBinding<T extends DetailsesFragment> implements Unbinder {
  /**
   * A null value marks the bindings as cleared, and unbind checks it first.
   */
  protected T target;

  private View viewTvPhone;

  private View viewTvLine;

  /**
   * Must run on the main thread before any of the fragment's bound fields are read. The fragment's
   * initView uses recyclerView, which is set last here.
   */
  @UiThread
  public DetailsesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // Debounced: a second tap arriving before the first click's re-enable post runs on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same fragment method, which switches on the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvAddressdepart = Utils.findRequiredViewAsType(source, R.id.tv_addressdepart, "field 'tvAddressdepart'", TextView.class);
    target.tvAddressarrive = Utils.findRequiredViewAsType(source, R.id.tv_addressarrive, "field 'tvAddressarrive'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    viewTvLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvUsername = null;
    target.llPhoto = null;
    target.tvPhone = null;
    target.tvOrder = null;
    target.tvType = null;
    target.tvDepart = null;
    target.tvArrive = null;
    target.tvAddressdepart = null;
    target.tvAddressarrive = null;
    target.tvDistance = null;
    target.tvLine = null;
    target.recyclerView = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvLine.setOnClickListener(null);
    viewTvLine = null;

    // Cleared last, so the guard only trips after every field and listener has been released.
    this.target = null;
  }
}
