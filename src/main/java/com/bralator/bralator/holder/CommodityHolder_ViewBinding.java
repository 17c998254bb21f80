/*
 * Connects a CommodityHolder to its row layout. The constructor first binds the two clickable
 * blocks and attaches listeners that call onViewClick, then looks up the eight plain view fields.
 * unbind nulls every field, detaches both listeners and can run only once. Each lookup throws if
 * its id is missing or the view has another type, so the layout must provide all ten ids.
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

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class CommodityHolder_ViewBinding<T extends CommodityHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the details click listener after the holder's field has been nulled.
   */
  private View viewLlDetails;

  /**
   * Kept so unbind can remove the photo click listener after the holder's field has been nulled.
   */
  private View viewLlPhoto;

  @UiThread
  public CommodityHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClick, so an error for a missing view
    // mentions the click handler too.
    view = Utils.findRequiredView(source, R.id.ll_details, "field 'll_details' and method 'onViewClick'");
    target.ll_details = Utils.castView(view, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    viewLlDetails = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap fires onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo' and method 'onViewClick'");
    target.ll_photo = Utils.castView(view, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Each remaining lookup throws if its id is missing or the view has a different type than the
    // field.
    target.mIv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIv_photo'", CircleImageView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mtv_firstAddress = Utils.findRequiredViewAsType(source, R.id.tv_firstAddress, "field 'mtv_firstAddress'", TextView.class);
    target.tv_arriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveAddress, "field 'tv_arriveAddress'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_details = null;
    target.ll_photo = null;
    target.mIv_photo = null;
    target.mTv_name = null;
    target.mtv_firstAddress = null;
    target.tv_arriveAddress = null;
    target.tv_type = null;
    target.tv_carType = null;
    target.tv_time = null;
    target.tv_details = null;

    // Detaching the listener removes its reference to the holder, so a view kept elsewhere does
    // not keep the holder alive.
    viewLlDetails.setOnClickListener(null);
    viewLlDetails = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;

    this.target = null;
  }
}
