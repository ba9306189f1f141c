/*
 * Binds ShouyeFragment's view fields under a root view the caller supplies, and sends clicks on
 * four entry views to the fragment's onViewClicked. Each id is looked up and type-checked, then
 * stored in the fragment. Only the four clickable views are also kept here, so that unbind can
 * detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lnx.mingpin.widget.RollHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouyeFragment_ViewBinding implements Unbinder {
  private ShouyeFragment target;

  /**
   * This field and the next three keep the clickable views only for listener removal in unbind.
   */
  private View view2131755326;

  private View view2131755327;

  private View view2131755328;

  private View view2131755329;

  /**
   * Only a root-view constructor exists; the caller must pass the fragment's inflated layout,
   * since a fragment has no window of its own to search.
   */
  @UiThread
  public ShouyeFragment_ViewBinding(final ShouyeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, and the description string only feeds that exception's message.
    view = Utils.findRequiredView(source, R.id.tv_mpstory, "field 'tvMpstory' and method 'onViewClicked'");
    // The clickable entries are expected to be LinearLayouts; any other type in the layout makes
    // the cast fail.
    target.tvMpstory = Utils.castView(view, R.id.tv_mpstory, "field 'tvMpstory'", LinearLayout.class);
    view2131755326 = view;
    // Debouncing drops a click that follows another one immediately, so one tap opens at most one
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four entries share one handler, which has to branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The roll header is bound without a listener, so any click handling for it lives elsewhere.
    target.rollview = Utils.findRequiredViewAsType(source, R.id.rollview, "field 'rollview'", RollHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_xprecom, "field 'tvXprecom' and method 'onViewClicked'");
    target.tvXprecom = Utils.castView(view, R.id.tv_xprecom, "field 'tvXprecom'", LinearLayout.class);
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mpsale, "field 'mpsale' and method 'onViewClicked'");
    target.mpsale = Utils.castView(view, R.id.mpsale, "field 'mpsale'", LinearLayout.class);
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mptips, "field 'mptips' and method 'onViewClicked'");
    target.mptips = Utils.castView(view, R.id.mptips, "field 'mptips'", LinearLayout.class);
    view2131755329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These header views are bound without listeners, so clicks on them never reach onViewClicked
    // through this binding.
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.refreshShoye = Utils.findRequiredViewAsType(source, R.id.refresh_shoye, "field 'refreshShoye'", SmartRefreshLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyeFragment target = this.target;
    // Calling unbind again after it has already run throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old layout be collected while the fragment lives on, for example
    // after its view is destroyed.
    target.tvMpstory = null;
    target.rollview = null;
    target.tvXprecom = null;
    target.mpsale = null;
    target.mptips = null;
    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.refreshShoye = null;
    target.linearContent = null;

    // Detaching the listeners cuts the link from each view to the fragment held by the anonymous
    // listener.
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
    view2131755329.setOnClickListener(null);
    view2131755329 = null;
  }
}
