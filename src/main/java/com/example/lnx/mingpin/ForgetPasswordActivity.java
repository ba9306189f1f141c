/*
 * Lets a logged-in user change their password by entering the phone number, the old password and a
 * new one. onCreate binds the views and then calls init, which wires show-or-hide delete icons to
 * the phone and new-password fields and sets the title bar. All clicks go through onViewClicked.
 * It clears fields, toggles password masking on two fields, checks the phone length and validates
 * the form before calling submit. submit sends the stored user id with both passwords. On success
 * it saves the new password under the same preference key that FirstFragment removes on logout.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.UsersetBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.ll_forgetpassword)
    LinearLayout llForgetpassword;
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.forgerpassword_mobilenumber)
    EditText forgerpasswordMobilenumber;
    @BindView(R.id.fortel_delete)
    ImageView fortelDelete;
    @BindView(R.id.forgetpassword_code)
    EditText forgetpasswordCode;
    @BindView(R.id.forgetpassword_regget)
    Button forgetpasswordRegget;
    @BindView(R.id.forgetpassword_newpassword)
    EditText forgetpasswordNewpassword;
    @BindView(R.id.fornew_delete)
    ImageView fornewDelete;
    @BindView(R.id.forgetpassword_showeye)
    ImageView forgetpasswordShoweye;
    @BindView(R.id.forgotpassword_submit)
    Button forgotpasswordSubmit;
    @BindView(R.id.forgetpassword_oldpassword)
    EditText forgetpasswordOldpassword;
    @BindView(R.id.forold_delete)
    ImageView foroldDelete;
    @BindView(R.id.forgetpassword_oldshoweye)
    ImageView forgetpasswordOldshoweye;

    /**
     * True while the new-password field is masked. Each tap on its eye icon flips the masking, the
     * icon and this flag together.
     */
    private boolean showeye = true;
    /**
     * Same flag for the old-password field, also starting as masked.
     */
    private boolean oldshoweye=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because the watchers and title calls use the bound views.
     */
    private void init() {

        forgetpasswordNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The delete icon shows only while the field holds text. Clearing it with the
                // icon's click sets the text to empty, which fires this watcher and hides the icon
                // again.
                if (!"".equals(s.toString())) {
                    fornewDelete.setVisibility(View.VISIBLE);
                } else {
                    fornewDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgerpasswordMobilenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the phone field and its own delete icon.
                if (!("").equals(s.toString())) {
                    fortelDelete.setVisibility(View.VISIBLE);
                } else {
                    fortelDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reuses the shared title bar: it sets the heading, shows back and hides the right-hand
        // icon.
        mainHeader.setText("修改密码");
        loginBack.setVisibility(View.VISIBLE);
        settingFriend.setVisibility(View.GONE);
    }


    @OnClick({R.id.login_back, R.id.ll_forgetpassword, R.id.forgetpassword_regget, R.id.forgetpassword_showeye,
            R.id.forgetpassword_oldshoweye, R.id.forgotpassword_submit, R.id.fortel_delete, R.id.fornew_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.fortel_delete:
                forgerpasswordMobilenumber.setText("");
                break;
            case R.id.forgetpassword_regget:
                // The empty check comes first so an empty field gets its own message instead of
                // the length message. Any length of 11 or more passes. For example, 10 digits stop
                // with the shorter-than-11 toast.
                if (forgerpasswordMobilenumber.getText().length() == 0) {

                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (forgerpasswordMobilenumber.getText().length() < 11) {

                    Toast.makeText(this, "手机号码不能少于11位", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.fornew_delete:
                forgetpasswordNewpassword.setText("");
                break;
            case R.id.forgetpassword_showeye:
                // HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it. The icon swaps to match, so the first tap
                // reveals the password.
                if (showeye) {
                    forgetpasswordNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forgetpasswordShoweye.setImageResource(R.drawable.showeyeclose);
                    showeye = false;
                } else {
                    forgetpasswordNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetpasswordShoweye.setImageResource(R.drawable.showeye);
                    showeye = true;
                }
                break;
            case R.id.forgetpassword_oldshoweye:
                if (oldshoweye) {
                    forgetpasswordOldpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forgetpasswordOldshoweye.setImageResource(R.drawable.showeyeclose);
                    oldshoweye = false;
                } else {
                    forgetpasswordOldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetpasswordOldshoweye.setImageResource(R.drawable.showeye);
                    oldshoweye = true;
                }
                break;
            case R.id.forgotpassword_submit:
                // Checks run in the order phone, new password, old password, and the first empty
                // one stops with its own toast. Only a form with all three non-empty reaches
                // submit.
                if (forgerpasswordMobilenumber.getText().length() == 0) {

                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (forgetpasswordNewpassword.getText().length() == 0) {

                    Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (forgetpasswordOldpassword.getText().length() == 0) {

                    Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {

        // The request identifies the user by the stored id rather than by the phone field, whose
        // value is not sent.
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        UsersetBean bean = new UsersetBean();
        bean.setUser_id(userid);
        // The "password" type is set together with the old and new values on the same bean sent to
        // UserSet.
        bean.setType("password");
        bean.setNew_pwd(forgetpasswordNewpassword.getText().toString());
        bean.setOld_pwd(forgetpasswordOldpassword.getText().toString());

        // The activity is passed as the last argument alongside the callback. The reply type is a
        // list of objects, which the success path does not read.
        OkGoUtils.newInstance().UserSet(bean, new JsonCallback<LzyResponse<List<Object>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Object>>> response) {
                // Keeps the saved login password in step with the server by storing the field's
                // current text under "userpsw".
                SharedPreferencesUtils.getInstance().putString("userpsw", forgetpasswordNewpassword.getText().toString());
                Toast.makeText(ForgetPasswordActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response<LzyResponse<List<Object>>> response) {
                super.onError(response);
                // The shown text comes from the exception's message.
                String message = response.getException().getMessage();
                Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this);

    }



}
