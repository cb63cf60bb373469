/*
 * Binds the video-file screen: a root LinearLayout holding an included toolbar binding, a
 * ViewPager and a TabLayout located by id. The constructor fills four slots from the view tree,
 * registers the toolbar binding as local field 0 and calls invalidateAll to schedule the first
 * pass. Toolbar changes travel through onFieldChange into mDirtyFlags. executeBindings resets
 * mDirtyFlags and delegates the pass to the toolbar binding.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNovatekVideoFileBindingImpl extends ActivityNovatekVideoFileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, include_toolbar at 1, viewpager at 2 and tabs at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.viewpager, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tabs, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Initially -1, so the binding reports pending work until executeBindings first clears it. Bit
     * 0x1 is set on toolbar changes and bit 0x2 on invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityNovatekVideoFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNovatekVideoFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, tabs before viewpager, so slot 3 is
        // passed ahead of slot 2. Swapping them would cast each view to the wrong type.
        super(bindingComponent, root, 1
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // Registers the toolbar binding as the one observed child, so its changes reach
        // onFieldChange with local id 0.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings relied on to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        ilHead.invalidateAll();
        // Schedules executeBindings for a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as handled and the value is
        // discarded.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
        // Field id 0 signals that the whole included binding changed; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a toolbar change arriving mid-pass sets a bit again and is not
            // lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
}
