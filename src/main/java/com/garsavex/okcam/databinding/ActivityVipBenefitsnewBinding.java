/*
 * Exposes the views of the activity_vip_benefitsnew layout as public final fields and supplies
 * static inflate and bind entry points. Each entry point passes R.layout.activity_vip_benefitsnew
 * to ViewDataBinding, which constructs the concrete subclass. That subclass resolves every view
 * and calls the protected constructor, which only stores them. The included toolbar is held as its
 * own IncludeToolbarBinding rather than as a raw view, so its views are reached through ilHead.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

/**
 * @see {@link ActivityVipBenefitsnewBindingImpl}
 */
public abstract class ActivityVipBenefitsnewBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText etCountry;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etOrderNumber;

    @NonNull
    public final EditText etUserName;

    /**
     * Nested binding for the included toolbar layout; the subclass registers it as a contained
     * binding, so rebinds and lifecycle owner changes reach it.
     */
    @NonNull
    public final IncludeToolbarBinding ilHead;

    @NonNull
    public final LinearLayout linDesc;

    @NonNull
    public final TextView supportEmail;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    /**
     * View arguments follow alphabetical field order after the three superclass values; the
     * subclass's casts must keep that order, because five neighbours share the EditText type.
     */
    protected ActivityVipBenefitsnewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin, EditText etCountry, EditText etDesc, EditText etEmail, EditText etOrderNumber,
            EditText etUserName, IncludeToolbarBinding ilHead, LinearLayout linDesc, TextView supportEmail,
            TextView tvOption1, TextView tvOption2, TextView tvOption3, View v1, View v2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etCountry = etCountry;
        this.etDesc = etDesc;
        this.etEmail = etEmail;
        this.etOrderNumber = etOrderNumber;
        this.etUserName = etUserName;
        this.ilHead = ilHead;
        this.linDesc = linDesc;
        this.supportEmail = supportEmail;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.v1 = v1;
        this.v2 = v2;
    }

    @NonNull
    public static ActivityVipBenefitsnewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBenefitsnewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root view is returned detached and root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityVipBenefitsnewBinding>inflateInternal(inflater, R.layout.activity_vip_benefitsnew, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipBenefitsnewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the view is detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBenefitsnewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityVipBenefitsnewBinding>inflateInternal(inflater, R.layout.activity_vip_benefitsnew, null, false, component);
    }

    public static ActivityVipBenefitsnewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVipBenefitsnewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding class; the result is then cast to
        // this type.
        return (ActivityVipBenefitsnewBinding)bind(component, view, R.layout.activity_vip_benefitsnew);
    }
}
