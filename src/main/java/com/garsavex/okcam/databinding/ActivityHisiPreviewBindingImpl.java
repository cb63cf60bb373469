/*
 * Concrete binding for a preview screen whose root LinearLayout holds an included toolbar and 44
 * id-bearing views, among them PanoCamViewOnline, DashboardView, image buttons, text labels and
 * layout containers. Static tables assign each view a fixed slot, mapBindings fills a 46-slot
 * array, and the constructor casts slots 1 to 45 into the superclass in that class's parameter
 * order. The included toolbar binding is the only observed field: invalidation, pending checks,
 * lifecycle owner and binding execution are each forwarded to it. No variables exist, so
 * executeBindings writes nothing into the views directly and only clears flags and runs the
 * toolbar.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHisiPreviewBindingImpl extends ActivityHisiPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 slots hold the root at 0, the toolbar include at 1 and ids at 2 through 45.
        // setIncludes records that slot 0 contains an include tagged include_toolbar, built from
        // that layout, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        // Each id is given its own slot. For example, R.id.pv_video maps to 3, which the
        // constructor casts to PanoCamViewOnline, and R.id.dashboard maps to 37, which becomes
        // DashboardView.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 2 to 45 with none skipped, so 44 ids plus the root and the include fill
        // exactly 46 slots.
        sViewsWithIds.put(com.garsavex.okcam.R.id.video_frame, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.pv_video, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_record_time, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_sockedstatus_info, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_no_card_notice, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.lin_hor_btn, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_camera_voice, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_lock, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.img_switch_camera, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_fullscreen, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.lin_land, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_land_camera_voice, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_land_lock, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_land_switch_camera, 15);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_land_change_mode, 16);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_land_fullscreen, 17);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_land_console, 18);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_land_record_photo, 19);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_camera_console, 20);
        sViewsWithIds.put(com.garsavex.okcam.R.id.lin_record, 21);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_record, 22);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_photo1, 23);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_photo, 24);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_video1, 25);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_video, 26);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cl_photo, 27);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_cature, 28);
        sViewsWithIds.put(com.garsavex.okcam.R.id.cl_video, 29);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_video_mode, 30);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_change_mode, 31);
        sViewsWithIds.put(com.garsavex.okcam.R.id.lin_quality, 32);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_file, 33);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_gps_camera_map, 34);
        sViewsWithIds.put(com.garsavex.okcam.R.id.map, 35);
        sViewsWithIds.put(com.garsavex.okcam.R.id.speed, 36);
        sViewsWithIds.put(com.garsavex.okcam.R.id.dashboard, 37);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_gps, 38);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_gps_info, 39);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_latind, 40);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_seep, 41);
        sViewsWithIds.put(com.garsavex.okcam.R.id.img_change_map, 42);
        sViewsWithIds.put(com.garsavex.okcam.R.id.img_compass, 43);
        sViewsWithIds.put(com.garsavex.okcam.R.id.img_capture_gps, 44);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_video_mode_gps, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHisiPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must match the slot table: highest slot 45 plus one gives 46. A
        // smaller count would leave no room for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityHisiPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed field 0 for ilHead. Each of slots 1 to 45 is passed
        // once, in the superclass's parameter order rather than slot order; for example, the first
        // argument is slot 27, the ConstraintLayout with id cl_photo. Every cast must match the
        // class of the view found in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.garsavex.okcam.view.DashboardView) bindings[37]
            , (IncludeToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[35]
            , (com.garsavex.medialib.PanoCamViewOnline) bindings[3]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Registers ilHead as observed local field 0, so toolbar change notifications arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.ilHead);
        // Slot 0 is the root, kept privately because the superclass exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups by view can return it.
        setRootTag(root);
        // Marks the binding dirty and also invalidates the toolbar, so the first pass covers both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 only. Bit 0 is reserved for toolbar-reported
                // changes, and the toolbar is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        ilHead.invalidateAll();
        // Asks the base class to schedule executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means pending. For example, after construction the flags are 0x2,
            // so this returns true before any pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true when the toolbar has its own pending work, even if this binding's flags are
        // clear.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id while keeping nothing, since the layout has no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's observers share the parent's lifecycle.
        ilHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is ilHead. All other ids skip the switch and return false without
                // touching the flags.
                return onChangeIlHead((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIlHead(IncludeToolbarBinding ilHead, int fieldId) {
        // Only fieldId 0 is treated as a change. It ORs in bit 0, so flags of 0x2 become 0x3 and a
        // pending full invalidation is kept. Any other fieldId returns false.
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
            // Flags are cleared before the toolbar runs. A toolbar change reported during that run
            // sets bit 0 again instead of being lost.
            mDirtyFlags = 0;
        }
        // Executes the included toolbar's bindings in this same pass.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
