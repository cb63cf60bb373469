/*
 * Gives typed access to the views of the activity_gppreview layout, so callers can use fields
 * instead of findViewById. The static inflate overloads inflate that layout, and bind() wraps a
 * hierarchy that is already inflated. Both paths end in ViewDataBinding, which builds the concrete
 * subclass that supplies every view to the constructor. The non-deprecated overloads only add
 * DataBindingUtil's default component and forward to the deprecated ones. Every field is final and
 * assigned once in the constructor, so the set of views is fixed for the life of the binding.
 */
package com.garsavex.okcam.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.view.DashboardView;

/**
 * Abstract, so the only instances come from ActivityGppreviewBindingImpl. That subclass finds each
 * view and passes it up through the protected constructor.
 */
public abstract class ActivityGppreviewBinding extends ViewDataBinding {
    /**
     * Fields are in alphabetical order by name, which is also the constructor's parameter order.
     * The subclass casts one bindings slot into each parameter position, so adding or removing a
     * view means changing the field, the parameter, the assignment and the subclass argument
     * together.
     */
    @NonNull
    public final ConstraintLayout clPhoto;
    @NonNull
    public final ConstraintLayout clVideo;
    @NonNull
    public final DashboardView dashboard;
    @NonNull
    public final TextView headTitle;
    @NonNull
    public final ImageView imgChangeMap;
    @NonNull
    public final ImageView imgCompass;
    @NonNull
    public final ImageView imgSwitchCamera;
    @NonNull
    public final ImageView ivCapture;
    @NonNull
    public final ImageView ivFullscreen;
    @NonNull
    public final ImageView ivHorizontalPip;
    @NonNull
    public final ImageView ivLandCapture;
    @NonNull
    public final ImageView ivLandFullscreen;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final ImageView ivRecordWait;
    @NonNull
    public final ImageView ivRecording;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivTakePhoto;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final LinearLayout linHorBtn;
    @NonNull
    public final LinearLayout linQuality;
    @NonNull
    public final RelativeLayout linRecord;
    @NonNull
    public final LinearLayout llCameraConsole;
    @NonNull
    public final LinearLayout llCurResolution;
    @NonNull
    public final LinearLayout llFile;
    @NonNull
    public final LinearLayout llLandConsole;
    @NonNull
    public final LinearLayout llLandRecord;
    @NonNull
    public final RelativeLayout llRecordWait;
    @NonNull
    public final LinearLayout llResolution;
    @NonNull
    public final FrameLayout map;
    @NonNull
    public final ProgressBar pbBuffer;
    @NonNull
    public final RadioButton rbPhotoMode;
    @NonNull
    public final RadioButton rbVideoMode;
    @NonNull
    public final RadioGroup rgMode;
    @NonNull
    public final RelativeLayout rlGpsCameraMap;
    @NonNull
    public final RelativeLayout rlNovatekCamera;
    /**
     * Field types follow the layout, not the name prefix: rlPhoto and rlVideo are TextViews, while
     * rlPhoto1 and rlVideo1 are the RelativeLayouts.
     */
    @NonNull
    public final TextView rlPhoto;
    @NonNull
    public final RelativeLayout rlPhoto1;
    @NonNull
    public final ConstraintLayout rlTitle;
    @NonNull
    public final TextView rlVideo;
    @NonNull
    public final RelativeLayout rlVideo1;
    @NonNull
    public final RecyclerView rvResolution;
    @NonNull
    public final FrameLayout speed;
    @NonNull
    public final ImageView toolbarBack;
    /**
     * Although prefixed tv, tvCaptureGps and tvVideoGps hold ImageView instances, so TextView
     * calls such as setText are not available on them.
     */
    @NonNull
    public final ImageView tvCaptureGps;
    @NonNull
    public final TextView tvCurResolution;
    @NonNull
    public final TextView tvGps;
    @NonNull
    public final TextView tvLatind;
    @NonNull
    public final TextView tvNoCardNotice;
    @NonNull
    public final TextView tvRecordTime;
    @NonNull
    public final TextView tvSeep;
    @NonNull
    public final TextView tvTakePhoto;
    @NonNull
    public final ImageView tvVideoGps;
    @NonNull
    public final RelativeLayout videoFrame;
    /**
     * A GLSurfaceView, so anything it draws comes from a renderer set on it elsewhere. The binding
     * only stores the reference and never configures it.
     */
    @NonNull
    public final GLSurfaceView vlcSurface;

