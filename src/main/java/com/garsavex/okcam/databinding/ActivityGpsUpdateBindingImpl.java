/*
 * Concrete binding for activity_gps_update that manages the included toolbar binding as a child.
 * mapBindings fills five slots: the root, the toolbar binding, and three views with ids. Each
 * lifecycle call (invalidateAll, hasPendingBindings, executeBindings, setLifecycleOwner) is
 * forwarded to the toolbar as well. As a result, the child is refreshed, reported as pending and
 * given the same owner together with this binding.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garsavex.okcam.R;

public class ActivityGpsUpdateBindingImpl extends ActivityGpsUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 is the slot count. setIncludes(0, ...) says the view in slot 0, the root, contains one
        // include named include_toolbar. Its binding is stored in slot 1 and later cast to
        // IncludeToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Slots 2 to 4 continue after the include's slot 1; the constructor reads ll1, ll2 and
        // tvCurrentVersion from these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_1, 2);
        sViewsWithIds.put(R.id.ll_2, 3);
        sViewsWithIds.put(R.id.tv_current_version, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityGpsUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGpsUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (IncludeToolbarBinding) bindings[1]
            , (TextView) bindings[4]
            );
        // The root is kept as a private field because the abstract class exposes no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the toolbar as contained, so the child's rebinds run through this binding instead
        // of being scheduled on their own.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding bit. Flag 0 (0x1) is left for toolbar changes
                // that onChangeToolbar reports.
                mDirtyFlags = 0x2L;
        }
        // Cascades so the child is also marked dirty and rebinds in the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The child needs the same owner so that any LiveData it binds follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // any property of the included toolbar binding
            case 0: {
                synchronized(this) {
                        // Sets the toolbar bit and returns true, which tells the base class a
                        // rebind is needed.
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
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the child's pending bindings directly, so one pass
        // covers both.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
