/*
 * Connects a SearchsActivity to the views of its inflated layout. The constructor looks up six
 * views by id and stores them in the activity's fields, and unbind clears those fields again. The
 * two calls must come in that order, with one unbind per binding.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;
import com.bralator.bralator.util.search.MyEdittext;

public class SearchsActivity_ViewBinding<T extends SearchsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given type, and the
    // message names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", MyEdittext.class);
    target.tv_finsh = Utils.findRequiredViewAsType(source, R.id.tv_finsh, "field 'tv_finsh'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tv_finsh = null;
    target.listView = null;
    target.tvClear = null;
    target.llSearch = null;
    target.activityMain = null;

    this.target = null;
  }
}
