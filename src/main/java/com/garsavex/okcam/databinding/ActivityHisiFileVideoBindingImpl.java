/*
 * Concrete binding for activity_hisi_file_video. The public constructor fills a four-slot array
 * with the root LinearLayout at 0, the include_toolbar binding at 1, the ViewPager at 2 and the
 * TabLayout at 3, and the private constructor casts these into the parent's fields. The toolbar
 * include is the only local field, so invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to ilHead. Bit 0x1 records a change reported by the toolbar and bit
 * 0x2 a full invalidation. executeBindings clears both bits, then runs the toolbar's bindings.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivityHisiFileVideoBindingImpl extends ActivityHisiFileVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root, toolbar include, pager and tabs. The root at slot 0 holds one include,
        // which becomes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The pager is numbered before the tabs, so the constructor reads tabs from slot 3 and the
        // pager from slot 2.
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHisiFileVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must equal the highest slot number plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHisiFileVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the toolbar include is the only observed object.
        super(bindingComponent, root, 1
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as local field 0, so its changes call onFieldChange.
        setContainedBinding(this.ilHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. The toolbar gets its own invalidateAll because
                // its flags are kept apart.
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
        // A toolbar with unfinished work keeps this binding pending too.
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
        // Keeps the include on the same lifecycle owner as this binding.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, and unknown ids return false.
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole included binding changed. Setting 0x1 and returning true
            // schedules a rebind.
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
            // Flags are cleared under the lock before the include runs, so changes made while it
            // runs are recorded again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
