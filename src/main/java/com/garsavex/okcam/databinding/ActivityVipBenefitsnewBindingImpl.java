/*
 * Builds the concrete binding for activity_vip_benefitsnew, which holds the toolbar as a nested
 * binding. Static tables give the include slot 1 and every other view with an id a slot in a
 * 15-entry array that mapBindings fills; the private constructor casts each slot into its field.
 * The nested binding is tied in at every stage: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to ilHead, and a change it reports sets dirty
 * bit 0x1.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsavex.okcam.R;

public class ActivityVipBenefitsnewBindingImpl extends ActivityVipBenefitsnewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 binding slots; the entry says the view in slot 0 contains one
        // include_toolbar include, whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 14 hold the plain views; slot 0 (the root) and slot 1 (the include) are not
        // in this table.
        sViewsWithIds.put(R.id.v1, 2);
        sViewsWithIds.put(R.id.support_email, 3);
        sViewsWithIds.put(R.id.tv_option1, 4);
        sViewsWithIds.put(R.id.tv_option2, 5);
        sViewsWithIds.put(R.id.tv_option3, 6);
        sViewsWithIds.put(R.id.lin_desc, 7);
        sViewsWithIds.put(R.id.et_desc, 8);
        sViewsWithIds.put(R.id.v2, 9);
        sViewsWithIds.put(R.id.et_user_name, 10);
        sViewsWithIds.put(R.id.et_email, 11);
        sViewsWithIds.put(R.id.et_country, 12);
        sViewsWithIds.put(R.id.et_order_number, 13);
        sViewsWithIds.put(R.id.btn_login, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVipBenefitsnewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVipBenefitsnewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, which onFieldChange handles as case 0 for
        // ilHead. Casts follow superclass parameter order, so bindings[1] becomes ilHead and
        // bindings[14] becomes btnLogin.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Makes this binding the container of ilHead, so the nested binding's rebinds are driven
        // from here.
        setContainedBinding(this.ilHead);
        // The root LinearLayout is kept private rather than exposed as a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, separate from bit 0x1, which ilHead changes
                // set; either bit makes hasPendingBindings return true.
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
        // Pending work in the nested binding counts as pending here, since executeBindings is what
        // runs it.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding uses the same lifecycle owner.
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
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        switch (fieldId) {
            // Field id 0 from ilHead sets bit 0x1 and returns true to ask for a rebind; other ids
            // are ignored.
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
            mDirtyFlags = 0;
        }
        // After the flags are cleared, runs the nested binding's pending work; this layout has no
        // expressions of its own.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
    flag mapping end*/
}
