/*
 * Declares the typed view holder for the activity_conn_step2 layout, with the same five fields as
 * the step-one holder: back, exit, headerTitle, ivNextStep and logo. Every inflate and bind
 * overload targets activity_conn_step2, filling in DataBindingUtil's default component where the
 * caller gives none.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityConnStep2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final LinearLayout headerTitle;

  /**
   * Declared as a TextView, unlike the image fields around it.
   */
  @NonNull
  public final TextView ivNextStep;

  @NonNull
  public final ImageView logo;

  /**
   * Views arrive already resolved from a subclass and are stored in parameter order;
   * _localFieldCount is the number of observed fields.
   */
  protected ActivityConnStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView exit, LinearLayout headerTitle, TextView ivNextStep, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.exit = exit;
    this.headerTitle = headerTitle;
    this.ivNextStep = ivNextStep;
    this.logo = logo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static ActivityConnStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnStep2Binding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_conn_step2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the returned root detached.
   */
  @NonNull
  public static ActivityConnStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnStep2Binding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_conn_step2, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_conn_step2 layout; the result is cast to
   * this type.
   */
  public static ActivityConnStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnStep2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnStep2Binding)bind(component, view, com.garsavex.okcam.R.layout.activity_conn_step2);
  }
}
