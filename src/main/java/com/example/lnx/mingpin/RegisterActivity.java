/*
 * Registration screen: it collects a phone number and a password, checks that both are non-empty,
 * and submits them through OkGoUtils.UserRegister. ButterKnife binds the views in onCreate before
 * init attaches text watchers, which show each field's clear icon only while that field has text.
 * One click handler clears fields, toggles password visibility through the showeye flag and starts
 * registration. A successful reply closes the activity, and an error shows the exception message
 * in a toast.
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
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.bean.RegisterOkBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.register_mobilenumber)
    EditText registerMobilenumber;
    @BindView(R.id.retel_delte)
    ImageView retelDelte;
    @BindView(R.id.register_newpassword)
    EditText registerNewpassword;
    @BindView(R.id.renewpass_delete)
    ImageView renewpassDelete;
    @BindView(R.id.register_showeye)
    ImageView registerShoweye;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_getcode)
    Button registerGetcode;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.click_register)
    TextView clickRegister;
    @BindView(R.id.register)
    Button register;
    /**
     * True while the password is masked, so the next eye tap reveals it. The flag and the eye icon
     * are flipped together so they stay in step.
     */
    private boolean showeye = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, because it looks views up in the inflated layout,
        // and must precede init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        registerMobilenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character shows the clear icon, and deleting the last one hides
                // it again.
                if (!"".equals(s.toString())) {
                    retelDelte.setVisibility(View.VISIBLE);
                } else {
                    retelDelte.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        registerNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString())) {
                    renewpassDelete.setVisibility(View.VISIBLE);
                } else {
                    renewpassDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the header for this screen: a title, a visible back arrow (its tap calls finish)
        // and a hidden settings icon.
        mainHeader.setText("注册");
        loginBack.setVisibility(View.VISIBLE);
        settingFriend.setVisibility(View.GONE);
    }

    /**
     * One handler serves every listed view and dispatches on the view id.
     */
    @OnClick({R.id.retel_delte, R.id.renewpass_delete, R.id.register_showeye,
            R.id.register_getcode, R.id.register, R.id.click_register,R.id.login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retel_delte:
                // Clearing the text fires the watcher in init with empty text, which hides this
                // icon again.
                registerMobilenumber.setText("");
                break;
            case R.id.renewpass_delete:
                registerNewpassword.setText("");
                break;
            case R.id.register_getcode:
                break;
            case R.id.register_showeye:
                if (showeye) {
                    // HideReturnsTransformationMethod shows the password as plain text, and
                    // PasswordTransformationMethod masks it again.
                    registerNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerShoweye.setImageResource(R.drawable.showeyeclose);
                    showeye = false;
                } else {
                    registerNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerShoweye.setImageResource(R.drawable.showeye);
                    showeye = true;
                }

                break;
            case R.id.register:
                // Fields are checked in order, so with both empty only the phone toast appears.
                // Non-empty is the only check; format and length are not tested.
                if (registerMobilenumber.getText().length() == 0) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (registerNewpassword.getText().length() == 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;
            case R.id.login_back:
                finish();
                break;
        }
    }

    /**
     * Builds the request from the current field text, with the country code fixed to 86 and the
     * type set to an empty string.
     */
    private void register() {
        RegisterBean registerBean = new RegisterBean();
        registerBean.setPhone(registerMobilenumber.getText().toString());
        registerBean.setPcode("86");
        registerBean.setUpwd(registerNewpassword.getText().toString());
        registerBean.setType("");
        OkGoUtils.newInstance().UserRegister(registerBean, new JsonCallback<LzyResponse<List<RegisterOkBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<RegisterOkBean>>> response) {
                // The reply body is not read, so any success simply closes this screen.
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<List<RegisterOkBean>>> response) {
                // super runs first so JsonCallback's own error handling still happens; the toast
                // then shows the exception's message.
                super.onError(response);
                String message = response.getException().getMessage();
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this);


    }


}
