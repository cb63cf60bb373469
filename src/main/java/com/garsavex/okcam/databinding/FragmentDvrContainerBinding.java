/*
 * Declares the typed binding for the DVR container fragment layout, whose only named view is a
 * FrameLayout called container. Instances come from the inflate overloads or from bind, and each
 * of these passes the fragment_dvr_container layout id to the data binding library. The concrete
 * subclass supplies the FrameLayout to the constructor, which stores it in a final field.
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

public abstract class FragmentDvrContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The field count goes to ViewDataBinding unchanged; the subclass passes 0 because this layout
   * observes no fields.
   */
  protected FragmentDvrContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FragmentDvrContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDvrContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, which is the usual form inside a
    // fragment's onCreateView.
    return ViewDataBinding.<FragmentDvrContainerBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_dvr_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDvrContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDvrContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the layout's own root params are not resolved against a
    // container.
    return ViewDataBinding.<FragmentDvrContainerBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_dvr_container, null, false, component);
  }

  public static FragmentDvrContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDvrContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding class the library
    // returns.
    return (FragmentDvrContainerBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_dvr_container);
  }
}
