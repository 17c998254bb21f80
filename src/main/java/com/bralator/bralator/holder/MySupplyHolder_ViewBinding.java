/*
 * Wires a MySupplyHolder to its row layout with ButterKnife. The constructor looks up nine views
 * by id under source and writes them into the holder's fields. It also gives tv_again and
 * ll_transport debouncing click listeners that call onViewClick. unbind clears all nine fields,
 * detaches both listeners and drops the target. A second call throws IllegalStateException,
 * because target is already null. The holder's fields are assigned directly, so they must not be
 * made private, and the ids must exist in the layout or the lookup throws.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.utils.RatingBar;
import com.bralator.bralator.R;

public class MySupplyHolder_ViewBinding<T extends MySupplyHolder> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable views so unbind can detach their listeners after it has nulled
   * the holder's fields.
   */
  private View tvAgainView;

  private View llTransportView;

  @UiThread
  public MySupplyHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_waybill = Utils.findRequiredViewAsType(source, R.id.tv_waybill, "field 'tv_waybill'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_firstAddress = Utils.findRequiredViewAsType(source, R.id.tv_firstAddress, "field 'tv_firstAddress'", TextView.class);
    target.tv_arriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveAddress, "field 'tv_arriveAddress'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    // findRequiredView and castView together make sure the id exists and the view is a TextView
    // before it is stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    tvAgainView = view;
    // Rapid repeat taps on the republish button are debounced, so onViewClick runs once for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transport, "field 'll_transport' and method 'onViewClick'");
    target.ll_transport = Utils.castView(view, R.id.ll_transport, "field 'll_transport'", LinearLayout.class);
    llTransportView = view;
    // Same debounced forwarding as tv_again, and it goes to the same onViewClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The view must be the RatingBar class from the app library the holder uses, not the platform
    // RatingBar, or the type check fails.
    target.rb_ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_ratingBar, "field 'rb_ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_waybill = null;
    target.tv_cancel = null;
    target.tv_firstAddress = null;
    target.tv_arriveAddress = null;
    target.tv_type = null;
    target.tv_carType = null;
    target.tv_again = null;
    target.ll_transport = null;
    target.rb_ratingBar = null;

    // Removing the listeners releases the anonymous classes that capture target.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    llTransportView.setOnClickListener(null);
    llTransportView = null;

    this.target = null;
  }
}
