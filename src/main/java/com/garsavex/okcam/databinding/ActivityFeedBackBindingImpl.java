/*
 * Builds this layout's binding by walking the inflated tree once into a 13-slot array and passing
 * the views to the parent constructor in field order. The layout has no variables. Its only
 * observed child is the included toolbar binding, so invalidation, pending checks, lifecycle and
 * execution all forward to ilHead. mDirtyFlags is read and written while synchronized on this. It
 * gets bit 0x1 after a toolbar change and holds 0x2 after a full invalidation. executeBindings
 * clears it before running the toolbar's pending work.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 for the root, 1 for the toolbar include, and 2 to 12 for the eleven
        // ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the root (slot 0) and is bound into slot 1 from include_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Slot numbers here must match the indexes cast in the private constructor; for example
        // submit is at 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type_spinner, 2);
        sViewsWithIds.put(R.id.share_text, 3);
        sViewsWithIds.put(R.id.photo_grid, 4);
        sViewsWithIds.put(R.id.submit_log, 5);
        sViewsWithIds.put(R.id.log_notice, 6);
        sViewsWithIds.put(R.id.tv_contact_server, 7);
        sViewsWithIds.put(R.id.sb_need_contact, 8);
        sViewsWithIds.put(R.id.ll_contact_method, 9);
        sViewsWithIds.put(R.id.et_mobile, 10);
        sViewsWithIds.put(R.id.et_email, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 13-entry array that is used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field (ilHead in slot 0). The root comes from bindings[0] because it has an
        // id, so no separate root field is kept.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.garsavex.okcam.view.UISwitchButton) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[12]
            , (com.garsavex.okcam.view.UISwitchButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[2]
            );
        // Clears the tag on the root that was used while mapping.
        this.activityFeedBack.setTag(null);
        // Registers the toolbar so its changes arrive at onFieldChange with local id 0.
        setContainedBinding(this.ilHead);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Forces an initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: only the full-invalidation bit is left set.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so it rebinds in the same pass.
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
        // Own flags may be 0 while the toolbar still has work; this check covers that case.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar observing the same lifecycle owner.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables: any id and value are accepted with no effect, and true comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        // Only the whole-object change id 0 sets bit 0x1; other field ids return false and set
        // nothing.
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
            // Cleared before the child runs, so a change made during that run leaves a new bit
            // instead of being erased.
            mDirtyFlags = 0;
        }
        // Delegates to the toolbar; there are no expressions of its own.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
