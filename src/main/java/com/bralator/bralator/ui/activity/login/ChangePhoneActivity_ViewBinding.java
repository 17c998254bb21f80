/*
 * Connects ChangePhoneActivity to its layout. Two MyEdittext phone inputs, two code inputs and
 * three clickable text views are looked up under source and stored in the activity. Each clickable
 * gets its own debouncing listener, but all call the same onViewClicked(View), so the activity
 * tells them apart by view id. unbind nulls the seven fields, detaches the three listeners and
 * marks the binding cleared, so it can run only once.
 */
package com.bralator.bralator.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.bralator.bralator.util.search.MyEdittext;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields hold their own references so unbind can detach listeners after the
   * activity's fields are nulled.
   */
  private View viewTvOldcode;

  private View viewTvNewcode;

  private View viewTvSub;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldphone = Utils.findRequiredViewAsType(source, R.id.et_oldphone, "field 'etOldphone'", MyEdittext.class);
    target.etOldcode = Utils.findRequiredViewAsType(source, R.id.et_oldcode, "field 'etOldcode'", EditText.class);
    // If tv_oldcode is missing, or the cast below fails, the error names both the field and the
    // handler given in this text.
    view = Utils.findRequiredView(source, R.id.tv_oldcode, "field 'tvOldcode' and method 'onViewClicked'");
    target.tvOldcode = Utils.castView(view, R.id.tv_oldcode, "field 'tvOldcode'", TextView.class);
    viewTvOldcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewphone = Utils.findRequiredViewAsType(source, R.id.et_newphone, "field 'etNewphone'", MyEdittext.class);
    target.etNewcode = Utils.findRequiredViewAsType(source, R.id.et_newcode, "field 'etNewcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_newcode, "field 'tvNewcode' and method 'onViewClicked'");
    target.tvNewcode = Utils.castView(view, R.id.tv_newcode, "field 'tvNewcode'", TextView.class);
    viewTvNewcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view is reused here. tv_newcode's view stays reachable through viewTvNewcode for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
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
    // A second call throws because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldphone = null;
    target.etOldcode = null;
    target.tvOldcode = null;
    target.etNewphone = null;
    target.etNewcode = null;
    target.tvNewcode = null;
    target.tvSub = null;

    // Listeners go before the view references, so the views no longer point back to the activity
    // through them.
    viewTvOldcode.setOnClickListener(null);
    viewTvOldcode = null;
    viewTvNewcode.setOnClickListener(null);
    viewTvNewcode = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;

    this.target = null;
  }
}
