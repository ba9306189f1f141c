/*
 * Butter Knife binding for JoindeatilActivity. The constructor looks up each view by id under the
 * given root and stores it in the matching activity field. For the five clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and keeps each of those views in
 * a private field so unbind can detach its listener. unbind then clears every field it set and may
 * run only once.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoindeatilActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private JoindeatilActivity target;

  /**
   * Holds the login_back view so unbind can remove its listener. The four fields below hold
   * tv_dingdetail_time, tv_dingdetail_shop, ly_dingdetail_shop and tv_entermap in the same way.
   */
  private View view2131755171;

  private View view2131755184;

  private View view2131755187;

  private View view2131755186;

  private View view2131755189;

  @UiThread
  public JoindeatilActivity_ViewBinding(JoindeatilActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoindeatilActivity_ViewBinding(final JoindeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout, so the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view2131755171 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step.
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.edDingdetailName = Utils.findRequiredViewAsType(source, R.id.ed_dingdetail_name, "field 'edDingdetailName'", EditText.class);
    target.edDingdetailPhone = Utils.findRequiredViewAsType(source, R.id.ed_dingdetail_phone, "field 'edDingdetailPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dingdetail_time, "field 'tvDingdetailTime' and method 'onViewClicked'");
    target.tvDingdetailTime = Utils.castView(view, R.id.tv_dingdetail_time, "field 'tvDingdetailTime'", TextView.class);
    view2131755184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDingdetailPost = Utils.findRequiredViewAsType(source, R.id.ed_dingdetail_post, "field 'edDingdetailPost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dingdetail_shop, "field 'tvDingdetailShop' and method 'onViewClicked'");
    target.tvDingdetailShop = Utils.castView(view, R.id.tv_dingdetail_shop, "field 'tvDingdetailShop'", TextView.class);
    view2131755187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_dingdetail_shop, "field 'lyDingdetailShop' and method 'onViewClicked'");
    target.lyDingdetailShop = Utils.castView(view, R.id.ly_dingdetail_shop, "field 'lyDingdetailShop'", LinearLayout.class);
    view2131755186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDingdetailDe = Utils.findRequiredViewAsType(source, R.id.ed_dingdetail_de, "field 'edDingdetailDe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_entermap, "field 'tvEntermap' and method 'onViewClicked'");
    target.tvEntermap = Utils.castView(view, R.id.tv_entermap, "field 'tvEntermap'", TextView.class);
    view2131755189 = view;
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
    JoindeatilActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.edDingdetailName = null;
    target.edDingdetailPhone = null;
    target.tvDingdetailTime = null;
    target.edDingdetailPost = null;
    target.tvDingdetailShop = null;
    target.lyDingdetailShop = null;
    target.edDingdetailDe = null;
    target.tvEntermap = null;

    // Detaches the listeners so the views no longer reference the activity through them.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
  }
}
