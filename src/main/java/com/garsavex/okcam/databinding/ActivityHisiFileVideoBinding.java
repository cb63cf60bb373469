/*
 * Gives typed access to the included toolbar binding, the TabLayout and the ViewPager of the
 * activity_hisi_file_video layout, plus static factories that inflate that layout or attach to an
 * existing view. Calls without a component use DataBindingUtil's default component and forward to
 * the overloads that take one. Those pass the layout id to ViewDataBinding to obtain the concrete
 * subclass. tabs and viewpager are plain view references, and this class does not link them.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsavex.okcam.R;

public abstract class ActivityHisiFileVideoBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Arguments follow the alphabetical field order. The subclass must pass each view in this
   * position even though its own slot numbering differs.
   */
  protected ActivityHisiFileVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding ilHead, TabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityHisiFileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiFileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityHisiFileVideoBinding>inflateInternal(inflater, R.layout.activity_hisi_file_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHisiFileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiFileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ActivityHisiFileVideoBinding>inflateInternal(inflater, R.layout.activity_hisi_file_video, null, false, component);
  }

  public static ActivityHisiFileVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHisiFileVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_hisi_file_video.
    return (ActivityHisiFileVideoBinding)bind(component, view, R.layout.activity_hisi_file_video);
  }
}
