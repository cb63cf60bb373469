/*
 * Finds this layout's views by walking the inflated tree once into an index array, then passes
 * them to the parent constructor in field order. The layout declares no variables. Its only
 * observed child is the included toolbar binding, so invalidation, pending checks, lifecycle and
 * execution all forward to ilHead. mDirtyFlags is read and written while synchronized on this. It
 * gets bit 0x1 when the toolbar reports a change and holds 0x2 after a full invalidation.
 * executeBindings clears it before running the toolbar's pending work.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivityExtraWarrantyTimeNewBindingImpl extends ActivityExtraWarrantyTimeNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 20 covers every slot: 0 for the root LinearLayout, 1 for the included toolbar, and
        // 2 through 19 for the eighteen views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits under slot 0 (the root), is bound into slot 1, and is inflated from the
        // include_toolbar layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Maps each view id to its slot in the bindings array; changing a slot here needs the
        // matching index change in the private constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 2);
        sViewsWithIds.put(R.id.support_email, 3);
        sViewsWithIds.put(R.id.tv_option1, 4);
        sViewsWithIds.put(R.id.cb_option1, 5);
        sViewsWithIds.put(R.id.tv_option2, 6);
        sViewsWithIds.put(R.id.cb_option2, 7);
        sViewsWithIds.put(R.id.tv_option3, 8);
        sViewsWithIds.put(R.id.cb_option3, 9);
        sViewsWithIds.put(R.id.tv_option4, 10);
        sViewsWithIds.put(R.id.cb_option4, 11);
        sViewsWithIds.put(R.id.tv_option5, 12);
        sViewsWithIds.put(R.id.cb_option5, 13);
        sViewsWithIds.put(R.id.et_desc, 14);
        sViewsWithIds.put(R.id.v2, 15);
        sViewsWithIds.put(R.id.et_user_name, 16);
        sViewsWithIds.put(R.id.et_email, 17);
        sViewsWithIds.put(R.id.et_order_number, 18);
        sViewsWithIds.put(R.id.btn_login, 19);
    }
    /**
     * The root LinearLayout has no id, so it has no public field; it is kept here only so its tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExtraWarrantyTimeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-entry array; for example bindings[19] ends up
        // holding the btn_login view, as sViewsWithIds says.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityExtraWarrantyTimeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 is ilHead, which onFieldChange
        // handles. Each cast reads the index given in sViewsWithIds, e.g. btnLogin from 19 and
        // etUserName from 16.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root while mapping.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child, so its changes arrive at onFieldChange with
        // local id 0.
        setContainedBinding(this.ilHead);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: only the full-invalidation bit 0x2 is left set.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the toolbar also rebinds in the next pass.
        ilHead.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; this returns true when only the toolbar has work, e.g.
        // mDirtyFlags is 0 but the child is dirty.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar binding observes the same lifecycle owner.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for any
        // input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (ilHead) is observed; any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        // Field id 0 is the library's id for a whole-object change. It sets bit 0x1 so that
        // hasPendingBindings reports true; any other field id returns false and changes nothing.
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
            // Flags are cleared first, so a change raised while the toolbar binds sets a fresh bit
            // and is not wiped out.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout has no expressions of its own to
        // evaluate.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
