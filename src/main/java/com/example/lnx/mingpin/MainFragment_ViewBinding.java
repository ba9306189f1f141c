/*
 * Binds MainFragment's four bottom-bar radio buttons to its fields, and forwards a click on any of
 * them to its single onViewClicked. The fragment's inflated root is passed in as the source.
 * unbind nulls the four fields, then detaches the four listeners held in this object's own view
 * fields.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view2131755315;

  private View view2131755316;

  private View view2131755317;

  private View view2131755318;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.foot_bar_main, "field 'footBarMain' and method 'onViewClicked'");
    target.footBarMain = Utils.castView(view, R.id.foot_bar_main, "field 'footBarMain'", RadioButton.class);
    view2131755315 = view;
    // The debouncing base class lets the first of two rapid taps through and drops the second
    // until its re-enable post runs, across all four tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bar_category, "field 'footBarCategory' and method 'onViewClicked'");
    target.footBarCategory = Utils.castView(view, R.id.foot_bar_category, "field 'footBarCategory'", RadioButton.class);
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bar_dian, "field 'footBarDian' and method 'onViewClicked'");
    target.footBarDian = Utils.castView(view, R.id.foot_bar_dian, "field 'footBarDian'", RadioButton.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bar_my, "field 'footBarMy' and method 'onViewClicked'");
    target.footBarMy = Utils.castView(view, R.id.foot_bar_my, "field 'footBarMy'", RadioButton.class);
    view2131755318 = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so the guard above trips on any later call, even though the
    // local copy is still used below.
    this.target = null;

    target.footBarMain = null;
    target.footBarCategory = null;
    target.footBarDian = null;
    target.footBarMy = null;

    // Detaching the listeners ends their hold on the fragment, so the buttons no longer lead back
    // to it.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
  }
}
