/*
 * Binds the Wi-Fi name screen: a root LinearLayout with an included toolbar binding and an
 * EditText found by id. Construction maps three slots, registers the toolbar as the single
 * observed child and calls invalidateAll to queue the first pass. A whole-object change from the
 * toolbar arrives through onFieldChange and sets a dirty bit. executeBindings then clears the bits
 * and runs the toolbar binding's pending work.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNovatekWifiNameBindingImpl extends ActivityNovatekWifiNameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the include_toolbar binding and slot 2 the et_ssid EditText.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_ssid, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 records toolbar changes and bit 0x2 a full invalidation. The initial -1 keeps the
     * binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityNovatekWifiNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNovatekWifiNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the EditText from slot 2 comes before the
        // toolbar from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            );
        // Makes the toolbar local field 0, matching the field count of 1, so its notifications
        // route to onChangeIlHead.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, so the first pass starts from a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        ilHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are checked under the lock; the toolbar binding is queried
            // only when they are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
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
            // Flags reset before delegating, so a change raised during the toolbar pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }
}
