/*
 * Runs the live preview screen for a Wi-Fi camera driven through the iCatch SDK wrappers. init
 * connects to the camera, then onStart queues a stream start on a single-thread executor, and
 * startPreview shows frames in the MJPG or H264 view that matches the stream's codec. Camera
 * events and internal results arrive as messages on mCameraHandler, which moves curMode between
 * still preview, video preview and capture states and drives the recording timer. Clicks take
 * photos, start or stop recording, switch photo/video mode through switchModeThread, or stop the
 * stream before opening file lists or settings. curMode, isTakePhotoing and hadStop are shared
 * between the UI thread and background tasks, and the media stream must be stopped before
 * changeCameraMode starts it again in another preview mode.
 */
package com.garsavex.okcam.camera.sunplus.preview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.icatch.wificam.customer.ICatchWificamConfig;
import com.icatch.wificam.customer.ICatchWificamPreview;
import com.icatch.wificam.customer.type.ICatchCustomerStreamParam;
import com.icatch.wificam.customer.type.ICatchMJPGStreamParam;
import com.icatch.wificam.customer.type.ICatchMode;
import com.icatch.wificam.customer.type.ICatchPreviewMode;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.product.ISunplusCamera;
import com.garsavex.okcam.camera.product.ScaleTool;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraAction;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraProperties;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraState;
import com.garsavex.okcam.camera.sunplus.SDKAPI.PreviewStream;
import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKEvent;
import com.garsavex.okcam.camera.sunplus.bean.Tristate;
import com.garsavex.okcam.camera.sunplus.data.GlobalInfo;
import com.garsavex.okcam.camera.sunplus.filemanager.SunplusFileActivity;
import com.garsavex.okcam.camera.sunplus.filemanager.SunplusVideoFileActivity;
import com.garsavex.okcam.camera.sunplus.setting.SunplusSettingActivity;
import com.garsavex.okcam.camera.sunplus.tool.ResolutionConvert;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.sunplus.tool.WifiUtil;
import com.garsavex.okcam.camera.sunplus.widget.SunplusPreviewH264;
import com.garsavex.okcam.camera.sunplus.widget.SunplusPreviewMjpg;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.ui.dialog.TipDialog;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.utils.LogUtils;
import com.torvitro.ScreenUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * One onClick switch handles the clicks for every view registered in initEvent, so a new clickable
 * view needs both a listener and a case there.
 */
