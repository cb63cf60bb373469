/*
 * Exposes the views of the activity_vip layout as public final fields set once by the protected
 * constructor, including the toolbar held as a nested IncludeToolbarBinding. Callers obtain an
 * instance through the static inflate methods, which inflate R.layout.activity_vip, or through
 * bind, which wraps an existing view of that layout. Both paths go through ViewDataBinding, which
 * builds the concrete subclass.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

/**
 * @see {@link ActivityVipBindingImpl}
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView checkA;

    @NonNull
    public final ImageView checkB;

    @NonNull
    public final ImageView checkC;

    @NonNull
    public final ImageView checkD;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etOrderNumber;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etUserName;

    /**
     * Nested binding for the included toolbar, so its views are reached through ilHead rather than
     * directly.
     */
    @NonNull
    public final IncludeToolbarBinding ilHead;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvOption4;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    /**
     * Parameters come in alphabetical field order after the superclass values. The four ImageViews
     * and the four EditTexts form runs of the same type, so a subclass that passes them out of
     * order would not be caught by type checks.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin, ImageView checkA, ImageView checkB, ImageView checkC, ImageView checkD,
            EditText etEmail, EditText etOrderNumber, EditText etPhone, EditText etUserName,
            IncludeToolbarBinding ilHead, TextView tvNum, TextView tvOption1, TextView tvOption2,
            TextView tvOption3, TextView tvOption4, View v1, View v2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.checkA = checkA;
        this.checkB = checkB;
        this.checkC = checkC;
        this.checkD = checkD;
        this.etEmail = etEmail;
        this.etOrderNumber = etOrderNumber;
        this.etPhone = etPhone;
        this.etUserName = etUserName;
        this.ilHead = ilHead;
        this.tvNum = tvNum;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.v1 = v1;
        this.v2 = v2;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree is returned
        // detached.
        return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout parameters are applied.
        return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
    }

    public static ActivityVipBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build; the result is then
        // cast to this type.
        return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
    }
}
