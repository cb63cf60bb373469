/*
 * Gives typed access to the views of the activity_feed_back layout, and offers factory methods
 * that create or attach a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and bind attaches to an existing view. A
 * concrete subclass fills the final fields once from the view tree. The root LinearLayout has an
 * id and is exposed as activityFeedBack.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.view.UISwitchButton;

/**
 * Abstract holder of the located views; construction is left to the subclass that walks the
 * layout.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  /**
   * This is the root of the layout itself, not a child view.
   */
  @NonNull
  public final LinearLayout activityFeedBack;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  /**
   * Binding of the included toolbar; the toolbar's views are reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final LinearLayout llContactMethod;

  @NonNull
  public final TextView logNotice;

  @NonNull
  public final RecyclerView photoGrid;

  /**
   * Both sbNeedContact and submitLog are typed as UISwitchButton, so the layout must use that
   * class at those ids or the subclass cast fails.
   */
  @NonNull
  public final UISwitchButton sbNeedContact;

  @NonNull
  public final EditText shareText;

  @NonNull
  public final Button submit;

  @NonNull
  public final UISwitchButton submitLog;

  @NonNull
  public final TextView tvContactServer;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Parameters follow field order; _localFieldCount is passed on so the base class can size its
   * observer slots.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityFeedBack, EditText etEmail, EditText etMobile, IncludeToolbarBinding ilHead,
      LinearLayout llContactMethod, TextView logNotice, RecyclerView photoGrid,
      UISwitchButton sbNeedContact, EditText shareText, Button submit, UISwitchButton submitLog,
      TextView tvContactServer, Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFeedBack = activityFeedBack;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.ilHead = ilHead;
    this.llContactMethod = llContactMethod;
    this.logNotice = logNotice;
    this.photoGrid = photoGrid;
    this.sbNeedContact = sbNeedContact;
    this.shareText = shareText;
    this.submit = submit;
    this.submitLog = submitLog;
    this.tvContactServer = tvContactServer;
    this.typeSpinner = typeSpinner;
  }

  /**
   * Inflates with no parent, so the view is not attached and its XML layout params are not applied
   * against any parent.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFeedBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * With a parent and attachToRoot false, layout params are resolved but the view is not added to
   * root.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  /**
   * Uses the default component and returns the binding tied to the given root view.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
