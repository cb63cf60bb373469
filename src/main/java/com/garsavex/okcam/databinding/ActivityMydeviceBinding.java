/*
 * Holds typed references for the activity_mydevice layout: the included toolbar binding, a close
 * image and a RecyclerView. Its static factories inflate the layout or wrap a view already
 * inflated from it. Every overload ends in ViewDataBinding with the activity_mydevice layout id,
 * and those without a component pass DataBindingUtil's default component.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract; callers get the concrete subclass that the base picks for this layout id.
 */
public abstract class ActivityMydeviceBinding extends ViewDataBinding {
  /**
   * A nested binding for the toolbar include, not a View.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores references that the subclass located; _localFieldCount sizes the base's table of
   * observed fields.
   */
  protected ActivityMydeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding ilHead, ImageView imgClose, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
  }

  /**
   * A true attachToRoot adds the root view to root; with a null root no parent layout parameters
   * are applied.
   */
  @NonNull
  public static ActivityMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates activity_mydevice and returns the binding registered for it.
    return ViewDataBinding.<ActivityMydeviceBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_mydevice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMydeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves attaching the root view to the caller.
    return ViewDataBinding.<ActivityMydeviceBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_mydevice, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_mydevice.
   */
  public static ActivityMydeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMydeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_mydevice.
    return (ActivityMydeviceBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_mydevice);
  }
}
