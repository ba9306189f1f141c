/*
 * ButterKnife binding for SaveFragment. The constructor finds each of the five views in the
 * inflated layout and assigns it to the fragment's field. unbind nulls those fields and drops the
 * target, so a second call throws IllegalStateException.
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

public class SaveFragment_ViewBinding implements Unbinder {
  private SaveFragment target;

  @UiThread
  public SaveFragment_ViewBinding(SaveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // goes into its error message.
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rv_save, "field 'rvSave'", RecyclerView.class);
    target.refreshSave = Utils.findRequiredViewAsType(source, R.id.refresh_save, "field 'refreshSave'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.rvSave = null;
    target.refreshSave = null;
  }
}
