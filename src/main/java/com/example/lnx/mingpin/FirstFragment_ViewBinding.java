/*
 * Binds FirstFragment's six menu and header views to its fields. It gives seven views, including
 * the tv_yuding text, a click listener that calls the fragment's single onViewClicked. tv_yuding
 * has no field, so the fragment can react to it only through the clicked view's ID. Every
 * clickable view is also held here, so unbind can strip its listener after nulling the target's
 * fields.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstFragment_ViewBinding implements Unbinder {
  private FirstFragment target;

  private View view2131755319;

  private View view2131755320;

  private View view2131755321;

  private View view2131755322;

  private View view2131755323;

  private View view2131755324;

  private View view2131755325;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhu, "field 'tvZhu' and method 'onViewClicked'");
    target.tvZhu = Utils.castView(view, R.id.tv_zhu, "field 'tvZhu'", TextView.class);
    view2131755319 = view;
    // The listener passes on the clicked view, which is all onViewClicked gets to tell the seven
    // sources apart. A second tap inside one main-thread frame is dropped by the debouncing base
    // class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saved, "field 'tvSaved' and method 'onViewClicked'");
    target.tvSaved = Utils.castView(view, R.id.tv_saved, "field 'tvSaved'", TextView.class);
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only for its click, so unbind clears no target field for it but still
    // removes its listener below.
    view = Utils.findRequiredView(source, R.id.tv_yuding, "method 'onViewClicked'");
    view2131755325 = view;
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
    FirstFragment target = this.target;
    // Without this check, a second call would fail later on the already nulled view fields with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhu = null;
    target.ivHead = null;
    target.tvMine = null;
    target.tvSaved = null;
    target.tvSetting = null;
    target.tvExit = null;

    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
    // The tv_yuding listener is removed last, like the others, even though the fragment never held
    // that view.
    view2131755325.setOnClickListener(null);
    view2131755325 = null;
  }
}
