/*
 * Gives typed access to the activity_edit_view layout, which has no named views or variables
 * beyond its root. Every inflate and bind overload ends in one of the deprecated overloads that
 * take an explicit component, and those pass this layout's id to ViewDataBinding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditViewBinding extends ViewDataBinding {
  protected ActivityEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, so a caller that never set one gets the same
    // result as passing it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag go straight to the inflater; with attachToRoot true, the new root is
    // added to root as a child.
    return ViewDataBinding.<ActivityEditViewBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_edit_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached and no
    // parent layout params are applied.
    return ViewDataBinding.<ActivityEditViewBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_edit_view, null, false, component);
  }

  public static ActivityEditViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is this type or a subclass of
    // it.
    return (ActivityEditViewBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_edit_view);
  }
}
