/*
 * Butter Knife binding for MMPPActivity. The constructor looks up four views by id, from the decor
 * view when no root is given, and stores them in the activity's fields; unbind clears those fields
 * and the target. No click listeners are set here, because onCreate adds the back icon's listener
 * itself.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.yokeyword.indexablerv.IndexableLayout;

public class MMPPActivity_ViewBinding implements Unbinder {
  private MMPPActivity target;

  @UiThread
  public MMPPActivity_ViewBinding(MMPPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMPPActivity_ViewBinding(MMPPActivity target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexlayout, "field 'indexableLayout'", IndexableLayout.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMPPActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
  }
}
