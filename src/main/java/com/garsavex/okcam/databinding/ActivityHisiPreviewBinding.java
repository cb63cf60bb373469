/*
 * Holds typed references to each id-bearing view of the activity_hisi_preview layout. These range
 * from the included toolbar binding and two ConstraintLayouts to many image, text and container
 * views, plus a DashboardView and a PanoCamViewOnline. The static inflate and bind factories
 * forward DataBindingUtil's default component when none is given, and otherwise hand
 * R.layout.activity_hisi_preview to ViewDataBinding, which returns the concrete subclass. Each
 * field is final, marked @NonNull and set once in the constructor, so callers can read them
 * directly after inflation.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.medialib.PanoCamViewOnline;
import com.garsavex.okcam.R;
import com.garsavex.okcam.view.DashboardView;

public abstract class ActivityHisiPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final DashboardView dashboard;

  /**
   * A binding for the included toolbar layout, not a View. Its own views are reached through its
   * fields.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ImageView imgCaptureGps;

  @NonNull
  public final ImageView imgChangeMap;

  @NonNull
  public final ImageView imgCompass;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final ImageView ivCameraVoice;

  @NonNull
  public final ImageView ivCature;

  @NonNull
  public final ImageView ivFullscreen;

  /**
   * The Land-prefixed image views are fields separate from their counterparts without that prefix,
   * so a listener or state set on ivCameraVoice does not apply to ivLandCameraVoice.
   */
  @NonNull
  public final ImageView ivLandCameraVoice;

  @NonNull
  public final ImageView ivLandChangeMode;

  @NonNull
  public final ImageView ivLandFullscreen;

  @NonNull
  public final ImageView ivLandLock;

  @NonNull
  public final ImageView ivLandSwitchCamera;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivVideoMode;

  @NonNull
  public final LinearLayout linHorBtn;

  @NonNull
  public final LinearLayout linLand;

  @NonNull
  public final LinearLayout linQuality;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout llCameraConsole;

  @NonNull
  public final LinearLayout llFile;

  /**
   * A RelativeLayout, unlike the other ll-prefixed fields, which are LinearLayouts. Casts and
   * layout params must follow this type.
   */
  @NonNull
  public final RelativeLayout llLandConsole;

  @NonNull
  public final LinearLayout llLandRecordPhoto;

  /**
   * map and speed are plain FrameLayouts here, and this binding gives no typed access to anything
   * inside them.
   */
  @NonNull
  public final FrameLayout map;

  /**
   * Typed as the medialib PanoCamViewOnline, so callers reach its own methods without a cast.
   */
  @NonNull
  public final PanoCamViewOnline pvVideo;

  @NonNull
  public final RelativeLayout rlChangeMode;

  @NonNull
  public final RelativeLayout rlGpsCameraMap;

  /**
   * rlPhoto is a TextView, while rlPhoto1 is the RelativeLayout. rlVideo and rlVideo1 split the
   * same way.
   */
  @NonNull
  public final TextView rlPhoto;

  @NonNull
  public final RelativeLayout rlPhoto1;

  @NonNull
  public final TextView rlVideo;

  @NonNull
  public final RelativeLayout rlVideo1;

  @NonNull
  public final FrameLayout speed;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsInfo;

  @NonNull
  public final TextView tvLatind;

  @NonNull
  public final TextView tvNoCardNotice;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSeep;

  @NonNull
  public final TextView tvSockedstatusInfo;

  /**
   * An ImageView, although the other tv-prefixed fields are TextViews.
   */
  @NonNull
  public final ImageView tvVideoModeGps;

  @NonNull
  public final RelativeLayout videoFrame;

  /**
   * Parameters follow the alphabetical order of the fields. Many share a type, so a subclass that
   * swaps two of them still compiles but wires the wrong view into the field.
   */
  protected ActivityHisiPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhoto, ConstraintLayout clVideo, DashboardView dashboard,
      IncludeToolbarBinding ilHead, ImageView imgCaptureGps, ImageView imgChangeMap,
      ImageView imgCompass, ImageView imgSwitchCamera, ImageView ivCameraVoice, ImageView ivCature,
      ImageView ivFullscreen, ImageView ivLandCameraVoice, ImageView ivLandChangeMode,
      ImageView ivLandFullscreen, ImageView ivLandLock, ImageView ivLandSwitchCamera,
      ImageView ivLock, ImageView ivRecord, ImageView ivVideoMode, LinearLayout linHorBtn,
      LinearLayout linLand, LinearLayout linQuality, LinearLayout linRecord,
      LinearLayout llCameraConsole, LinearLayout llFile, RelativeLayout llLandConsole,
      LinearLayout llLandRecordPhoto, FrameLayout map, PanoCamViewOnline pvVideo,
      RelativeLayout rlChangeMode, RelativeLayout rlGpsCameraMap, TextView rlPhoto,
      RelativeLayout rlPhoto1, TextView rlVideo, RelativeLayout rlVideo1, FrameLayout speed,
      TextView tvGps, TextView tvGpsInfo, TextView tvLatind, TextView tvNoCardNotice,
      TextView tvRecordTime, TextView tvSeep, TextView tvSockedstatusInfo,
      ImageView tvVideoModeGps, RelativeLayout videoFrame) {
    // _localFieldCount tells the base class how many observed objects it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoto = clPhoto;
    this.clVideo = clVideo;
    this.dashboard = dashboard;
    this.ilHead = ilHead;
    this.imgCaptureGps = imgCaptureGps;
    this.imgChangeMap = imgChangeMap;
    this.imgCompass = imgCompass;
    this.imgSwitchCamera = imgSwitchCamera;
    this.ivCameraVoice = ivCameraVoice;
    this.ivCature = ivCature;
    this.ivFullscreen = ivFullscreen;
    this.ivLandCameraVoice = ivLandCameraVoice;
    this.ivLandChangeMode = ivLandChangeMode;
    this.ivLandFullscreen = ivLandFullscreen;
    this.ivLandLock = ivLandLock;
    this.ivLandSwitchCamera = ivLandSwitchCamera;
    this.ivLock = ivLock;
    this.ivRecord = ivRecord;
    this.ivVideoMode = ivVideoMode;
    this.linHorBtn = linHorBtn;
    this.linLand = linLand;
    this.linQuality = linQuality;
    this.linRecord = linRecord;
    this.llCameraConsole = llCameraConsole;
    this.llFile = llFile;
    this.llLandConsole = llLandConsole;
    this.llLandRecordPhoto = llLandRecordPhoto;
    this.map = map;
    this.pvVideo = pvVideo;
    this.rlChangeMode = rlChangeMode;
    this.rlGpsCameraMap = rlGpsCameraMap;
    this.rlPhoto = rlPhoto;
    this.rlPhoto1 = rlPhoto1;
    this.rlVideo = rlVideo;
    this.rlVideo1 = rlVideo1;
    this.speed = speed;
    this.tvGps = tvGps;
    this.tvGpsInfo = tvGpsInfo;
    this.tvLatind = tvLatind;
    this.tvNoCardNotice = tvNoCardNotice;
    this.tvRecordTime = tvRecordTime;
    this.tvSeep = tvSeep;
    this.tvSockedstatusInfo = tvSockedstatusInfo;
    this.tvVideoModeGps = tvVideoModeGps;
    this.videoFrame = videoFrame;
  }

  @NonNull
  public static ActivityHisiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_hisi_preview. attachToRoot decides whether the
    // tree is added to root or only takes its layout params.
    return ViewDataBinding.<ActivityHisiPreviewBinding>inflateInternal(inflater, R.layout.activity_hisi_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHisiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHisiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false yield a detached root view.
    return ViewDataBinding.<ActivityHisiPreviewBinding>inflateInternal(inflater, R.layout.activity_hisi_preview, null, false, component);
  }

  public static ActivityHisiPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHisiPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view. The cast holds only if the view was inflated from
    // activity_hisi_preview.
    return (ActivityHisiPreviewBinding)bind(component, view, R.layout.activity_hisi_preview);
  }
}