    protected ActivityGppreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clPhoto, ConstraintLayout clVideo, DashboardView dashboard,
        TextView headTitle, ImageView imgChangeMap, ImageView imgCompass,
        ImageView imgSwitchCamera, ImageView ivCapture, ImageView ivFullscreen,
        ImageView ivHorizontalPip, ImageView ivLandCapture, ImageView ivLandFullscreen,
        ImageView ivRecord, ImageView ivRecordWait, ImageView ivRecording, ImageView ivSetting,
        ImageView ivTakePhoto, TextView leftText, LinearLayout linHorBtn, LinearLayout linQuality,
        RelativeLayout linRecord, LinearLayout llCameraConsole, LinearLayout llCurResolution,
        LinearLayout llFile, LinearLayout llLandConsole, LinearLayout llLandRecord,
        RelativeLayout llRecordWait, LinearLayout llResolution, FrameLayout map,
        ProgressBar pbBuffer, RadioButton rbPhotoMode, RadioButton rbVideoMode, RadioGroup rgMode,
        RelativeLayout rlGpsCameraMap, RelativeLayout rlNovatekCamera, TextView rlPhoto,
        RelativeLayout rlPhoto1, ConstraintLayout rlTitle, TextView rlVideo,
        RelativeLayout rlVideo1, RecyclerView rvResolution, FrameLayout speed,
        ImageView toolbarBack, ImageView tvCaptureGps, TextView tvCurResolution, TextView tvGps,
        TextView tvLatind, TextView tvNoCardNotice, TextView tvRecordTime, TextView tvSeep,
        TextView tvTakePhoto, ImageView tvVideoGps, RelativeLayout videoFrame,
        GLSurfaceView vlcSurface) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPhoto = clPhoto;
        this.clVideo = clVideo;
        this.dashboard = dashboard;
        this.headTitle = headTitle;
        this.imgChangeMap = imgChangeMap;
        this.imgCompass = imgCompass;
        this.imgSwitchCamera = imgSwitchCamera;
        this.ivCapture = ivCapture;
        this.ivFullscreen = ivFullscreen;
        this.ivHorizontalPip = ivHorizontalPip;
        this.ivLandCapture = ivLandCapture;
        this.ivLandFullscreen = ivLandFullscreen;
        this.ivRecord = ivRecord;
        this.ivRecordWait = ivRecordWait;
        this.ivRecording = ivRecording;
        this.ivSetting = ivSetting;
        this.ivTakePhoto = ivTakePhoto;
        this.leftText = leftText;
        this.linHorBtn = linHorBtn;
        this.linQuality = linQuality;
        this.linRecord = linRecord;
        this.llCameraConsole = llCameraConsole;
        this.llCurResolution = llCurResolution;
        this.llFile = llFile;
        this.llLandConsole = llLandConsole;
        this.llLandRecord = llLandRecord;
        this.llRecordWait = llRecordWait;
        this.llResolution = llResolution;
        this.map = map;
        this.pbBuffer = pbBuffer;
        this.rbPhotoMode = rbPhotoMode;
        this.rbVideoMode = rbVideoMode;
        this.rgMode = rgMode;
        this.rlGpsCameraMap = rlGpsCameraMap;
        this.rlNovatekCamera = rlNovatekCamera;
        this.rlPhoto = rlPhoto;
        this.rlPhoto1 = rlPhoto1;
        this.rlTitle = rlTitle;
        this.rlVideo = rlVideo;
        this.rlVideo1 = rlVideo1;
        this.rvResolution = rvResolution;
        this.speed = speed;
        this.toolbarBack = toolbarBack;
        this.tvCaptureGps = tvCaptureGps;
        this.tvCurResolution = tvCurResolution;
        this.tvGps = tvGps;
        this.tvLatind = tvLatind;
        this.tvNoCardNotice = tvNoCardNotice;
        this.tvRecordTime = tvRecordTime;
        this.tvSeep = tvSeep;
        this.tvTakePhoto = tvTakePhoto;
        this.tvVideoGps = tvVideoGps;
        this.videoFrame = videoFrame;
        this.vlcSurface = vlcSurface;
    }

    /**
     * Inflates activity_gppreview using root for layout params. The view is added to root only
     * when attachToRoot is true, as with LayoutInflater. The component is whatever DataBindingUtil
     * currently holds as its default.
     */
    @NonNull
    public static ActivityGppreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id to inflateInternal, which inflates it and returns the concrete binding
     * typed as this class. The component is handed on unchanged and may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityGppreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGppreviewBinding>inflateInternal(inflater, R.layout.activity_gppreview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root has no parent until the
     * caller adds it, for example as an activity's content view.
     */
    @NonNull
    public static ActivityGppreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityGppreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityGppreviewBinding>inflateInternal(inflater, R.layout.activity_gppreview, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_gppreview instead of inflating a new
     * one; the view must come from this layout.
     */
    public static ActivityGppreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGppreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is safe only because the layout id passed here is activity_gppreview, so the
        // returned binding is this layout's class.
        return (ActivityGppreviewBinding)bind(component, view, R.layout.activity_gppreview);
    }
}
