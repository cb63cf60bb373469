/*
 * Declares the typed binding for the find fragment layout: a Gallery, an ImageView named
 * ivAfterSale, and five RelativeLayouts named rlExtraWarrant, rlExtraWarrantTime, rlInstallGuile,
 * rlUpdateGuile and rlVipBenefits. Instances come from the inflate overloads or from bind, and
 * each of these passes the fragment_find layout id to the data binding library. The library builds
 * the concrete subclass, which hands the looked-up views to this constructor once, so the fields
 * stay fixed for the binding's life.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final Gallery gallery;

  @NonNull
  public final ImageView ivAfterSale;

  @NonNull
  public final RelativeLayout rlExtraWarrant;

  @NonNull
  public final RelativeLayout rlExtraWarrantTime;

  @NonNull
  public final RelativeLayout rlInstallGuile;

  @NonNull
  public final RelativeLayout rlUpdateGuile;

  @NonNull
  public final RelativeLayout rlVipBenefits;

  /**
   * Parameters come in the same order as the fields, and each one is stored unchanged; the
   * subclass's casts must supply them in this order.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Gallery gallery, ImageView ivAfterSale, RelativeLayout rlExtraWarrant,
      RelativeLayout rlExtraWarrantTime, RelativeLayout rlInstallGuile,
      RelativeLayout rlUpdateGuile, RelativeLayout rlVipBenefits) {
    // The local field count goes straight to ViewDataBinding, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.gallery = gallery;
    this.ivAfterSale = ivAfterSale;
    this.rlExtraWarrant = rlExtraWarrant;
    this.rlExtraWarrantTime = rlExtraWarrantTime;
    this.rlInstallGuile = rlInstallGuile;
    this.rlUpdateGuile = rlUpdateGuile;
    this.rlVipBenefits = rlVipBenefits;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_find against root; with attachToRoot false, root only supplies layout
    // params, the usual form inside a fragment's onCreateView.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached until the caller
    // adds it.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.fragment_find, null, false, component);
  }

  public static FragmentFindBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component to wrap a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (FragmentFindBinding)bind(component, view, com.garsavex.okcam.R.layout.fragment_find);
  }
}
