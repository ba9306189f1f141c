/*
 * Fills the fragment's @BindView fields by looking up each view id under the inflated view, and
 * sets them back to null in unbind.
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

import com.example.lnx.mingpin.widget.RollHeaderView;

import me.yokeyword.indexablerv.IndexableLayout;

public class FenleiFragment_ViewBinding implements Unbinder {
  private FenleiFragment target;

  /**
   * Only a constructor with an explicit root is present. The fragment binds against the view it
   * has just inflated.
   */
  @UiThread
  public FenleiFragment_ViewBinding(FenleiFragment target, View source) {
    this.target = target;

    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    // The indexlayout id is mapped onto the indexableLayout field. Each lookup fails if the view
    // is missing or has the wrong type.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexlayout, "field 'indexableLayout'", IndexableLayout.class);
    target.rollview = Utils.findRequiredViewAsType(source, R.id.rollview, "field 'rollview'", RollHeaderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FenleiFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call reach the check above.
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.rvCategory = null;
    target.indexableLayout = null;
    target.rollview = null;
  }
}
