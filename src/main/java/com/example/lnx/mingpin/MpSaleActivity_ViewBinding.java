/*
 * Fills MpSaleActivity's five @BindView fields from the view tree by id, and sets them back to
 * null on unbind.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MpSaleActivity_ViewBinding implements Unbinder {
  private MpSaleActivity target;

  @UiThread
  public MpSaleActivity_ViewBinding(MpSaleActivity target) {
    // With no root given, it searches the window's decor view, so it only finds the views once the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MpSaleActivity_ViewBinding(MpSaleActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted name
    // only labels that error.
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.refreshSale = Utils.findRequiredViewAsType(source, R.id.refresh_sale, "field 'refreshSale'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpSaleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.rvSale = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.searchview = null;
    target.refreshSale = null;
  }
}
