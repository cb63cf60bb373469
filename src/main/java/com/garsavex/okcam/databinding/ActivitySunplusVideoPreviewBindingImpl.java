/*
 * Fills the fields of ActivitySunplusVideoPreviewBinding from an inflated
 * activity_sunplus_video_preview tree. The static id table tells mapBindings which of 37 array
 * slots each view goes into, and the private constructor casts those slots into the superclass
 * fields. The layout has no variables, includes or observed fields. So after construction the
 * dirty-flag methods only record and clear one invalidate-all bit, and executeBindings sets no
 * view property.
 */
package com.garsavex.okcam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;

public class ActivitySunplusVideoPreviewBindingImpl extends ActivitySunplusVideoPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include is mapped, so every slot holds a view rather than a nested binding.
        sIncludes = null;
        // Ids map to slots 1 through 36. Slot 0 is left for the root, which mapBindings places
        // there from its binding tag instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_video_view, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.iv_view_frame, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.loadPercent, 5);
        sViewsWithIds.put(R.id.vertical_frame, 6);
        sViewsWithIds.put(R.id.vertical_play, 7);
        sViewsWithIds.put(R.id.proceed_time, 8);
        sViewsWithIds.put(R.id.vertical_seekbar, 9);
        sViewsWithIds.put(R.id.vertical_time, 10);
        sViewsWithIds.put(R.id.voice, 11);
        sViewsWithIds.put(R.id.iv_fullscreen, 12);
        sViewsWithIds.put(R.id.ll_video_console, 13);
        sViewsWithIds.put(R.id.ib_vertical_gps, 14);
        sViewsWithIds.put(R.id.video_cut, 15);
        sViewsWithIds.put(R.id.vertical_menu, 16);
        sViewsWithIds.put(R.id.ll_share, 17);
        sViewsWithIds.put(R.id.lin_quality, 18);
        sViewsWithIds.put(R.id.vertical_list, 19);
        sViewsWithIds.put(R.id.vertical_mapView, 20);
        sViewsWithIds.put(R.id.map, 21);
        sViewsWithIds.put(R.id.head_frame, 22);
        sViewsWithIds.put(R.id.toolbar_back, 23);
        sViewsWithIds.put(R.id.title, 24);
        sViewsWithIds.put(R.id.ll_title_land, 25);
        sViewsWithIds.put(R.id.video_cut_land, 26);
        sViewsWithIds.put(R.id.horizontal_frame, 27);
        sViewsWithIds.put(R.id.horizontal_bottom, 28);
        sViewsWithIds.put(R.id.horizontal_menu, 29);
        sViewsWithIds.put(R.id.horizontal_previous, 30);
        sViewsWithIds.put(R.id.horizontal_play, 31);
        sViewsWithIds.put(R.id.horizontal_next, 32);
        sViewsWithIds.put(R.id.horizontal_seekbar, 33);
        sViewsWithIds.put(R.id.horizontal_time, 34);
        sViewsWithIds.put(R.id.iv_fullscreen_land, 35);
        sViewsWithIds.put(R.id.horizontal_list, 36);
    }

    public ActivitySunplusVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one more than the highest id slot, 36, so slot 0 for the root is covered; a
        // smaller size would make mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySunplusVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, then the 37 slots cast in the superclass parameter
        // order; bindings[0] becomes activityVideoPreview.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ListView) bindings[36]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (com.garsavex.okcam.camera.sunplus.widget.VideoPbMjpg) bindings[2]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the binding tag the layout put on the root; setRootTag then records this binding
        // on the root so a later lookup from the view finds it.
        this.activityVideoPreview.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, and that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work is just a nonzero flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no change notification can mark the binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The arguments are ignored. Every id reports success, and nothing is stored or marked
        // dirty.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass; hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
