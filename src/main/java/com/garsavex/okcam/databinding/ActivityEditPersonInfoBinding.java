/*
 * Typed view holder for activity_edit_person_info: seven EditTexts and the included toolbar's
 * binding ilHead, held as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, while bind wraps a view that is already
 * inflated. Overloads without a component use DataBindingUtil's default component. The concrete
 * subclass supplies the views through the protected constructor in the order of its parameters.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBuyDay;

  @NonNull
  public final EditText etBuyPlace;

  @NonNull
  public final EditText etInstallPlace;

  @NonNull
  public final EditText etMotorModel;

  @NonNull
  public final EditText etMotorYear;

  @NonNull
  public final EditText etRecorderId;

  @NonNull
  public final EditText etRecorderModel;

  /**
   * A nested binding for the include_toolbar layout rather than a View.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  /**
   * All seven EditText parameters share one type, so a subclass that passes them in the wrong
   * order still compiles and wires the wrong fields; the order here is alphabetical by field name.
   */
  protected ActivityEditPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBuyDay, EditText etBuyPlace, EditText etInstallPlace, EditText etMotorModel,
      EditText etMotorYear, EditText etRecorderId, EditText etRecorderModel,
      IncludeToolbarBinding ilHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBuyDay = etBuyDay;
    this.etBuyPlace = etBuyPlace;
    this.etInstallPlace = etInstallPlace;
    this.etMotorModel = etMotorModel;
    this.etMotorYear = etMotorYear;
    this.etRecorderId = etRecorderId;
    this.etRecorderModel = etRecorderModel;
    this.ilHead = ilHead;
  }

  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component delegate to the deprecated ones with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPersonInfoBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_edit_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false returns the layout unattached.
    return ViewDataBinding.<ActivityEditPersonInfoBinding>inflateInternal(inflater, com.garsavex.okcam.R.layout.activity_edit_person_info, null, false, component);
  }

  public static ActivityEditPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_edit_person_info layout.
    return (ActivityEditPersonInfoBinding)bind(component, view, com.garsavex.okcam.R.layout.activity_edit_person_info);
  }
}
