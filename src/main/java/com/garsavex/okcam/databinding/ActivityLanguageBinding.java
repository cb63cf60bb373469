/*
 * Holds typed references to the views of the activity_language layout (a nested toolbar binding
 * and a RecyclerView) and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every factory ends in the ViewDataBinding base with the
 * activity_language layout id, and the base chooses the concrete subclass. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so callers depend only on the public view fields; the instance they get back is built
 * by the base class through the inflate or bind path.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  /**
   * A binding for the included toolbar layout rather than a plain View; the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final RecyclerView rlLangList;

  /**
   * Only stores references that the subclass has already located. _localFieldCount tells the base
   * how many observable slots to reserve for change tracking.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding ilHead, RecyclerView rlLangList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilHead = ilHead;
    this.rlLangList = rlLangList;
  }

  /**
   * If attachToRoot is true, the inflated root view is added to root. A null root gives no parent
   * layout parameters.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The subclass chosen by the base must be built for activity_language, or the typed return
    // would not match.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_language, null, false, component);
  }

  /**
   * Use this for a view inflated elsewhere from activity_language; the cast in the overload below
   * relies on the base returning a binding for that layout.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_language);
  }
}
