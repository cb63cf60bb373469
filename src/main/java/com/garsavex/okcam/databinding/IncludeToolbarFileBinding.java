/*
 * Holds typed references to the views of the include_toolbar_file layout: the toolbar container,
 * the back and right icons, the left, title and right texts, and a radio group with two radio
 * buttons. The static inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view that already exists. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated variants that take one. The
 * constructor receives views that a subclass has already located, and stores them in final fields
 * that never change afterwards.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public abstract class IncludeToolbarFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final RadioGroup rabGroup;

  @NonNull
  public final RadioButton rabLocal;

  @NonNull
  public final RadioButton rabSd;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight1;

  /**
   * The view arguments arrive in a fixed order, and a subclass must pass each one in the position
   * of the field it fills. _localFieldCount goes straight to ViewDataBinding, which uses it to
   * size the slots that track observed fields.
   */
  protected IncludeToolbarFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, ImageView ivRight, TextView leftText, RadioGroup rabGroup,
      RadioButton rabLocal, RadioButton rabSd, ImageView toolbarBack, TextView toolbarTitle,
      TextView tvRight, TextView tvRight1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivRight = ivRight;
    this.leftText = leftText;
    this.rabGroup = rabGroup;
    this.rabLocal = rabLocal;
    this.rabSd = rabSd;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
    this.tvRight1 = tvRight1;
  }

  @NonNull
  public static IncludeToolbarFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved at every call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters, and the caller adds the views later.
    return ViewDataBinding.<IncludeToolbarFileBinding>inflateInternal(inflater, R.layout.include_toolbar_file, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no layout parameters from a parent are applied,
    // so the caller must attach the root view itself.
    return ViewDataBinding.<IncludeToolbarFileBinding>inflateInternal(inflater, R.layout.include_toolbar_file, null, false, component);
  }

  public static IncludeToolbarFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id given here resolving to this binding type. The view passed
    // in must be the root of an inflated include_toolbar_file layout.
    return (IncludeToolbarFileBinding)bind(component, view, R.layout.include_toolbar_file);
  }
}
