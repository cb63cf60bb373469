/*
 * Signs a user in. The e-mail field starts with the name saved by the last successful sign-in;
 * login checks the e-mail, then the password, and calls UserVM.login under a wait dialog. On
 * success the typed e-mail and the returned user are stored, a user-info query is started but not
 * awaited, and the main screen opens as this activity finishes.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.bean.param.LoginParam;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Sign-in with e-mail and password. On ret 0 LoginManger.saveUser keeps the user, the vehicle
 * record is fetched for EditPersonInfoActivity, and the main tabs open. Register and forgotten
 * password lead to RegisterActivity, which returns here.
 */
public class LoginActivity extends BaseActivity {
    private UserVM userVM;
    private EditText etEmail;
    private EditText etPassword;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userVM = new ViewModelProvider(this).get(UserVM.class);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        // Prefilled with the e-mail stored by setUserName after an earlier successful sign-in.
        etEmail.setText(LoginManger.getUserName());
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> RegisterActivity.start(this, RegisterActivity.PAGE_TYPE_REGISTER));
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> RegisterActivity.start(this, RegisterActivity.PAGE_TYPE_RESETPWD));
    }

    private void login() {
        String email = etEmail.getText().toString().trim();
        // The password is trimmed, so spaces typed at either end are never sent.
        String password = etPassword.getText().toString().trim();
        if (!Strings.isEmail(email)) {
            // An empty field and a malformed address get different messages; both stop before any
            // request.
            ToastUtil.showShortToast(this, TextUtils.isEmpty(email) ? R.string.please_input_email : R.string.emailerror);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(this, R.string.please_input_pwd);
            return;
        }
        LoginParam param = new LoginParam();
        param.username = email;
        param.password = password;
        // A fixed package name literal goes with every sign-in request.
        param.packageName = "com.ok.aokcar";
        WaitDialog.show(this, R.string.please_wait);
        userVM.login(param).compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<LoginResultBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(LoginResultBean bean) {
                        WaitDialog.dismiss();
                        // A reply with ret 0 but no data is treated as a failure and shows the
                        // server's message.
                        if (bean.ret != 0 || bean.data == null) {
                            ToastUtil.showShortToast(LoginActivity.this, bean.message);
                            return;
                        }
                        // The typed e-mail is stored, not a value from the reply, and initData
                        // shows it next time.
                        LoginManger.setUserName(email);
                        LoginManger.saveUser(bean.data);
                        // Fire-and-forget: errors are dropped, and a non-zero ret stores null as
                        // the motor record.
                        userVM.queryUserInfo(bean.data.access_token).compose(RxSchedulers.io_main(1)).subscribe(
                                info -> UserRepository.setMotor(info.ret == 0 ? info.data : null), e -> { });
                        // gotoMain and finish run at once, so the main screen may open before the
                        // motor record arrives.
                        App.getInstance().gotoMain();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        WaitDialog.dismiss();
                    }
                });
    }
}
