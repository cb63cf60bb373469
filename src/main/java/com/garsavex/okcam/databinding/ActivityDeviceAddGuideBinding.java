/*
 * Typed view holder for the activity_device_add_guide layout. It exposes the next-step button,
 * three step ConstraintLayouts and the included toolbar's binding as final fields. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and bind attaches to a
 * view that is already inflated. Overloads without a component pass DataBindingUtil's default
 * component, and the concrete subclass fills the fields through the protected constructor.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceAddGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ConstraintLayout clFirstStep;

  @NonNull
  public final ConstraintLayout clThreeStep;

  @NonNull
  public final ConstraintLayout clTwoStep;

  /**
   * A nested binding for the include_toolbar layout, not a View; its own views are reached through
   * it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected ActivityDeviceAddGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNextStep, ConstraintLayout clFirstStep, ConstraintLayout clThreeStep,
      ConstraintLayout clTwoStep, IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.clFirstStep = clFirstStep;
    this.clThreeStep = clThreeStep;
    this.clTwoStep = clTwoStep;
    this.ilHead = ilHead;
  }

  @NonNull
  public static ActivityDeviceAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-less overloads delegate to the deprecated ones, which carry the real work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAddGuideBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_device_add_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false gives a detached layout for the caller to place.
    return ViewDataBinding.<ActivityDeviceAddGuideBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_device_add_guide, null, false, component);
  }

  public static ActivityDeviceAddGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAddGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_device_add_guide layout.
    return (ActivityDeviceAddGuideBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_device_add_guide);
  }
}
