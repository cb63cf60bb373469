/*
 * Declares the typed binding for the Novatek file screen layout: a back image, a left text, a
 * radio group holding rabSd and rabLocal, a right text and a ViewPager. Callers get an instance
 * from one of the inflate overloads, or from bind on a view that already exists. Each path ends in
 * the data binding library, which builds the concrete subclass and passes the looked-up views to
 * this constructor. The fields are final and set only there, so they stay fixed for the life of
 * the binding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityNovatekFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final RadioGroup rabGroup;

  @NonNull
  public final RadioButton rabLocal;

  @NonNull
  public final RadioButton rabSd;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it; the subclass passes 0 because this layout observes nothing.
   */
  protected ActivityNovatekFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, RadioGroup rabGroup, RadioButton rabLocal, RadioButton rabSd,
      ImageView toolbarBack, TextView tvRight1, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rabGroup = rabGroup;
    this.rabLocal = rabLocal;
    this.rabSd = rabSd;
    this.toolbarBack = toolbarBack;
    this.tvRight1 = tvRight1;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_novatek_file against root; when attachToRoot is false, root only supplies
    // layout params and the returned view is not added to it.
    return ViewDataBinding.<ActivityNovatekFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNovatekFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNovatekFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent view, the layout is inflated detached and the caller must attach the
    // binding's root itself.
    return ViewDataBinding.<ActivityNovatekFileBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_novatek_file, null, false, component);
  }

  public static ActivityNovatekFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNovatekFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating one; the layout id tells the
    // library which binding class to build.
    return (ActivityNovatekFileBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_novatek_file);
  }
}
