/*
 * Finds the activity's page view in the source view and stores it in the target. unbind nulls it,
 * and a second unbind throws IllegalStateException.
 */
package com.bralator.bralator.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

/**
 * Binds the page view of the WebView activity.
 */
public class WebView_ViewBinding<T extends WebView> implements Unbinder {
  protected T target;

  @UiThread
  public WebView_ViewBinding(T target, View source) {
    this.target = target;

    // The class is fully qualified because the activity is itself named WebView. The call throws
    // if the id is missing or the view is of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
