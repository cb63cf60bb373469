/*
 * Gives typed, final access to the views of the activity_video_preview layout, so callers need no
 * findViewById lookups. A caller gets an instance from one of the static inflate methods, which
 * inflate that layout, or from bind, which wraps a view that is already inflated. Both paths pass
 * R.layout.activity_video_preview to ViewDataBinding, which builds the concrete subclass. That
 * subclass resolves every view and passes them to the protected constructor here, which stores
 * each one in a public final field. The fields are never reassigned, so a reference stays valid
 * for the life of the binding.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ijk.media.widget.media.IjkVideoView;
import com.garsavex.okcam.R;

/**
 * @see {@link ActivityVideoPreviewBindingImpl}
 */
public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
    /**
     * Root RelativeLayout of the layout; in the subclass it is element 0 of the bindings array,
     * the one view not looked up through the id table.
     */
    @NonNull
    public final RelativeLayout activityVideoPreview;

    @NonNull
    public final LinearLayout headFrame;

    @NonNull
    public final LinearLayout horizontalBottom;

    @NonNull
    public final RelativeLayout horizontalFrame;

    @NonNull
    public final ListView horizontalList;

    @NonNull
    public final ImageButton horizontalMenu;

    @NonNull
    public final ImageView horizontalNext;

    @NonNull
    public final ImageView horizontalPlay;

    @NonNull
    public final ImageView horizontalPrevious;

    @NonNull
    public final AppCompatSeekBar horizontalSeekbar;

    @NonNull
    public final TextView horizontalTime;

    @NonNull
    public final LinearLayout ibVerticalGps;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivFullscreenLand;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivViewFrame;

    @NonNull
    public final LinearLayout linQuality;

    @NonNull
    public final LinearLayout llPlayControl;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llTitleLand;

    @NonNull
    public final LinearLayout llVideoConsole;

    /**
     * Typed only as a FrameLayout container, so the binding itself puts nothing inside it.
     */
    @NonNull
    public final FrameLayout map;

    @NonNull
    public final ProgressBar pbBuffer;

    @NonNull
    public final TextView proceedTime;

    @NonNull
    public final RelativeLayout rlVideoView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final LinearLayout verticalFrame;

    @NonNull
    public final ListView verticalList;

    @NonNull
    public final RelativeLayout verticalMapView;

    @NonNull
    public final LinearLayout verticalMenu;

    @NonNull
    public final ImageView verticalNext;

    @NonNull
    public final ImageView verticalPlay;

    @NonNull
    public final ImageView verticalPrevious;

    @NonNull
    public final AppCompatSeekBar verticalSeekbar;

    @NonNull
    public final TextView verticalTime;

    @NonNull
    public final LinearLayout videoCut;

    @NonNull
    public final ImageView videoCutLand;

    /**
     * The player view comes from the ijk media widget package; like every other field it is a
     * plain reference with no binding expression attached to it.
     */
    @NonNull
    public final IjkVideoView videoView;

    @NonNull
    public final ImageView voice;

    /**
     * Takes the binding component, the root view and the count of observable local fields for the
     * superclass, then one view per field in alphabetical field order. The subclass must pass them
     * in exactly this order, because swapping same-typed neighbours, such as the long runs of
     * ImageView and LinearLayout arguments, would go unnoticed by type checks and wire the wrong
     * view to a field.
     */
    protected ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout activityVideoPreview, LinearLayout headFrame, LinearLayout horizontalBottom,
            RelativeLayout horizontalFrame, ListView horizontalList, ImageButton horizontalMenu,
            ImageView horizontalNext, ImageView horizontalPlay, ImageView horizontalPrevious,
            AppCompatSeekBar horizontalSeekbar, TextView horizontalTime, LinearLayout ibVerticalGps,
            ImageView ivFullscreen, ImageView ivFullscreenLand, ImageView ivPlay, ImageView ivViewFrame,
            LinearLayout linQuality, LinearLayout llPlayControl, LinearLayout llShare, LinearLayout llTitleLand,
            LinearLayout llVideoConsole, FrameLayout map, ProgressBar pbBuffer, TextView proceedTime,
            RelativeLayout rlVideoView, TextView title, ImageView toolbarBack, LinearLayout verticalFrame,
            ListView verticalList, RelativeLayout verticalMapView, LinearLayout verticalMenu, ImageView verticalNext,
            ImageView verticalPlay, ImageView verticalPrevious, AppCompatSeekBar verticalSeekbar,
            TextView verticalTime, LinearLayout videoCut, ImageView videoCutLand, IjkVideoView videoView,
            ImageView voice) {
        // The superclass is set up first; it keeps the root and sizes its per-field observer slots
        // from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityVideoPreview = activityVideoPreview;
        this.headFrame = headFrame;
        this.horizontalBottom = horizontalBottom;
        this.horizontalFrame = horizontalFrame;
        this.horizontalList = horizontalList;
        this.horizontalMenu = horizontalMenu;
        this.horizontalNext = horizontalNext;
        this.horizontalPlay = horizontalPlay;
        this.horizontalPrevious = horizontalPrevious;
        this.horizontalSeekbar = horizontalSeekbar;
        this.horizontalTime = horizontalTime;
        this.ibVerticalGps = ibVerticalGps;
        this.ivFullscreen = ivFullscreen;
        this.ivFullscreenLand = ivFullscreenLand;
        this.ivPlay = ivPlay;
        this.ivViewFrame = ivViewFrame;
        this.linQuality = linQuality;
        this.llPlayControl = llPlayControl;
        this.llShare = llShare;
        this.llTitleLand = llTitleLand;
        this.llVideoConsole = llVideoConsole;
        this.map = map;
        this.pbBuffer = pbBuffer;
        this.proceedTime = proceedTime;
        this.rlVideoView = rlVideoView;
        this.title = title;
        this.toolbarBack = toolbarBack;
        this.verticalFrame = verticalFrame;
        this.verticalList = verticalList;
        this.verticalMapView = verticalMapView;
        this.verticalMenu = verticalMenu;
        this.verticalNext = verticalNext;
        this.verticalPlay = verticalPlay;
        this.verticalPrevious = verticalPrevious;
        this.verticalSeekbar = verticalSeekbar;
        this.verticalTime = verticalTime;
        this.videoCut = videoCut;
        this.videoCutLand = videoCutLand;
        this.videoView = videoView;
        this.voice = voice;
    }

    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default binding component and delegates to the four-argument overload, so
        // both overloads build the same kind of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root view is not added to it.
        return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false: the root view gets no parent layout parameters and
        // stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false yields a standalone view tree.
        return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, component);
    }

    public static ActivityVideoPreviewBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view; the
        // result is then cast to this type.
        return (ActivityVideoPreviewBinding)bind(component, view, R.layout.activity_video_preview);
    }
}
