/*
 * Fills MpTipsActivity's five @BindView fields from the view tree by id, and sets them back to
 * null on unbind.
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

public class MpTipsActivity_ViewBinding implements Unbinder {
  private MpTipsActivity target;

  @UiThread
  public MpTipsActivity_ViewBinding(MpTipsActivity target) {
    // With no root given, it searches the window's decor view, so it only finds the views once the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MpTipsActivity_ViewBinding(MpTipsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted name
    // only labels that error.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_tips, "field 'rvTips'", RecyclerView.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.refreshTips = Utils.findRequiredViewAsType(source, R.id.refresh_tips, "field 'refreshTips'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpTipsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.rvTips = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.refreshTips = null;
  }
}
