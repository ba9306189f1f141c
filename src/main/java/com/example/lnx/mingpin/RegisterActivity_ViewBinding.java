/*
 * Wires RegisterActivity's view fields to the views of a layout tree and sends clicks on seven of
 * them to the activity's single onViewClicked method. The constructor looks up each id under the
 * given root, checks its type and stores it in the target's field. For the clickable views it also
 * keeps the view here and attaches a debounced listener. unbind later undoes both steps.
 * Construction and unbind must run on the UI thread, and unbind may run only once per binding.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that the bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * This field and the six like it hold the clickable views only so that unbind can detach their
   * listeners; the plain fields need no such copy.
   */
  private View view2131755171;

  private View view2131755310;

  private View view2131755311;

  private View view2131755312;

  private View view2131755313;

  private View view2131755314;

  private View view2131755309;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent under source; the description string is used
    // only to build that error message.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    // Checks the found view against ImageView and throws, naming the field, if the layout holds
    // another type.
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view2131755171 = view;
    // The debouncing base class drops a click that arrives right after another one, so a double
    // tap cannot run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, so onViewClicked has to
        // tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and cast in one call and are not kept in this class.
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    target.registerMobilenumber = Utils.findRequiredViewAsType(source, R.id.register_mobilenumber, "field 'registerMobilenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.retel_delte, "field 'retelDelte' and method 'onViewClicked'");
    target.retelDelte = Utils.castView(view, R.id.retel_delte, "field 'retelDelte'", ImageView.class);
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerNewpassword = Utils.findRequiredViewAsType(source, R.id.register_newpassword, "field 'registerNewpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.renewpass_delete, "field 'renewpassDelete' and method 'onViewClicked'");
    target.renewpassDelete = Utils.castView(view, R.id.renewpass_delete, "field 'renewpassDelete'", ImageView.class);
    view2131755311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_showeye, "field 'registerShoweye' and method 'onViewClicked'");
    target.registerShoweye = Utils.castView(view, R.id.register_showeye, "field 'registerShoweye'", ImageView.class);
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
    target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", Button.class);
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_register, "field 'clickRegister' and method 'onViewClicked'");
    target.clickRegister = Utils.castView(view, R.id.click_register, "field 'clickRegister'", TextView.class);
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view2131755309 = view;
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
    RegisterActivity target = this.target;
    // A second unbind reaches here with target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a later call hits the guard above even if the activity
    // outlives this binding.
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views of a layout it no
    // longer uses.
    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.cityName = null;
    target.areaCode = null;
    target.registerMobilenumber = null;
    target.retelDelte = null;
    target.registerNewpassword = null;
    target.renewpassDelete = null;
    target.registerShoweye = null;
    target.registerCode = null;
    target.registerGetcode = null;
    target.llRegister = null;
    target.clickRegister = null;
    target.register = null;

    // Each stored view is non-null because the constructor assigned all seven. Removing the
    // listener cuts the view's reference to the anonymous listener, which itself holds the
    // activity.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}
