/*
 * Declares the typed view holder for the activity_commit layout, exposing its button and text view
 * as public fields. The static inflate and bind overloads pass the activity_commit resource to
 * ViewDataBinding, substituting DataBindingUtil's default component when none is given. The
 * subclass supplies the views.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tv1;

  /**
   * The subclass passes the views it found by id, in the same order as the fields.
   */
  protected ActivityCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.tv1 = tv1;
  }

  @NonNull
  public static ActivityCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommitBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_commit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy.
   */
  @NonNull
  public static ActivityCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommitBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_commit, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_commit layout; the returned binding is cast to
   * this type.
   */
  public static ActivityCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommitBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_commit);
  }
}
