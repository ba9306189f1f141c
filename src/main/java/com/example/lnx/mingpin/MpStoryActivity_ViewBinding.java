/*
 * Fills MpStoryActivity's six @BindView fields, including the index bar and its hint text, from
 * the view tree by id, and sets them back to null on unbind.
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

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class MpStoryActivity_ViewBinding implements Unbinder {
  private MpStoryActivity target;

  @UiThread
  public MpStoryActivity_ViewBinding(MpStoryActivity target) {
    // With no root given, it searches the window's decor view, so it only finds the views once the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MpStoryActivity_ViewBinding(MpStoryActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name only appears in that error.
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.rvMpstory = Utils.findRequiredViewAsType(source, R.id.rv_mpstory, "field 'rvMpstory'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpStoryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so this binding no longer holds the activity while
    // its fields are cleared.
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.rvMpstory = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
