/*
 * Holds typed views for the fragment_mine layout and provides static ways to inflate that layout
 * or wrap an already inflated view. A subclass passes the views to the protected constructor in
 * the same order the fields are declared, and the constructor stores them. Callers then reach the
 * profile header, the menu rows and the logout button through these fields. Each inflate or bind
 * overload that takes no component fills in DataBindingUtil.getDefaultComponent(). It then
 * forwards to a deprecated overload, which does the work through ViewDataBinding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Typed as a plain View rather than a layout, so callers get only View methods on it.
   */
  @NonNull
  public final View lineExtendedWarranty;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llExtendedWarranty;

  @NonNull
  public final LinearLayout llFQA;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llInstallGuide;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llOutlinMap;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views must arrive in field order:
   * several share the LinearLayout type, so swapping two of them would bind the wrong rows without
   * any cast error.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginOut, ImageView ivProfile, View lineExtendedWarranty, LinearLayout llAbout,
      LinearLayout llExtendedWarranty, LinearLayout llFQA, LinearLayout llFeedback,
      LinearLayout llInstallGuide, LinearLayout llLanguage, LinearLayout llOutlinMap,
      LinearLayout llPrivacyPolicy, LinearLayout llUserAgreement, RelativeLayout rlHead,
      TextView tvEmail, TextView tvUserNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.ivProfile = ivProfile;
    this.lineExtendedWarranty = lineExtendedWarranty;
    this.llAbout = llAbout;
    this.llExtendedWarranty = llExtendedWarranty;
    this.llFQA = llFQA;
    this.llFeedback = llFeedback;
    this.llInstallGuide = llInstallGuide;
    this.llLanguage = llLanguage;
    this.llOutlinMap = llOutlinMap;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.rlHead = rlHead;
    this.tvEmail = tvEmail;
    this.tvUserNickname = tvUserNickname;
  }

  /**
   * Inflates with the default component. As with LayoutInflater, the new root is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and returns the binding created for it as
    // this type.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parent-less overload above.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view is expected to come from, and the
    // result is cast to this type.
    return (FragmentMineBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_mine);
  }
}
