/*
 * Connects a CarOptionHolder to its row layout. The constructor looks up each bound view by id,
 * assigns it to the holder's fields and attaches click listeners that call onViewClicked, and
 * unbind undoes all of that. A lookup throws if an id is absent or its view has the wrong type, so
 * the layout must contain all six ids. unbind may run only once per instance.
 */
package com.bralator.bralator.holder;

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

public class CarOptionHolder_ViewBinding<T extends CarOptionHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on it, because the holder's own field is
   * already nulled by then.
   */
  private View viewIvOnlinemessage;

  private View viewLlName;

  @UiThread
  public CarOptionHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the layout lacks this id or the view is not
    // a CircleImageView.
    target.iv_carimageview = Utils.findRequiredViewAsType(source, R.id.iv_carimageview, "field 'iv_carimageview'", CircleImageView.class);
    target.tv_carName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tv_carName'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_locatiion = Utils.findRequiredViewAsType(source, R.id.tv_locatiion, "field 'tv_locatiion'", TextView.class);
    // The description names both the field and the click method, so an error about a missing view
    // also points to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_onlinemessage, "field 'iv_onlinemessage' and method 'onViewClicked'");
    target.iv_onlinemessage = Utils.castView(view, R.id.iv_onlinemessage, "field 'iv_onlinemessage'", ImageView.class);
    viewIvOnlinemessage = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'll_name' and method 'onViewClicked'");
    target.ll_name = Utils.castView(view, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_carimageview = null;
    target.tv_carName = null;
    target.tv_carType = null;
    target.tv_locatiion = null;
    target.iv_onlinemessage = null;
    target.ll_name = null;

    // Removing the listener drops the anonymous class's reference to the holder, so a view that
    // outlives the binding does not keep the holder alive.
    viewIvOnlinemessage.setOnClickListener(null);
    viewIvOnlinemessage = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;

    this.target = null;
  }
}
