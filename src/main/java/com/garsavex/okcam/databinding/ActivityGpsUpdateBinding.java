/*
 * Gives typed access to the activity_gps_update layout: two LinearLayouts, a version TextView, and
 * a nested binding for the included toolbar layout. The static inflate and bind methods inflate or
 * wrap that layout through ViewDataBinding. The non-deprecated overloads only supply
 * DataBindingUtil's default component. The concrete subclass fills the final fields in the
 * constructor.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public abstract class ActivityGpsUpdateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final LinearLayout ll2;
    /**
     * The included layout is exposed as its own binding object, not as a View, so toolbar views
     * are reached through this object's fields.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final TextView tvCurrentVersion;

    /**
     * The subclass passes 1 as _localFieldCount, reserving one observed slot for the toolbar
     * binding.
     */
    protected ActivityGpsUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout ll1, LinearLayout ll2, IncludeToolbarBinding toolbar,
        TextView tvCurrentVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.toolbar = toolbar;
        this.tvCurrentVersion = tvCurrentVersion;
    }

    /**
     * Inflates activity_gps_update into root's layout params, and adds it to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityGpsUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGpsUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGpsUpdateBinding>inflateInternal(inflater, R.layout.activity_gps_update, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ActivityGpsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGpsUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityGpsUpdateBinding>inflateInternal(inflater, R.layout.activity_gps_update, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_gps_update; the view must come from this layout.
     */
    public static ActivityGpsUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGpsUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGpsUpdateBinding)bind(component, view, R.layout.activity_gps_update);
    }
}
