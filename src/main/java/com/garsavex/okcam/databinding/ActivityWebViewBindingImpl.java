/*
 * Connects the activity_web_view layout to the fields of ActivityWebViewBinding. mapBindings fills
 * four slots, the root LinearLayout in 0, the included toolbar binding in 1, the progress bar in 2
 * and the webview in 3, and the private constructor casts them into the parent's fields. The
 * toolbar is the one observed child, and invalidation, pending checks, lifecycle changes and
 * execution are forwarded to it. Dirty bits, guarded by synchronizing on this, track pending work:
 * 0x2 after invalidateAll, 0x1 after a whole toolbar change, and 0 once executeBindings runs.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 equals the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slots must match the constructor's casts: slot 2 is the progress bar and slot 3
        // the webview.
        sViewsWithIds.put(com.garsavex.okcam.R.id.progressbar, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.webview, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.garsavex.okcam.view.X5WebView) bindings[3]
            );
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout's tag from the root container; setRootTag then records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones value is replaced by the single full-invalidation bit.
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
        // Reports pending work when only the toolbar still owes a rebind.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
                // Any local id other than 0 falls through and reports no change.
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR leaves a pending 0x2 bit in place.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so changes that occur while binding set new bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
