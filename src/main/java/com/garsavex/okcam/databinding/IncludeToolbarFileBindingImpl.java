/*
 * Concrete toolbar binding that finds the layout's views by id and hands them to the parent
 * constructor. sViewsWithIds maps each view id to a slot in a ten-entry array that mapBindings
 * fills; slot 0 is the root view. The layout declares no variables or observable fields, so the
 * override methods only track a single dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class IncludeToolbarFileBindingImpl extends IncludeToolbarFileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here index into the bindings array, so each one must stay below 10 and
    // agree with the casts in the private constructor. For example, R.id.iv_right maps to slot 9,
    // which becomes ivRight.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_back, 1);
    sViewsWithIds.put(R.id.left_text, 2);
    sViewsWithIds.put(R.id.rab_group, 3);
    sViewsWithIds.put(R.id.rab_sd, 4);
    sViewsWithIds.put(R.id.rab_local, 5);
    sViewsWithIds.put(R.id.toolbar_title, 6);
    sViewsWithIds.put(R.id.tv_right, 7);
    sViewsWithIds.put(R.id.tv_right_1, 8);
    sViewsWithIds.put(R.id.iv_right, 9);
  }

  public IncludeToolbarFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 10 is the root plus the nine mapped ids. Raising an id's slot past 9 would
    // overflow the array that mapBindings allocates.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private IncludeToolbarFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observables are registered, which matches onFieldChange always
    // returning false. Slot 0 is cast to ConstraintLayout, so the layout's root must be that type.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Clearing the root's tag comes before setRootTag, which stores this binding on the root so
    // that a later bind on the same view can find it.
    this.clToolbar.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the only thing to mark is "everything".
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This stays true from construction or invalidateAll until executeBindings resets the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is accepted and reported as set, although nothing is stored, because the
    // layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is no expression to evaluate. Clearing the flags is the only effect, and it makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
