/*
 * Fills the activity's @BindView fields by looking up each view id under a root view, and sets
 * them back to null in unbind.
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

public class FamousRecomActivity_ViewBinding implements Unbinder {
  private FamousRecomActivity target;

  @UiThread
  public FamousRecomActivity_ViewBinding(FamousRecomActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousRecomActivity_ViewBinding(FamousRecomActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here.
    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.refreshRecom = Utils.findRequiredViewAsType(source, R.id.refresh_recom, "field 'refreshRecom'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FamousRecomActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call reaches the check above.
    this.target = null;

    target.rvRecom = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.searchview = null;
    target.refreshRecom = null;
  }
}
