/*
 * Binds the views of a DetailsFragment layout to that fragment's fields and routes clicks on seven
 * of those views to its single onViewClicked method, in the same way as the binding class for
 * DetailsesFragment. The constructor looks up every view in the given source view by resource id
 * and stores it on the target. It keeps its own references to the clickable views so that unbind
 * can later detach their listeners. unbind clears every field it set, then clears the target,
 * which makes a second call fail.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class DetailsFragment_ViewBinding<T extends DetailsFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value here is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the six below hold the views that got click listeners, so unbind can remove the
   * listeners after the target's fields have been nulled.
   */
  private View viewTvLine;

  private View viewLlPhone;

  private View viewLlOnline;

  private View viewLlEvaluate;

  private View viewLlLocation;

  private View viewFlAgain;

  private View viewFlRevocation;

  @UiThread
  public DetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvAddressdepart = Utils.findRequiredViewAsType(source, R.id.tv_addressdepart, "field 'tvAddressdepart'", TextView.class);
    target.tvAddressarrive = Utils.findRequiredViewAsType(source, R.id.tv_addressarrive, "field 'tvAddressarrive'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // Clickable views are looked up once and then cast, so the same instance goes into the target
    // field and into the private field used by unbind. The description string names both the field
    // and the handler, so a failure message points to both.
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    viewTvLine = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still waiting for its re-enable post on the main thread, so a fast double tap reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same target method, so the fragment must tell the sources
        // apart by the view passed in, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'll_online' and method 'onViewClicked'");
    target.ll_online = Utils.castView(view, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    viewLlOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate' and method 'onViewClicked'");
    target.ll_evaluate = Utils.castView(view, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    viewLlEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onViewClicked'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The rating bar is a library widget type, not the platform RatingBar, so the cast checks
    // against that class.
    target.rb_ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_ratingBar, "field 'rb_ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.fl_again, "field 'fl_again' and method 'onViewClicked'");
    target.fl_again = Utils.castView(view, R.id.fl_again, "field 'fl_again'", LinearLayout.class);
    viewFlAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_NestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'll_NestedScrollView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_revocation, "field 'fl_revocation' and method 'onViewClicked'");
    target.fl_revocation = Utils.castView(view, R.id.fl_revocation, "field 'fl_revocation'", LinearLayout.class);
    viewFlRevocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the fragment from holding on to a destroyed view
    // hierarchy if the fragment object itself outlives its views.
    target.tv_order = null;
    target.tvType = null;
    target.tvDepart = null;
    target.tvArrive = null;
    target.tvAddressdepart = null;
    target.tvAddressarrive = null;
    target.tvDistance = null;
    target.tvLine = null;
    target.recyclerView = null;
    target.tvPaymoney = null;
    target.tvSub = null;
    target.tvPaytime = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.ll_online = null;
    target.tv_online = null;
    target.ll_evaluate = null;
    target.tv_evaluate = null;
    target.llFragment = null;
    target.ll_location = null;
    target.rb_ratingBar = null;
    target.fl_again = null;
    target.ll_NestedScrollView = null;
    target.fl_revocation = null;

    // Each listener is an anonymous class that captures the target. Removing it stops a view that
    // outlives the binding from keeping the fragment reachable.
    viewTvLine.setOnClickListener(null);
    viewTvLine = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlOnline.setOnClickListener(null);
    viewLlOnline = null;
    viewLlEvaluate.setOnClickListener(null);
    viewLlEvaluate = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewFlAgain.setOnClickListener(null);
    viewFlAgain = null;
    viewFlRevocation.setOnClickListener(null);
    viewFlRevocation = null;

    // Cleared last, so the guard at the top of this method only trips after every field and
    // listener has been released.
    this.target = null;
  }
}
