/*
 * Binds the update-setting screen: a root LinearLayout with an included toolbar binding, a
 * RelativeLayout and two TextViews looked up by id. Construction maps the tree into five slots,
 * registers the toolbar as the single observed child and ends with invalidateAll so the first pass
 * is scheduled. A whole-object change from the toolbar sets a dirty bit through onFieldChange.
 * executeBindings resets the bits and runs the toolbar's pending work, since the layout has no
 * expressions of its own.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNovatekUpdateSettingBindingImpl extends ActivityNovatekUpdateSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the include_toolbar binding, and 2 to 4 the views
        // registered in sViewsWithIds below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_speed_unit, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_firmware_current, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_updata, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * A nonzero value means a pass is pending: 0x1 comes from toolbar changes, 0x2 from
     * invalidateAll, and the initial -1 sets all bits.
     */
    private long mDirtyFlags = -1L;

    public ActivityNovatekUpdateSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNovatekUpdateSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the toolbar binding. The
        // view arguments follow the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        ilHead.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the included binding is asked only when
            // they are zero.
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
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
        // Zero is the id for a change to the whole included binding; other ids are ignored.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
}
