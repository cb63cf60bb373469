/*
 * Exposes the views of activity_extra_warranty_time_new2 as public final fields: five checkbox and
 * label pairs, four text inputs, a button, a LinearLayout, an email label, v1, v2 and the binding
 * of an included toolbar. The constructor only stores whatever a subclass passes in, so that
 * subclass decides which mapped view fills each field. The static inflate and bind overloads
 * resolve this layout's id and delegate to ViewDataBinding, which returns the binding instance.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExtraWarrantyTimeNew2Binding extends ViewDataBinding {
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
   * A nested binding for the included toolbar rather than a raw view. The subclass registers it so
   * the toolbar's pending work and lifecycle follow this binding's.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final LinearLayout linDesc;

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

  protected ActivityExtraWarrantyTimeNew2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatCheckBox cbOption1, AppCompatCheckBox cbOption2,
      AppCompatCheckBox cbOption3, AppCompatCheckBox cbOption4, AppCompatCheckBox cbOption5,
      EditText etDesc, EditText etEmail, EditText etOrderNumber, EditText etUserName,
      IncludeToolbarBinding ilHead, LinearLayout linDesc, TextView supportEmail,
      TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4,
      TextView tvOption5, View v1, View v2) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
    // the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters run in alphabetical order of field name. A subclass must supply views in that
    // exact order, because many parameters share a type and a swapped pair would still compile.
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
    this.linDesc = linDesc;
    this.supportEmail = supportEmail;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.v1 = v1;
    this.v2 = v2;
  }

  @NonNull
  public static ActivityExtraWarrantyTimeNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component before delegating to the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExtraWarrantyTimeNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added as a child of root.
    return ViewDataBinding.<ActivityExtraWarrantyTimeNew2Binding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_extra_warranty_time_new2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExtraWarrantyTimeNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExtraWarrantyTimeNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<ActivityExtraWarrantyTimeNew2Binding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_extra_warranty_time_new2, null, false, component);
  }

  public static ActivityExtraWarrantyTimeNew2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraWarrantyTimeNew2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this view and layout id is this class or a
    // subclass.
    return (ActivityExtraWarrantyTimeNew2Binding)bind(component, view, com.garsavex.okcam.R.layout.activity_extra_warranty_time_new2);
  }
}
