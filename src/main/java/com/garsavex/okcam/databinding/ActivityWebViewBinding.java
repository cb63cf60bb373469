/*
 * Holds typed references for the activity_web_view layout: the included toolbar binding, a
 * progress bar and a webview of type X5WebView. Its static inflate overloads all end in
 * inflateInternal, and its bind overloads in the base bind, each using this layout's resource and
 * DataBindingUtil's default component when none is passed. The framework returns a concrete
 * subclass that fills the fields.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding ilHead;
    @NonNull
    public final android.widget.ProgressBar progressbar;
    @NonNull
    public final com.garsavex.okcam.view.X5WebView webview;

    /**
     * The subclass passes 1 as _localFieldCount, the slot observing the toolbar.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding ilHead
        , android.widget.ProgressBar progressbar
        , com.garsavex.okcam.view.X5WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilHead = ilHead;
        this.progressbar = progressbar;
        this.webview = webview;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot and root pass unchanged to inflateInternal; with attachToRoot true the new
        // tree is added to root.
        return androidx.databinding.ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached; the caller must place the returned root view itself.
        return androidx.databinding.ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_web_view, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from activity_web_view for this cast to hold.
        return (ActivityWebViewBinding)bind(bindingComponent, view, com.garsavex.okcam.R.layout.activity_web_view);
    }
}
