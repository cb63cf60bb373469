/*
 * Binds the sub-setting screen: a root LinearLayout holding an included toolbar binding and a
 * ListView located by id. The constructor maps the view tree into slots, registers the toolbar
 * binding as a child and calls invalidateAll to schedule the first pass. Toolbar changes arrive
 * through onFieldChange and set bits in mDirtyFlags. executeBindings clears those bits and hands
 * the pass to the toolbar binding.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNovatekSubSettingBindingImpl extends ActivityNovatekSubSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 is the root, 1 the included toolbar and 2 the ListView. The
        // include is declared on slot 0's layout and fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.listView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a change reported by the toolbar binding and bit 0x2 a full invalidation.
     * Starting at -1, with every bit set, keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityNovatekSubSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNovatekSubSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        // Registers the toolbar as local field 0, matching the count of 1 passed to super, so its
        // changes reach onFieldChange.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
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
        // The layout declares no variables, so any id is accepted and nothing is stored.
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
        // Field id 0 means the whole included binding changed; any other id returns false and
        // leaves the flags alone.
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
            // Flags are cleared before the work, so a toolbar change during the pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
}
