/*
 * Exposes the activity_hisi_sub_setting layout as two public final fields: the included toolbar's
 * binding and a ListView. The constructor only stores what a subclass passes in. The static
 * inflate and bind overloads supply this layout's id and, where it is missing, the default
 * component, then delegate to ViewDataBinding for the instance.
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

public abstract class ActivityHisiSubSettingBinding extends ViewDataBinding {
  /**
   * Holds the toolbar as a nested binding, not a view, so the subclass can forward invalidation
   * and execution to it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ListView listView;

  protected ActivityHisiSubSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding ilHead, ListView listView) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1 for
    // ilHead.
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.listView = listView;
  }

  @NonNull
  public static ActivityHisiSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root as a child.
    return ViewDataBinding.<ActivityHisiSubSettingBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_hisi_sub_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHisiSubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiSubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root is returned detached.
    return ViewDataBinding.<ActivityHisiSubSettingBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_hisi_sub_setting, null, false, component);
  }

  public static ActivityHisiSubSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHisiSubSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding for this layout id being this class or a subclass of it.
    return (ActivityHisiSubSettingBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_hisi_sub_setting);
  }
}
