/*
 * Declares the typed view holder for the activity_about layout: each public field is a view from
 * that layout, and ilHead is the nested binding of the included toolbar. The static inflate and
 * bind methods all resolve to ViewDataBinding.inflateInternal or bind with the activity_about
 * resource. They use DataBindingUtil's default component when none is passed, and the concrete
 * subclass fills the fields.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final RelativeLayout rlAppInfo;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCameraVersion;

  @NonNull
  public final TextView versionCode;

  /**
   * Called by the subclass with views it has already looked up; _localFieldCount is how many
   * observable fields the subclass tracks.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding ilHead, ImageView ivIcon, LinearLayout llFeedback,
      RelativeLayout rlAppInfo, TextView tvAppVersion, TextView tvCameraVersion,
      TextView versionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.ivIcon = ivIcon;
    this.llFeedback = llFeedback;
    this.rlAppInfo = rlAppInfo;
    this.tvAppVersion = tvAppVersion;
    this.tvCameraVersion = tvCameraVersion;
    this.versionCode = versionCode;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_about, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_about layout; the result is cast to this
   * type.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_about);
  }
}
