package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the views of activity_novatek_wifi_name: the SSID EditText and the included toolbar. Both
 * are final and are set only by the constructor.
 */
public abstract class ActivityNovatekWifiNameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSsid;
    @NonNull
    public final com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead;
    /**
     * Bind a layout with the root element "activity_novatek_wifi_name".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekWifiNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. root may be null; attachToRoot decides whether the
        // inflated tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_wifi_name".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekWifiNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by resource id and casts. The layout has to yield this binding type, or the
        // cast throws.
        return (ActivityNovatekWifiNameBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_wifi_name, root, attachToRoot, component);
    }

    /**
     * Bind a layout with the root element "activity_novatek_wifi_name".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekWifiNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form, with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_wifi_name".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekWifiNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the root has no parent layout params.
        return (ActivityNovatekWifiNameBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_wifi_name, null, false, component);
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_wifi_name".
     * @param root View to bind.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekWifiNameBinding bind(@NonNull View root) {
        // Use this for a view already inflated from activity_novatek_wifi_name.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_wifi_name".
     * @param root View to bind.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekWifiNameBinding bind(@NonNull View root,
        @Nullable Object component) {
        // Binds an existing view. The cast assumes the view belongs to this layout.
        return (ActivityNovatekWifiNameBinding)bind(component, root, com.garsavex.okcam.R.layout.activity_novatek_wifi_name);
    }

    /**
     * The parameter order is etSsid then ilHead, by field name. A subclass must follow that order
     * even though etSsid sits in a higher array slot.
     */
    protected ActivityNovatekWifiNameBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, android.widget.EditText etSsid,
        com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSsid = etSsid;
        this.ilHead = ilHead;
    }

}
