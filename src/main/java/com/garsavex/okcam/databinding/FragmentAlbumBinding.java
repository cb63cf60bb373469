/*
 * Holds typed references for the fragment_album layout, a header with a title, right-side text and
 * image, a select-all text, tabs and a ViewPager, and offers static ways to create or attach a
 * binding for it. The inflate overloads end in inflateInternal and the bind overloads in the base
 * bind, each with this layout's resource and DataBindingUtil's default component when none is
 * passed. Fields are final and set once by the constructor.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.widget.LinearLayout ll1;
    @NonNull
    public final android.widget.RelativeLayout rlHead;
    @NonNull
    public final android.widget.TextView selectAll;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Arguments arrive in the field order shown, which is alphabetical by name, not in layout
     * order.
     */
    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRight
        , android.widget.LinearLayout ll1
        , android.widget.RelativeLayout rlHead
        , android.widget.TextView selectAll
        , com.google.android.material.tabs.TabLayout tabs
        , android.widget.TextView tvRight
        , android.widget.TextView tvTitle
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // The subclass passes 0 as _localFieldCount because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.ll1 = ll1;
        this.rlHead = rlHead;
        this.selectAll = selectAll;
        this.tabs = tabs;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass unchanged to inflateInternal; with attachToRoot true the tree
        // is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_album, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return androidx.databinding.ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_album, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAlbumBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view was inflated from fragment_album.
        return (FragmentAlbumBinding)bind(bindingComponent, view, com.garsavex.okcam.R.layout.fragment_album);
    }
}
