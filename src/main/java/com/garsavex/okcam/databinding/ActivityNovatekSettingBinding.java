/*
 * Holds direct references to the views of the layout R.layout.activity_novatek_setting, so that
 * screen code can reach each row, icon, label and toggle without calling findViewById. The static
 * inflate and bind factories are the way in: they hand the layout id to the ViewDataBinding
 * helpers, which build a concrete subclass. That subclass passes every located view to the
 * protected constructor, which stores each one in a final field. After that, callers only read the
 * fields. The toolbar comes in as a nested IncludeToolbarBinding rather than as a plain view.
 */
package com.garsavex.okcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.garsavex.okcam.R;

/**
 * Declared abstract, so it is never constructed directly; an instance always comes from inflate or
 * bind. Fields and constructor parameters are ordered by identifier in character-code order, not
 * grouped by widget type. For example, rlFLASHLED sorts before rlFatigueDrive because 'L' (code
 * 76) is lower than 'a' (code 97). Keep that ordering in mind when looking up or adding a view.
 */
public abstract class ActivityNovatekSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dT;

  @NonNull
  public final ImageView dTFrame;

  @NonNull
  public final ImageView fatigueDriveIv;

  @NonNull
  public final ImageView gps;

  /**
   * Typed as a binding, not a view, so toolbar children are reached through this object's own
   * fields, one level deeper than the other members here.
   */
  @NonNull
  public final IncludeToolbarBinding ilHead;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView7Frame;

  @NonNull
  public final ImageView iv;

  /**
   * iv1P and iv2P are two separate ImageViews that differ only in the digit. Updating one has no
   * effect on the other.
   */
  @NonNull
  public final ImageView iv1P;

  @NonNull
  public final ImageView iv2P;

  @NonNull
  public final ImageView ivBroadcastVolume;

  @NonNull
  public final ImageView ivCameraLanguage;

  @NonNull
  public final ImageView ivCameraParams;

  @NonNull
  public final ImageView ivCameraRotation;

  @NonNull
  public final ImageView ivCyclicRecord;

  @NonNull
  public final ImageView ivDateStamping;

  @NonNull
  public final ImageView ivDaylightTime;

  @NonNull
  public final ImageView ivExposureCompensation;

  @NonNull
  public final ImageView ivFatigueDrive;

  @NonNull
  public final ImageView ivFillLight;

  @NonNull
  public final ImageView ivFillLightArrow;

  @NonNull
  public final ImageView ivFlashLed;

  @NonNull
  public final ImageView ivFormattingReminder;

  /**
   * ivFormattingReminder and ivFormattingReminderA are distinct fields of the same type. A change
   * meant for one must name it exactly, because the compiler accepts either.
   */
  @NonNull
  public final ImageView ivFormattingReminderA;

  @NonNull
  public final ImageView ivFrequency;

  @NonNull
  public final ImageView ivGSensor;

  @NonNull
  public final ImageView ivGpsSwitch;

  @NonNull
  public final ImageView ivGpsTimeWatermark;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLedFlash;

  @NonNull
  public final ImageView ivLedFlashExtend;

  @NonNull
  public final ImageView ivLightSourceFrequency;

  @NonNull
  public final ImageView ivLoopRecording;

  @NonNull
  public final ImageView ivLoopTime;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivParkingMonitor;

  @NonNull
  public final ImageView ivParkingMonitor1;

  @NonNull
  public final ImageView ivPhotoResolution;

  @NonNull
  public final ImageView ivPostPositionCamera;

  @NonNull
  public final ImageView ivRearImage;

  @NonNull
  public final ImageView ivScreenDisplay;

  @NonNull
  public final ImageView ivScreenDisplay2;

  @NonNull
  public final ImageView ivScreenProtector;

  @NonNull
  public final ImageView ivScreenSaver;

  @NonNull
  public final ImageView ivSpeechPrompt;

  @NonNull
  public final ImageView ivSpeedUnit;

  @NonNull
  public final ImageView ivSysVoice;

  @NonNull
  public final ImageView ivTimeFormat;

  @NonNull
  public final ImageView ivTimeFormatRight;

  @NonNull
  public final ImageView ivTimeZone;

  @NonNull
  public final ImageView ivVideoPreview;

  @NonNull
  public final ImageView ivVideoPreviewDirection;

  @NonNull
  public final ImageView ivVoiceX;

  @NonNull
  public final ImageView ivVolumeSet;

  @NonNull
  public final ImageView ivWdr;

  @NonNull
  public final ImageView ivXy;

  /**
   * This is the first LinearLayout field. Containers of this type are mixed in with the image and
   * text fields because of the name ordering; llContent, llPhotoMode and llRecordMode follow it
   * directly.
   */
  @NonNull
  public final LinearLayout llCameraParams;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llRecordMode;

  @NonNull
  public final ImageView mT;

  /**
   * newAddLl is a LinearLayout that sorts under 'n', so it sits apart from the ll-prefixed
   * containers above.
   */
  @NonNull
  public final LinearLayout newAddLl;

  /**
   * This starts the long run of RelativeLayout fields with the rl prefix. Each is a separate
   * object, even where names look alike, such as rlDelayRec and rlDelayRecFrame, or
   * rlParkingMonitor and rlParkingMonitor1.
   */
  @NonNull
  public final RelativeLayout rlBroadcastVolume;

  @NonNull
  public final RelativeLayout rlCameraLanguage;

  @NonNull
  public final RelativeLayout rlCameraParams;

  @NonNull
  public final RelativeLayout rlCameraQuality;

  @NonNull
  public final RelativeLayout rlCameraRotation;

  @NonNull
  public final RelativeLayout rlCameraSsid;

  @NonNull
  public final RelativeLayout rlCyclicRecord;

  @NonNull
  public final RelativeLayout rlDateTag;

  @NonNull
  public final RelativeLayout rlDaylightTime;

  @NonNull
  public final RelativeLayout rlDelayRec;

  @NonNull
  public final RelativeLayout rlDelayRecFrame;

  @NonNull
  public final RelativeLayout rlEv;

  /**
   * rlFLASHLED and rlLedFlash are two different RelativeLayout fields. Code that shows, hides or
   * attaches listeners to one does not touch the other.
   */
  @NonNull
  public final RelativeLayout rlFLASHLED;

  @NonNull
  public final RelativeLayout rlFatigueDrive;

  @NonNull
  public final RelativeLayout rlFillLight;

  @NonNull
  public final RelativeLayout rlFormat;

  @NonNull
  public final RelativeLayout rlFormattingReminder;

  @NonNull
  public final RelativeLayout rlFwversion;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlGpsSwitch;

  @NonNull
  public final RelativeLayout rlGpsTimeWatermark;

  @NonNull
  public final RelativeLayout rlGsensorLevel;

  @NonNull
  public final RelativeLayout rlIso;

  @NonNull
  public final RelativeLayout rlKeySound;

  @NonNull
  public final RelativeLayout rlLedFlash;

  @NonNull
  public final RelativeLayout rlLightSourceFrequency;

  @NonNull
  public final RelativeLayout rlMotionDetection;

  @NonNull
  public final RelativeLayout rlParkingMonitor;

  @NonNull
  public final RelativeLayout rlParkingMonitor1;

  @NonNull
  public final RelativeLayout rlPhotoResolution;

  @NonNull
  public final RelativeLayout rlPostPositionCamera;

  @NonNull
  public final RelativeLayout rlRearImage;

  @NonNull
  public final RelativeLayout rlRecovery;

  @NonNull
  public final RelativeLayout rlScreenDisplay;

  @NonNull
  public final RelativeLayout rlScreenProtector;

  @NonNull
  public final RelativeLayout rlSharpness;

  @NonNull
  public final RelativeLayout rlSoundRecording;

  @NonNull
  public final RelativeLayout rlSoundSys;

  @NonNull
  public final RelativeLayout rlSpeechPrompt;

  @NonNull
  public final RelativeLayout rlSpeedUnit;

  @NonNull
  public final RelativeLayout rlTimeFormat;

  @NonNull
  public final RelativeLayout rlTimeWatermark;

  @NonNull
  public final RelativeLayout rlTimeZone;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlVideoPreviewDirection;

  @NonNull
  public final RelativeLayout rlWb;

  @NonNull
  public final RelativeLayout rlWdr;

  /**
   * This starts the SwitchButton fields, which come from the com.kyleduo.switchbutton library
   * rather than the platform widget set. State set on these goes through that library's API.
   */
  @NonNull
  public final SwitchButton sbCameraRotation;

  @NonNull
  public final SwitchButton sbDateTag;

  @NonNull
  public final SwitchButton sbDaylightTime;

  @NonNull
  public final SwitchButton sbGpsSwitch;

  @NonNull
  public final SwitchButton sbGpsTimeWatermark;

  /**
   * sbKeySound is one of two SwitchButton fields whose names end in KeySound; the other is
   * xtKeySound at the end of the class. They are separate widget instances.
   */
  @NonNull
  public final SwitchButton sbKeySound;

  @NonNull
  public final SwitchButton sbMotionDetection;

  @NonNull
  public final SwitchButton sbParkingMonitor;

  @NonNull
  public final SwitchButton sbRearImage;

  @NonNull
  public final SwitchButton sbSoundRecording;

  @NonNull
  public final SwitchButton sbSpeechPrompt;

  @NonNull
  public final SwitchButton sbTimeWatermarkSwitch;

  @NonNull
  public final SwitchButton sbWdr;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final ImageView speedUnitIv;

  /**
   * This starts the TextView fields. sysVoiceTv sorts among the s names, ahead of the tv-prefixed
   * labels that begin further down.
   */
  @NonNull
  public final TextView sysVoiceTv;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView timeZoneIv;

  @NonNull
  public final TextView tvBroadcastVolume;

  @NonNull
  public final TextView tvCamSensorLevel;

  @NonNull
  public final TextView tvCameraQuality;

  @NonNull
  public final TextView tvCyclicRecord;

  @NonNull
  public final TextView tvDelayRec;

  @NonNull
  public final TextView tvDelayRecFrame;

  @NonNull
  public final TextView tvEv;

  @NonNull
  public final TextView tvFatigueDrive;

  @NonNull
  public final TextView tvFillLight;

  @NonNull
  public final TextView tvFormattingReminder;

  @NonNull
  public final TextView tvFwversion;

  @NonNull
  public final TextView tvIso;

  /**
   * tvIvFlashLed and tvIvLedFlash are separate TextViews, matching the separate ivFlashLed and
   * ivLedFlash image fields above. Text written to one stays out of the other.
   */
  @NonNull
  public final TextView tvIvFlashLed;

  @NonNull
  public final TextView tvIvLedFlash;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLightSourceFrequency;

  @NonNull
  public final TextView tvParkingMonitor1;

  @NonNull
  public final TextView tvPhotoResolution;

  @NonNull
  public final TextView tvPostPreviewDirection;

  @NonNull
  public final TextView tvPrePreviewDirection;

  @NonNull
  public final TextView tvScreenDisplay;

  @NonNull
  public final TextView tvScreenProtector;

  @NonNull
  public final TextView tvSharpness;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvTimeFormat;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvWb;

  /**
   * txtFwversion and tvFwversion are both TextViews. Writing text to one leaves the other
   * unchanged.
   */
  @NonNull
  public final TextView txtFwversion;

  @NonNull
  public final TextView txtUpdata;

  @NonNull
  public final ImageView updateImg;

  @NonNull
  public final ImageView versionImg;

  @NonNull
  public final ImageView videoStamp;

  @NonNull
  public final ImageView wifiPwd;

  @NonNull
  public final ImageView wifiSsid;

  /**
   * xcCamera is a RelativeLayout placed after the w names by the sort order, so it stands apart
   * from the rl-prefixed group.
   */
  @NonNull
  public final RelativeLayout xcCamera;

  /**
   * xtKeySound is the last field. Its type matches sbKeySound, so a mix-up between the two
   * compiles without error.
   */
  @NonNull
  public final SwitchButton xtKeySound;

  /**
   * Protected, so only subclasses and classes in this package can call it. The three leading
   * arguments belong to ViewDataBinding; the remaining ones map one-to-one, in the same order as
   * the fields, onto the views found in the layout. Many neighboring parameters share a type, for
   * example long runs of ImageView. A subclass that passed two of them in swapped positions would
   * still compile, but would silently wire the wrong widgets.
   */
  protected ActivityNovatekSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dT, ImageView dTFrame, ImageView fatigueDriveIv, ImageView gps,
      IncludeToolbarBinding ilHead, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, ImageView imageView7Frame, ImageView iv, ImageView iv1P, ImageView iv2P,
      ImageView ivBroadcastVolume, ImageView ivCameraLanguage, ImageView ivCameraParams,
      ImageView ivCameraRotation, ImageView ivCyclicRecord, ImageView ivDateStamping,
      ImageView ivDaylightTime, ImageView ivExposureCompensation, ImageView ivFatigueDrive,
      ImageView ivFillLight, ImageView ivFillLightArrow, ImageView ivFlashLed,
      ImageView ivFormattingReminder, ImageView ivFormattingReminderA, ImageView ivFrequency,
      ImageView ivGSensor, ImageView ivGpsSwitch, ImageView ivGpsTimeWatermark, ImageView ivLanguage,
      ImageView ivLedFlash, ImageView ivLedFlashExtend, ImageView ivLightSourceFrequency,
      ImageView ivLoopRecording, ImageView ivLoopTime, ImageView ivOff, ImageView ivParkingMonitor,
      ImageView ivParkingMonitor1, ImageView ivPhotoResolution, ImageView ivPostPositionCamera,
      ImageView ivRearImage, ImageView ivScreenDisplay, ImageView ivScreenDisplay2,
      ImageView ivScreenProtector, ImageView ivScreenSaver, ImageView ivSpeechPrompt,
      ImageView ivSpeedUnit, ImageView ivSysVoice, ImageView ivTimeFormat,
      ImageView ivTimeFormatRight, ImageView ivTimeZone, ImageView ivVideoPreview,
      ImageView ivVideoPreviewDirection, ImageView ivVoiceX, ImageView ivVolumeSet, ImageView ivWdr,
      ImageView ivXy, LinearLayout llCameraParams, LinearLayout llContent, LinearLayout llPhotoMode,
      LinearLayout llRecordMode, ImageView mT, LinearLayout newAddLl,
      RelativeLayout rlBroadcastVolume, RelativeLayout rlCameraLanguage,
      RelativeLayout rlCameraParams, RelativeLayout rlCameraQuality,
      RelativeLayout rlCameraRotation, RelativeLayout rlCameraSsid, RelativeLayout rlCyclicRecord,
      RelativeLayout rlDateTag, RelativeLayout rlDaylightTime, RelativeLayout rlDelayRec,
      RelativeLayout rlDelayRecFrame, RelativeLayout rlEv, RelativeLayout rlFLASHLED,
      RelativeLayout rlFatigueDrive, RelativeLayout rlFillLight, RelativeLayout rlFormat,
      RelativeLayout rlFormattingReminder, RelativeLayout rlFwversion, RelativeLayout rlGps,
      RelativeLayout rlGpsSwitch, RelativeLayout rlGpsTimeWatermark, RelativeLayout rlGsensorLevel,
      RelativeLayout rlIso, RelativeLayout rlKeySound, RelativeLayout rlLedFlash,
      RelativeLayout rlLightSourceFrequency, RelativeLayout rlMotionDetection,
      RelativeLayout rlParkingMonitor, RelativeLayout rlParkingMonitor1,
      RelativeLayout rlPhotoResolution, RelativeLayout rlPostPositionCamera,
      RelativeLayout rlRearImage, RelativeLayout rlRecovery, RelativeLayout rlScreenDisplay,
      RelativeLayout rlScreenProtector, RelativeLayout rlSharpness, RelativeLayout rlSoundRecording,
      RelativeLayout rlSoundSys, RelativeLayout rlSpeechPrompt, RelativeLayout rlSpeedUnit,
      RelativeLayout rlTimeFormat, RelativeLayout rlTimeWatermark, RelativeLayout rlTimeZone,
      RelativeLayout rlUpdate, RelativeLayout rlVideoPreviewDirection, RelativeLayout rlWb,
      RelativeLayout rlWdr, SwitchButton sbCameraRotation, SwitchButton sbDateTag,
      SwitchButton sbDaylightTime, SwitchButton sbGpsSwitch, SwitchButton sbGpsTimeWatermark,
      SwitchButton sbKeySound, SwitchButton sbMotionDetection, SwitchButton sbParkingMonitor,
      SwitchButton sbRearImage, SwitchButton sbSoundRecording, SwitchButton sbSpeechPrompt,
      SwitchButton sbTimeWatermarkSwitch, SwitchButton sbWdr, ImageView setIv, ImageView speedUnitIv,
      TextView sysVoiceTv, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, ImageView timeZoneIv,
      TextView tvBroadcastVolume, TextView tvCamSensorLevel, TextView tvCameraQuality,
      TextView tvCyclicRecord, TextView tvDelayRec, TextView tvDelayRecFrame, TextView tvEv,
      TextView tvFatigueDrive, TextView tvFillLight, TextView tvFormattingReminder,
      TextView tvFwversion, TextView tvIso, TextView tvIvFlashLed, TextView tvIvLedFlash,
      TextView tvLanguage, TextView tvLightSourceFrequency, TextView tvParkingMonitor1,
      TextView tvPhotoResolution, TextView tvPostPreviewDirection, TextView tvPrePreviewDirection,
      TextView tvScreenDisplay, TextView tvScreenProtector, TextView tvSharpness,
      TextView tvSpeedUnit, TextView tvTimeFormat, TextView tvTimeZone, TextView tvWb,
      TextView txtFwversion, TextView txtUpdata, ImageView updateImg, ImageView versionImg,
      ImageView videoStamp, ImageView wifiPwd, ImageView wifiSsid, RelativeLayout xcCamera,
      SwitchButton xtKeySound) {
    // This must run before any field assignment, because Java requires the superclass constructor
    // first. It hands the binding component, the root view and the local field count to
    // ViewDataBinding, which keeps them for its own tracking of bound data.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments that follow copy each parameter into its same-named final field. Nothing is
    // validated or transformed here, so a null passed by a caller would be stored as is, despite
    // the @NonNull annotation on the field.
    this.dT = dT;
    this.dTFrame = dTFrame;
    this.fatigueDriveIv = fatigueDriveIv;
    this.gps = gps;
    // Stores the nested binding object itself, not its root view. Callers reach toolbar widgets
    // through ilHead's own fields.
    this.ilHead = ilHead;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView7Frame = imageView7Frame;
    this.iv = iv;
    this.iv1P = iv1P;
    this.iv2P = iv2P;
    this.ivBroadcastVolume = ivBroadcastVolume;
    this.ivCameraLanguage = ivCameraLanguage;
    this.ivCameraParams = ivCameraParams;
    this.ivCameraRotation = ivCameraRotation;
    this.ivCyclicRecord = ivCyclicRecord;
    this.ivDateStamping = ivDateStamping;
    this.ivDaylightTime = ivDaylightTime;
    this.ivExposureCompensation = ivExposureCompensation;
    this.ivFatigueDrive = ivFatigueDrive;
    this.ivFillLight = ivFillLight;
    this.ivFillLightArrow = ivFillLightArrow;
    this.ivFlashLed = ivFlashLed;
    this.ivFormattingReminder = ivFormattingReminder;
    this.ivFormattingReminderA = ivFormattingReminderA;
    this.ivFrequency = ivFrequency;
    this.ivGSensor = ivGSensor;
    this.ivGpsSwitch = ivGpsSwitch;
    this.ivGpsTimeWatermark = ivGpsTimeWatermark;
    this.ivLanguage = ivLanguage;
    this.ivLedFlash = ivLedFlash;
    this.ivLedFlashExtend = ivLedFlashExtend;
    this.ivLightSourceFrequency = ivLightSourceFrequency;
    this.ivLoopRecording = ivLoopRecording;
    this.ivLoopTime = ivLoopTime;
    this.ivOff = ivOff;
    this.ivParkingMonitor = ivParkingMonitor;
    this.ivParkingMonitor1 = ivParkingMonitor1;
    this.ivPhotoResolution = ivPhotoResolution;
    this.ivPostPositionCamera = ivPostPositionCamera;
    this.ivRearImage = ivRearImage;
    this.ivScreenDisplay = ivScreenDisplay;
    this.ivScreenDisplay2 = ivScreenDisplay2;
    this.ivScreenProtector = ivScreenProtector;
    this.ivScreenSaver = ivScreenSaver;
    this.ivSpeechPrompt = ivSpeechPrompt;
    this.ivSpeedUnit = ivSpeedUnit;
    this.ivSysVoice = ivSysVoice;
    this.ivTimeFormat = ivTimeFormat;
    this.ivTimeFormatRight = ivTimeFormatRight;
    this.ivTimeZone = ivTimeZone;
    this.ivVideoPreview = ivVideoPreview;
    this.ivVideoPreviewDirection = ivVideoPreviewDirection;
    this.ivVoiceX = ivVoiceX;
    this.ivVolumeSet = ivVolumeSet;
    this.ivWdr = ivWdr;
    this.ivXy = ivXy;
    this.llCameraParams = llCameraParams;
    this.llContent = llContent;
    this.llPhotoMode = llPhotoMode;
    this.llRecordMode = llRecordMode;
    // This assignment sits between the ll-prefixed containers and newAddLl only because of the
    // name ordering. Its position carries no structural meaning in the layout.
    this.mT = mT;
    this.newAddLl = newAddLl;
    this.rlBroadcastVolume = rlBroadcastVolume;
    this.rlCameraLanguage = rlCameraLanguage;
    this.rlCameraParams = rlCameraParams;
    this.rlCameraQuality = rlCameraQuality;
    this.rlCameraRotation = rlCameraRotation;
    this.rlCameraSsid = rlCameraSsid;
    this.rlCyclicRecord = rlCyclicRecord;
    this.rlDateTag = rlDateTag;
    this.rlDaylightTime = rlDaylightTime;
    this.rlDelayRec = rlDelayRec;
    this.rlDelayRecFrame = rlDelayRecFrame;
    this.rlEv = rlEv;
    this.rlFLASHLED = rlFLASHLED;
    this.rlFatigueDrive = rlFatigueDrive;
    this.rlFillLight = rlFillLight;
    this.rlFormat = rlFormat;
    this.rlFormattingReminder = rlFormattingReminder;
    this.rlFwversion = rlFwversion;
    this.rlGps = rlGps;
    this.rlGpsSwitch = rlGpsSwitch;
    this.rlGpsTimeWatermark = rlGpsTimeWatermark;
    this.rlGsensorLevel = rlGsensorLevel;
    this.rlIso = rlIso;
    this.rlKeySound = rlKeySound;
    this.rlLedFlash = rlLedFlash;
    this.rlLightSourceFrequency = rlLightSourceFrequency;
    this.rlMotionDetection = rlMotionDetection;
    this.rlParkingMonitor = rlParkingMonitor;
    this.rlParkingMonitor1 = rlParkingMonitor1;
    this.rlPhotoResolution = rlPhotoResolution;
    this.rlPostPositionCamera = rlPostPositionCamera;
    this.rlRearImage = rlRearImage;
    this.rlRecovery = rlRecovery;
    this.rlScreenDisplay = rlScreenDisplay;
    this.rlScreenProtector = rlScreenProtector;
    this.rlSharpness = rlSharpness;
    this.rlSoundRecording = rlSoundRecording;
    this.rlSoundSys = rlSoundSys;
    this.rlSpeechPrompt = rlSpeechPrompt;
    this.rlSpeedUnit = rlSpeedUnit;
    this.rlTimeFormat = rlTimeFormat;
    this.rlTimeWatermark = rlTimeWatermark;
    this.rlTimeZone = rlTimeZone;
    this.rlUpdate = rlUpdate;
    this.rlVideoPreviewDirection = rlVideoPreviewDirection;
    this.rlWb = rlWb;
    this.rlWdr = rlWdr;
    this.sbCameraRotation = sbCameraRotation;
    this.sbDateTag = sbDateTag;
    this.sbDaylightTime = sbDaylightTime;
    this.sbGpsSwitch = sbGpsSwitch;
    this.sbGpsTimeWatermark = sbGpsTimeWatermark;
    this.sbKeySound = sbKeySound;
    this.sbMotionDetection = sbMotionDetection;
    this.sbParkingMonitor = sbParkingMonitor;
    this.sbRearImage = sbRearImage;
    this.sbSoundRecording = sbSoundRecording;
    this.sbSpeechPrompt = sbSpeechPrompt;
    this.sbTimeWatermarkSwitch = sbTimeWatermarkSwitch;
    this.sbWdr = sbWdr;
    this.setIv = setIv;
    this.speedUnitIv = speedUnitIv;
    this.sysVoiceTv = sysVoiceTv;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.timeZoneIv = timeZoneIv;
    this.tvBroadcastVolume = tvBroadcastVolume;
    this.tvCamSensorLevel = tvCamSensorLevel;
    this.tvCameraQuality = tvCameraQuality;
    this.tvCyclicRecord = tvCyclicRecord;
    this.tvDelayRec = tvDelayRec;
    this.tvDelayRecFrame = tvDelayRecFrame;
    this.tvEv = tvEv;
    this.tvFatigueDrive = tvFatigueDrive;
    this.tvFillLight = tvFillLight;
    this.tvFormattingReminder = tvFormattingReminder;
    this.tvFwversion = tvFwversion;
    this.tvIso = tvIso;
    this.tvIvFlashLed = tvIvFlashLed;
    this.tvIvLedFlash = tvIvLedFlash;
    this.tvLanguage = tvLanguage;
    this.tvLightSourceFrequency = tvLightSourceFrequency;
    this.tvParkingMonitor1 = tvParkingMonitor1;
    this.tvPhotoResolution = tvPhotoResolution;
    this.tvPostPreviewDirection = tvPostPreviewDirection;
    this.tvPrePreviewDirection = tvPrePreviewDirection;
    this.tvScreenDisplay = tvScreenDisplay;
    this.tvScreenProtector = tvScreenProtector;
    this.tvSharpness = tvSharpness;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvTimeFormat = tvTimeFormat;
    this.tvTimeZone = tvTimeZone;
    this.tvWb = tvWb;
    this.txtFwversion = txtFwversion;
    this.txtUpdata = txtUpdata;
    this.updateImg = updateImg;
    this.versionImg = versionImg;
    this.videoStamp = videoStamp;
    this.wifiPwd = wifiPwd;
    this.wifiSsid = wifiSsid;
    this.xcCamera = xcCamera;
    // This is the final assignment. Once the constructor returns, every field has been set exactly
    // once.
    this.xtKeySound = xtKeySound;
  }

  /**
   * Most general non-deprecated factory. root is an optional parent: when present it supplies
   * layout parameters for the inflated top view, and attachToRoot set to true also adds the new
   * hierarchy to it. The call passes along whatever default component DataBindingUtil currently
   * holds, which may be null when none was ever set.
   */
  @NonNull
  public static ActivityNovatekSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload so that all inflate paths share one call into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNovatekSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_novatek_setting through ViewDataBinding.inflateInternal, which
    // returns the concrete binding for that layout. The explicit type argument fixes the return
    // type as this class, so callers need no cast.
    return ViewDataBinding.<ActivityNovatekSettingBinding>inflateInternal(inflater, R.layout.activity_novatek_setting, root, attachToRoot, component);
  }

  /**
   * Convenience form that takes no parent. The result is detached and must be placed into the view
   * tree by the caller, for example by passing the binding's root view to setContentView.
   */
  @NonNull
  public static ActivityNovatekSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, so a detached hierarchy
    // and the global component are used together.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent available, any layout_ attributes on the layout's top element are not resolved
   * against a container during inflation. The caller's container applies its own parameters when
   * the view is added later.
   */
  @Deprecated
  @NonNull
  public static ActivityNovatekSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attaching. This is the pairing LayoutInflater
    // expects when no container exists yet.
    return ViewDataBinding.<ActivityNovatekSettingBinding>inflateInternal(inflater, R.layout.activity_novatek_setting, null, false, component);
  }

  /**
   * For a view hierarchy that already exists instead of a new inflation. The view should be the
   * root of an inflation of R.layout.activity_novatek_setting, because lookup is keyed on that
   * layout id.
   */
  @NonNull
  public static ActivityNovatekSettingBinding bind(@NonNull View view) {
    // Uses the global default component, in the same way as the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated counterpart of bind that takes an explicit component, mirroring the deprecated
   * inflate overloads.
   */
  @Deprecated
  @NonNull
  public static ActivityNovatekSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, so the result is cast here. The cast
    // holds as long as the binder registered for R.layout.activity_novatek_setting produces a
    // subclass of this type.
    return (ActivityNovatekSettingBinding)bind(component, view, R.layout.activity_novatek_setting);
  }
}
