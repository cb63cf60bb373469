/*
 * Extended-warranty request form that sends a name, email and order number as warranty type
 * "1001", with empty option and phone values. It also sends the camera model read from SpUtils
 * under "camera_factory". initEvent creates the view model and attaches the watcher that enables
 * the submit button. login validates the fields and calls submitRequest. submitRequest shows a
 * progress dialog, opens CommitActivity on an "OK" reply, and hides the dialog on both the success
 * and the error path.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.databinding.ActivityVipBenefitsnewBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class VipBenefitsNew extends BaseActivity<ActivityVipBenefitsnewBinding> {

    private UserVM userVM;

    @Override
    protected void initEvent() {
        super.initEvent();
        // When the device language is "zh", the button gets the literal text "Submit"; other
        // languages keep the layout's text.
        if(Locale.getDefault().getLanguage().equals("zh")){
            mBinding.btnLogin.setText("Submit");
        }
        // Created here in initEvent; submitRequest depends on it being set.
        userVM = new ViewModelProvider(this).get(UserVM.class);
        mBinding.etOrderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, spaces included, enables the button, so login trims the order number
                // and checks it again before sending.
                if (s.length() > 0) {
                    mBinding.btnLogin.setEnabled(true);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnLogin.setEnabled(false);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_vip_benefitsnew;
    }

    @Override
    protected int customGetTitle() {
        return R.string.Extended_warranty_time;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(getText(R.string.vip_benefits_title));



    }

    private void submitRequest(String warrantyType,String option,String name,String email,String phone,String orderNumber) {
        ExtendParam param=new ExtendParam();
        param.warrantyType=warrantyType;
        param.option=option;
        param.email=email;
        param.name=name;
        param.orderNumber=orderNumber;
        param.phone=phone;
        // Read from SpUtils with an empty default, so the model is "" when nothing has been
        // stored.
        String model = SpUtils.getString("camera_factory", "");
        param.model=model;
        // Hidden in onNext whatever the reply is, and also in onError.
        showpDialog(R.string.please_wait);
       userVM.submit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<ExtendBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(ExtendBean data) {

                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // Only the exact message "OK" moves on to CommitActivity. Other replies
                        // just close the progress dialog and show no toast.
                        if("OK".equals(data.message)) {
                            startActivity(CommitActivity.class);
                        }
                        hidepDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Toasts the error message and hides the progress dialog before the base
                        // subscriber handles the error.
                        ToastUtil.showShortToast(VipBenefitsNew.this, t.getMessage());
                        hidepDialog();
                        super.onError(t);
                    }
                });
    }

    /**
     * Checks the name, the email format and the order number in that order. The first failure
     * shows a toast and returns before any request is made.
     */
    public void login(View view) {
        String userName = mBinding.etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShortToast(this,"user name cannot be empty");
            return;
        }

        String email = mBinding.etEmail.getText().toString().trim();
        if (!Strings.isEmail(email)) {
            ToastUtil.showShortToast(this, R.string.email_format_error);
            return;
        }
        String orderNumber = mBinding.etOrderNumber.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showShortToast(this,"OrderNumber cannot be empty");
            return;
        }
        String desc = mBinding.etDesc.getText().toString().trim();
        // Type "1001" is sent with empty option and phone strings.
        submitRequest("1001","",userName,email,"",orderNumber);
    }
}
