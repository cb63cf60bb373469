/*
 * Declares the typed binding for the DVR info fragment layout: a connect Button, two TextViews
 * named dvrName and dvrState, a Gallery, an ImageView named ivAddDevice and a RelativeLayout named
 * relMyDevice. Instances come from the inflate overloads or from bind, and each of these hands the
 * fragment_dvr_info layout id to the data binding library. The concrete subclass looks up the
 * views and passes them to this constructor, which stores each one in a final field.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDvrInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button connect;

  @NonNull
  public final TextView dvrName;

  @NonNull
  public final TextView dvrState;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final RelativeLayout relMyDevice;

  /**
   * Parameters come in the same order as the fields; the subclass picks each one from its slot, so
   * the order here must match the order of the casts there.
   */
  protected FragmentDvrInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connect, TextView dvrName, TextView dvrState, Gallery gallery, ImageView ivAddDevice,
      RelativeLayout relMyDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.dvrName = dvrName;
    this.dvrState = dvrState;
    this.gallery = gallery;
    this.ivAddDevice = ivAddDevice;
    this.relMyDevice = relMyDevice;
  }

  @NonNull
  public static FragmentDvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dvr_info against root; with attachToRoot false, root only supplies layout
    // params and the view is not added to it.
    return ViewDataBinding.<FragmentDvrInfoBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_dvr_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDvrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the binding's root itself.
    return ViewDataBinding.<FragmentDvrInfoBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_dvr_info, null, false, component);
  }

  public static FragmentDvrInfoBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component to wrap a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDvrInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (FragmentDvrInfoBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_dvr_info);
  }
}
