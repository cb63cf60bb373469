/*
 * Holds typed references for the fragment_camera_file layout, a TabLayout and a ViewPager, and
 * offers static ways to create or attach a binding for it. The inflate overloads end in
 * inflateInternal and the bind overloads in the base bind, each using this layout's resource and
 * DataBindingUtil's default component when none is passed.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraFileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * The subclass passes 0 as _localFieldCount since nothing here is observed.
     */
    protected FragmentCameraFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass unchanged to inflateInternal.
        return androidx.databinding.ViewDataBinding.<FragmentCameraFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_camera_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached; the caller must add the returned root view itself.
        return androidx.databinding.ViewDataBinding.<FragmentCameraFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_camera_file, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCameraFileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from fragment_camera_file for this cast to hold.
        return (FragmentCameraFileBinding)bind(bindingComponent, view, com.garsavex.okcam.R.layout.fragment_camera_file);
    }
}
