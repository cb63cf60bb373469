/*
 * Connects the activity_warranty_extension layout to the fields of
 * ActivityWarrantyExtensionBinding. mapBindings walks the inflated tree once, placing the root in
 * slot 0, the included toolbar binding in slot 1 and the five id'd views in slots 2 through 6, and
 * the private constructor casts those slots into the parent's fields. The toolbar is the one
 * observed child: its changes set bit 0x1 through onChangeIlHead, invalidateAll sets 0x2, and
 * every invalidation, pending check, lifecycle change and execution is also forwarded to it. The
 * dirty flags are read and written only while synchronized on this.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWarrantyExtensionBindingImpl extends ActivityWarrantyExtensionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 equals the slot count passed to mapBindings: root, toolbar, and five id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must stay in step with the casts in the private constructor; clGift,
        // for example, is read from slot 4.
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_extra_warrant_time, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_gift, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cl_gift, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_icon, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_vip, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWarrantyExtensionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWarrantyExtensionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slot 4 comes first for clGift; the 1
        // reserves local field 0 for the toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Without this registration the toolbar's changes would not reach onFieldChange.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout's tag from the root container before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because it marks everything dirty and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0x2, the full-invalidation bit.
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
        // A pending toolbar rebind counts as pending here as well.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as the parent.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any full-invalidation bit already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the work means a change made during binding marks the flags again.
            mDirtyFlags = 0;
        }
        // The toolbar's bindings are all that need executing.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
