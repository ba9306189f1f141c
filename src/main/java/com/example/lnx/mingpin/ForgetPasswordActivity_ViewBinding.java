/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to the views of its layout,
 * as ButterKnife.bind(this) in the activity requires. The constructor looks up each view by id,
 * casts it to the field's declared type and assigns it to the activity. Eight of the views also
 * get a debouncing click listener that forwards to onViewClicked, and each of those is kept in its
 * own field. unbind reverses this: it clears all seventeen activity fields, removes the eight
 * listeners and drops the kept views. It refuses a second call.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  private ForgetPasswordActivity target;

  /**
   * Each kept view is remembered only so unbind can remove the listener set on it.
   */
  private View view2131755171;

  private View view2131755193;

  private View view2131755197;

  private View view2131755199;

  private View view2131755201;

  private View view2131755202;

  private View view2131755206;

  private View view2131755205;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, with the quoted field and method
    // names in its message. castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view2131755171 = view;
    // The debouncing listener ignores repeated clicks fired in quick succession and passes the
    // rest to the activity's single click handler, which then switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one step, and are not kept.
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", TextView.class);
    target.settingFriend = Utils.findRequiredViewAsType(source, R.id.setting_friend, "field 'settingFriend'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_forgetpassword, "field 'llForgetpassword' and method 'onViewClicked'");
    target.llForgetpassword = Utils.castView(view, R.id.ll_forgetpassword, "field 'llForgetpassword'", LinearLayout.class);
    view2131755193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    target.forgerpasswordMobilenumber = Utils.findRequiredViewAsType(source, R.id.forgerpassword_mobilenumber, "field 'forgerpasswordMobilenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fortel_delete, "field 'fortelDelete' and method 'onViewClicked'");
    target.fortelDelete = Utils.castView(view, R.id.fortel_delete, "field 'fortelDelete'", ImageView.class);
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgetpasswordCode = Utils.findRequiredViewAsType(source, R.id.forgetpassword_code, "field 'forgetpasswordCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_regget, "field 'forgetpasswordRegget' and method 'onViewClicked'");
    target.forgetpasswordRegget = Utils.castView(view, R.id.forgetpassword_regget, "field 'forgetpasswordRegget'", Button.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgetpasswordNewpassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword_newpassword, "field 'forgetpasswordNewpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fornew_delete, "field 'fornewDelete' and method 'onViewClicked'");
    target.fornewDelete = Utils.castView(view, R.id.fornew_delete, "field 'fornewDelete'", ImageView.class);
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword_showeye, "field 'forgetpasswordShoweye' and method 'onViewClicked'");
    target.forgetpasswordShoweye = Utils.castView(view, R.id.forgetpassword_showeye, "field 'forgetpasswordShoweye'", ImageView.class);
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The submit button is forwarded like the others, so its validation and request run inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.forgotpassword_submit, "field 'forgotpasswordSubmit' and method 'onViewClicked'");
    target.forgotpasswordSubmit = Utils.castView(view, R.id.forgotpassword_submit, "field 'forgotpasswordSubmit'", Button.class);
    view2131755206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgetpasswordOldpassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword_oldpassword, "field 'forgetpasswordOldpassword'", EditText.class);
    // The old-password delete icon is bound but gets no listener here, so tapping it does not
    // reach onViewClicked.
    target.foroldDelete = Utils.findRequiredViewAsType(source, R.id.forold_delete, "field 'foroldDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_oldshoweye, "field 'forgetpasswordOldshoweye' and method 'onViewClicked'");
    target.forgetpasswordOldshoweye = Utils.castView(view, R.id.forgetpassword_oldshoweye, "field 'forgetpasswordOldshoweye'", ImageView.class);
    view2131755205 = view;
    // The last of the eight listeners, matching the eight ids in the activity's @OnClick list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here, before anything is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used for the rest, so the guard above holds
    // even if a later step throws.
    this.target = null;

    // Clearing the fields drops the activity's references to its views. Code that reads them
    // afterwards gets null.
    target.loginBack = null;
    target.mainHeader = null;
    target.settingFriend = null;
    target.cityName = null;
    target.llForgetpassword = null;
    target.areaCode = null;
    target.forgerpasswordMobilenumber = null;
    target.fortelDelete = null;
    target.forgetpasswordCode = null;
    target.forgetpasswordRegget = null;
    target.forgetpasswordNewpassword = null;
    target.fornewDelete = null;
    target.forgetpasswordShoweye = null;
    target.forgotpasswordSubmit = null;
    target.forgetpasswordOldpassword = null;
    target.foroldDelete = null;
    target.forgetpasswordOldshoweye = null;

    // Removing each listener breaks the view's reference back to the target through the anonymous
    // listener. The kept reference is then dropped as well.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;
    view2131755202.setOnClickListener(null);
    view2131755202 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
  }
}
