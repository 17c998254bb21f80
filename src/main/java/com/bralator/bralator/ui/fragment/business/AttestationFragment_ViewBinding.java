/*
 * Sets the three image fields of an AttestationFragment from the inflated view at construction and
 * nulls them in unbind. The target reference is the only state, and it marks whether the binding
 * is still live.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

/**
 * Binds the three paper pictures of AttestationFragment; there are no click handlers to detach.
 */
public class AttestationFragment_ViewBinding<T extends AttestationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AttestationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These ids must match the @BindView annotations; each lookup also checks that the view is an
    // ImageView.
    target.ivShengfengzheng = Utils.findRequiredViewAsType(source, R.id.iv_shengfengzheng, "field 'ivShengfengzheng'", ImageView.class);
    target.ivUnshengfengzheng = Utils.findRequiredViewAsType(source, R.id.iv_unshengfengzheng, "field 'ivUnshengfengzheng'", ImageView.class);
    target.ivCharter = Utils.findRequiredViewAsType(source, R.id.iv_charter, "field 'ivCharter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShengfengzheng = null;
    target.ivUnshengfengzheng = null;
    target.ivCharter = null;

    this.target = null;
  }
}
