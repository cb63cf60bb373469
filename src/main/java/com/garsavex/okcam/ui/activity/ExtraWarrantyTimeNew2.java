/*
 * Collects an extended-warranty request and sends it to the server. The form holds a name, an
 * email, an order number, the labels of any checked options and free text. login(View) validates
 * and assembles these, then calls submitRequest, which posts through UserVM on an io thread and
 * handles the reply on the main thread. When the reply's message is "OK", CommitActivity opens.
 * The camera_factory preference picks the support message in initData and also fills the request's
 * model field. userVM is only created in initEvent, so initEvent must run before any submit.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.databinding.ActivityExtraWarrantyTimeNew2Binding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class ExtraWarrantyTimeNew2 extends BaseActivity<ActivityExtraWarrantyTimeNew2Binding> {

    private UserVM userVM;

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getText(R.string.after_sales));

        // An empty string is the default. Only "OK12607" replaces the support text; any other
        // value keeps the text from the layout.
        String camera_factory = SpUtils.getString("camera_factory", "");
        switch (camera_factory) {
            case "OK12607":
                mBinding.supportEmail.setText(R.string.after_sales_message12607);
                break;
        }
    }

    /**
     * 初始化交互事件监听
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        // This compares the language code only, so any Chinese locale, whatever its region, gets
        // the literal "Submit" label.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            mBinding.btnLogin.setText("Submit");
        }
        // userVM is scoped to this activity through ViewModelProvider. submitRequest uses it
        // without a null check.
        userVM = new ViewModelProvider(this).get(UserVM.class);
        // All five boxes drive the same linDesc with their own new state, so the last box toggled
        // decides. For example, check boxes 1 and 2, then uncheck 2: the description hides while
        // box 1 is still checked.
        mBinding.cbOption5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mBinding.linDesc.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.cbOption4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mBinding.linDesc.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.cbOption3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mBinding.linDesc.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.cbOption2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mBinding.linDesc.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.cbOption1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mBinding.linDesc.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        mBinding.etOrderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The untrimmed length is tested. A run of spaces enables the button, and login
                // then rejects the order number after trimming it.
                if (editable.length() > 0) {
                    mBinding.btnLogin.setEnabled(true);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnLogin.setEnabled(false);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
    }

    /**
     * 提交延保申请
     */
    private void submitRequest(String warrantyType, String option, String name, String email, String phone, String orderNumber) {
        ExtendParam param = new ExtendParam();
        param.warrantyType = warrantyType;
        param.option = option;
        param.email = email;
        param.name = name;
        param.orderNumber = orderNumber;
        param.phone = phone;
        // The model is read again from the preference at send time rather than passed in by the
        // caller.
        param.model = SpUtils.getString("camera_factory", "");

        // The dialog is shown before subscribing. The onNext and onError paths below each hide it
        // again.
        showpDialog(R.string.please_wait);
        userVM.submit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<ExtendBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(ExtendBean bean) {
                        Gson gson = new Gson();
                        String s = gson.toJson(bean);
                        // Only an exact "OK" message opens the confirmation screen. Any other
                        // message just closes the dialog and leaves the form as it is.
                        if ("OK".equals(bean.message)) {
                            startActivity(CommitActivity.class);
                        }
                        hidepDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(ExtraWarrantyTimeNew2.this, e.getMessage());
                        hidepDialog();
                        // The error is shown as a toast first, then passed on to
                        // ErrorHandleSubscriber's own handling through ResponseErrorListenerImpl.
                        super.onError(e);
                    }
                })
        ;
    }

    public void login(View view) {
        //确认输入是否有效
        String name = mBinding.etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, "user name cannot be empty");
            return;
        }
        String email = mBinding.etEmail.getText().toString().trim();
        if (!Strings.isEmail(email)) {
            ToastUtil.showShortToast(this, R.string.email_format_error);
            return;
        }
        String orderNumber = mBinding.etOrderNumber.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showShortToast(this, "OrderNumber cannot be empty");
            return;
        }
        String desc = mBinding.etDesc.getText().toString().trim();
        String option = "";
        // Option views are found by adding i to the first id. This needs cb_option1..5 and
        // tv_option1..5 to have consecutive generated ids in that order, so i=2 must land on
        // cb_option3 and tv_option3.
        for (int i = 0; i < 5; i++) {
            CheckBox checkBox = findViewById(R.id.cb_option1 + i);
            if (checkBox.isChecked()) {
                TextView textView = findViewById(R.id.tv_option1 + i);
                String text = textView.getText().toString();
                // Each checked label ends with "#". If A and B are checked and the description is
                // x, option becomes "A#B#x#". With nothing checked and no text, it stays "".
                option = option + text + "#";
            }
        }
        if (!TextUtils.isEmpty(desc)) {
            option = option + desc + "#";
        }
        // The warranty type is fixed at "1001", and the phone is always sent empty because this
        // form has no phone field.
        submitRequest("1001", option, name, email, "", orderNumber);
    }


    @Override
    protected int customGetTitle() {
        return R.string.Extended_warranty_time;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extra_warranty_time_new2;
    }
}
