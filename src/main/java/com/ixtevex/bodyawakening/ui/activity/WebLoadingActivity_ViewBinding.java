/*
 * Binds WebLoadingActivity's mWebView field to the web_view view and sets it back to null in
 * unbind.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class WebLoadingActivity_ViewBinding implements Unbinder {
  private WebLoadingActivity target;

  @UiThread
  public WebLoadingActivity_ViewBinding(WebLoadingActivity target) {
    // With no root given, the lookup searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLoadingActivity_ViewBinding(WebLoadingActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLoadingActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
