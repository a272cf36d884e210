/*
 * Binds WebBrowserActivity's back icon, title and WebView from the source view, and clears those
 * fields in unbind. A lookup throws on a missing id or a wrong type. unbind throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class WebBrowserActivity_ViewBinding<T extends WebBrowserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebBrowserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webBrowserBack = Utils.findRequiredViewAsType(source, R.id.web_browser_back, "field 'webBrowserBack'", ImageView.class);
    target.webBrowserTitle = Utils.findRequiredViewAsType(source, R.id.web_browser_title, "field 'webBrowserTitle'", TextView.class);
    // This must be an android.webkit.WebView, because the activity calls its settings and loadUrl
    // directly.
    target.webBrowserWebview = Utils.findRequiredViewAsType(source, R.id.web_browser_webview, "field 'webBrowserWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webBrowserBack = null;
    target.webBrowserTitle = null;
    target.webBrowserWebview = null;

    this.target = null;
  }
}
