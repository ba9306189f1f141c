/*
 * Binds DetailActivity's views by ID into its fields, and routes clicks on the back image and the
 * header text to its onViewClicked; unbind later reverses both steps. The constructor must run
 * after the activity's layout is set, because each lookup is required and throws if the view is
 * absent or of the wrong type. The two clickable views are also kept in this object's own fields,
 * so unbind can remove their listeners without going through the target.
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

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View view2131755171;

  private View view2131755301;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so it finds any view in the activity's
    // content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view2131755171 = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable post runs, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_header, "field 'mainHeader' and method 'onViewClicked'");
    target.mainHeader = Utils.castView(view, R.id.main_header, "field 'mainHeader'", TextView.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvDetailPrice'", TextView.class);
    target.tvDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_detail_message, "field 'tvDetailMessage'", TextView.class);
    target.tvDetailPasspost = Utils.findRequiredViewAsType(source, R.id.tv_detail_passpost, "field 'tvDetailPasspost'", TextView.class);
    target.tvDetailNamereal = Utils.findRequiredViewAsType(source, R.id.tv_detail_namereal, "field 'tvDetailNamereal'", TextView.class);
    target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
    target.tvDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_detail_shop, "field 'tvDetailShop'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.mainHeader = null;
    target.tvDetailName = null;
    target.tvDetailPrice = null;
    target.tvDetailMessage = null;
    target.tvDetailPasspost = null;
    target.tvDetailNamereal = null;
    target.tvDetailPhone = null;
    target.tvDetailShop = null;
    target.tvDetailAddress = null;
    target.tvDetailTime = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners, so views that outlive this binding do not keep the activity alive.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
  }
}
