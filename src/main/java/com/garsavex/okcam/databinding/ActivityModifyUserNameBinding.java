/*
 * Holds typed references for activity_modify_user_name: a confirm button, a user-name edit text
 * and the included toolbar binding. Its static factories either inflate that layout or wrap a view
 * already inflated from it. All overloads end in ViewDataBinding with the
 * activity_modify_user_name layout id, and the ones without a component use DataBindingUtil's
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
 * Abstract; the concrete subclass is selected by the base from the layout id.
 */
public abstract class ActivityModifyUserNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etUserName;

  /**
   * Child binding for the included toolbar; its views are reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  /**
   * Parameters are in field-name order, which the subclass follows when it casts from its array.
   */
  protected ActivityModifyUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText etUserName, IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.ilHead = ilHead;
  }

  /**
   * A true attachToRoot adds the root view to root; a null root gives no parent layout parameters.
   */
  @NonNull
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates activity_modify_user_name and returns the matching binding.
    return ViewDataBinding.<ActivityModifyUserNameBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_modify_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a root that the caller must attach.
    return ViewDataBinding.<ActivityModifyUserNameBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_modify_user_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_modify_user_name.
   */
  public static ActivityModifyUserNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_modify_user_name.
    return (ActivityModifyUserNameBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_modify_user_name);
  }
}
