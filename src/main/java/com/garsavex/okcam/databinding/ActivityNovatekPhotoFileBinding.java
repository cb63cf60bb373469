/*
 * Declares the typed binding for the Novatek photo file layout: a FrameLayout named content, plus
 * an included toolbar that is reached through its own IncludeToolbarBinding. Instances come from
 * the inflate overloads or from bind, and each of these hands the activity_novatek_photo_file
 * layout id to the data binding library. The library builds the concrete subclass, which passes
 * both fields to this constructor once.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNovatekPhotoFileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * This is a binding, not a view: the toolbar's child views are reached through its fields, and
   * its pending bindings run inside the pass of the subclass.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  protected ActivityNovatekPhotoFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ilHead = ilHead;
  }

  @NonNull
  public static ActivityNovatekPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_novatek_photo_file against root; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityNovatekPhotoFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_photo_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNovatekPhotoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the binding's root itself.
    return ViewDataBinding.<ActivityNovatekPhotoFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_photo_file, null, false, component);
  }

  public static ActivityNovatekPhotoFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNovatekPhotoFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding class the library
    // returns.
    return (ActivityNovatekPhotoFileBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_novatek_photo_file);
  }
}
