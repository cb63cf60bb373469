/*
 * Fills the nine view fields of its parent binding from the array that mapBindings builds, and
 * tracks whether a rebind is pending. A static table gives each view id a slot from 1 to 9, and
 * slot 0 is the root LinearLayout. The private constructor reads those slots back in the parent's
 * argument order. A single dirty-flag long, guarded by this object's monitor, is shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSimpleApplicationBindingImpl extends FragmentSimpleApplicationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Values are slot indices in the bindings array. Each must match the cast that reads it in
        // the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.gallery, 1);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_connect_state, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_connect, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_wifi_name, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_connect, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_connect_device, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_add_device, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_add_device, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_help, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSimpleApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root at index 0 plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSimpleApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ivAddDevice, the second argument, comes from slot 8, the value put for
        // iv_add_device. tvWifiName, the last, comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.Gallery) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root has no id-based field in the parent, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, the root is marked with this binding so the binding can
        // be found from the view.
        setRootTag(root);
        // Starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and marks a full rebind.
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
        // Returns true for any id and keeps nothing, as the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
