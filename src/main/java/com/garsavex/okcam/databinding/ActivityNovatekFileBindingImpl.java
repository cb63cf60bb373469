/*
 * Fills in the Novatek file screen binding. The layout has no variables, observable fields or
 * includes, so the only real work is mapping its views into the parent's fields. The constructor
 * asks mapBindings for an eight-slot array and casts each slot to the type the parent expects.
 * After that, the dirty-flag word records only that a bind is pending, and executeBindings just
 * clears it.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityNovatekFileBindingImpl extends ActivityNovatekFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets null here and looks up only the
        // id-mapped views.
        sIncludes = null;
        // Slots 1 to 7 follow the ids below and slot 0 is the root LinearLayout, which is why
        // mapBindings is asked for eight slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.toolbar_back, 1);
        sViewsWithIds.put(com.garsavex.okcam.R.id.left_text, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rab_group, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rab_sd, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rab_local, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_right_1, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNovatekFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNovatekFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: for example, rabLocal
        // takes slot 5 and rabSd takes slot 4, so any change to the id table means updating these
        // indices as well.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so the first pass runs; after it, hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so a full refresh and a first bind
                // look the same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local fields are observed, so every change report returns
        // false and schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole pass, because no view takes its value from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
