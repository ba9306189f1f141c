/*
 * Binds the three views that YudingActivity marks for binding, by looking up their ids in a source
 * view, and sets those fields back to null on unbind. A lookup that finds no view, or a view of
 * the wrong type, fails inside the library helper with the quoted field name.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YudingActivity_ViewBinding implements Unbinder {
  private YudingActivity target;

  @UiThread
  public YudingActivity_ViewBinding(YudingActivity target) {
    // For an activity the source is its window's decor view, so ids are looked up across the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YudingActivity_ViewBinding(YudingActivity target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.refreshSale = Utils.findRequiredViewAsType(source, R.id.refresh_sale, "field 'refreshSale'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YudingActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSale = null;
    target.loginBack = null;
    target.refreshSale = null;
  }
}
