package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the 27 views of activity_register: 4 buttons, 4 checkboxes, 6 edit texts, the toolbar, 2
 * plain image views plus ivPwd, 4 linear layouts, 4 text views and the VerifyEditText. Each
 * reference is final and is set only by the constructor.
 */
public abstract class ActivityRegisterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnConfirmCode;
    @NonNull
    public final android.widget.Button btnGetCode;
    @NonNull
    public final android.widget.Button btnRegister;
    @NonNull
    public final android.widget.Button btnUpdatePwd;
    @NonNull
    public final android.widget.CheckBox cbShowPassword1;
    @NonNull
    public final android.widget.CheckBox cbShowPassword2;
    @NonNull
    public final android.widget.CheckBox cbShowUpdatePassword1;
    @NonNull
    public final android.widget.CheckBox cbShowUpdatePassword2;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etUpdatePwd1;
    @NonNull
    public final android.widget.EditText etUpdatePwd2;
    @NonNull
    public final android.widget.EditText etUserName;
    @NonNull
    public final android.widget.EditText etUserPwd1;
    @NonNull
    public final android.widget.EditText etUserPwd2;
    @NonNull
    public final com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead;
    @NonNull
    public final android.widget.ImageView ivPwd;
    @NonNull
    public final android.widget.LinearLayout llInputCode;
    @NonNull
    public final android.widget.LinearLayout llUpdatePwd;
    @NonNull
    public final android.widget.LinearLayout llUserInfo;
    @NonNull
    public final android.widget.LinearLayout llVerificationCode;
    @NonNull
    public final android.widget.TextView tvPageTitle;
    @NonNull
    public final android.widget.TextView tvResendCode;
    @NonNull
    public final android.widget.TextView tvSendCodeTip;
    @NonNull
    public final android.widget.TextView tvUseragreement;
    @NonNull
    public final android.widget.ImageView user;
    @NonNull
    public final android.widget.ImageView user2;
    /**
     * This view type comes from the verifyedittextlibrary package, not from the platform widgets.
     */
    @NonNull
    public final com.github.cirno_poi.verifyedittextlibrary.VerifyEditText veCode;
    /**
     * Bind a layout with the root element "activity_register".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root may be null; attachToRoot decides whether
        // the tree joins it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_register".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by resource id and casts. activity_register must yield this binding type, or
        // the cast throws.
        return (ActivityRegisterBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_register, root, attachToRoot, component);
    }

    /**
     * Bind a layout with the root element "activity_register".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form, with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_register".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent, not attached, so the root carries no parent layout params.
        return (ActivityRegisterBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_register, null, false, component);
    }

    /**
     * Bind a view to a layout with the root element "activity_register".
     * @param root View to bind.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View root) {
        // For a view already inflated from activity_register, using the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to a layout with the root element "activity_register".
     * @param root View to bind.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View root,
        @Nullable Object component) {
        // Binds an existing view. The cast assumes the view came from activity_register.
        return (ActivityRegisterBinding)bind(component, root, com.garsavex.okcam.R.layout.activity_register);
    }

    /**
     * The 27 view parameters are in field-name order, from btnConfirmCode to veCode. Adding,
     * removing or renaming a view shifts every later argument, so subclasses must pass array slots
     * in exactly this sequence. Two parameters of the same type that are swapped compile without
     * error and only bind the wrong view.
     */
    protected ActivityRegisterBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, android.widget.Button btnConfirmCode,
        android.widget.Button btnGetCode, android.widget.Button btnRegister,
        android.widget.Button btnUpdatePwd, android.widget.CheckBox cbShowPassword1,
        android.widget.CheckBox cbShowPassword2, android.widget.CheckBox cbShowUpdatePassword1,
        android.widget.CheckBox cbShowUpdatePassword2, android.widget.EditText etEmail,
        android.widget.EditText etUpdatePwd1, android.widget.EditText etUpdatePwd2,
        android.widget.EditText etUserName, android.widget.EditText etUserPwd1,
        android.widget.EditText etUserPwd2, com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead,
        android.widget.ImageView ivPwd, android.widget.LinearLayout llInputCode,
        android.widget.LinearLayout llUpdatePwd, android.widget.LinearLayout llUserInfo,
        android.widget.LinearLayout llVerificationCode, android.widget.TextView tvPageTitle,
        android.widget.TextView tvResendCode, android.widget.TextView tvSendCodeTip,
        android.widget.TextView tvUseragreement, android.widget.ImageView user,
        android.widget.ImageView user2,
        com.github.cirno_poi.verifyedittextlibrary.VerifyEditText veCode) {
        // _localFieldCount comes from the subclass and sizes the table of observed fields before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmCode = btnConfirmCode;
        this.btnGetCode = btnGetCode;
        this.btnRegister = btnRegister;
        this.btnUpdatePwd = btnUpdatePwd;
        this.cbShowPassword1 = cbShowPassword1;
        this.cbShowPassword2 = cbShowPassword2;
        this.cbShowUpdatePassword1 = cbShowUpdatePassword1;
        this.cbShowUpdatePassword2 = cbShowUpdatePassword2;
        this.etEmail = etEmail;
        this.etUpdatePwd1 = etUpdatePwd1;
        this.etUpdatePwd2 = etUpdatePwd2;
        this.etUserName = etUserName;
        this.etUserPwd1 = etUserPwd1;
        this.etUserPwd2 = etUserPwd2;
        this.ilHead = ilHead;
        this.ivPwd = ivPwd;
        this.llInputCode = llInputCode;
        this.llUpdatePwd = llUpdatePwd;
        this.llUserInfo = llUserInfo;
        this.llVerificationCode = llVerificationCode;
        this.tvPageTitle = tvPageTitle;
        this.tvResendCode = tvResendCode;
        this.tvSendCodeTip = tvSendCodeTip;
        this.tvUseragreement = tvUseragreement;
        this.user = user;
        this.user2 = user2;
        this.veCode = veCode;
    }

}
