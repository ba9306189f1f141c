/*
 * Connects AboutmeFragment's four annotated view fields to views found by id in the inflated
 * layout. unbind clears those fields so the fragment holds no views after teardown. It is the
 * Unbinder that ButterKnife.bind returns to the fragment.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AboutmeFragment_ViewBinding implements Unbinder {
  private AboutmeFragment target;

  @UiThread
  public AboutmeFragment_ViewBinding(AboutmeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and names
    // the field in the error message.
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.refreshSale = Utils.findRequiredViewAsType(source, R.id.refresh_sale, "field 'refreshSale'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutmeFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.rvSale = null;
    target.refreshSale = null;
  }
}
