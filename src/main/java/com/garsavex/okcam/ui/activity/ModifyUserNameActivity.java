/*
 * Edits the nickname. The field starts with the cached user's nickname; confirm refuses an empty
 * trimmed name, then calls UserVM.updatePersonalInfo under a wait dialog. The reply's ret decides
 * the outcome: 0 replaces the cached user and stores the name in preferences, NOT_LOGIN signs out
 * and opens LoginActivity, any other value shows the server's message.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;

/**
 * Changes the nickname through /user/update, sending the cached sex and signature unchanged and no
 * new picture.
 */
public class ModifyUserNameActivity extends BaseActivity {
    private UserVM userVM;
    private EditText etUserName;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_modify_user_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userVM = new ViewModelProvider(this).get(UserVM.class);
        etUserName = findViewById(R.id.et_user_name);
        // The cached user's nickname is read at once, so a user must be cached when this screen
        // opens.
        etUserName.setText(UserRepository.getUser().nickname);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_confirm).setOnClickListener(v -> modify());
    }

    private void modify() {
        String name = etUserName.getText().toString().trim();
        // A name of only spaces trims to empty and is refused here.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, R.string.please_input_name);
            return;
        }
        // The user is read at tap time, so the sex and signature sent are whatever is cached then.
        LoginResultBean.Data user = UserRepository.getUser();
        WaitDialog.show(this, R.string.modify_user_info_ing);
        userVM.updatePersonalInfo(null, name, user.sex, user.signature).compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<LoginResultBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(LoginResultBean bean) {
                        WaitDialog.dismiss();
                        switch (bean.ret) {
                            case 0:
                                // The cache takes the server's returned copy rather than patching
                                // the nickname locally.
                                UserRepository.setUser(bean.data);
                                // The new name is also kept in preferences under KEY_USE_NAME.
                                SpUtils.putString("KEY_USE_NAME", name);
                                ToastUtil.showShortToast(ModifyUserNameActivity.this, R.string.modify_success);
                                finish();
                                break;
                            case ResultCode.NOT_LOGIN:
                                ToastUtil.showShortToast(ModifyUserNameActivity.this, R.string.login_expiry);
                                LoginManger.logOut(ModifyUserNameActivity.this);
                                // Unlike success, this path does not finish the screen; it only
                                // opens LoginActivity after logOut.
                                Router.start(ModifyUserNameActivity.this, LoginActivity.class);
                                break;
                            default:
                                // Any other ret shows the server's message and leaves the edited
                                // name in the field.
                                ToastUtil.showShortToast(ModifyUserNameActivity.this, bean.message);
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
