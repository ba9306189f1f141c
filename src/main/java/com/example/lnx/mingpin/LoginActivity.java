/*
 * Signs a user in with a phone number and password. TextWatchers show each field's clear icon only
 * while that field has text, and an eye toggle switches the password between masked and plain. On
 * the login tap, the input is checked locally before login() posts it through OkGoUtils. On
 * success, the first returned record's user id and avatar are saved in SharedPreferencesUtils
 * along with the typed phone and password, and the screen closes; on error, a toast shows the
 * exception message. Other taps open the forgotten-password or register screens.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.LoginBean;
import com.example.lnx.mingpin.bean.LoginSuccessBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.tel_delete)
    ImageView telDelete;
    @BindView(R.id.password_delete)
    ImageView passwordDelete;
    @BindView(R.id.login_mobilenumber)
    EditText loginMobilenumber;
    @BindView(R.id.showpassword)
    ImageView showpassword;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_forgetpassword)
    TextView loginForgetpassword;
    @BindView(R.id.register)
    TextView register;

    /**
     * True while the password is masked; each eye tap flips it along with the icon.
     */
    private boolean showeye = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mainHeader.setText("登录");

        loginMobilenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field by any means hides the icon again.
                if (!"".equals(s.toString())) {
                    telDelete.setVisibility(View.VISIBLE);
                } else {
                    telDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString())) {
                    passwordDelete.setVisibility(View.VISIBLE);
                } else {
                    passwordDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The header and the two input fields are listed here but match no case below, so tapping them
     * does nothing.
     */
    @OnClick({R.id.login_back, R.id.main_header, R.id.login, R.id.register, R.id.tel_delete, R.id.password_delete, R.id.showpassword, R.id.login_forgetpassword, R.id.login_mobilenumber, R.id.login_password})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.login_back:
                this.finish();
                break;

            case R.id.tel_delete:
                loginMobilenumber.setText("");
                break;

            case R.id.password_delete:
                loginPassword.setText("");
                break;

            case R.id.showpassword:
                // The first tap reveals the password, because showeye starts true.
                if (showeye) {
                    //显示密码
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    showpassword.setImageResource(R.drawable.showeye);
                    showeye = false;
                } else {
                    //隐藏密码
                    loginPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    showpassword.setImageResource(R.drawable.showeyeclose);
                    showeye = true;
                }
                // Moves the cursor back to the end after the transformation is swapped. This is
                // skipped when the field is empty, since there is no text to move past.
                if (!TextUtils.isEmpty(loginPassword.getText().toString())) {
                    loginPassword.setSelection(loginPassword.getText().toString().length());
                }
                break;

            case R.id.login_forgetpassword:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                this.startActivity(intent);
                break;

            case R.id.login:
                // Only length is checked: a 10-character number is rejected, while 11 or more
                // characters pass, with no upper limit.
                if (loginMobilenumber.getText().length() == 0) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (loginMobilenumber.getText().length() < 11) {
                    Toast.makeText(this, "手机号码不能少于11位", Toast.LENGTH_SHORT).show();
                } else if (loginPassword.getText().length() == 0) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else
                    login();
                break;

            case R.id.register:

                Intent intent1 = new Intent(this, RegisterActivity.class);
                this.startActivity(intent1);
                break;
        }
    }


    /**
     * Sends the typed phone and password. The callback runs later, so the values saved on success
     * are read from the fields again at that time.
     */
    void login() {
        LoginBean loginBean = new LoginBean();
        loginBean.setPhone(loginMobilenumber.getText().toString());
        loginBean.setUpwd(loginPassword.getText().toString());
        OkGoUtils.newInstance().Userlogin(loginBean, new JsonCallback<LzyResponse<List<LoginSuccessBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<LoginSuccessBean>>> response) {
                // Takes the first element of data, so a successful response must carry at least
                // one record.
                LoginSuccessBean loginSuccessBean = response.body().data.get(0);
                String user_id = loginSuccessBean.getUser_id();
                Log.e("TAG", "onSuccess:" + user_id);
                // JoindeatilActivity reads this "userid" key when it places an order.
                SharedPreferencesUtils.getInstance().putString("userid", user_id);
                SharedPreferencesUtils.getInstance().putString("username", loginMobilenumber.getText().toString());
                SharedPreferencesUtils.getInstance().putString("userpsw", loginPassword.getText().toString());
                SharedPreferencesUtils.getInstance().putString("useravater", loginSuccessBean.getAvatar());
                // Closes the screen after saving, returning to whichever screen opened it.
                LoginActivity.this.finish();
            }

            @Override
            public void onError(Response<LzyResponse<List<LoginSuccessBean>>> response) {
                super.onError(response);
                // Shows the exception's message as it is.
                String message = response.getException().getMessage();
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this);

    }


}
