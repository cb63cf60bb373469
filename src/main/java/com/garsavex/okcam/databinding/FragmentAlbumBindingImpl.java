/*
 * Connects the fragment_album layout to the fields of FragmentAlbumBinding. With no included
 * layouts and nothing observed, mapBindings fills nine slots, the ConstraintLayout root in 0 and
 * the eight id'd views in 1 through 8, and the private constructor casts them into the parent's
 * fields. A single dirty bit, 0x1, marks pending work; executeBindings only clears it, since the
 * layout binds no expressions.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no include tags to expand.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the constructor's casts; tabs, for example, is read from
        // slot 7.
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_1, 1);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_head, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.select_all, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_title, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_right, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_right, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tabs, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.viewpager, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no child bindings or observables are tracked, so onFieldChange never has
        // a case to match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout's tag from the root container before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last and schedules the first, empty, rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // The switch has no cases because no local fields exist, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of the binding work for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
