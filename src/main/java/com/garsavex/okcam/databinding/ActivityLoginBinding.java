/*
 * Holds typed references to the five widgets of activity_login (a button, two edit texts and two
 * text views) and offers static factories that inflate the layout or wrap an existing view. Each
 * overload ends in ViewDataBinding's inflateInternal or bind with the activity_login layout id;
 * the shorter overloads supply DataBindingUtil's default component.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so callers only see the widget fields; the base class builds the concrete instance for
 * this layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * Each field is final and assigned once here. Parameters come in name order, so the subclass
   * must pass its views in that order, not in the order of its bindings array.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etEmail, EditText etPassword, TextView tvForgetPassword,
      TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
  }

  /**
   * When attachToRoot is true the root view is added to root; a null root means no parent layout
   * parameters are applied.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates activity_login and returns the binding registered for that layout id.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root that the caller must add to a window or
    // container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_login, null, false, component);
  }

  /**
   * For a view already inflated from activity_login, for example one set by an activity before
   * binding.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding type registered for activity_login.
    return (ActivityLoginBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_login);
  }
}
