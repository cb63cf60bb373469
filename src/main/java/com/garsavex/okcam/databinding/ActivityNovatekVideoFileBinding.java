package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the views of activity_novatek_video_file: the toolbar, the TabLayout and the ViewPager.
 * The references are final and are set only by the constructor.
 */
public abstract class ActivityNovatekVideoFileBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;
    /**
     * Bind a layout with the root element "activity_novatek_video_file".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekVideoFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Passing root with attachToRoot false still
        // lets the parent supply layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_video_file".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param root Layout parent or null.
     * @param attachToRoot true to attach the inflated children to the parent layout.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekVideoFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by resource id and casts. This layout must produce an
        // ActivityNovatekVideoFileBinding, or the cast throws.
        return (ActivityNovatekVideoFileBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_video_file, root, attachToRoot, component);
    }

    /**
     * Bind a layout with the root element "activity_novatek_video_file".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form falls through to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a layout with the root element "activity_novatek_video_file".
     * @param inflater LayoutInflater used to inflate a new Layout tree.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekVideoFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent, not attached: the root has no parent layout params until it is added
        // somewhere.
        return (ActivityNovatekVideoFileBinding)inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_video_file, null, false, component);
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_video_file".
     * @param root View to bind.
     * @return Returns a new binding.
     */
    @NonNull
    public static ActivityNovatekVideoFileBinding bind(@NonNull View root) {
        // For a view already inflated from this layout, using the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to a layout with the root element "activity_novatek_video_file".
     * @param root View to bind.
     * @param component the binding component to bind all declared bindings.
     * @return Returns a new binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNovatekVideoFileBinding bind(@NonNull View root,
        @Nullable Object component) {
        // Binds an existing view. The cast assumes the view was inflated from
        // activity_novatek_video_file.
        return (ActivityNovatekVideoFileBinding)bind(component, root, com.garsavex.okcam.R.layout.activity_novatek_video_file);
    }

    /**
     * The parameters run in field-name order (ilHead, tabs, viewpager), so a subclass must pass
     * array slots in that order, whatever their indices.
     */
    protected ActivityNovatekVideoFileBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount,
        com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead,
        com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilHead = ilHead;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

}
