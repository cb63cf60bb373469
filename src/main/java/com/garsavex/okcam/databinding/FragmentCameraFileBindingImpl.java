/*
 * Connects the fragment_camera_file layout to the fields of FragmentCameraFileBinding. mapBindings
 * fills three slots, the root LinearLayout in 0, the ViewPager in 1 and the TabLayout in 2, and
 * the private constructor casts them into the parent's fields. There are no includes or observed
 * fields, so a single dirty bit, 0x1, is the only state, and executeBindings just clears it.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCameraFileBindingImpl extends FragmentCameraFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The viewpager is mapped before tabs, so slot 1 is the ViewPager and slot 2 the
        // TabLayout; the constructor's casts depend on this order.
        sViewsWithIds.put(com.garsavex.okcam.R.id.viewpager, 1);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tabs, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCameraFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tabs is passed first from slot 2 because arguments follow the parent's field order, not
        // slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout's tag from the root container before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because there are no local fields, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is all the work done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
