/*
 * Declares the typed view fields for the activity_sunplus_video_preview layout and the static
 * entry points that create or attach a binding for it. Each field is final and set once by the
 * protected constructor. ActivitySunplusVideoPreviewBindingImpl calls that constructor with the
 * views it looked up in the inflated tree. The inflate overloads build a new view hierarchy from
 * the layout, while bind wraps a hierarchy that was already inflated. The forms without a
 * component pass the default one and delegate to the deprecated overloads, which call into
 * ViewDataBinding.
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

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.sunplus.widget.VideoPbMjpg;

public abstract class ActivitySunplusVideoPreviewBinding extends ViewDataBinding {
  /**
   * This is the root of the layout; the Impl class fills it from slot 0 and clears its tag.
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
  public final ImageView ivViewFrame;

  @NonNull
  public final LinearLayout linQuality;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTitleLand;

  @NonNull
  public final LinearLayout llVideoConsole;

  @NonNull
  public final TextView loadPercent;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final TextView proceedTime;

  @NonNull
  public final ProgressBar progressBar;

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
  public final ImageView verticalPlay;

  @NonNull
  public final AppCompatSeekBar verticalSeekbar;

  @NonNull
  public final TextView verticalTime;

  @NonNull
  public final LinearLayout videoCut;

  @NonNull
  public final ImageView videoCutLand;

  /**
   * Typed as the project's VideoPbMjpg widget, so the cast in the Impl constructor requires the
   * layout to declare that class or a subclass at this id.
   */
  @NonNull
  public final VideoPbMjpg videoView;

  @NonNull
  public final ImageView voice;

  /**
   * The view parameters come in alphabetical order of field name, not in layout order, and the
   * Impl constructor's casts must follow the same sequence. _localFieldCount is the number of
   * observable fields the subclass tracks; ActivitySunplusVideoPreviewBindingImpl passes 0.
   */
  protected ActivitySunplusVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityVideoPreview, LinearLayout headFrame, LinearLayout horizontalBottom,
      RelativeLayout horizontalFrame, ListView horizontalList, ImageButton horizontalMenu,
      ImageView horizontalNext, ImageView horizontalPlay, ImageView horizontalPrevious,
      AppCompatSeekBar horizontalSeekbar, TextView horizontalTime, LinearLayout ibVerticalGps,
      ImageView ivFullscreen, ImageView ivFullscreenLand, ImageView ivViewFrame, LinearLayout linQuality,
      LinearLayout llShare, LinearLayout llTitleLand, LinearLayout llVideoConsole, TextView loadPercent,
      FrameLayout map, TextView proceedTime, ProgressBar progressBar, RelativeLayout rlVideoView,
      TextView title, ImageView toolbarBack, LinearLayout verticalFrame, ListView verticalList,
      RelativeLayout verticalMapView, LinearLayout verticalMenu, ImageView verticalPlay,
      AppCompatSeekBar verticalSeekbar, TextView verticalTime, LinearLayout videoCut,
      ImageView videoCutLand, VideoPbMjpg videoView, ImageView voice) {
    // The base class records the component, the root and the local field count before any view
    // field is assigned.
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
    this.ivViewFrame = ivViewFrame;
    this.linQuality = linQuality;
    this.llShare = llShare;
    this.llTitleLand = llTitleLand;
    this.llVideoConsole = llVideoConsole;
    this.loadPercent = loadPercent;
    this.map = map;
    this.proceedTime = proceedTime;
    this.progressBar = progressBar;
    this.rlVideoView = rlVideoView;
    this.title = title;
    this.toolbarBack = toolbarBack;
    this.verticalFrame = verticalFrame;
    this.verticalList = verticalList;
    this.verticalMapView = verticalMapView;
    this.verticalMenu = verticalMenu;
    this.verticalPlay = verticalPlay;
    this.verticalSeekbar = verticalSeekbar;
    this.verticalTime = verticalTime;
    this.videoCut = videoCut;
    this.videoCutLand = videoCutLand;
    this.videoView = videoView;
    this.voice = voice;
  }

  @NonNull
  public static ActivitySunplusVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which stays null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySunplusVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new tree is returned unattached, but root still supplies the
    // layout parameters for its top view.
    return ViewDataBinding.<ActivitySunplusVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_sunplus_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySunplusVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent view; delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySunplusVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params, and the returned tree is unattached until the caller adds it somewhere.
    return ViewDataBinding.<ActivitySunplusVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_sunplus_video_preview, null, false, component);
  }

  public static ActivitySunplusVideoPreviewBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated; the view must be the root of this layout. The
    // component defaults as it does in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySunplusVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind returns a general binding for the layout id, and the cast narrows it to
    // this type.
    return (ActivitySunplusVideoPreviewBinding)bind(component, view, R.layout.activity_sunplus_video_preview);
  }
}
