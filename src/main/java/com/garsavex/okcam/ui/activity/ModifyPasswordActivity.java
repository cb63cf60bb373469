/*
 * Changes the password. Each tap reads the three fields fresh and checks them in order: none
 * empty, the two new entries equal, then the strength rule, stopping at the first failure with a
 * toast. It then sends the cached user's e-mail with the old and new passwords through
 * UserVM.resetPwd under a wait dialog, and the reply's ret picks the outcome: 0 confirms and
 * closes, NOT_LOGIN signs out, any other value shows the server's message.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.param.EmailRestPwdParam;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;

/**
 * Changes the password through /user/updatepasswd with the old one; the new one follows
 * RegisterActivity's rules (typed twice, at least 8 characters, not only digits or letters).
 */
public class ModifyPasswordActivity extends BaseActivity {
    private UserVM userVM;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userVM = new ViewModelProvider(this).get(UserVM.class);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_confirm).setOnClickListener(v -> modify());
    }

    private String text(int id) {
        // Trims each field, so a password with outer spaces is compared and sent without them.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void modify() {
        String oldPwd = text(R.id.et_old_pwd);
        String pwd1 = text(R.id.et_new_pwd1);
        String pwd2 = text(R.id.et_new_pwd2);
        // One message covers any of the three fields being empty.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            ToastUtil.showShortToast(this, R.string.please_input_pwd);
            return;
        }
        if (!pwd1.equals(pwd2)) {
            ToastUtil.showShortToast(this, R.string.confirm_password_dialog);
            return;
        }
        // Refuses anything under 8 characters and anything Strings.isNumber or Strings.isEnglish
        // accepts; "abc123" fails on length alone before either check matters.
        if (pwd1.length() < 8 || Strings.isNumber(pwd1) || Strings.isEnglish(pwd1)) {
            ToastUtil.showShortToast(this, R.string.password_rule_prompt);
            return;
        }
        EmailRestPwdParam param = new EmailRestPwdParam();
        // The e-mail comes from the cached user rather than from input, so this screen needs a
        // signed-in user.
        param.email = UserRepository.getUser().email;
        param.oldPassword = oldPwd;
        param.newPassword = pwd1;
        param.packageName = "com.ok.aokcar";
        WaitDialog.show(this, R.string.please_wait);
        userVM.resetPwd(param).compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(BasePageBean bean) {
                        WaitDialog.dismiss();
                        switch (bean.ret) {
                            case 0:
                                ToastUtil.showShortToast(ModifyPasswordActivity.this, R.string.modify_success);
                                finish();
                                break;
                            case ResultCode.NOT_LOGIN:
                                ToastUtil.showShortToast(ModifyPasswordActivity.this, R.string.login_expiry);
                                // The session is cleared and LoginActivity opened; unlike success,
                                // this screen is not finished here.
                                LoginManger.logOut(ModifyPasswordActivity.this);
                                Router.start(ModifyPasswordActivity.this, LoginActivity.class);
                                break;
                            default:
                                // Any other ret shows the server's message and keeps the typed
                                // fields for another try.
                                ToastUtil.showShortToast(ModifyPasswordActivity.this, bean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        WaitDialog.dismiss();
                    }
                });
    }
}
