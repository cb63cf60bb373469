/*
 * Holds typed references to the views of the activity_warranty_extension layout and offers static
 * ways to create or attach a binding for it. Every inflate overload ends in inflateInternal and
 * every bind overload in the base bind, each given this layout's resource and DataBindingUtil's
 * default component when the caller passes none. Fields are final and assigned once in the
 * constructor, so a binding always points at the same views.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWarrantyExtensionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGift;
    @NonNull
    public final IncludeToolbarBinding ilHead;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llExtraWarrantTime;
    @NonNull
    public final android.widget.LinearLayout llGift;
    @NonNull
    public final android.widget.LinearLayout llVip;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the concrete
     * subclass passes 1, for the toolbar.
     */
    protected ActivityWarrantyExtensionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clGift
        , IncludeToolbarBinding ilHead
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout llExtraWarrantTime
        , android.widget.LinearLayout llGift
        , android.widget.LinearLayout llVip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGift = clGift;
        this.ilHead = ilHead;
        this.ivIcon = ivIcon;
        this.llExtraWarrantTime = llExtraWarrantTime;
        this.llGift = llGift;
        this.llVip = llVip;
    }

    @NonNull
    public static ActivityWarrantyExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWarrantyExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root; with
        // false, root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityWarrantyExtensionBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_warranty_extension, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWarrantyExtensionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWarrantyExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a container itself.
        return androidx.databinding.ViewDataBinding.<ActivityWarrantyExtensionBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_warranty_extension, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWarrantyExtensionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWarrantyExtensionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view that was already inflated; the cast holds only if the view came from
        // activity_warranty_extension.
        return (ActivityWarrantyExtensionBinding)bind(bindingComponent, view, com.garsavex.okcam.R.layout.activity_warranty_extension);
    }
}
