/*
 * Concrete binding for activity_gppreview: it locates the layout's 54 views, hands them to the
 * superclass fields, and runs an empty binding cycle because no variables or expressions are
 * bound. A static table maps each view id to a slot number. mapBindings walks the hierarchy once
 * and fills an Object array by those slots, with slot 0 holding the root. The dirty-flag methods
 * follow the ViewDataBinding cycle: invalidateAll marks the binding dirty and schedules a rebind,
 * executeBindings clears the mark, and hasPendingBindings reports whether that is still pending.
 */
package com.garsavex.okcam.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.view.DashboardView;

public class ActivityGppreviewBindingImpl extends ActivityGppreviewBinding {

    /**
     * Null tells mapBindings that this layout has no include tags, so it creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 53; slot 0 is kept for the root, which is not in this table. The
        // private constructor reads the array by these same numbers, so each pair here must match
        // an index there. For example, R.id.cl_photo maps to 39, and clPhoto is cast from
        // bindings[39].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.toolbar_back, 2);
        sViewsWithIds.put(R.id.left_text, 3);
        sViewsWithIds.put(R.id.head_title, 4);
        sViewsWithIds.put(R.id.iv_setting, 5);
        sViewsWithIds.put(R.id.video_frame, 6);
        sViewsWithIds.put(R.id.vlc_surface, 7);
        sViewsWithIds.put(R.id.pb_buffer, 8);
        sViewsWithIds.put(R.id.iv_record, 9);
        sViewsWithIds.put(R.id.tv_record_time, 10);
        sViewsWithIds.put(R.id.iv_fullscreen, 11);
        sViewsWithIds.put(R.id.tv_no_card_notice, 12);
        sViewsWithIds.put(R.id.ll_land_console, 13);
        sViewsWithIds.put(R.id.iv_horizontal_pip, 14);
        sViewsWithIds.put(R.id.iv_land_capture, 15);
        sViewsWithIds.put(R.id.ll_land_record, 16);
        sViewsWithIds.put(R.id.iv_land_fullscreen, 17);
        sViewsWithIds.put(R.id.ll_resolution, 18);
        sViewsWithIds.put(R.id.ll_cur_resolution, 19);
        sViewsWithIds.put(R.id.tv_cur_resolution, 20);
        sViewsWithIds.put(R.id.rv_resolution, 21);
        sViewsWithIds.put(R.id.rl_gps_camera_map, 22);
        sViewsWithIds.put(R.id.tv_gps, 23);
        sViewsWithIds.put(R.id.img_switch_camera, 24);
        sViewsWithIds.put(R.id.img_change_map, 25);
        sViewsWithIds.put(R.id.lin_quality, 26);
        sViewsWithIds.put(R.id.ll_file, 27);
        sViewsWithIds.put(R.id.lin_record, 28);
        sViewsWithIds.put(R.id.iv_recording, 29);
        sViewsWithIds.put(R.id.iv_capture, 30);
        sViewsWithIds.put(R.id.map, 31);
        sViewsWithIds.put(R.id.speed, 32);
        sViewsWithIds.put(R.id.dashboard, 33);
        sViewsWithIds.put(R.id.tv_seep, 34);
        sViewsWithIds.put(R.id.img_compass, 35);
        sViewsWithIds.put(R.id.tv_latind, 36);
        sViewsWithIds.put(R.id.cl_video, 37);
        sViewsWithIds.put(R.id.rl_video1, 38);
        sViewsWithIds.put(R.id.cl_photo, 39);
        sViewsWithIds.put(R.id.rl_photo1, 40);
        sViewsWithIds.put(R.id.ll_camera_console, 41);
        sViewsWithIds.put(R.id.rl_video, 42);
        sViewsWithIds.put(R.id.lin_hor_btn, 43);
        sViewsWithIds.put(R.id.tv_video_gps, 44);
        sViewsWithIds.put(R.id.tv_capture_gps, 45);
        sViewsWithIds.put(R.id.rl_photo, 46);
        sViewsWithIds.put(R.id.ll_record_wait, 47);
        sViewsWithIds.put(R.id.iv_record_wait, 48);
        sViewsWithIds.put(R.id.iv_take_photo, 49);
        sViewsWithIds.put(R.id.tv_take_photo, 50);
        sViewsWithIds.put(R.id.rg_mode, 51);
        sViewsWithIds.put(R.id.rb_video_mode, 52);
        sViewsWithIds.put(R.id.rb_photo_mode, 53);
    }

    /**
     * 54 is the array length, one more than the highest slot (53). If a new id got slot 54 without
     * raising this count, the array would be too short for it.
     */
    public ActivityGppreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the superclass parameter order, not slot order. The 0 means no local
     * fields are observed. Slot 0, the root, goes to the RelativeLayout parameter that comes after
     * rlGpsCameraMap.
     */
    private ActivityGppreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[39]
            , (ConstraintLayout) bindings[37]
            , (DashboardView) bindings[33]
            , (TextView) bindings[4]
            , (ImageView) bindings[25]
            , (ImageView) bindings[35]
            , (ImageView) bindings[24]
            , (ImageView) bindings[30]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[9]
            , (ImageView) bindings[48]
            , (ImageView) bindings[29]
            , (ImageView) bindings[5]
            , (ImageView) bindings[49]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[26]
            , (RelativeLayout) bindings[28]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[47]
            , (LinearLayout) bindings[18]
            , (FrameLayout) bindings[31]
            , (ProgressBar) bindings[8]
            , (RadioButton) bindings[53]
            , (RadioButton) bindings[52]
            , (RadioGroup) bindings[51]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[46]
            , (RelativeLayout) bindings[40]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[42]
            , (RelativeLayout) bindings[38]
            , (RecyclerView) bindings[21]
            , (FrameLayout) bindings[32]
            , (ImageView) bindings[2]
            , (ImageView) bindings[45]
            , (TextView) bindings[20]
            , (TextView) bindings[23]
            , (TextView) bindings[36]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[34]
            , (TextView) bindings[50]
            , (ImageView) bindings[44]
            , (RelativeLayout) bindings[6]
            , (GLSurfaceView) bindings[7]
            );
        // mapBindings found the root by its binding tag; clearing it here frees the view's tag.
        // setRootTag then records this binding on the root, so a later lookup from that view
        // returns this instance.
        this.rlNovatekCamera.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 (the whole-binding bit) and schedules the
        // first pass. Once executeBindings zeroes the flags, hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock, so hasPendingBindings never sees a
        // long that is only partly updated.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so this stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no observable is ever registered, so a change can never mark
     * the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to evaluate, a binding pass only clears the dirty bits.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
