/*
 * Holds typed references for the activity_modify_password layout: three edit texts, a confirm
 * button and the included toolbar binding. Its static factories inflate the layout or wrap an
 * existing view. Each overload ends in ViewDataBinding's inflateInternal or bind with the
 * activity_modify_password layout id; the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; the base class supplies the concrete binding for this layout id.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etNewPwd1;

  @NonNull
  public final EditText etNewPwd2;

  @NonNull
  public final EditText etOldPwd;

  /**
   * A nested binding, not a View; the toolbar's widgets are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  /**
   * Parameters come in field-name order, so the subclass passes etOldPwd fourth even though that
   * view is at index 2 of its array.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText etNewPwd1, EditText etNewPwd2, EditText etOldPwd,
      IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etNewPwd1 = etNewPwd1;
    this.etNewPwd2 = etNewPwd2;
    this.etOldPwd = etOldPwd;
    this.ilHead = ilHead;
  }

  /**
   * A true attachToRoot adds the root view to root; a null root applies no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates activity_modify_password and returns the binding registered for it.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves attaching the root view to the caller.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_modify_password, null, false, component);
  }

  /**
   * For a view already inflated from activity_modify_password.
   */
  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from activity_modify_password.
    return (ActivityModifyPasswordBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_modify_password);
  }
}
