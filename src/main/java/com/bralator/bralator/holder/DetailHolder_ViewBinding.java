/*
 * Looks up DetailHolder's four views by id and assigns them to its fields, then nulls them in
 * unbind. It attaches no click listeners, so unbind only has to clear fields and the target.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class DetailHolder_ViewBinding<T extends DetailHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_moneytype or the view is not a CircleImageView.
    target.iv_moneytype = Utils.findRequiredViewAsType(source, R.id.iv_moneytype, "field 'iv_moneytype'", CircleImageView.class);
    target.tv_moneytype = Utils.findRequiredViewAsType(source, R.id.tv_moneytype, "field 'tv_moneytype'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The holder sets tv_money's text directly from the bean, so this id must resolve to a
    // TextView or the lookup throws.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_moneytype = null;
    target.tv_moneytype = null;
    target.tv_time = null;
    target.tv_money = null;

    this.target = null;
  }
}
