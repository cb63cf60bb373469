/*
 * Concrete binding for activity_hisi_file_photo that wires in the included toolbar binding and
 * keeps it in step with this one. The public constructor maps the tree into three slots: the root
 * LinearLayout at 0, the include_toolbar binding at 1 and the content frame at 2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to ilHead, so the toolbar
 * rebinds, reports pending work and shares the lifecycle owner together with its parent. Bit 0x1
 * of the dirty flag marks a change reported by ilHead, and bit 0x2 marks a full invalidation.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivityHisiFilePhotoBindingImpl extends ActivityHisiFilePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total. The root at slot 0 holds one include, and that include becomes an
        // include_toolbar binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The content frame takes slot 2, after the root and the include.
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHisiFilePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHisiFilePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, because the toolbar binding is the one object observed here, as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers ilHead as a child, so its changes reach onFieldChange with local field id 0.
        setContainedBinding(this.ilHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, then invalidates the toolbar separately, since it keeps
                // its own flags.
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
        // Pending work in the toolbar counts as pending here too.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both use one lifecycle.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is ilHead. Any other id falls through to false.
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole included binding changed. It sets 0x1 and returns true to
            // request a rebind, and other ids change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change arriving
            // meanwhile sets them again and is kept.
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run after this binding's own.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
