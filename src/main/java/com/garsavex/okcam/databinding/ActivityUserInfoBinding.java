/*
 * Declares the typed fields and factory methods for the activity_user_info layout. Its fields are
 * a LinearLayout and the binding of an included toolbar layout, both final and set once by the
 * constructor that ActivityUserInfoBindingImpl calls. The inflate overloads build a new tree, and
 * bind wraps one that was already inflated. The forms without a component pass the default one and
 * delegate to the deprecated forms.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteAccount;

  /**
   * A nested binding object rather than a view; the Impl class links it as a contained binding and
   * forwards invalidation and lifecycle calls to it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deleteAccount, IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
    this.ilHead = ilHead;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the result unattached, and the root's layout_ attributes are not
    // applied.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
