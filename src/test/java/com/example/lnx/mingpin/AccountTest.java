/*
 * Robolectric tests that drive the register, login, change-password and logout screens through
 * their views, with a ShopServerRule answering requests. Each test types into fields and clicks.
 * After any click that sends a request it calls server.settle(), then checks the latest toast,
 * whether the activity is finishing and what the preferences hold. Within a test, the preferences
 * carry the logged-in user from one screen to the next, so the steps must run in order: register,
 * then log in, then open MainActivity.
 */
package com.example.lnx.mingpin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lnx.mingpin.bean.UsersetBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * PHONE has 11 digits; the tests drop its last digit to get the too-short toast.
     */
    private static final String PHONE = "13800138000";

    /**
     * JUnit makes a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Reads with a null default, so assertNull means the key was never written or was removed.
     */
    private static String pref(String key) {
        return SharedPreferencesUtils.getInstance().getString(key, null);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper's pending tasks makes the click's toasts and started activities
        // visible to the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the activity so callers can check whether registration finished it.
     */
    private RegisterActivity register(String phone, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.register_mobilenumber, phone);
        type(activity, R.id.register_newpassword, password);
        click(activity, R.id.register);
        server.settle();
        return activity;
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_mobilenumber, phone);
        type(activity, R.id.login_password, password);
        click(activity, R.id.login);
        server.settle();
        return activity;
    }

    private void toasts(Activity activity, int button, String text) {
        click(activity, button);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksFieldsThenClosesAndTheAccountLogsIn() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With both fields empty the phone is reported first, and the password once a phone is
        // typed.
        toasts(activity, R.id.register, "手机号码不能为空");
        type(activity, R.id.register_mobilenumber, PHONE);
        toasts(activity, R.id.register, "密码不能为空");
        type(activity, R.id.register_newpassword, "secret1");
        click(activity, R.id.register);
        server.settle();
        // A successful registration finishes the screen; the same account then logs in and its
        // phone is stored as username.
        assertTrue(activity.isFinishing());

        assertTrue(login(PHONE, "secret1").isFinishing());
        assertEquals(PHONE, pref("username"));
    }

    @Test
    public void registerWithTakenNumberToastsServerMessageAndStays() {
        register(PHONE, "secret1");
        RegisterActivity again = register(PHONE, "other");
        // The second registration of the same number gets the server's message as a toast, and the
        // screen stays open.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerEyeTogglesPasswordAndClearIconsEmptyFields() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.register_newpassword);
        type(activity, R.id.register_newpassword, "secret1");
        click(activity, R.id.register_showeye);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A second tap masks the password again, and tapping the code button leaves the masking as
        // it was.
        click(activity, R.id.register_showeye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.register_getcode);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(activity, R.id.register_mobilenumber, PHONE);
        View clearPhone = activity.findViewById(R.id.retel_delte);
        // The clear icon shows once the phone field has text; tapping it empties the field and
        // hides the icon again.
        assertEquals(View.VISIBLE, clearPhone.getVisibility());
        click(activity, R.id.retel_delte);
        assertEquals("", ((EditText) activity.findViewById(R.id.register_mobilenumber)).getText().toString());
        assertEquals(View.GONE, clearPhone.getVisibility());
        click(activity, R.id.renewpass_delete);
        assertEquals("", password.getText().toString());
    }

    @Test
    public void loginChecksFieldsStoresUserAndOpensLinks() {
        register(PHONE, "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        toasts(activity, R.id.login, "手机号码不能为空");
        type(activity, R.id.login_mobilenumber, "1380013800");
        // The checks run in this order: empty phone, then a phone shorter than 11 digits, then a
        // missing password.
        toasts(activity, R.id.login, "手机号码不能少于11位");
        type(activity, R.id.login_mobilenumber, PHONE);
        toasts(activity, R.id.login, "请输入密码");

        click(activity, R.id.register);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.login_forgetpassword);
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        type(activity, R.id.login_password, "secret1");
        click(activity, R.id.login);
        server.settle();
        assertTrue(activity.isFinishing());
        // After login the user's id, which starts with "user", is stored along with the phone, the
        // password and an empty avatar.
        assertTrue(pref("userid").startsWith("user"));
        assertEquals(PHONE, pref("username"));
        assertEquals("secret1", pref("userpsw"));
        assertEquals("", pref("useravater"));
    }

    @Test
    public void loginWithWrongPasswordToastsServerMessageAndStoresNothing() {
        register(PHONE, "secret1");
        LoginActivity activity = login(PHONE, "wrong");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login writes none of the user keys.
        assertNull(pref("userid"));
        assertNull(pref("username"));
    }

    /**
     * Set by openChangePassword, so that a test can later open 我的 in the same MainActivity.
     */
    private MainActivity main;

    /** Logs in through the app, then opens 修改密码 from the menu's 设置 as a user does. */
    private ForgetPasswordActivity openChangePassword() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        // The menu's settings entry starts ForgetPasswordActivity, and its intent is reused so the
        // new activity receives the same extras.
        click(main, R.id.tv_setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void changePasswordChecksFieldsAndOnlyTheNewPasswordLogsIn() {
        ForgetPasswordActivity activity = openChangePassword();
        // Both buttons check the phone first; submit then checks the new password and then the old
        // one.
        toasts(activity, R.id.forgetpassword_regget, "手机号码不能为空");
        toasts(activity, R.id.forgotpassword_submit, "手机号码不能为空");
        type(activity, R.id.forgerpassword_mobilenumber, "1380013800");
        toasts(activity, R.id.forgetpassword_regget, "手机号码不能少于11位");
        type(activity, R.id.forgerpassword_mobilenumber, PHONE);
        toasts(activity, R.id.forgotpassword_submit, "新密码不能为空");
        type(activity, R.id.forgetpassword_newpassword, "secret2");
        toasts(activity, R.id.forgotpassword_submit, "原密码不能为空");
        type(activity, R.id.forgetpassword_oldpassword, "secret1");
        click(activity, R.id.forgotpassword_submit);
        server.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // 我的 logs in again with the stored password, and still shows the user's fields.
        UsersetBean bean = new UsersetBean();
        bean.setUser_id(pref("userid"));
        bean.setType("individual");
        bean.setField_key("nickname");
        bean.setField_value("小明");
        // UserSet is called directly with the stored id to set a nickname that the 我的 page can
        // show; the empty callback ignores the reply.
        OkGoUtils.newInstance().UserSet(bean, new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
            }
        }, this);
        server.settle();
        click(main, R.id.tv_mine);
        server.settle();
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());

        // After the change only the new password logs in.
        assertFalse(login(PHONE, "secret1").isFinishing());
        assertTrue(login(PHONE, "secret2").isFinishing());
    }

    @Test
    public void changePasswordWithWrongOldPasswordToastsServerMessage() {
        ForgetPasswordActivity activity = openChangePassword();
        type(activity, R.id.forgerpassword_mobilenumber, PHONE);
        type(activity, R.id.forgetpassword_newpassword, "secret2");
        type(activity, R.id.forgetpassword_oldpassword, "wrong");
        click(activity, R.id.forgotpassword_submit);
        server.settle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the old password working.
        assertTrue(login(PHONE, "secret1").isFinishing());
    }

    @Test
    public void logoutClearsStoredUserAndHidesExit() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        View exit = main.findViewById(R.id.tv_exit);
        // The exit entry is visible while a user is stored.
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(main, R.id.tv_exit);
        server.settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logging out removes each of the four user keys.
        for (String key : new String[]{"userid", "username", "userpsw", "useravater"}) {
            assertNull(pref(key));
        }
        assertEquals(View.GONE, exit.getVisibility());
    }

    @Test
    public void logoutRefusedByServerKeepsUserLoggedIn() {
        // A user id that no registered account has: the refused logout keeps it stored and leaves
        // the exit entry visible.
        SharedPreferencesUtils.getInstance().putString("userid", "nobody");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        click(main, R.id.tv_exit);
        server.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("nobody", pref("userid"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exit).getVisibility());
    }
}
