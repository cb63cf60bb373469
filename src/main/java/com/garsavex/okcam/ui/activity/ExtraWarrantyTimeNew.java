/*
 * Builds a warranty-extension request from the form and submits it. login checks name, e-mail and
 * order number in that order, stopping at the first failure with a toast; it then joins the ticked
 * option labels and the description into one '#'-separated string, fills an ExtendParam and
 * submits it on the io scheduler with a progress dialog up until the reply or error arrives.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.databinding.ActivityExtraWarrantyTimeNewBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The warranty-time form of every camera but OK12606 and OK12607 (those open ExtraWarrantyTimeNew2):
 * name, e-mail, order number and the ticked options, sent with UserVM.submit; a reply of "OK"
 * opens CommitActivity.
 */
public class ExtraWarrantyTimeNew extends BaseActivity<ActivityExtraWarrantyTimeNewBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extra_warranty_time_new;
    }

    @Override
    protected int customGetTitle() {
        return R.string.Extended_warranty_time;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        // login takes a View so it can be the button's click handler through a method reference.
        mBinding.btnLogin.setOnClickListener(this::login);
    }

    public void login(View view) {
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
        // boxes[i] and labels[i] must stay paired: each ticked box adds the text of the label at
        // the same index.
        CheckBox[] boxes = {mBinding.cbOption1, mBinding.cbOption2, mBinding.cbOption3, mBinding.cbOption4, mBinding.cbOption5};
        TextView[] labels = {mBinding.tvOption1, mBinding.tvOption2, mBinding.tvOption3, mBinding.tvOption4, mBinding.tvOption5};
        StringBuilder option = new StringBuilder();
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isChecked()) {
                // Every entry, the last one included, ends with '#': with boxes 1 and 3 ticked and
                // labels "A" and "C", option becomes "A#C#".
                option.append(labels[i].getText()).append('#');
            }
        }
        String desc = mBinding.etDesc.getText().toString().trim();
        // An empty description adds nothing, so with no box ticked and no description the option
        // string is empty and is still sent.
        if (!TextUtils.isEmpty(desc)) {
            option.append(desc).append('#');
        }
        ExtendParam param = new ExtendParam();
        // warrantyType and the empty phone are fixed for this form; model is the saved camera
        // factory name, empty when none is stored.
        param.warrantyType = "1001";
        param.option = option.toString();
        param.email = email;
        param.name = name;
        param.orderNumber = orderNumber;
        param.phone = "";
        param.model = SpUtils.getString("camera_factory", "");
        showpDialog(R.string.please_wait);
        // The provider returns the same UserVM for this activity on every tap, since it caches
        // view models by class.
        new ViewModelProvider(this).get(UserVM.class).submit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<ExtendBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(ExtendBean bean) {
                        hidepDialog();
                        // Any other message leaves the form open with no toast.
                        if ("OK".equals(bean.message)) {
                            startActivity(CommitActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the base handler deals with the error, so it
                        // never stays up on failure.
                        hidepDialog();
                        super.onError(e);
                    }
                });
    }
}