public class SunplusPreviewNewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SunplusPreviewNewActivity.class.getSimpleName();
    /**
     * Both timeout codes are negative, which keeps them apart from the positive internal and SDK
     * event codes handled by the same switch in mCameraHandler.
     */
    private static final int STOP_TIME_OUT = -2;
    private static final int TAKE_PHOTO_TIME_OUT = -1;

    /**
     * Only curMode holds these values. They form a separate set from the message codes, so
     * APP_STATE_VIDEO_PREVIEW and ON_START can both be 3 without clashing.
     */
    private static final int APP_STATE_VIDEO_PREVIEW = 3;
    private static final int APP_STATE_VIDEO_CAPTURE = 4;
    private static final int APP_STATE_TIMELAPSE_VIDEO_CAPTURE = 5;
    private static final int APP_STATE_TIMELAPSE_STILL_CAPTURE = 6;
    private static final int APP_STATE_TIMELAPSE_PREVIEW_VIDEO = 7;
    private static final int APP_STATE_TIMELAPSE_PREVIEW_STILL = 8;
    private static final int APP_STATE_PLAYBACK = 9;
    private static final int APP_STATE_STILL_PREVIEW = 1;
    private static final int APP_STATE_STILL_CAPTURE = 2;

    /**
     * Worker runnables post these codes to mCameraHandler so that the UI work that follows runs on
     * the main thread. The switch handles them next to the numeric SDK event codes from 4 to 20.
     */
    private static final int ON_START = 3;
    private static final int MODE_CHANGE_SUCCESS = 1;
    private static final int MODE_CHANGE_FAILED = 2;

    /**
     * Holds the elapsed recording time in seconds shown by recordTimer. init seeds it from the
     * camera, stopRecordTime sets it to 0, and showRecordState(true) resumes counting from the
     * value it holds.
     */
    private int recordTime;
    ImageView iv_record_wait;
    private ImageView iv_land_change_mode;
    private ImageView iv_land_fullscreen;
    private LinearLayout ll_land_record_photo;
    private LinearLayout ll_land_console;
    private ImageView toolbar_back;
    RelativeLayout rl_novatek_camera;
    private RelativeLayout rl_change_mode;
    private RelativeLayout rl_switch_camera;

    /**
     * changeCameraMode sets this to false on an ABNORMAL result and to true on any other non-FALSE
     * result. SwitchResolution reads it to decide whether to restart the preview after an
     * image-size change.
     */
    private boolean supportStreaming;
    /**
     * Counts the file-added events since the last stop request. stopRecord and GoFileManagerTask
     * reset it to 0 so the file-added branch can tell when a stop has produced its file.
     */
    private int fileAddCount;
    private boolean sdCardFullWarning;
    /**
     * Set while a photo capture is pending, and checked by most click cases to refuse new actions.
     * It is cleared by the capture-completed event, by TAKE_PHOTO_TIME_OUT, or by the SD-full
     * event.
     */
    private boolean isTakePhotoing;
    /**
     * Both the UI thread and executor tasks read and write this field. Every mode decision in this
     * class branches on it.
     */
    private int curMode;
    /**
     * Runs the blocking camera calls one at a time, in submission order: stream start, mode
     * switch, photo capture and the teardown before settings. It is created in init and shut down
     * in onDestroy.
     */
    private ExecutorService executor;

    /**
     * The field is created on the main thread during construction, so the no-argument Handler
     * binds to the main looper. It receives SDK events through the SDKEvent built in initEvent,
     * the internal codes, and the posted autoHideViewTask and recordTimer runnables.
     */
    private Handler mCameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An event polled before onDestroy may still arrive; the executor is shut down by then.
            if (isDestroyed()) return;
            switch (msg.what) {
                // switchModeThread has already restarted the stream in the new mode. The preview
                // view is restarted and the labels are refreshed to match the new curMode.
                case MODE_CHANGE_SUCCESS:
                    startPreview();
                    mSunplusCamera.resetVideoSize();
                    changeModeView();
                    break;
                case MODE_CHANGE_FAILED:
                    hidepDialog();
                    showToast(getString(R.string.set_failure));
                    hidepDialog();
                    break;
                // onStartThread and the capture-timeout path post this only when the stream came
                // up with a NORMAL result.
                case ON_START:
                    startPreview();
                    changeModeView();
                    break;
                // No capture-completed event arrived within 15 seconds of the capture starting.
                // The camera is returned to still preview so the stream that takePhotoThread
                // stopped comes back.
                case TAKE_PHOTO_TIME_OUT:
                    isTakePhotoing = false;
                    // changeCameraMode blocks on the camera, so it runs on the executor, and its
                    // NORMAL result is posted back as ON_START to restart the view on this thread.
                    executor.submit(new Runnable() {
                        public void run() {
                            if (curMode == APP_STATE_STILL_CAPTURE) {
                                Tristate ret = changeCameraMode(ICatchPreviewMode.ICH_STILL_PREVIEW_MODE);
                                if (ret == Tristate.FALSE) {
                                    return;
                                }
                                curMode = APP_STATE_STILL_PREVIEW;
                                if (ret == Tristate.NORMAL) {
                                    sendEmptyMessage(ON_START);
                                }
                            }
                        }
                    });
                    break;
                // Five seconds have passed after a stop with no file-added event. The pending
                // callback receives false: stopRecord's callback ignores the value, and
                // GoFileManagerTask's callback still opens the file list if its background stop
                // succeeded.
                case STOP_TIME_OUT:
                    if (mStopRecordCallback != null) {
                        mStopRecordCallback.onCallBack(false);
                    }
                    break;
                case 4:
                    LogUtils.e("handleMessage: EVENT_BATTERY_ELETRIC_CHANGED");
                    break;
                // The branch that logs capture completed removes the pending timeout first, so the
                // timeout branch cannot also run a second mode change for the same photo.
                case 5:
                    LogUtils.e("handleMessage: EVENT_CAPTURE_COMPLETED");
                    mCameraHandler.removeMessages(TAKE_PHOTO_TIME_OUT);
                    isTakePhotoing = false;
                    executor.submit(new Runnable() {
                        public void run() {
                            if (curMode == APP_STATE_STILL_CAPTURE) {
                                final Tristate ret = changeCameraMode(ICatchPreviewMode.ICH_STILL_PREVIEW_MODE);
                                if (ret == Tristate.FALSE) {
                                    return;
                                }
                                curMode = APP_STATE_STILL_PREVIEW;
                                // Hops back to the UI thread because startPreview and the toast
                                // touch views. The preview restarts only on NORMAL, while the
                                // success toast is shown for any non-FALSE result.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ret == Tristate.NORMAL) {
                                            startPreview();
                                        }
                                        showToast(R.string.takephoto_sucess);
                                    }
                                });
                            }
                        }
                    });
                    break;
                case 6:
                    LogUtils.e("handleMessage: EVENT_CAPTURE_START");
                    break;
                // Completes a pending stop request. While rl_switch_camera is visible, the
                // callback waits for the second file-added event. For example, the first event
                // makes the count 1 and does nothing, and the second makes it 2 and fires
                // onCallBack(true). When the switch is hidden, the first event is enough.
                case 10:
                    LogUtils.e("handleMessage: EVENT_FILE_ADDED");
                    fileAddCount++;
                    if (mStopRecordCallback != null) {
                        if (rl_switch_camera.getVisibility() == View.VISIBLE) {
                            if (fileAddCount > 1) {
                                mStopRecordCallback.onCallBack(true);
                            }
                        } else {
                            mStopRecordCallback.onCallBack(true);
                        }
                    }
                    break;
                // On a connection failure the view is stopped and the screen closes. No stream
                // stop or camera deinit happens on this path.
                case 11:
                    hidepDialog();
                    LogUtils.e("handleMessage: EVENT_CONNECTION_FAILURE");
                    stopPreview();
                    finish();
                    break;
                case 14:
                    LogUtils.e("handleMessage: EVENT_FILE_DOWNLOAD");
                    break;
                case 16:
                    LogUtils.e("handleMessage: EVENT_FW_UPDATE_COMPLETED");
                    break;
                case 17:
                    LogUtils.e("handleMessage: EVENT_FW_UPDATE_POWEROFF");
                    break;
                // The SD-full event clears the pending-photo flag, so later actions are not
                // refused, but it shows the storage toast only while a recording is running.
                case 7:
                    hidepDialog();
                    isTakePhotoing = false;
                    LogUtils.e("handleMessage: EVENT_SD_CARD_FULL");
                    if (curMode == APP_STATE_VIDEO_CAPTURE || curMode == APP_STATE_TIMELAPSE_VIDEO_CAPTURE) {
                        showToast(R.string.wifi_camera_storage);
                    }
                    break;
                case 13:
                    hidepDialog();
                    LogUtils.e("handleMessage: EVENT_SERVER_STREAM_ERROR");
                    break;
                // The camera reports that recording stopped on its own. curMode goes back to video
                // preview and the recording indicator and timer are reset, but only if the app
                // believed it was recording.
                case 8:
                    hidepDialog();
                    LogUtils.e("handleMessage: EVENT_VIDEO_OFF");
                    if (curMode == APP_STATE_VIDEO_CAPTURE || curMode == APP_STATE_TIMELAPSE_VIDEO_CAPTURE) {
                        mCameraAction.stopVideoCapture();
                        curMode = APP_STATE_VIDEO_PREVIEW;
                        showRecordState(false);
                        LogUtils.e(TAG + "EVENT_VIDEO_OFF" + " 关闭录制");
                    }
                    break;
                // The camera reports that recording started. Video preview becomes capture and the
                // timer starts, while time-lapse video preview becomes time-lapse capture and the
                // indicator is left unchanged.
                case 9:
                    hidepDialog();
                    LogUtils.e("handleMessage: EVENT_VIDEO_ON");
                    if (curMode == APP_STATE_VIDEO_PREVIEW) {
                        curMode = APP_STATE_VIDEO_CAPTURE;
                        showRecordState(true);
                        LogUtils.e(TAG + "EVENT_VIDEO_ON" + " 开启录制");
                    } else if (curMode == APP_STATE_TIMELAPSE_PREVIEW_VIDEO) {
                        curMode = APP_STATE_TIMELAPSE_VIDEO_CAPTURE;
                    }
                    break;
                case 12:
                    hidepDialog();
                    LogUtils.e("handleMessage: EVENT_TIME_LAPSE_STOP");
                    break;
                case 15:
                    LogUtils.e("handleMessage: EVENT_VIDEO_RECORDING_TIME");
                    break;
                // Events 19 and 20 show and hide the no-card notice, which startPreview also sets
                // when it runs.
                case 19:
                    if (mTvNoCardNotice.getVisibility() == View.GONE) {
                        mTvNoCardNotice.setVisibility(View.VISIBLE);
                    }
                    break;
                case 20:
                    if (mTvNoCardNotice.getVisibility() == View.VISIBLE) {
                        mTvNoCardNotice.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 134: MJPG codec, 41: H264 codec
    private int currentCodec = 134;
    private PreviewStream mPreviewStream;
    private CameraAction mCameraAction;
    private CameraProperties mCameraProperties;
    /**
     * initEvent creates this after init has run. onStart registers its listeners and onStop
     * removes them, so onStart must not run before initEvent.
     */
    private SDKEvent mSDKEvent;
    private CameraState mCameraState;
    /**
     * A background teardown (file list, settings, back) sets this to true after stopping the
     * preview and stream itself. onStop then skips its own stop and resets the flag so the next
     * stop works normally.
     */
    private boolean hadStop;
    private boolean isPortrait = true;
    private TextView mHeadTitle;
    private ImageView mIvSetting;
    private SunplusPreviewMjpg mSunplusPreviewMjpg;
    private SunplusPreviewH264 mSunplusPreviewH264;
    private ISunplusCamera mSunplusCamera;
    private ICatchWificamPreview mPreviewStreamClient;
    private RelativeLayout mVideoFrame;
    private LinearLayout mLlCurResolution;
    private RadioGroup mRgMode;
    private RadioButton mRbPhotoMode;
    private RadioButton mRbVideoMode;
    private TextView mTvResolution;
    private RecyclerView mRvResolution;
    private LinearLayout mLlResolution;
    private RelativeLayout mRlVideo;
    private RelativeLayout mRlPhoto;
    private LinearLayout mLlPicture;
    private TextView mTvTakePhoto;
    private ImageView mIvTakePhoto;
    private TextView mTvRecordTime;
    private ImageView mIvFullscreen;
    private ImageView mIvHorizontalPip;
    private RelativeLayout.LayoutParams portraitParams, landscapeParams, mLLPictureLandscapeParams, mLlPicturePortraitParams, mRecordPortraitParams, mRecordLandscapeParams, mRecordWaitPortraitParams, mRecordWaitLandscapeParams;
    private LinearLayout.LayoutParams videoViewPortraitLayoutParams;
    private LinearLayout.LayoutParams videoViewLandLayoutParams;
    private ImageView mIvRecord;
    private TextView mTvNoCardNotice;
    /**
     * Holds 0 or 1, toggled through switchPip in onClick. It is first read from the camera in
     * initView.
     */
    private int mCurPip;
    private ConstraintLayout mRlTitle;
    RelativeLayout ll_record_wait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init creates the executor and SDK singletons, initView builds the
        // views and starts the auto-hide timer on mCameraHandler, and initEvent creates mSDKEvent,
        // which onStart needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunplus_new_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
        initView();
        initEvent();
    }

    @Override
    protected void init() {
        super.init();
        // initCamera opens the camera connection. On failure the screen shows a toast and
        // finishes, and the rest of the setup is skipped.
        ISunplusCamera cameraFactory = CameraFactory.getInstance().getSunplusCamera();
        boolean isConnect = cameraFactory.initCamera();
        if (!isConnect) {
            showToast(R.string.Abnormal_play);
            finish();
            return;
        }
        executor = Executors.newSingleThreadExecutor();
        mSunplusCamera = CameraFactory.getInstance().getSunplusCamera();
        mCameraProperties = CameraProperties.getInstance();
        mCameraAction = CameraAction.getInstance();
        mCameraState = CameraState.getInstance();
        mPreviewStream = PreviewStream.getInstance();
        mPreviewStreamClient = mSunplusCamera.getPreviewStreamClient();
        sdCardFullWarning = false;
        // The start mode falls back to still preview when the camera does not support video mode.
        if (!mCameraProperties.cameraModeSupport(ICatchMode.ICH_MODE_VIDEO)) {
            curMode = APP_STATE_STILL_PREVIEW;
        } else {
            curMode = APP_STATE_VIDEO_PREVIEW;
        }
        // Enforces a 200 floor on the preview cache time before passing it to the SDK config with
        // 200 as the second argument. For example, a reported 120 becomes 200, while 500 stays
        // 500.
        cacheTime = mCameraProperties.getPreviewCacheTime();
        Log.e("1111", "-----------cacheTime =" + cacheTime);
        if (cacheTime < 200) {
            cacheTime = 200;
        }
        recordTime = mCameraProperties.getVideoRecordingTime();
        ICatchWificamConfig.getInstance().setPreviewCacheParam(cacheTime, 200);
    }

    private int cacheTime;

    @Override
    protected void initView() {
        super.initView();
        // Uses the saved "last_ssid" value as the title, and an empty string when none is stored.
        setTitle(SpUtils.getString("last_ssid", ""));
        rl_novatek_camera = findViewById(R.id.rl_novatek_camera);
        iv_land_fullscreen = findViewById(R.id.iv_land_fullscreen);
        iv_land_change_mode = findViewById(R.id.iv_land_change_mode);
        ll_record_wait = findViewById(R.id.ll_record_wait);
        ll_record_wait.setOnClickListener(this);
        iv_record_wait = findViewById(R.id.iv_record_wait);
        toolbar_back = findViewById(R.id.toolbar_back);
        mRlTitle = (ConstraintLayout) findViewById(R.id.rl_title);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mIvSetting = (ImageView) findViewById(R.id.iv_setting);
        mVideoFrame = findViewById(R.id.video_frame);
        mSunplusPreviewMjpg = findViewById(R.id.preview_mjpg);
        mSunplusPreviewMjpg.setScaleType(ScaleTool.ScaleType.FIT_XY);

        mSunplusPreviewH264 = findViewById(R.id.preview_h264);
        mSunplusPreviewH264.setScaleType(ScaleTool.ScaleType.FIT_XY);
        mIvRecord = findViewById(R.id.iv_record);

        ll_land_console = findViewById(R.id.ll_land_console);
        ll_land_record_photo = findViewById(R.id.ll_land_record_photo);
        rl_change_mode = findViewById(R.id.rl_change_mode);
        mIvFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        rl_switch_camera = findViewById(R.id.rl_switch_camera);
        mRlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        mRlPhoto = (RelativeLayout) findViewById(R.id.rl_photo);
        mLlPicture = (LinearLayout) findViewById(R.id.ll_picture);
        mRgMode = (RadioGroup) findViewById(R.id.rg_mode);
        mRbVideoMode = (RadioButton) findViewById(R.id.rb_video_mode);
        mRbPhotoMode = (RadioButton) findViewById(R.id.rb_photo_mode);
        mLlResolution = (LinearLayout) findViewById(R.id.ll_resolution);
        mLlCurResolution = (LinearLayout) findViewById(R.id.ll_cur_resolution);
        mTvResolution = (TextView) findViewById(R.id.tv_cur_resolution);
        mRvResolution = (RecyclerView) findViewById(R.id.rv_resolution);
        mTvNoCardNotice = (TextView) findViewById(R.id.tv_no_card_notice);
        mTvTakePhoto = findViewById(R.id.tv_take_photo);
        mIvTakePhoto = findViewById(R.id.iv_take_photo);
        mTvRecordTime = findViewById(R.id.tv_record_time);

        mIvSetting.setBackgroundResource(R.drawable.iv_setting);

        // The record indicator's drawable must be an AnimationDrawable or this cast throws. The
        // animation starts once here, and showRecordState only toggles its visibility.
        AnimationDrawable recordAnimation = (AnimationDrawable) mIvRecord.getDrawable();
        recordAnimation.start();
        DisplayMetrics metrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics1);
        // Captures the video frame's layout params while the screen is still in portrait, so
        // changeOrientation can restore them after landscape.
        initParams(metrics1);
        autoHideView();

        CameraProperties cameraProperties = CameraProperties.getInstance();
        if (cameraProperties != null) {
            // property 55232 decides whether the camera switch is shown
            int ispVersion = cameraProperties.getCurrentPropertyValue(55232);
            // With value 2 the camera-switch control is hidden and disabled. With value 1 it is
            // shown and the current pip is read. Any other value leaves the control as the layout
            // defines it.
            if (ispVersion == 2) {
                rl_switch_camera.setVisibility(View.INVISIBLE);
                rl_switch_camera.setEnabled(false);
            } else if (ispVersion == 1) {
                rl_switch_camera.setVisibility(View.VISIBLE);
                rl_switch_camera.setEnabled(true);
                int pipType = mCameraProperties.getCurPip();
                updatePip(pipType);
                mCurPip = pipType;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The progress dialog stays up until startPreview or a failure path hides it. Listeners
        // are registered before the stream-start task is queued, so events raised while it runs
        // reach mCameraHandler.
        showpDialog();
        sdCardFullWarning = false;
        mSDKEvent.addEventListener();
        mSDKEvent.addCustomizeEvent(20481);
        mSDKEvent.addCustomizeEvent(14081);
        executor.submit(onStartThread);
        // The IO executor reads the loop duration. recordTimer treats loopRecordTime as 0, and so
        // counts with no wrap, until this read completes.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            CameraProperties mCameraProperties1 = mCameraProperties;
            if (mCameraProperties1 != null) {
                // property 55077: loop recording duration
                loopRecordTime = mCameraProperties1.getCurrentPropertyValue(55077);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The preview and stream are stopped only when no background teardown already did it.
        // Resetting hadStop afterwards lets the next onStop stop the preview again after a return
        // from another screen.
        if (!hadStop) {
            stopPreview();
            stopMediaStream();
        }
        hadStop = false;
        mSDKEvent.delEventListener();
        mSDKEvent.delCustomizeEventListener(20481);
        mSDKEvent.delCustomizeEventListener(14081);
    }

    private Runnable autoHideViewTask = new Runnable() {
        @Override
        public void run() {
            mIvFullscreen.setVisibility(View.GONE);
            mLlResolution.setVisibility(View.GONE);
        }
    };

    /**
     * Removing before posting restarts the 3-second window, so repeated taps keep the controls
     * visible instead of queuing several hide tasks.
     */
    private void autoHideView() {
        mCameraHandler.removeCallbacks(autoHideViewTask);
        mCameraHandler.postDelayed(autoHideViewTask, 3000);
    }

    private void initEvent() {
        // SDKEvent delivers camera events as messages on mCameraHandler, which is why the handler
        // switch mixes SDK codes with internal ones.
        mSDKEvent = new SDKEvent(mCameraHandler);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        rl_change_mode.setOnClickListener(this);
        ll_land_console.setOnClickListener(this);
        ll_land_record_photo.setOnClickListener(this);
        ll_land_record_photo.setOnClickListener(this);
        iv_land_change_mode.setOnClickListener(this);
        iv_land_fullscreen.setOnClickListener(this);
        mLlPicture.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mRlPhoto.setOnClickListener(this);
        mRlVideo.setOnClickListener(this);
        mRbPhotoMode.setOnClickListener(this);
        mRbVideoMode.setOnClickListener(this);
        rl_switch_camera.setOnClickListener(this);
        mVideoFrame.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mLlResolution.setOnClickListener(this);
        // The resolution list stays visible while the user drags it, and the 3-second auto-hide
        // restarts once scrolling goes idle.
        mRvResolution.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    autoHideView();
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    mCameraHandler.removeCallbacks(autoHideViewTask);
                }
            }
        });

        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initParams(metrics);
    }

    /**
     * Must run on the UI thread. In still preview it warns when fewer than 1 image remains; in
     * every other mode it warns when 0 or fewer seconds of recording time remain. It then starts
     * whichever view matches the stream codec and hides the other.
     */
    private void startPreview() {
        hidepDialog();
        mTvNoCardNotice.setVisibility(View.GONE);
        if (mCameraProperties.isSDCardExist() == false) {
            mTvNoCardNotice.setVisibility(View.VISIBLE);
        } else {
            if (curMode == APP_STATE_STILL_PREVIEW) {
                int remainImagecount = mCameraProperties.getRemainImageNum();
                if (remainImagecount < 1) {
                    showToast(R.string.wifi_camera_storage);
                }
            } else {
                int remainVideoTime = mCameraProperties.getRecordingRemainTime();
                if (remainVideoTime <= 0) {
                    showToast(R.string.wifi_camera_storage);
                }
            }
        }
        // The codec stored here also decides which view stopPreview stops. A codec other than 134
        // or 41 starts no view and makes stopPreview return false.
        currentCodec = mPreviewStream.getCodec(mPreviewStreamClient);
        if (currentCodec == 134) {
            mSunplusPreviewMjpg.setVisibility(View.VISIBLE);
            mSunplusPreviewMjpg.start(CameraFactory.getInstance().getSunplusCamera());
            if (mSunplusPreviewH264 != null) {
                mSunplusPreviewH264.setVisibility(View.GONE);
            }
        } else if (currentCodec == 41) {
            mSunplusPreviewH264.setVisibility(View.VISIBLE);
            mSunplusPreviewH264.start(CameraFactory.getInstance().getSunplusCamera());
            if (mSunplusPreviewMjpg != null) {
                mSunplusPreviewMjpg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the stop result of the view that matches the last codec, and false for any other
     * codec. onClick treats false as a failure and skips the mode switch.
     */
    private boolean stopPreview() {
        if (currentCodec == 134) {
            return mSunplusPreviewMjpg.stop();
        } else if (currentCodec == 41) {
            return mSunplusPreviewH264.stop();
        }
        return false;
    }

    private boolean stopMediaStream() {
        return mPreviewStream.stopMediaStream(mPreviewStreamClient);
    }

    /**
     * Strips the query keys so the numbers become space-separated fields. For example,
     * "MJPG?W=1280&H=720&BR=4000000" becomes "1280 720 4000000", and field 0 gives 1280. A string
     * with another layout makes parseInt throw, or the index fall outside the array.
     */
    private int getResolutionWidth(String resolutionCMD) {
        String resolution = resolutionCMD.replace("MJPG?W=", "").replace("&H=", " ").replace("&BR=", " ").replace("&", " ");
        String[] resolutionArray = resolution.split(" ");
        return Integer.parseInt(resolutionArray[0]);
    }

    /**
     * Uses the same parsing as getResolutionWidth and takes field 1, which is 720 in that example.
     */
    private int getResolutionHeigth(String resolutionCMD) {
        String resolution = resolutionCMD.replace("MJPG?W=", "").replace("&H=", " ").replace("&BR=", " ").replace("&", " ");
        String[] resolutionArray = resolution.split(" ");
        return Integer.parseInt(resolutionArray[1]);
    }

    /**
     * Uses the same parsing and takes field 2, which is 4000000 in that example.
     */
    private int getResolutionBitrate(String resolutionCMD) {
        String resolution = resolutionCMD.replace("MJPG?W=", "").replace("&H=", " ").replace("&BR=", " ").replace("&", " ");
        String[] resolutionArray = resolution.split(" ");
        return Integer.parseInt(resolutionArray[2]);
    }

    /**
     * Called on the executor, so UI reactions go through runOnUiThread. A null stream info falls
     * back to default MJPG params; an "MJPG" info is parsed into width, height and bitrate; any
     * other info is sent as a custom stream command. FALSE and ABNORMAL both close the screen.
     * Callers abort on FALSE, but only NORMAL leads them to restart the view.
     */
    private Tristate changeCameraMode(ICatchPreviewMode previewMode) {
        LogUtils.e("[Normal] -- Main: start changeCameraMode previewMode =" + previewMode);
        Tristate ret = Tristate.FALSE;
        String cmd = mCameraProperties.getCurrentStreamInfo();
        LogUtils.e("[Normal] -- Main: start changeCameraMode cmd =" + cmd);
        if (cmd == null) {
            return changeCameraModeNormal(previewMode);
        }

        LogUtils.e("[Normal] -- Main: Resolution cmd = " + cmd);

        if (cmd.contains("MJPG")) {
            ICatchMJPGStreamParam para = new ICatchMJPGStreamParam(getResolutionWidth(cmd), getResolutionHeigth(cmd), getResolutionBitrate(cmd), 50);
            LogUtils.e("[Normal] -- Main: begin startMediaStream");
            ret = mPreviewStream.startMediaStream(mPreviewStreamClient, para, previewMode);
            LogUtils.e("[Normal] -- Main: end  startMediaStream ret = " + ret);
            if (ret == Tristate.FALSE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        showToast(R.string.Check_connection);
                        finish();
                    }
                });
            } else if (ret == Tristate.ABNORMAL) {
                supportStreaming = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSunplusPreviewH264.setVisibility(View.GONE);
                        mSunplusPreviewMjpg.setVisibility(View.GONE);
                        showToast(R.string.Check_connection);
                        hidepDialog();
                        finish();
                    }
                });
            } else {
                supportStreaming = true;
            }
            return ret;
        }

        // When software decoding is enabled, the command is rewritten by ResolutionConvert before
        // it is sent.
        if (GlobalInfo.enableSoftwareDecoder) {
            String tempCmd = cmd;
            cmd = ResolutionConvert.convert(tempCmd);
        }

        ICatchCustomerStreamParam param = new ICatchCustomerStreamParam(554, cmd);
        LogUtils.e("[Normal] -- Main: begin startMediaStream cmd=" + cmd);
        ret = mPreviewStream.startMediaStream(mPreviewStreamClient, param, previewMode);
        LogUtils.e("[Normal] -- Main: end  startMediaStream ret = " + ret);

        if (ret == Tristate.FALSE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    showToast(R.string.Check_connection);
                    finish();
                }
            });
        } else if (ret == Tristate.ABNORMAL) {
            supportStreaming = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSunplusPreviewH264.setVisibility(View.GONE);
                    mSunplusPreviewMjpg.setVisibility(View.GONE);
                    hidepDialog();
                    showToast(R.string.Check_connection);
                    finish();
                }
            });
        } else {
            supportStreaming = true;
        }
        return ret;
    }

    /**
     * Starts the stream with default-constructed MJPG params when the camera reports no stream
     * info. Results are handled the same way as in changeCameraMode.
     */
    private Tristate changeCameraModeNormal(ICatchPreviewMode previewMode) {
        LogUtils.e("[Normal] -- Main: changeCameraModeNormal previewMode =" + previewMode);
        ICatchMJPGStreamParam para = new ICatchMJPGStreamParam();
        Tristate ret = Tristate.FALSE;
        LogUtils.e("[Normal] -- Main: begin start media stream");
        ret = mPreviewStream.startMediaStream(mPreviewStreamClient, para, previewMode);
        LogUtils.e("[Normal] -- Main: end  changeCameraModeNormal ret = " + ret);

        if (ret == Tristate.FALSE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    showToast(R.string.Check_connection);
                    finish();
                }
            });
        } else if (ret == Tristate.ABNORMAL) {
            supportStreaming = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSunplusPreviewMjpg.setVisibility(View.GONE);
                    mSunplusPreviewH264.setVisibility(View.GONE);
                    hidepDialog();
                    showToast(R.string.Check_connection);
                    finish();
                }
            });
        } else {
            supportStreaming = true;
        }

        return ret;
    }

    private void sendEmptyMessage(int what) {
        mCameraHandler.sendEmptyMessage(what);
    }

    /**
     * Still preview shows the take-photo label and icon; every other mode shows the record ones.
     * iv_record_wait shows the icon of the opposite mode, since a tap on it switches modes.
     * Passing whether curMode is capture to showRecordState starts or resets the timer.
     */
    public void changeModeView() {
        mTvTakePhoto.setText(curMode == APP_STATE_STILL_PREVIEW ? R.string.take_photo : R.string.record);
        mIvTakePhoto.setBackgroundResource(curMode == APP_STATE_STILL_PREVIEW ? R.drawable.preview_picture : R.drawable.record);
        showRecordState(curMode == APP_STATE_VIDEO_CAPTURE);
        if (curMode == APP_STATE_STILL_PREVIEW) {
            mIvRecord.setVisibility(View.GONE);
            stopRecordTime();
        } else {
            showRecordState(curMode == APP_STATE_VIDEO_CAPTURE);
        }

        mTvRecordTime.setVisibility(curMode == APP_STATE_STILL_PREVIEW ? View.GONE : View.VISIBLE);
        iv_record_wait.setBackgroundResource(curMode == APP_STATE_STILL_PREVIEW ? R.drawable.record_orange : R.drawable.preview_picture_orange);
    }

    /**
     * True starts the timer from the current recordTime, and false resets it to zero. Both the
     * portrait and landscape capture buttons change background together.
     */
    public void showRecordState(boolean start) {
        if (start) {
            mLlPicture.setBackgroundResource(R.drawable.preview_recording);
            ll_land_record_photo.setBackgroundResource(R.drawable.preview_recording);
            mIvRecord.setVisibility(View.VISIBLE);
        } else {
            mLlPicture.setBackgroundResource(R.drawable.preview_record_normal);
            ll_land_record_photo.setBackgroundResource(R.drawable.preview_record_normal);
            mIvRecord.setVisibility(View.INVISIBLE);
        }
        if (start) {
            startRecordTime(recordTime);
        } else {
            stopRecordTime();
        }
    }

    /**
     * Runs on the executor after onClick has stopped the preview. A running recording is stopped
     * first, and a failed stop aborts with MODE_CHANGE_FAILED. For example, from video capture the
     * state becomes video preview, then still preview, and takePhotoOrRecord at the end takes a
     * photo at once. From still or time-lapse preview, the stream restarts in video mode and
     * recording starts if the card has time left.
     */
    private Runnable switchModeThread = new Runnable() {
        @Override
        public void run() {
            if (curMode == APP_STATE_VIDEO_CAPTURE) {//录像的情况
                Timber.tag(TAG).e("开始停止录制");
                if (!mCameraAction.stopVideoCapture()) {
                    sendEmptyMessage(MODE_CHANGE_FAILED);
                    return;
                } else {
                    Timber.tag(TAG).e("停止录制成功");
                    curMode = APP_STATE_VIDEO_PREVIEW;
                }
            }
            if (curMode == APP_STATE_STILL_PREVIEW || (curMode == APP_STATE_TIMELAPSE_PREVIEW_STILL) || (curMode == APP_STATE_TIMELAPSE_PREVIEW_VIDEO)) {
                stopMediaStream();
                final Tristate ret = changeCameraMode(ICatchPreviewMode.ICH_VIDEO_PREVIEW_MODE);
                if (ret == Tristate.FALSE) {
                    sendEmptyMessage(MODE_CHANGE_FAILED);
                    return;
                } else {
                    curMode = APP_STATE_VIDEO_PREVIEW;
                    if (mCameraProperties.isSDCardExist() && mCameraProperties.getRecordingRemainTime() > 0) {
                        Timber.tag(TAG).e("开始录制");
                        if (mCameraAction.startMovieRecord()) {
                            Timber.tag(TAG).e("开始录制成功");
                            curMode = APP_STATE_VIDEO_CAPTURE;
                        } else {
                            showToast(R.string.start_record_failed);
                        }
                    }
                }
                // MODE_CHANGE_SUCCESS is posted even when starting the recording failed, because
                // the stream itself did restart in video mode.
                sendEmptyMessage(MODE_CHANGE_SUCCESS);
            } else if (curMode == APP_STATE_VIDEO_PREVIEW) {//录像预览的情况
                stopMediaStream();
                if (changeCameraMode(ICatchPreviewMode.ICH_STILL_PREVIEW_MODE) == Tristate.FALSE) {
                    sendEmptyMessage(MODE_CHANGE_FAILED);
                    return;
                } else {
                    curMode = APP_STATE_STILL_PREVIEW;
                }
                sendEmptyMessage(MODE_CHANGE_SUCCESS);
                // curMode is now still preview, so this call takes the capture branch and queues
                // takePhotoThread behind the current task on the same executor.
                takePhotoOrRecord();
            }
        }
    };

    /**
     * The view and the stream are stopped before the capture. The stream comes back through the
     * capture-completed branch or TAKE_PHOTO_TIME_OUT, both of which switch to still preview.
     */
    private Runnable takePhotoThread = new Runnable() {
        @Override
        public void run() {
            stopPreview();
            mPreviewStream.stopMediaStream(mPreviewStreamClient);
            CameraAction.getInstance().capturePhoto();
        }
    };

    /**
     * Restores the stream for the current state when the screen starts. A recording already
     * running on the camera sets the capture state; video preview restarts the stream and starts
     * recording when the card has time left; still preview restarts the still stream. A FALSE
     * result returns early, because changeCameraMode is already closing the screen.
     */
    private Runnable onStartThread = new Runnable() {
        @Override
        public void run() {
            Tristate ret = Tristate.FALSE;
            mCameraProperties.getRemainImageNum();
            mCameraProperties.getRecordingRemainTime();
            if (mCameraState.isMovieRecording()) {
                LogUtils.e("onStart: [Normal] -- Main: restart recording");
                curMode = APP_STATE_VIDEO_CAPTURE;
                ret = changeCameraMode(ICatchPreviewMode.ICH_VIDEO_PREVIEW_MODE);
                if (ret == Tristate.FALSE) {
                    return;
                }
            } else if (curMode == APP_STATE_VIDEO_PREVIEW) {
                LogUtils.e("[Normal] -- Main: curMode == APP_STATE_VIDEO_PREVIEW");
                ret = changeCameraMode(ICatchPreviewMode.ICH_VIDEO_PREVIEW_MODE);
                if (ret == Tristate.FALSE) {
                    return;
                }

                if (mCameraProperties.isSDCardExist()) {
                    if (mCameraProperties.getRecordingRemainTime() <= 0) {
                        showToastOnUiThread(R.string.wifi_camera_storage);
                    } else if (mCameraAction.startMovieRecord()) {
                        curMode = APP_STATE_VIDEO_CAPTURE;
                    } else {
                        showToastOnUiThread(R.string.start_record_failed);
                    }
                }
            } else if (curMode == APP_STATE_STILL_PREVIEW) {
                LogUtils.e("[Normal] -- Main: curMode == ICH_STILL_PREVIEW_MODE");
                ret = changeCameraMode(ICatchPreviewMode.ICH_STILL_PREVIEW_MODE);
                if (ret == Tristate.FALSE) {
                    return;
                }
            }
            // The global audio flag is set from the stream's audio support each time the screen
            // starts.
            GlobalInfo.forbidAudioOutput = !mPreviewStream.supportAudio(mPreviewStreamClient);
            if (ret == Tristate.NORMAL) {
                sendEmptyMessage(ON_START);
            }
        }
    };

    private int loopRecordTime;//循环录制时长
    /**
     * Ticks once per second on mCameraHandler until it is removed or the activity is finishing.
     * When loopRecordTime is positive, the count wraps: with 60, the value goes 59, then 60 (shown
     * as 00:01:00), then 0. For example, 3725 seconds shows as 01:02:05.
     */
    private Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (loopRecordTime > 0) {
                if (recordTime % loopRecordTime == 0 && recordTime > 0) {
                    recordTime = 0;
                    Log.e(TAG, "run: " + recordTime);
                } else {
                    recordTime++;
                }
            } else {
                recordTime++;
            }
            int hour = recordTime / 3600;
            int minute = (recordTime % 3600) / 60;
            int second = recordTime % 60;
            mTvRecordTime.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
            mCameraHandler.postDelayed(this, 1000);
        }
    };

    private void stopRecordTime() {
        mCameraHandler.removeCallbacks(recordTimer);
        recordTime = 0;
        mTvRecordTime.setText("00:00:00");
    }

    /**
     * Removing before posting ensures only one timer chain runs, even if recording is shown as
     * started twice.
     */
    private void startRecordTime(int recordTime) {
        this.recordTime = recordTime;
        mCameraHandler.removeCallbacks(recordTimer);
        mCameraHandler.postDelayed(recordTimer, 1000);
    }

    /**
     * Acts by curMode. In video preview it checks the card, then starts recording. In video
     * capture it stops, but only after the timer reaches 2 seconds. In still preview it checks the
     * card and remaining images, then starts a capture with a 15-second timeout. Any other state
     * does nothing, and a pending photo blocks all actions.
     */
    private void takePhotoOrRecord() {
        if (isTakePhotoing) {
            showToast(R.string.navi_plslater);
        } else {
            if (curMode == APP_STATE_VIDEO_PREVIEW) {
                //录像保护
                if (!mCameraProperties.isSDCardExist()) {
                    showToast(R.string.wifi_sdcard);
                } else if (mCameraProperties.getRecordingRemainTime() <= 0) {
                    showToast(R.string.wifi_camera_storage);
                } else {
                    Timber.tag(TAG).e("开启录制");
                    if (!mCameraAction.startMovieRecord()) {
                        showToast(R.string.set_failure);
                    } else {
                        Timber.tag(TAG).e("开启录制成功");
                        curMode = APP_STATE_VIDEO_CAPTURE;
                        LogUtils.e(TAG + "开启录制 " + " curMode == APP_STATE_VIDEO_CAPTURE=" + (curMode == APP_STATE_VIDEO_CAPTURE));
                        showRecordState(true);
                    }
                }
            } else if (curMode == APP_STATE_VIDEO_CAPTURE) {//停止录制
                showpDialog(R.string.msg_center_stop_recording);
                Timber.tag(TAG).e("停止录制" + recordTime);
                // Enforces at least 2 seconds of recording before the stop. recordTime 0 delays
                // the stop by 2000 ms, 1 delays it by 1000 ms, and 2 or more stops at once.
                if (recordTime < 2) {
                    mCameraHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRecord();
                        }
                    }, (2 - recordTime) * 1000);
                } else {
                    stopRecord();
                }
            } else if (curMode == APP_STATE_STILL_PREVIEW) {//拍照前检查
                if (!mCameraProperties.isSDCardExist()) {
                    showToast(R.string.wifi_sdcard);
                } else if (mCameraProperties.getRemainImageNum() < 1) {
                    showToast(R.string.wifi_camera_storage);
                } else {
                    isTakePhotoing = true;
                    // The timeout returns the camera to still preview if no capture-completed
                    // event arrives within 15 seconds.
                    mCameraHandler.sendEmptyMessageDelayed(TAKE_PHOTO_TIME_OUT, 15000);
                    curMode = APP_STATE_STILL_CAPTURE;
                    executor.submit(takePhotoThread);
                }
            }
        }
    }

    /**
     * On success the state becomes video preview, fileAddCount is reset, and a 5-second timeout is
     * armed. The dialog then stays up until the file-added branch or the timeout calls the
     * callback, which clears itself and the other trigger. A failed stop hides the dialog right
     * away.
     */
    private void stopRecord() {
        if (mCameraAction.stopVideoCapture()) {
            Timber.tag(TAG).e("停止录制成功");
            curMode = APP_STATE_VIDEO_PREVIEW;
            fileAddCount = 0;
            mCameraHandler.sendEmptyMessageDelayed(STOP_TIME_OUT, 5000);
            mStopRecordCallback = new StopRecordCallback() {
                @Override
                public void onCallBack(boolean result) {
                    mCameraHandler.removeMessages(STOP_TIME_OUT);
                    mStopRecordCallback = null;
                    hidepDialog();
                }
            };
            LogUtils.e(TAG + " 停止录制 curMode == APP_STATE_VIDEO_CAPTURE=" + (curMode == APP_STATE_VIDEO_CAPTURE));
            showRecordState(curMode == APP_STATE_VIDEO_CAPTURE);
        } else {
            hidepDialog();
            showToast(R.string.stop_recording_failed);
        }
    }

    /**
     * Tears the preview down before opening a file list. onPreExecute records whether a recording
     * was running, doInBackground stops the recording, view and stream and sets hadStop, and
     * onPostExecute opens the list at once or after the stop produces its file.
     */
    private class GoFileManagerTask extends AsyncTask<Void, Void, Boolean> {
        private final int mType;
        private boolean stopRecording;

        public GoFileManagerTask(int type) {
            this.mType = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (curMode == APP_STATE_VIDEO_CAPTURE) {
                showpDialog(R.string.msg_center_stop_recording);
                stopRecording = true;
            } else {
                showpDialog();
                stopRecording = false;
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (curMode == APP_STATE_VIDEO_CAPTURE) {
                fileAddCount = 0;
                if (!mCameraAction.stopVideoCapture()) {
                    return false;
                } else {
                    curMode = APP_STATE_VIDEO_PREVIEW;
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            showRecordState(false);
                        }
                    });
                }
            }
            // stopPreview touches views, so it is posted to the main thread, while the blocking
            // stream stop stays on this background thread.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    stopPreview();
                }
            });
            stopMediaStream();
            hadStop = true;
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            if (stopRecording) {//正在录像
                mCameraHandler.sendEmptyMessageDelayed(STOP_TIME_OUT, 5000);
                mStopRecordCallback = new StopRecordCallback() {
                    @Override
                    public void onCallBack(boolean stopped) {
                        mCameraHandler.removeMessages(STOP_TIME_OUT);
                        mStopRecordCallback = null;
                        hidepDialog();
                        // The list opens if the file-added event arrived or the background stop
                        // succeeded. For example, the timeout passes false, but a successful
                        // stopVideoCapture in doInBackground still opens it. Only when both fail
                        // is a toast shown.
                        if (stopped || result) {
                            goFileManager();
                        } else {
                            showToast(R.string.stop_recording_failed);
                        }
                    }
                };
            } else {
                goFileManager();
            }

        }

        /**
         * 600 opens the video file list and 32 opens the photo file list. Any other type only
         * hides the dialog.
         */
        private void goFileManager() {
            hidepDialog();
            if (mType == 600) {
                SunplusVideoFileActivity.start(SunplusPreviewNewActivity.this, 2, 600);
            } else if (mType == 32) {
                SunplusFileActivity.start(SunplusPreviewNewActivity.this, 3, 32);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case ends in break rather than return, so the flag is reset at the end of every
        // path.
        if (!isClickable) {
            return;
        }
        isClickable = false;
        switch (v.getId()) {
            // Switches to the opposite mode. Through switchModeThread this also starts recording
            // or takes a photo right away. The preview must stop successfully before the executor
            // restarts the stream.
            case R.id.ll_record_wait: {
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_STILL_PREVIEW
                        || curMode == APP_STATE_TIMELAPSE_PREVIEW_STILL
                        || curMode == APP_STATE_TIMELAPSE_PREVIEW_VIDEO) {//拍照
                    showpDialog();
                    if (!stopPreview()) {
                        showToast(getString(R.string.set_failure));
                        hidepDialog();
                    } else {
                        executor.submit(switchModeThread);
                    }
                } else if (curMode == APP_STATE_VIDEO_CAPTURE || curMode == APP_STATE_VIDEO_PREVIEW) {//录制
                    showpDialog();
                    if (!stopPreview()) {
                        showToast(getString(R.string.set_failure));
                        hidepDialog();
                    } else {
                        executor.submit(switchModeThread);
                    }
                }
                break;
            }
            case R.id.ll_picture:
            case R.id.ll_land_record_photo:
                takePhotoOrRecord();
                break;
            // Acts only from still or time-lapse preview states, so tapping the mode that is
            // already active does nothing.
            case R.id.rb_video_mode://录像
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_STILL_PREVIEW
                        || curMode == APP_STATE_TIMELAPSE_PREVIEW_STILL
                        || curMode == APP_STATE_TIMELAPSE_PREVIEW_VIDEO) {
                    showpDialog();
                    if (!stopPreview()) {
                        showToast(getString(R.string.set_failure));
                        hidepDialog();
                    } else {
                        executor.submit(switchModeThread);
                    }
                }
                break;
            // Acts only from video preview or capture. switchModeThread then also takes a photo
            // once still preview is up.
            case R.id.rb_photo_mode://拍照
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_VIDEO_CAPTURE || curMode == APP_STATE_VIDEO_PREVIEW) {
                    showpDialog();
                    if (!stopPreview()) {
                        showToast(getString(R.string.set_failure));
                        hidepDialog();
                    } else {
                        executor.submit(switchModeThread);
                    }
                }
                break;

            // Toggles the resolution list. The height check is posted so it runs after layout has
            // measured the list, and it caps the list at 96dp.
            case R.id.ll_resolution:
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else {
                    mRvResolution.setVisibility((mRvResolution.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                    mRvResolution.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRvResolution.getHeight() > ScreenUtils.dp2px(SunplusPreviewNewActivity.this, 96.0F)) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRvResolution.getLayoutParams();
                                params.height = ScreenUtils.dp2px(SunplusPreviewNewActivity.this, 96.0F);
                                mRvResolution.setLayoutParams(params);
                            }
                        }
                    });
                    autoHideView();
                    break;
                }
            // Opening the photo files is refused while recording, so GoFileManagerTask normally
            // starts from a non-recording state.
            case R.id.rl_photo:
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_VIDEO_CAPTURE) {//if is recording
                    new TipDialog(this).setMsg(R.string.stop_recording_first).show();
                } else {
                    new GoFileManagerTask(32).execute();
                }
                break;
            case R.id.rl_video:
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_VIDEO_CAPTURE) {//if is recording
                    new TipDialog(this).setMsg(R.string.stop_recording_first).show();
                } else {
                    new GoFileManagerTask(600).execute();
                }
                break;
            // Shows the progress dialog, then queues the teardown that opens settings once the
            // stream has stopped.
            case R.id.iv_setting:
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else if (curMode == APP_STATE_VIDEO_CAPTURE) {
                    new TipDialog(this).setMsg(R.string.stop_recording_first).show();
                    break;
                } else if (curMode == APP_STATE_VIDEO_CAPTURE) {
                    showpDialog(R.string.msg_center_stop_recording);
                } else {
                    showpDialog();
                }
                executor.submit(gotoSettingThread);
                break;
            /* Change Camera Orientation */
            case R.id.iv_fullscreen:
            case R.id.iv_land_fullscreen:
                // Only requests the new orientation. The layout changes in onConfigurationChanged
                // when the new configuration arrives.
                setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            // A tap on the video toggles the overlay. If the fullscreen button is visible, the
            // controls are hidden and the auto-hide is cancelled; otherwise they are shown and the
            // 3-second auto-hide restarts. The fullscreen button is shown only in portrait.
            case R.id.video_frame:
                if (mIvFullscreen.getVisibility() == View.VISIBLE) {
                    mLlResolution.setVisibility(View.GONE);
                    mCameraHandler.removeCallbacks(autoHideViewTask);
                    if (isPortrait) {
                        mIvFullscreen.setVisibility(View.GONE);
                    }
                } else {
                    mRvResolution.setVisibility(View.GONE);
                    if (isPortrait) {
                        mIvFullscreen.setVisibility(View.VISIBLE);
                    }
                    autoHideView();
                }
                break;
            // Toggles pip between 0 and 1. mCurPip changes only when the camera accepts the
            // switch.
            case R.id.iv_pip:
            case R.id.rl_switch_camera:
                if (isTakePhotoing) {
                    showToast(R.string.navi_plslater);
                    break;
                } else {
                    if (mCurPip == 0) {
                        if (mCameraProperties.switchPip(1)) {
                            updatePip(1);
                        } else {
                            showToast(getString(R.string.set_failure));
                        }
                    } else {
                        if (mCameraProperties.switchPip(0)) {
                            updatePip(0);
                        } else {
                            showToast(getString(R.string.set_failure));
                        }
                    }
                }
                break;
            // Takes a snapshot during a recording. It requires an SD card, at least one remaining
            // image, and curMode in video capture; otherwise it shows the matching toast. The
            // queued timeout fires 15 seconds later, but its mode change runs only in the still
            // capture state.
            case R.id.iv_land_change_mode:
            case R.id.rl_change_mode:
                if (mCameraProperties.isSDCardExist()) {
                    int remainImagecount = mCameraProperties.getRemainImageNum();
                    if (remainImagecount < 1) {
                        showToast(R.string.wifi_camera_storage);
                    } else {
                        if (curMode != APP_STATE_VIDEO_CAPTURE) {
                            showToast(R.string.open_record);
                        } else {
                            isTakePhotoing = true;
                            mCameraHandler.sendEmptyMessageDelayed(TAKE_PHOTO_TIME_OUT, 15000);
                            isTakePhotoing = false;
                            // property 55258 triggers a snapshot while recording
                            if (CameraProperties.getInstance().setPropertyValue(55258, 0)) {
                                showToast(R.string.takephoto_sucess);
                            } else {
                                showToast(R.string.takephoto_failed);
                            }
                        }
                    }
                } else {
                    showToast(R.string.wifi_sdcard);
                }
                break;
            default:
                break;
        }
        isClickable = true;
    }

    private boolean isClickable = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape is treated as portrait.
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        changeOrientation(isPortrait);
    }


    /**
     * Keeps the frame's current portrait params for later restore and builds match-parent params
     * for landscape.
     */
    private void initParams(DisplayMetrics dm) {
        videoViewPortraitLayoutParams = (LinearLayout.LayoutParams) mVideoFrame.getLayoutParams();
        videoViewLandLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Portrait shows the title and restores the frame's params and the non-fullscreen window.
     * Landscape hides the title, fills the screen with the frame, sets the fullscreen flag and
     * shows the landscape console.
     */
    public void changeOrientation(boolean isPortrait) {
        this.isPortrait = isPortrait;
        mIvFullscreen.setBackgroundResource(isPortrait ? R.drawable.selector_fullscreen : R.drawable.selector_exit_fullscreen);
        mIvFullscreen.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        ll_land_console.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        if (isPortrait) {
            mRlTitle.setVisibility(View.VISIBLE);
            mVideoFrame.setLayoutParams(videoViewPortraitLayoutParams);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            mRlTitle.setVisibility(View.GONE);
            mVideoFrame.setLayoutParams(videoViewLandLayoutParams);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mIvFullscreen.setVisibility(View.GONE);
        }
    }

    public void pictureVisible(boolean visible) {
        mLlPicture.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears every pending handler message and runnable, including timeouts, the timer and
     * auto-hide, and stops a running recording. The stream teardown and camera deinit run on the
     * IO executor, with CameraManager.isCameraBusy true until deinit finishes. hadStop tells
     * onStop that the stop is already done.
     */
    @Override
    protected void goBack() {
        super.goBack();
        mCameraHandler.removeCallbacksAndMessages(null);
        if (curMode == APP_STATE_VIDEO_CAPTURE) {
            if (mCameraAction.stopVideoCapture()) {
                curMode = APP_STATE_VIDEO_PREVIEW;
            }
        }
        CameraManager.isCameraBusy = true;
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                stopPreview();
                stopMediaStream();
                hadStop = true;
                mSunplusCamera.deInitCamera();
                CameraManager.isCameraBusy = false;
                WifiUtil.getInstance().checkAvailableNetwork(SunplusPreviewNewActivity.this);
            }
        });
    }

    /**
     * Only records the pip value. No view is updated here.
     */
    private void updatePip(int pipType) {
        mCurPip = pipType;
    }

    @Override
    protected void onDestroy() {
        // ExecutorService.shutdown lets tasks already queued finish but accepts no new ones. The
        // isDestroyed check in mCameraHandler drops any events that arrive later.
        super.onDestroy();
        mCameraHandler.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdown();
        }
        WifiUtil.setDefaultNetwork(false);
    }

    /**
     * Changes the video size (type 0) or the image size (type 5) on a background thread. mPosition
     * indexes the size list, so a position outside it throws.
     */
    private class SwitchResolution implements Runnable {
        private int mType;
        private int mPosition;

        public SwitchResolution(int type, int position) {
            this.mType = type;
            this.mPosition = position;
        }

        @Override
        public void run() {
            switch (mType) {
                case 0: {
                    if (curMode == APP_STATE_VIDEO_CAPTURE) {
                        if (mCameraAction.stopVideoCapture()) {
                            curMode = APP_STATE_VIDEO_PREVIEW;
                        } else {
                            showToastOnUiThread(R.string.stop_recording_failed);
                            break;
                        }
                    }

                    // The stream is stopped before the size change only when the camera's video
                    // size flow reports 1.
                    if (mCameraProperties.getVideoSizeFlow() == 1) {
                        stopMediaStream();
                        LogUtils.e("切换分辨率停止流");
                    }

                    List<String> lists = CameraFactory.getInstance().getSunplusCamera().getVideoSize().getValueList();
                    boolean tempRet = mCameraProperties.setVideoSize(lists.get(mPosition));
                    mCameraProperties.getRecordingRemainTime();
                    // The 200 floor used in init is applied again, because a new size can change
                    // the cache time the camera reports.
                    cacheTime = mCameraProperties.getPreviewCacheTime();
                    if (cacheTime < 200) {
                        cacheTime = 200;
                    }
                    final Tristate ret = changeCameraMode(ICatchPreviewMode.ICH_VIDEO_PREVIEW_MODE);
                    if (ret == Tristate.FALSE) {
                        break;
                    }
                    // The cache parameter is applied again only after the stream has restarted.
                    ICatchWificamConfig.getInstance().setPreviewCacheParam(cacheTime, 200);
                    if (mCameraAction.startMovieRecord()) {
                        curMode = APP_STATE_VIDEO_CAPTURE;
                    }
                    final boolean finalTempRet = tempRet;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ret == Tristate.NORMAL) {
                                startPreview();
                            }
                            if (finalTempRet) {
                                showToastOnUiThread(R.string.set_success);
                            } else {
                                showToastOnUiThread(R.string.set_failure);
                            }
                            hidepDialog();
                        }
                    });
                    break;
                }
                // An image-size change only restarts the view when streaming was supported. No
                // stream restart happens here.
                case 5: {
                    boolean tempRet = mSunplusCamera.getImageSize().setValueByPosition(mPosition);
                    mCameraProperties.getRemainImageNum();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (supportStreaming) {
                                startPreview();
                            }
                            if (tempRet) {
                                showToastOnUiThread(R.string.set_success);
                            } else {
                                showToastOnUiThread(R.string.set_failure);
                            }
                            hidepDialog();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Runs on the executor. A failed recording stop aborts with a toast. Otherwise the indicator
     * and view are reset on the UI thread, the stream is stopped, and settings open. is_video_mode
     * is true only when curMode is video preview.
     */
    private Runnable gotoSettingThread = new Runnable() {
        @Override
        public void run() {
            if (curMode == APP_STATE_VIDEO_CAPTURE) {
                if (mCameraAction.stopVideoCapture()) {
                    curMode = APP_STATE_VIDEO_PREVIEW;
                } else {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            hidepDialog();
                            showToast(R.string.stop_recording_failed);
                        }
                    });
                    return;
                }
            }
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    showRecordState(false);
                    stopPreview();
                }
            });
            stopMediaStream();
            hadStop = true;
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    Intent intent = new Intent(SunplusPreviewNewActivity.this, SunplusSettingActivity.class);
                    intent.putExtra("is_video_mode", curMode == APP_STATE_VIDEO_PREVIEW);
                    startActivity(intent);
                }
            });
        }
    };

    /**
     * Set by stopRecord or GoFileManagerTask, and fired by either the file-added branch or the
     * STOP_TIME_OUT branch. Each callback clears this field and removes the timeout, so only the
     * first trigger acts.
     */
    private StopRecordCallback mStopRecordCallback;
}
