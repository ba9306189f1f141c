/*
 * Binds DianjiaFragment's header, list, search and area views from the fragment's root view.
 * Clicks on the area text and its arrow image go to one onViewClicked method, which must tell them
 * apart by the clicked view. Only those two views get listeners. unbind clears every bound field,
 * removes both listeners, and throws if run twice.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DianjiaFragment_ViewBinding implements Unbinder {
  private DianjiaFragment target;

  private View view2131755330;

  private View view2131755331;

  @UiThread
  public DianjiaFragment_ViewBinding(final DianjiaFragment target, View source) {
    this.target = target;

    View view;
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.rvDianjia = Utils.findRequiredViewAsType(source, R.id.rv_dianjia, "field 'rvDianjia'", RecyclerView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    // tv_area is looked up generically first, so the same view can be both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_areaselect, "field 'ivAreaselect' and method 'onViewClicked'");
    target.ivAreaselect = Utils.castView(view, R.id.iv_areaselect, "field 'ivAreaselect'", ImageView.class);
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianjiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.rvDianjia = null;
    target.searchview = null;
    target.tvArea = null;
    target.ivAreaselect = null;

    // Listeners are cleared through the stored views rather than the target fields, which were
    // nulled just above.
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
  }
}
