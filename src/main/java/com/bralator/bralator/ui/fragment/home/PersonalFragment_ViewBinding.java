/*
 * Connects PersonalFragment to its layout. The constructor looks up each annotated view in the
 * source hierarchy and assigns it to the fragment's field. For the eight clickable views it also
 * installs a DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference
 * to each clickable view so that unbind can remove those listeners later. A second unbind call
 * throws, because target is cleared at the end of the first.
 */
package com.bralator.bralator.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is held apart from the fragment's field, so unbind can still detach its
   * listener after the fragment's field has been nulled.
   */
  private View ivMyphoneView;

  private View llSupplyView;

  private View llSettingView;

  private View llClauseView;

  private View llMyevaluateView;

  private View llAboutView;

  private View llYueView;

  private View llCertificateView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, and
   * castView throws if the view has the wrong type; the description strings name the field and
   * method in those messages.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_certificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'iv_certificate'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_myphone, "field 'ivMyphone' and method 'onViewClicked'");
    target.ivMyphone = Utils.castView(view, R.id.iv_myphone, "field 'ivMyphone'", CircleImageView.class);
    ivMyphoneView = view;
    // The debouncing listener ignores further clicks on any bound view until the current one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPhone and tvCertificate have no click handler, so only their fields are set.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_supply, "field 'llSupply' and method 'onViewClicked'");
    target.llSupply = Utils.castView(view, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    llSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clause, "field 'llClause' and method 'onViewClicked'");
    target.llClause = Utils.castView(view, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
    llClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myevaluate, "field 'llMyevaluate' and method 'onViewClicked'");
    target.llMyevaluate = Utils.castView(view, R.id.ll_myevaluate, "field 'llMyevaluate'", LinearLayout.class);
    llMyevaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onViewClicked'");
    target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate, "field 'llCertificate' and method 'onViewClicked'");
    target.llCertificate = Utils.castView(view, R.id.ll_certificate, "field 'llCertificate'", LinearLayout.class);
    llCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeat call before anything is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after its hierarchy is gone; any
    // later use of these fields by the fragment sees null.
    target.iv_certificate = null;
    target.ivMyphone = null;
    target.tvPhone = null;
    target.tvCertificate = null;
    target.llSupply = null;
    target.llSetting = null;
    target.llClause = null;
    target.llMyevaluate = null;
    target.llAbout = null;
    target.llYue = null;
    target.llCertificate = null;

    // Listeners are removed so the views no longer hold the anonymous listener classes, which
    // reference target.
    ivMyphoneView.setOnClickListener(null);
    ivMyphoneView = null;
    llSupplyView.setOnClickListener(null);
    llSupplyView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llClauseView.setOnClickListener(null);
    llClauseView = null;
    llMyevaluateView.setOnClickListener(null);
    llMyevaluateView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    llCertificateView.setOnClickListener(null);
    llCertificateView = null;

    // Cleared last, so a later unbind call reaches the IllegalStateException above.
    this.target = null;
  }
}
