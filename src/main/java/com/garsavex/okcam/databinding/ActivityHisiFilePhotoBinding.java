/*
 * Exposes the content FrameLayout and the binding of the included toolbar, ilHead, for the
 * activity_hisi_file_photo layout, along with static factories that inflate the layout or wrap an
 * existing view. Overloads without a component forward DataBindingUtil's default component. The
 * component-taking versions pass the layout id to ViewDataBinding, which returns the matching
 * concrete subclass. ilHead is itself a binding, so the toolbar's views are reached through it.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public abstract class ActivityHisiFilePhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final IncludeToolbarBinding ilHead;

  /**
   * The subclass passes both references in after it has mapped the inflated tree.
   */
  protected ActivityHisiFilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ilHead = ilHead;
  }

  @NonNull
  public static ActivityHisiFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params.
    return ViewDataBinding.<ActivityHisiFilePhotoBinding>inflateInternal(inflater, R.layout.activity_hisi_file_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHisiFilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the result is a detached view.
    return ViewDataBinding.<ActivityHisiFilePhotoBinding>inflateInternal(inflater, R.layout.activity_hisi_file_photo, null, false, component);
  }

  public static ActivityHisiFilePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHisiFilePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_hisi_file_photo.
    return (ActivityHisiFilePhotoBinding)bind(component, view, R.layout.activity_hisi_file_photo);
  }
}
