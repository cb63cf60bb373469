/*
 * Declares the typed binding for the Novatek password setting layout. The binding exposes no views
 * by id, so it carries only the root that the library's getRoot returns. Every inflate and bind
 * overload resolves to the data binding library with the activity_novatek_password_setting layout
 * id, and the short forms fill in DataBindingUtil's default component.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNovatekPasswordSettingBinding extends ViewDataBinding {
  /**
   * With no view fields, the constructor only forwards the local field count to ViewDataBinding.
   */
  protected ActivityNovatekPasswordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNovatekPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through unchanged; only the component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null there is no parent to attach to, so the inflated view stays detached
    // whatever attachToRoot says.
    return ViewDataBinding.<ActivityNovatekPasswordSettingBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_password_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNovatekPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the binding's root to a container
    // or hands it to setContentView.
    return ViewDataBinding.<ActivityNovatekPasswordSettingBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_password_setting, null, false, component);
  }

  public static ActivityNovatekPasswordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNovatekPasswordSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding class the library
    // returns.
    return (ActivityNovatekPasswordSettingBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_novatek_password_setting);
  }
}
