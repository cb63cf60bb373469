/*
 * Holds typed references to activity_main_tab's ViewPager, RadioGroup and four RadioButtons, and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Every
 * overload ends in ViewDataBinding's inflateInternal or bind with the activity_main_tab layout id,
 * and the overloads without a component use DataBindingUtil's default one.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Abstract; callers receive the concrete subclass chosen by the base for this layout id.
 */
public abstract class ActivityMainTabBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAlbum;

  @NonNull
  public final RadioButton rbApplication;

  @NonNull
  public final RadioButton rbFind;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters are in field-name order (rbAlbum through viewpager), which the subclass must follow
   * regardless of where each view sits in its bindings array.
   */
  protected ActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbAlbum, RadioButton rbApplication, RadioButton rbFind, RadioButton rbMine,
      RadioGroup rgMain, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAlbum = rbAlbum;
    this.rbApplication = rbApplication;
    this.rbFind = rbFind;
    this.rbMine = rbMine;
    this.rgMain = rgMain;
    this.viewpager = viewpager;
  }

  /**
   * With attachToRoot true the new root view joins root; with a null root no parent layout
   * parameters are generated.
   */
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates activity_main_tab and builds the binding that matches it.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_main_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that the caller must place itself.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_main_tab, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main_tab using the default component.
   */
  public static ActivityMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_main_tab, because the base picks the
    // binding by that layout id.
    return (ActivityMainTabBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_main_tab);
  }
}
