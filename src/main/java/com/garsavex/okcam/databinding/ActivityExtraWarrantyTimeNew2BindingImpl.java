/*
 * Concrete binding for activity_extra_warranty_time_new2, whose root LinearLayout contains an
 * included toolbar. A static table gives each view a fixed slot, mapBindings fills a 21-slot
 * array, and the constructor casts those slots into the superclass fields. The toolbar binding is
 * the one observed field. Invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to it, so the pair acts as one unit. Two dirty bits are kept: bit 0 for a change
 * reported by the toolbar and bit 1 for a full invalidation.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityExtraWarrantyTimeNew2BindingImpl extends ActivityExtraWarrantyTimeNew2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots cover the root at 0, the toolbar include at 1 and ids at 2 through 20.
        // setIncludes says the view in slot 0 holds an include tagged include_toolbar, built from
        // that layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        // Each id gets its own slot. For example, R.id.btn_login maps to 20, so the constructor
        // reads the button from bindings[20].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.v1, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.support_email, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option1, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_option1, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option2, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_option2, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option3, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_option3, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option4, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_option4, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option5, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_option5, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.lin_desc, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_desc, 15);
        sViewsWithIds.put(com.garsavex.okcam.R.id.v2, 16);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_user_name, 17);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_email, 18);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_order_number, 19);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_login, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExtraWarrantyTimeNew2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length must be the highest slot plus one: 20 + 1 = 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityExtraWarrantyTimeNew2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves field 0 for ilHead. The casts follow the superclass's
        // alphabetical parameter order, not slot order: cbOption1 takes slot 5 and tvOption1 takes
        // slot 4, matching the id table.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[16]
            );
        // Registers ilHead as observed local field 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. Bit 0 is set only by a toolbar change, and the direct
                // ilHead.invalidateAll call covers the toolbar's own views.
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
        // Pending work in the toolbar counts as pending here, so one check on the parent also
        // covers the included binding.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding observes under the same lifecycle as its
        // parent.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar. Any other id falls through to false and marks
                // nothing dirty.
                return onChangeIlHead((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(IncludeToolbarBinding ilHead, int fieldId) {
        // Only fieldId 0 sets bit 0. For example, flags at 0 become 0x1, and hasPendingBindings
        // stays true until the next executeBindings. Other ids return false and leave the flags
        // unchanged.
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
        // Runs the toolbar's bindings in the same pass, after this binding's flags have been
        // cleared.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
