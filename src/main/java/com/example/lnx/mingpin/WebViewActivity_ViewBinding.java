/*
 * Binds WebViewActivity's five view fields by id and clears them in unbind. No view gets a
 * listener here, so clicks are set up elsewhere, and unbind only nulls fields. unbind can run
 * once.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lnx.mingpin.widget.JocellWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, covering the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // The web view must be the custom JocellWebView class, or the cast check throws and names the
    // field.
    target.jocellwebview = Utils.findRequiredViewAsType(source, R.id.jocellwebview, "field 'jocellwebview'", JocellWebView.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tvEntermap = Utils.findRequiredViewAsType(source, R.id.tv_entermap, "field 'tvEntermap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // The target field, nulled on the first unbind, blocks a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached, clearing the fields is all unbind has to do.
    target.jocellwebview = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.share = null;
    target.tvEntermap = null;
  }
}
