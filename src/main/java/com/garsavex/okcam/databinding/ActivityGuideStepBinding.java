/*
 * Gives typed access to the image, next and notNotice views of the activity_guide_step layout, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * The overloads without a component pass DataBindingUtil's default component on to the overloads
 * that take one. Those hand the layout id to ViewDataBinding, which returns the concrete subclass.
 * Each field is final and is set once, in the constructor.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public abstract class ActivityGuideStepBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView next;

  @NonNull
  public final CheckBox notNotice;

  /**
   * The subclass looks the views up and passes them in, in the same alphabetical order as the
   * fields. _localFieldCount tells ViewDataBinding how many observed objects it must track.
   */
  protected ActivityGuideStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView next, CheckBox notNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.next = next;
    this.notNotice = notNotice;
  }

  @NonNull
  public static ActivityGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_guide_step and returns the binding created for
    // it. With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityGuideStepBinding>inflateInternal(inflater, R.layout.activity_guide_step, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<ActivityGuideStepBinding>inflateInternal(inflater, R.layout.activity_guide_step, null, false, component);
  }

  public static ActivityGuideStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_guide_step.
    return (ActivityGuideStepBinding)bind(component, view, R.layout.activity_guide_step);
  }
}
