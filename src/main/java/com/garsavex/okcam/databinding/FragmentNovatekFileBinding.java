/*
 * Holds typed views for the fragment_novatek_file layout, and offers static ways to inflate it or
 * wrap an existing view. A subclass passes five views, namely a back icon, two text views, a
 * TabLayout and a ViewPager, to the protected constructor in field order, and the constructor
 * stores them. Inflate and bind overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNovatekFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  /**
   * A Material TabLayout, so the layout depends on the Material components library.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The arguments must match the field order. The two TextViews could be swapped without any cast
   * error.
   */
  protected FragmentNovatekFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, TabLayout tabs, ImageView toolbarBack, TextView tvRight1,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.tabs = tabs;
    this.toolbarBack = toolbarBack;
    this.tvRight1 = tvRight1;
    this.viewpager = viewpager;
  }

  /**
   * Whether the new root is added to root depends on attachToRoot.
   */
  @NonNull
  public static FragmentNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_novatek_file through inflateInternal and returns its binding as
    // this type.
    return ViewDataBinding.<FragmentNovatekFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_novatek_file, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentNovatekFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNovatekFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_novatek_file, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FragmentNovatekFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNovatekFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder check which layout the view belongs to, and the result is cast
    // to this type.
    return (FragmentNovatekFileBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_novatek_file);
  }
}
