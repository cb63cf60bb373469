/*
 * Gives typed access to the views of the activity_gift layout, and offers factory methods to
 * inflate it or attach to an existing view. Every inflate path ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind looks the binding up by the same
 * id. A concrete subclass fills the final fields once, and screen code then reads them directly.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

/**
 * Abstract holder; construction happens in the subclass that walks the view tree.
 */
public abstract class ActivityGiftBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  /**
   * checkA through checkF are plain ImageViews, so they carry no checked state of their own.
   */
  @NonNull
  public final ImageView checkA;

  @NonNull
  public final ImageView checkB;

  @NonNull
  public final ImageView checkC;

  @NonNull
  public final ImageView checkD;

  @NonNull
  public final ImageView checkE;

  @NonNull
  public final ImageView checkF;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etOrderNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  /**
   * Binding of the included toolbar; its views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Parameter order matches field order; _localFieldCount goes to the base class.
   */
  protected ActivityGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ImageView checkA, ImageView checkB, ImageView checkC, ImageView checkD,
      ImageView checkE, ImageView checkF, EditText etEmail, EditText etOrderNumber,
      EditText etPhone, EditText etUserName, IncludeToolbarBinding ilHead, TextView tvNum,
      TextView tvOption1, TextView tvOption2, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkA = checkA;
    this.checkB = checkB;
    this.checkC = checkC;
    this.checkD = checkD;
    this.checkE = checkE;
    this.checkF = checkF;
    this.etEmail = etEmail;
    this.etOrderNumber = etOrderNumber;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.ilHead = ilHead;
    this.tvNum = tvNum;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGiftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift, null, false, component);
  }

  /**
   * A non-null root with attachToRoot false gives layout params based on the parent without adding
   * the view.
   */
  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGiftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift, root, attachToRoot, component);
  }

  /**
   * Uses the default component and returns the binding for the given root view.
   */
  public static ActivityGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that was looked up for layout activity_gift.
    return (ActivityGiftBinding)bind(component, view, R.layout.activity_gift);
  }
}
