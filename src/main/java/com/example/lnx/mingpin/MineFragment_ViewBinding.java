/*
 * Binds MineFragment's profile page: the avatar, the six profile rows and their value text views,
 * plus header and container views. Only the avatar image and the six rows get click listeners, all
 * leading to one onViewClicked. The text views, such as tvNickname and tvGender, are plain fields
 * the fragment fills. The seven clickable views are kept here, so unbind can remove their
 * listeners after nulling all eighteen target fields.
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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131755332;

  private View view2131755333;

  private View view2131755334;

  private View view2131755335;

  private View view2131755336;

  private View view2131755337;

  private View view2131755338;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    // The avatar is the only image given a listener; the surrounding linearAvater row is bound as
    // a plain field and gets no listener from this binding.
    view = Utils.findRequiredView(source, R.id.iv_avater, "field 'ivAvater' and method 'onViewClicked'");
    target.ivAvater = Utils.castView(view, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    view2131755332 = view;
    // The debouncing listener lets one tap through, then ignores taps on any bound view until its
    // re-enable post runs, so rapid taps on two rows act only on the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAvater = Utils.findRequiredViewAsType(source, R.id.linear_avater, "field 'linearAvater'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // Each linear row takes the tap for the whole row, so onViewClicked receives the row layout
    // rather than its value text, and can tell the rows apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.linear_1, "field 'linear1' and method 'onViewClicked'");
    target.linear1 = Utils.castView(view, R.id.linear_1, "field 'linear1'", LinearLayout.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Value text views sit between the rows as plain fields with no listener.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_2, "field 'linear2' and method 'onViewClicked'");
    target.linear2 = Utils.castView(view, R.id.linear_2, "field 'linear2'", LinearLayout.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_3, "field 'linear3' and method 'onViewClicked'");
    target.linear3 = Utils.castView(view, R.id.linear_3, "field 'linear3'", LinearLayout.class);
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoca = Utils.findRequiredViewAsType(source, R.id.tv_loca, "field 'tvLoca'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_4, "field 'linear4' and method 'onViewClicked'");
    target.linear4 = Utils.castView(view, R.id.linear_4, "field 'linear4'", LinearLayout.class);
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_5, "field 'linear5' and method 'onViewClicked'");
    target.linear5 = Utils.castView(view, R.id.linear_5, "field 'linear5'", LinearLayout.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_6, "field 'linear6' and method 'onViewClicked'");
    target.linear6 = Utils.castView(view, R.id.linear_6, "field 'linear6'", LinearLayout.class);
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearContent and loginBack are bound last as plain fields; like the others, they are
    // required to exist.
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields are cleared, clickable or not, so the fragment holds no views from a
    // destroyed layout.
    target.settingFriend = null;
    target.mainHeader = null;
    target.ivAvater = null;
    target.linearAvater = null;
    target.tvNickname = null;
    target.linear1 = null;
    target.tvGender = null;
    target.linear2 = null;
    target.tvBorn = null;
    target.linear3 = null;
    target.tvLoca = null;
    target.linear4 = null;
    target.tvSlogan = null;
    target.linear5 = null;
    target.tvSkill = null;
    target.linear6 = null;
    target.linearContent = null;
    target.loginBack = null;

    // Only the seven views that got listeners are detached; their fields were set in the
    // constructor, or it would have thrown.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
  }
}
