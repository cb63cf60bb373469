/*
 * Binds the registration layout's views to the fields of ActivityRegisterBinding and keeps the
 * included toolbar binding in step with it. The static tables tell mapBindings which array slot
 * each view goes into. The private constructor hands those slots to the superclass, links the
 * toolbar binding as a child and marks everything dirty. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then
 * forward to ilHead, so rebinding the screen also rebinds the toolbar. The bits in mDirtyFlags are
 * set and cleared, but here they drive no view property.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 28 slots, the same count passed to mapBindings. The include rule says the
        // view in slot 0 holds an include_toolbar layout, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        // Maps each view id to its slot in the bindings array. Slots 2 to 27 follow the toolbar's
        // slot 1, so changing an entry here means changing the cast at that index in the
        // constructor to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_page_title, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_verification_code, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_email, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_get_code, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_input_code, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_send_code_tip, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_resend_code, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ve_code, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_confirm_code, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_user_info, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.user, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_user_name, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.user2, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_user_pwd1, 15);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_show_password1, 16);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_pwd, 17);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_user_pwd2, 18);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_show_password2, 19);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_register, 20);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_update_pwd, 21);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_update_pwd1, 22);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_show_update_password1, 23);
        sViewsWithIds.put(com.garsavex.okcam.R.id.et_update_pwd2, 24);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cb_show_update_password2, 25);
        sViewsWithIds.put(com.garsavex.okcam.R.id.btn_update_pwd, 26);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_useragreement, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 28-element array. Slot 0 is the
        // root ConstraintLayout, and slot 1 holds the toolbar's binding object rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. Each one throws
        // ClassCastException if the layout gives that id a different widget type. The 1 reserves
        // one observable local field, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[26]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[18]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (com.github.cirno_poi.verifyedittextlibrary.VerifyEditText) bindings[9]
            );
        // Makes the toolbar binding send its rebind requests through this parent instead of
        // scheduling its own pass.
        setContainedBinding(ilHead);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root so it no longer marks a view to bind;
        // setRootTag then stores this binding on the root view so it can be looked up from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches ilHead and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the invalidate-all bit. Assigning instead of OR-ing drops any pending
                // ilHead bit, since a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so hasPendingBindings stays true until executeBindings
        // has also run the child's bindings.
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
        // Pending work in the toolbar counts as pending here, because only executeBindings on this
        // binding flushes it.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included toolbar observes the same lifecycle as its parent.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0, and returning true lets the base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before forwarding, so a change that arrives while the toolbar
            // rebinds sets a fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilHead);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist here. Both arguments are ignored and true is returned for any
        // id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
