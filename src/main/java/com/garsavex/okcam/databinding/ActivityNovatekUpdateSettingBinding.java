package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the views of activity_novatek_update_setting. Every reference is final and is assigned
 * only by the constructor, which a subclass feeds from its binding array.
 */
public abstract class ActivityNovatekUpdateSettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead;
    @NonNull
    public final android.widget.RelativeLayout rlSpeedUnit;
    @NonNull
    public final android.widget.TextView tvFirmwareCurrent;
    @NonNull
    public final android.widget.TextView tvUpdata;
    /**
     * Bind a layout with the root element "activity_novatek_update_setting".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component from DataBindingUtil. The same applies
        // to the other single-argument overloads below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_update_setting".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout resource id and casts the result. The layout must therefore produce
        // this binding type, or the cast throws ClassCastException.
        return (ActivityNovatekUpdateSettingBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_update_setting, root, attachToRoot, component);
    }

    /**
     * Bind a layout with the root element "activity_novatek_update_setting".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekUpdateSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_update_setting".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attach set to false. The returned root gets no layout params
        // from any parent.
        return (ActivityNovatekUpdateSettingBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_update_setting, null, false, component);
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_update_setting".
     * @param root View to bind.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekUpdateSettingBinding bind(@NonNull View root) {
        // Uses the default component. The root passed in must already be inflated from this
        // layout.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_update_setting".
     * @param root View to bind.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekUpdateSettingBinding bind(@NonNull View root,
        @Nullable Object component) {
        // Binds an existing view instead of inflating one. The cast assumes the view came from
        // activity_novatek_update_setting.
        return (ActivityNovatekUpdateSettingBinding)bind(component, root, com.garsavex.okcam.R.layout.activity_novatek_update_setting);
    }

    /**
     * _localFieldCount sizes the table of observed fields. The view parameters come in field-name
     * order, not in the order of their array slots.
     */
    protected ActivityNovatekUpdateSettingBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead,
        android.widget.RelativeLayout rlSpeedUnit, android.widget.TextView tvFirmwareCurrent,
        android.widget.TextView tvUpdata) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilHead = ilHead;
        this.rlSpeedUnit = rlSpeedUnit;
        this.tvFirmwareCurrent = tvFirmwareCurrent;
        this.tvUpdata = tvUpdata;
    }

}
