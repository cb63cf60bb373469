/*
 * Builds the concrete binding for activity_video_preview. A static table maps each view id to a
 * slot in a 40-entry array, and the public constructor has ViewDataBinding fill that array from
 * the inflated tree before the private constructor casts each slot into its field. The layout has
 * no binding variables or observed fields, so the dirty flag only records that a rebind was
 * requested, and executeBindings clears it without touching any view. Construction ends with
 * invalidateAll, which marks the binding dirty and schedules that rebind.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsavex.okcam.R;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding {

    /**
     * The layout has no include tags, so there is no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, valued by slot in the bindings array; slot 0 is missing because it holds
     * the root, which is found through its layout tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 39 with no gaps or repeats; a new view needs an entry here, a larger
        // array size in the public constructor and a matching cast in the private one.
        sViewsWithIds.put(R.id.rl_video_view, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.iv_view_frame, 3);
        sViewsWithIds.put(R.id.pb_buffer, 4);
        sViewsWithIds.put(R.id.ll_play_control, 5);
        sViewsWithIds.put(R.id.vertical_previous, 6);
        sViewsWithIds.put(R.id.vertical_play, 7);
        sViewsWithIds.put(R.id.vertical_next, 8);
        sViewsWithIds.put(R.id.vertical_frame, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.proceed_time, 11);
        sViewsWithIds.put(R.id.vertical_seekbar, 12);
        sViewsWithIds.put(R.id.vertical_time, 13);
        sViewsWithIds.put(R.id.voice, 14);
        sViewsWithIds.put(R.id.iv_fullscreen, 15);
        sViewsWithIds.put(R.id.ll_video_console, 16);
        sViewsWithIds.put(R.id.ib_vertical_gps, 17);
        sViewsWithIds.put(R.id.video_cut, 18);
        sViewsWithIds.put(R.id.vertical_menu, 19);
        sViewsWithIds.put(R.id.ll_share, 20);
        sViewsWithIds.put(R.id.lin_quality, 21);
        sViewsWithIds.put(R.id.vertical_list, 22);
        sViewsWithIds.put(R.id.vertical_mapView, 23);
        sViewsWithIds.put(R.id.map, 24);
        sViewsWithIds.put(R.id.head_frame, 25);
        sViewsWithIds.put(R.id.toolbar_back, 26);
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.ll_title_land, 28);
        sViewsWithIds.put(R.id.video_cut_land, 29);
        sViewsWithIds.put(R.id.horizontal_frame, 30);
        sViewsWithIds.put(R.id.horizontal_bottom, 31);
        sViewsWithIds.put(R.id.horizontal_menu, 32);
        sViewsWithIds.put(R.id.horizontal_previous, 33);
        sViewsWithIds.put(R.id.horizontal_play, 34);
        sViewsWithIds.put(R.id.horizontal_next, 35);
        sViewsWithIds.put(R.id.horizontal_seekbar, 36);
        sViewsWithIds.put(R.id.horizontal_time, 37);
        sViewsWithIds.put(R.id.iv_fullscreen_land, 38);
        sViewsWithIds.put(R.id.horizontal_list, 39);
    }

    public ActivityVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length, one more than the highest slot, 39. mapBindings walks the tree
        // under root and places each view whose id is in sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example,
        // R.id.head_frame maps to slot 25, so bindings[25] is the second view argument and lands
        // in headFrame, while slot 39 becomes horizontalList. The 0 means no observable local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ListView) bindings[39]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (com.ijk.media.widget.media.IjkVideoView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the tag that marked the root for mapping; setRootTag then stores this binding on
        // root so bind can find it again.
        this.activityVideoPreview.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with bit 0 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it is set under the same lock that executeBindings uses
                // to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
