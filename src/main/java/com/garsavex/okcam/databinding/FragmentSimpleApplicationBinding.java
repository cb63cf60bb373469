/*
 * Holds typed views for the fragment_simple_application layout, and offers static ways to inflate
 * it or wrap a view that is already inflated. A subclass hands nine views to the protected
 * constructor in field order, and the constructor stores them. The views are a Gallery, two image
 * views, three LinearLayouts and three TextViews for connection state and Wi-Fi name. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call ViewDataBinding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSimpleApplicationBinding extends ViewDataBinding {
  @NonNull
  public final Gallery gallery;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnectDevice;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Arguments must follow field order. The three TextViews, and likewise the three LinearLayouts,
   * share a type, so swapping them would fail silently.
   */
  protected FragmentSimpleApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Gallery gallery, ImageView ivAddDevice, ImageView ivHelp, LinearLayout llAddDevice,
      LinearLayout llConnect, LinearLayout llConnectDevice, TextView tvConnect,
      TextView tvConnectState, TextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gallery = gallery;
    this.ivAddDevice = ivAddDevice;
    this.ivHelp = ivHelp;
    this.llAddDevice = llAddDevice;
    this.llConnect = llConnect;
    this.llConnectDevice = llConnectDevice;
    this.tvConnect = tvConnect;
    this.tvConnectState = tvConnectState;
    this.tvWifiName = tvWifiName;
  }

  /**
   * The inflated root is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSimpleApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_simple_application through inflateInternal and returns its
    // binding.
    return ViewDataBinding.<FragmentSimpleApplicationBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_simple_application, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentSimpleApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false match the single-argument overload above.
    return ViewDataBinding.<FragmentSimpleApplicationBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_simple_application, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentSimpleApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view should come from, and the result is cast to this
    // type.
    return (FragmentSimpleApplicationBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_simple_application);
  }
}
