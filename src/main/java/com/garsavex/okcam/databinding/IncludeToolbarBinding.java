/*
 * Holds typed views for the include_toolbar layout, and offers static ways to inflate it or wrap
 * an existing view. A subclass passes seven views to the protected constructor in field order, and
 * the constructor stores them. The views are the ConstraintLayout container, a back icon, a right
 * icon, a title and three text views. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding with R.layout.include_toolbar.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  /**
   * Unlike the other views, this field is the layout's root, set from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight1;

  /**
   * Views must arrive in field order. The four TextViews and the two ImageViews share types, so a
   * swap would go unnoticed at run time.
   */
  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, ImageView ivRight, TextView leftText, ImageView toolbarBack,
      TextView toolbarTitle, TextView tvRight, TextView tvRight1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivRight = ivRight;
    this.leftText = leftText;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
    this.tvRight1 = tvRight1;
  }

  /**
   * The new root joins root only when attachToRoot is true.
   */
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.include_toolbar through inflateInternal and returns its binding.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.include_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.include_toolbar, null, false, component);
  }

  /**
   * Wraps an already inflated toolbar view with the default component.
   */
  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout is expected, and the result is cast to this
    // type.
    return (IncludeToolbarBinding)bind(component, view, com.garsavex.okcam.R.layout.include_toolbar);
  }
}
