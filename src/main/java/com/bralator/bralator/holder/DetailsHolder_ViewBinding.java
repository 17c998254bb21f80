/*
 * Looks up DetailsHolder's two TextViews, its LinearLayout and its ImageView by id and assigns
 * them to the holder's fields. unbind nulls the same four fields. No listeners are attached, so
 * nothing else needs releasing.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class DetailsHolder_ViewBinding<T extends DetailsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // Throws if iv_phone is missing or not an ImageView, which bindItem relies on to set the type
    // icon.
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_day = null;
    target.ll_content = null;
    target.iv_phone = null;

    this.target = null;
  }
}
