/*
 * Binds the VIP screen layout to typed fields. A static table maps each view id to a slot in the
 * array that mapBindings fills from the inflated tree, and the private constructor casts those
 * slots into the fields declared by ActivityVipBinding. The included toolbar sits in slot 1 and is
 * registered as a contained binding, so invalidation, pending checks, lifecycle owner and
 * execution are all forwarded to it. A long of dirty bits, guarded by synchronizing on this,
 * records pending work: invalidateAll sets 0x2, a whole change of the toolbar binding ORs in 0x1,
 * and executeBindings clears it before rebinding the toolbar.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 18 must equal the count passed to mapBindings: slot 0 for the root, slot 1 for the
        // toolbar, slots 2 through 17 for the sixteen ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Inside the root at index 0, the include_toolbar tag is bound into slot 1 using that
        // layout's resource.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a resource id with a slot, and the slot must match the index the private
        // constructor casts, or a field receives the wrong view.
        sViewsWithIds.put(com.garsavex.okcam.R.id.v1, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.v2, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option1, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.check_a, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option2, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.check_b, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option3, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.check_c, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_option4, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.check_d, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_num, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_user_name, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_email, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_phone, 15);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_order_number, 16);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_login, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, held by ilHead. Arguments
        // follow the field order of ActivityVipBinding, not slot order, so btnLogin comes first
        // from slot 17.
        super(bindingComponent, root, 1
            , (Button) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (EditText) bindings[14]
            , (EditText) bindings[16]
            , (EditText) bindings[15]
            , (EditText) bindings[13]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Registers the toolbar binding as a child so that its changes arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.ilHead);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root container before setRootTag stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial all-ones value with the single full-invalidation
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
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
        // Checked outside the lock, so a pending toolbar rebind counts even when this binding's
        // own flags are clear.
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
        // Only local field 0, the toolbar, exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding IlHead, int fieldId) {
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 bit instead of overwriting it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding runs, so a change that arrives during execution
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // The layout binds no expressions of its own, so the only work is rebinding the toolbar.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
