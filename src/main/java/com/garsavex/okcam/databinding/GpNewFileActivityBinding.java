/*
 * Declares a binding type for the gp_new_file_activity layout that exposes no view fields. Its
 * only roles are to pass construction through to ViewDataBinding and to offer static inflate and
 * bind helpers. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which hand R.layout.gp_new_file_activity to
 * ViewDataBinding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GpNewFileActivityBinding extends ViewDataBinding {
  /**
   * With no view fields, the constructor only forwards the component, root and local field count.
   */
  protected GpNewFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The result is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static GpNewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpNewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding as this type.
    return ViewDataBinding.<GpNewFileActivityBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.gp_new_file_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static GpNewFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpNewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GpNewFileActivityBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.gp_new_file_activity, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component.
   */
  public static GpNewFileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpNewFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view came from, and the result is cast to
    // this type.
    return (GpNewFileActivityBinding)bind(component, view, com.garsavex.okcam.R.layout.gp_new_file_activity);
  }
}
