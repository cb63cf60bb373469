/*
 * Fills the fifteen view fields of its parent binding from the tree that mapBindings walks, and
 * tracks whether a rebind is pending. A static table gives each view id a slot from 1 to 15, and
 * slot 0 is the root LinearLayout. The private constructor reads those slots back in the parent's
 * argument order, so the table and the casts must always stay in step. Rebind state is a single
 * dirty-flag long, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each under this object's monitor.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because nothing is included, so mapBindings resolves views only by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here are array indices, not ordering hints. The constructor relies on
        // each one exactly.
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_head, 1);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_profile, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_user_nickname, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_email, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_FQA, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_install_guide, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_Extended_warranty, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.line_extended_warranty, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_feedback, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_user_agreement, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_privacy_policy, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_about, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_language, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_outlin_map, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_login_out, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at index 0 plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnLoginOut is the first argument and comes from slot 15, the value stored
        // for btn_login_out. rlHead comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no id-based field in the parent, so it is kept privately as mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding after its tag is cleared, so the binding can later be
        // found from the view.
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, as there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field-change callback returns false and no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind. No view properties are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
