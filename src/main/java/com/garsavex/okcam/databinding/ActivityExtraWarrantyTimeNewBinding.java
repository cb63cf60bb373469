/*
 * Gives typed access to the views of the activity_extra_warranty_time_new layout, and offers ways
 * to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. bind attaches to a view that is already inflated. A concrete subclass finds each
 * view once and passes it to the constructor, and screen code then reads the final fields
 * directly.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

/**
 * Abstract holder: the subclass chosen for this layout locates the views, and this class stores
 * them and provides the factory methods.
 */
public abstract class ActivityExtraWarrantyTimeNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox cbOption1;

  @NonNull
  public final AppCompatCheckBox cbOption2;

  @NonNull
  public final AppCompatCheckBox cbOption3;

  @NonNull
  public final AppCompatCheckBox cbOption4;

  @NonNull
  public final AppCompatCheckBox cbOption5;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etOrderNumber;

  @NonNull
  public final EditText etUserName;

  /**
   * This is the binding object of the included toolbar layout, not a plain view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvOption5;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Arguments arrive in the same order as the fields are declared; _localFieldCount tells the base
   * class how many observable slots it must track.
   */
  protected ActivityExtraWarrantyTimeNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, AppCompatCheckBox cbOption1,
      AppCompatCheckBox cbOption2, AppCompatCheckBox cbOption3, AppCompatCheckBox cbOption4,
      AppCompatCheckBox cbOption5, EditText etDesc, EditText etEmail, EditText etOrderNumber,
      EditText etUserName, IncludeToolbarBinding ilHead, TextView supportEmail, TextView tvOption1,
      TextView tvOption2, TextView tvOption3, TextView tvOption4, TextView tvOption5, View v1,
      View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbOption1 = cbOption1;
    this.cbOption2 = cbOption2;
    this.cbOption3 = cbOption3;
    this.cbOption4 = cbOption4;
    this.cbOption5 = cbOption5;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etOrderNumber = etOrderNumber;
    this.etUserName = etUserName;
    this.ilHead = ilHead;
    this.supportEmail = supportEmail;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Inflates with no parent, so the root view is not attached and its XML layout params are not
   * resolved against any parent; the caller must add it, for example through setContentView.
   */
  @NonNull
  public static ActivityExtraWarrantyTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExtraWarrantyTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityExtraWarrantyTimeNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_extra_warranty_time_new, null, false, component);
  }

  /**
   * A non-null root with attachToRoot false resolves layout params from root without adding the
   * view; true adds it to root at once.
   */
  @NonNull
  public static ActivityExtraWarrantyTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExtraWarrantyTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityExtraWarrantyTimeNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_extra_warranty_time_new, root, attachToRoot, component);
  }

  /**
   * Uses the default binding component and returns the binding tied to the given root view of this
   * layout.
   */
  public static ActivityExtraWarrantyTimeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraWarrantyTimeNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id; the cast relies on that id mapping to this binding
    // type.
    return (ActivityExtraWarrantyTimeNewBinding)bind(component, view, R.layout.activity_extra_warranty_time_new);
  }
}
