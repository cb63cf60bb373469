/*
 * Builds this layout's binding by walking the inflated tree once into an 18-slot array and handing
 * the views to the parent constructor in field order. The layout declares no variables. Its only
 * observed child is the included toolbar binding, so invalidation, pending checks, lifecycle and
 * execution forward to ilHead. mDirtyFlags is read and written while synchronized on this. It gets
 * bit 0x1 when the toolbar changes and holds 0x2 after a full invalidation. executeBindings clears
 * it and then runs the toolbar's pending work.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivityGiftBindingImpl extends ActivityGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 for the root, 1 for the toolbar, and 2 to 17 for the sixteen ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits under the root (slot 0) and is bound into slot 1 from include_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Slots must match the private constructor's casts; for example check_a goes to slot 5,
        // which becomes checkA.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 2);
        sViewsWithIds.put(R.id.v2, 3);
        sViewsWithIds.put(R.id.tv_option1, 4);
        sViewsWithIds.put(R.id.check_a, 5);
        sViewsWithIds.put(R.id.tv_option2, 6);
        sViewsWithIds.put(R.id.check_b, 7);
        sViewsWithIds.put(R.id.check_c, 8);
        sViewsWithIds.put(R.id.check_d, 9);
        sViewsWithIds.put(R.id.check_e, 10);
        sViewsWithIds.put(R.id.check_f, 11);
        sViewsWithIds.put(R.id.tv_num, 12);
        sViewsWithIds.put(R.id.et_user_name, 13);
        sViewsWithIds.put(R.id.et_email, 14);
        sViewsWithIds.put(R.id.et_phone, 15);
        sViewsWithIds.put(R.id.et_order_number, 16);
        sViewsWithIds.put(R.id.btn_login, 17);
    }
    /**
     * The root LinearLayout has no id, so there is no public field; it is kept only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 18-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, ilHead in slot 0. Indexes follow sViewsWithIds, e.g. btnLogin from
        // bindings[17] and etPhone from bindings[15].
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root while mapping.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.ilHead);
        // Tags the root with this binding for later lookup from the view.
        setRootTag(root);
        // Sets the flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any earlier bits and leaves only 0x2 set.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the toolbar rebinds alongside this binding.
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
        // Checked outside the lock; this catches the case where own flags are 0 but the toolbar is
        // dirty.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (ilHead) is handled; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        // A whole-object change (field id 0) sets bit 0x1; other field ids leave the flags as they
        // are and return false.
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
            // Reset happens before the child runs, so changes raised during its run set new bits.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
