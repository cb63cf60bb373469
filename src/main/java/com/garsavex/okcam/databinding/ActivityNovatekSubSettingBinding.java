/*
 * Declares the binding type for the sub-setting layout, which exposes the included toolbar binding
 * and a `ListView`. The static `inflate` and `bind` overloads fill in the default binding
 * component when none is given. They delegate to `ViewDataBinding` with this layout's resource id
 * and cast the result to this type.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

/**
 * Abstract: the fields are set through the protected constructor by whichever binding the library
 * creates for this layout.
 */
public abstract class ActivityNovatekSubSettingBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ListView listView;

  /**
   * `_localFieldCount` is forwarded unchanged and tells the base class how many observed fields to
   * track.
   */
  protected ActivityNovatekSubSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding ilHead, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.listView = listView;
  }

  @NonNull
  public static ActivityNovatekSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityNovatekSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates `activity_novatek_sub_setting` and honours `attachToRoot` only when a parent `root`
    // is given.
    return ViewDataBinding.<ActivityNovatekSubSettingBinding>inflateInternal(inflater, R.layout.activity_novatek_sub_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNovatekSubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityNovatekSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityNovatekSubSettingBinding>inflateInternal(inflater, R.layout.activity_novatek_sub_setting, null, false, component);
  }

  public static ActivityNovatekSubSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static ActivityNovatekSubSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and casts it to this type.
    return (ActivityNovatekSubSettingBinding)bind(component, view, R.layout.activity_novatek_sub_setting);
  }
}
