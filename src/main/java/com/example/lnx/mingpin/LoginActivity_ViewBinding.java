/*
 * Wires LoginActivity's ten header, form and link views into its fields, and sends clicks on all
 * ten to its single onViewClicked, including the two EditText fields and the back image. Binding
 * runs once the activity's layout is set, either from the decor view or from a given root. unbind
 * undoes it by nulling the fields and removing the ten listeners. Since every view is both a field
 * and a click source, each one is found once, cast to its field's type, stored here and given a
 * listener.
 */
package com.example.lnx.mingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131755171;

  private View view2131755301;

  private View view2131755302;

  private View view2131755303;

  private View view2131755304;

  private View view2131755305;

  private View view2131755306;

  private View view2131755307;

  private View view2131755308;

  private View view2131755309;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so this form works only after setContentView; if
    // called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The target is kept only so unbind can reach its fields; a null here afterwards marks the
    // binding as finished.
    this.target = target;

    View view;
    // findRequiredView fails with IllegalStateException when the ID is absent, and uses the quoted
    // description to name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view2131755171 = view;
    // The listener is anonymous and captures the final target, which is why unbind must detach it
    // before the activity can be collected while these views remain.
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
    // The login button is found through the generic lookup, so castView can check that it really
    // is a Button before assignment.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_delete, "field 'telDelete' and method 'onViewClicked'");
    target.telDelete = Utils.castView(view, R.id.tel_delete, "field 'telDelete'", ImageView.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'passwordDelete' and method 'onViewClicked'");
    target.passwordDelete = Utils.castView(view, R.id.password_delete, "field 'passwordDelete'", ImageView.class);
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Even the phone number field gets a click listener, so taps on it also reach onViewClicked;
    // the debouncer only drops repeats inside one main-thread frame.
    view = Utils.findRequiredView(source, R.id.login_mobilenumber, "field 'loginMobilenumber' and method 'onViewClicked'");
    target.loginMobilenumber = Utils.castView(view, R.id.login_mobilenumber, "field 'loginMobilenumber'", EditText.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showpassword, "field 'showpassword' and method 'onViewClicked'");
    target.showpassword = Utils.castView(view, R.id.showpassword, "field 'showpassword'", ImageView.class);
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field is handled the same way, with its own stored view so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onViewClicked'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", EditText.class);
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpassword, "field 'loginForgetpassword' and method 'onViewClicked'");
    target.loginForgetpassword = Utils.castView(view, R.id.login_forgetpassword, "field 'loginForgetpassword'", TextView.class);
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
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
    LoginActivity target = this.target;
    // Throws on a second call, since this.target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed. The local copy of target keeps both
    // steps working after this.target was cleared.
    target.loginBack = null;
    target.mainHeader = null;
    target.login = null;
    target.telDelete = null;
    target.passwordDelete = null;
    target.loginMobilenumber = null;
    target.showpassword = null;
    target.loginPassword = null;
    target.loginForgetpassword = null;
    target.register = null;

    // Each stored view is non-null here, because the constructor either set all ten or threw.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}
