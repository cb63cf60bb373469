/*
 * Runs a live camera preview screen: it plays the camera's photo or movie stream in a
 * PanoCamViewOnline view and shows a speed dashboard, a compass image and a map fed by GPS
 * updates. User taps are passed to a NovatekPreviewContract.Presenter, which calls back into the
 * View methods here to update record state, mode, lock, picture-in-picture and GPS. init must
 * create and attach the presenter before initView, because initView already calls it. Static flags
 * in CameraUtils (hasSDCard, isCardFull, isRecording, CURRENT_MODE, isSuportCamera) decide most
 * actions, and several taps first stop recording on the camera before opening another screen. A
 * Handler-driven runnable counts recording time locally and re-syncs with the camera. A
 * foreground/background listener and a broadcast receiver manage a delayed worker and the
 * presenter's heartbeat.
 */
package com.garsavex.okcam.camera.novatek.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.MyDelayedWorker2;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.medialib.PanoCamViewOnline;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.data.NovatekDataSource;
import com.garsavex.okcam.camera.novatek.data.NovatekRepository;
import com.garsavex.okcam.camera.novatek.entity.MenuItem;
import com.garsavex.okcam.camera.novatek.filemanager.FileContainerActivity;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekPhotoFileActivity;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekVideoFileActivity;
import com.garsavex.okcam.camera.novatek.settting.NovatekSettingActivity;
import com.garsavex.okcam.camera.novatek.util.AntiShakeUtils;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.databinding.ActivityHisiPreviewBinding;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.map.IMap;
import com.garsavex.okcam.map.MapFragmentFactory;
import com.garsavex.okcam.ui.dialog.QualityDialog;
import com.garsavex.okcam.util.AppFrontBackHelper;
import com.garsavex.okcam.util.MyLocationUtil;
import com.garsavex.okcam.util.NavigationBarInfo;
import com.garsavex.okcam.view.DashboardView;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NovatekPreviewActivity extends BaseActivity<ActivityHisiPreviewBinding>
        implements NovatekPreviewContract.View, View.OnClickListener, PanoCamViewOnline.OnChangeListener {
    /**
     * Broadcast action this activity listens for; a matching broadcast makes the presenter stop
     * its heartbeat. The field is a mutable static, so its value at the time initData runs is the
     * one the receiver filter is registered with.
     */
    public static String STOP_HEATER_SENT = "STOP_HEATER_SENT";
    /**
     * Message code that onBack posts to handler with a ten-second delay.
     */
    private static final int TIME_OUT = 1;
    private DashboardView dashboardView;
    AlertDialog alertDialog;
    private ImageView mIvRecord;
    private TextView mTvRecordTime;
    /**
     * Two layout-parameter sets for the video frame that changeOrientation swaps between: the
     * portrait set comes from the XML layout, and the landscape set is built in initParams.
     */
    private ConstraintLayout.LayoutParams videoViewPortraitLayoutParams;
    private ConstraintLayout.LayoutParams videoViewLandLayoutParams;
    /**
     * Orientation last reported through changeOrientation; it picks the orientation requested by
     * the fullscreen buttons and which lock icon is shown.
     */
    private boolean isPortrait = true;
    private PanoCamViewOnline mPvVideo;
    private ImageView mIvFullscreen;
    private ImageView iv_land_switch_camera;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper;
     * recordTimer ticks run through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the portrait fullscreen and voice buttons when run.
     */
    private Runnable autoHideViewTask = new Runnable() {
        @Override
        public void run() {
            mIvFullscreen.setVisibility(View.GONE);
            mBinding.ivCameraVoice.setVisibility(View.GONE);
        }
    };
    /**
     * Stream kind last started, so the error paths of the stop-recording requests can restart the
     * same live stream through startPreview.
     */
    private boolean mIsPhotoMode;
    private TextView mTvNoCardNotice;
    private NovatekPreviewContract.Presenter mNovatekPreviewPresenter;
    private ImageView iv_camera_voice;
    private ImageView iv_voice_land;
    /**
     * Local copy of the camera's audio setting; a voice tap sends the opposite value and only
     * flips this copy through audioChange once the camera answers with status "0".
     */
    private boolean mVoiceIsOpen;
    private TextView tv_gps_info;
    private TextView tv_sockedstatus;
    private IMap mMap;
    private TextView tv_seep;
    private TextView tv_latind;
    private ImageView img_compass;
    private ImageView img_change_map;
    /**
     * Target of the TIME_OUT message posted from onBack.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Set by checkSpeedUnit and read by showGps to choose between raw and divided speed.
     */
    private boolean isMph = false; //true为英制，false为公制

    @Override
    protected void init() {
        mNovatekPreviewPresenter = new NovatekPreviewPresenter();
        mNovatekPreviewPresenter.attachView(this);
        mNovatekPreviewPresenter.init();
        getGpsValue();

    }

    /**
     * Initializes the repository's data source and only then asks for status, since the state
     * lookup needs loaded status. A non-empty value for id 9998 other than "0" keeps GPS shown;
     * "0" sets is_ShowGps false and hides the GPS views. An empty value or either error leaves
     * is_ShowGps at its default of true.
     */
    private void getGpsValue() {
        NovatekRepository.getInstance().initDataSource(new NovatekDataSource.DataSourceSimpleCallBack() {
            @Override
            public void success() {
                NovatekRepository.getInstance().getStatus(new NovatekDataSource.DataSourceSimpleCallBack() {
                    @Override
                    public void success() {
                        String curStateId = NovatekRepository.getInstance().getCurStateId(9998);

                        if (!TextUtils.isEmpty(curStateId)) {
                            is_ShowGps = !curStateId.equals("0");
                            if (!is_ShowGps) {
                                hideGps();
                            }
                        }

                        Log.e("TAG223", "getStatusSuccess: " + curStateId );
                    }

                    @Override
                    public void error(String error) {

                    }
                });

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Keeps the XML portrait params and builds landscape params of 0 by 0 tied to all four parent
     * edges. In ConstraintLayout a 0 size means match constraints, so in landscape the video frame
     * stretches over the whole parent.
     */
    private void initParams(DisplayMetrics dm) {

        videoViewPortraitLayoutParams = (ConstraintLayout.LayoutParams) mBinding.videoFrame.getLayoutParams();
        videoViewLandLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        videoViewLandLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        videoViewLandLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        videoViewLandLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        videoViewLandLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    }


    /**
     * Sets the title, binds the views, starts the recording-indicator animation, then asks the
     * presenter to connect and shows a buffering dialog that stays up until hideLoading is called.
     * mIvRecord's drawable must be an AnimationDrawable or the cast throws.
     */
    protected void initView() {
        String ssid;
        // Uses the current Wi-Fi SSID when one is returned, else the value saved under
        // camera_ssid, which is an empty title when nothing was saved.
        if (WifiUtil.getInstance().currentSSid(this) != null) {
            ssid = WifiUtil.getInstance().currentSSid(this);
        } else {
            ssid = SpUtils.getString("camera_ssid", "");
        }
        mBinding.ilHead.toolbarTitle.setText(ssid);

        mBinding.ilHead.ivRight.setBackgroundResource(R.drawable.iv_setting);
        mBinding.ilHead.ivRight.setVisibility(View.VISIBLE);
        horizontal_frame = ((RelativeLayout) findViewById(R.id.horizontal_frame));
        img_change_map = ((ImageView) findViewById(R.id.img_change_map));
        tv_gps_info = ((TextView) findViewById(R.id.tv_gps_info));
        tv_sockedstatus = ((TextView) findViewById(R.id.tv_sockedstatus_info));
        iv_voice_land = ((ImageView) findViewById(R.id.iv_land_camera_voice));
        mPvVideo = (PanoCamViewOnline) findViewById(R.id.pv_video);
        mIvRecord = (ImageView) findViewById(R.id.iv_record);
        mIvFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        mTvNoCardNotice = (TextView) findViewById(R.id.tv_no_card_notice);
        mTvRecordTime = findViewById(R.id.tv_record_time);
        tv_seep = ((TextView) findViewById(R.id.tv_seep));
        tv_latind = ((TextView) findViewById(R.id.tv_latind));
        // The map fragment is placed in the R.id.map container; showGps later moves its marker
        // with each GPS update.
        mMap = MapFragmentFactory.create(R.id.map, getSupportFragmentManager());
        iv_camera_voice = (ImageView) findViewById(R.id.iv_camera_voice);
        iv_land_switch_camera = ((ImageView) findViewById(R.id.iv_land_switch_camera));
        img_compass = ((ImageView) findViewById(R.id.img_compass));
        dashboardView = findViewById(R.id.dashboard);
        ((AnimationDrawable) mIvRecord.getDrawable()).start();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        initParams(dm);
        // Connection starts before the buffering dialog and orientation setup, so presenter
        // callbacks can arrive while the dialog is still shown.
        mNovatekPreviewPresenter.firstConnectSocket();
        showLoading(getString(R.string.in_the_buffer));
        mNovatekPreviewPresenter.initOrientation();
        currentProduct(CameraUtils.currentProduct);
        mBinding.ivLandCameraVoice.setVisibility(View.VISIBLE);

        SpUtils.getString("camera_factory", "");
    }

    /**
     * End angle of the last compass animation, used as the start of the next one so the needle
     * turns from its previous heading instead of from zero.
     */
    private float lastRatate = 0;

    /**
     * Animates the compass from the previous heading to the new one around the image centre.
     * Example: lastRatate 30 and ratate 90 rotate from 30° to 90°; setFillAfter keeps the image at
     * 90° after the animation ends instead of snapping back to its unrotated drawing.
     */
    private void setRatate(float ratate) {

        RotateAnimation rotateAnimation = new RotateAnimation(
                lastRatate,
                ratate,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setFillAfter(true);
        img_compass.startAnimation(rotateAnimation);
        lastRatate = ratate;
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
        initView();
        getRecodeIS();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(broadcastReceiver, new IntentFilter(STOP_HEATER_SENT),
                    Context.RECEIVER_NOT_EXPORTED);
        } else mContext.registerReceiver(broadcastReceiver, new IntentFilter(STOP_HEATER_SENT));
    }




    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG445", "onStart: " );
        AppFrontBackHelper.getInstance().registerOnAppStatusListener(appStatusListener);
    }

    /**
     * Id of the last worker request enqueued by onBack; onFront cancels by this id.
     */
    UUID taskId;
    WorkManager workManager;
    /**
     * On going to the background, enqueues a one-time MyDelayedWorker2 request delayed by 10 000
     * ms and stores its id; on returning, cancels that request. Example: back at t=0 and front at
     * t=6 s cancels the worker before it can run, while returning after 10 s is too late to stop
     * it.
     */
    private AppFrontBackHelper.OnAppStatusListener appStatusListener = new AppFrontBackHelper.OnAppStatusListener() {
        @Override
        public void onFront() {//退入前台
            // workManager stays null until the first onBack, so a front event before any
            // background event cancels nothing.
            if (workManager != null) workManager.cancelWorkById(taskId);
            LogUtils.e("onFront HeartBeatHandler = " + taskId);
        }

        @Override
        public void onBack() {//退入后台
            LogUtils.e("HeartBeatHandler = " +"start" );
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest
                    .Builder(MyDelayedWorker2.class)
                    .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                    .build();

            taskId = oneTimeWorkRequest.getId();

            workManager = WorkManager.getInstance(NovatekPreviewActivity.this);
            workManager.enqueue(oneTimeWorkRequest);
            // The 10 * 1000 ms delay matches the worker's initial delay above.
            handler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mNovatekPreviewPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {
        if (AntiShakeUtils.antiShake()) {
            return;
        }
        switch (view.getId()) {
            // Capture needs a card that is present and not full, and recording already running.
            // Example: card present, not full, not recording gives the open_record toast and no
            // capture; a full card gives the card_full toast whatever the recording state.
            case R.id.img_capture_gps:
            case R.id.iv_cature:
            case R.id.iv_land_change_mode:
                //拍照
                if (CameraUtils.hasSDCard && !CameraUtils.isCardFull) {
                    if (!CameraUtils.isRecording) {
                        showToast(R.string.open_record);
                        return;
                    }
                    mNovatekPreviewPresenter.Capture();

                } else {
                    ToastUtil.showShortToast(AppGlobals.getApplication(), AppGlobals.getApplication().
                            getString(CameraUtils.isCardFull ? R.string.card_full : R.string.wifi_sdcard));
                }
                break;
            // Both record buttons are disabled before the request to block double taps;
            // showRecordState enables them again, and the card-check failure branch enables them
            // at once since no request is sent.
            case R.id.tv_video_mode_gps:
            case R.id.ll_land_record_photo:
            case R.id.iv_video_mode:

                mBinding.llLandRecordPhoto.setEnabled(false);
                mBinding.tvVideoModeGps.setEnabled(false);
                if (CameraUtils.isRecording) {
                    mNovatekPreviewPresenter.toggleRecordStatus(false);
                } else {
                    if (CameraUtils.hasSDCard && !CameraUtils.isCardFull) {
                        mNovatekPreviewPresenter.toggleRecordStatus(true);
                    } else {
                        mBinding.llLandRecordPhoto.setEnabled(true);
                        mBinding.tvVideoModeGps.setEnabled(true);
                        ToastUtil.showShortToast(AppGlobals.getApplication(), AppGlobals.getApplication().
                                getString(CameraUtils.isCardFull ? R.string.card_full : R.string.wifi_sdcard));
                    }

                }
                break;
            // Only requests the opposite orientation; the layout swap happens later in
            // changeOrientation.
            case R.id.iv_fullscreen:
            case R.id.iv_land_fullscreen:
                setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.lin_quality:
                showQuality();
                break;
            // A tap on the video toggles the landscape console; in portrait the tap does nothing.
            case R.id.pv_video:
                if (!isPortrait) {
                    if (mBinding.llLandConsole.getVisibility() == View.VISIBLE) {
                        mBinding.llLandConsole.setVisibility(View.GONE);
                    } else {
                        mBinding.llLandConsole.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Live playback is stopped before opening the file list. When CURRENT_MODE is not 0
            // and recording is on, the camera is told to stop first and the file screen opens only
            // after that succeeds; on failure the same live stream restarts. isSuportCamera picks
            // FileContainerActivity with the isSuportCamera extra, else the photo file screen.
            case R.id.rl_photo:
            case R.id.rlPhoto:
                if (CameraUtils.hasSDCard) {
                    if (mPvVideo.isPlaying()) {
                        mPvVideo.stopPlay();
                    }
                    if (CameraUtils.CURRENT_MODE!=0&&CameraUtils.isRecording) {
                        showLoading(R.string.msg_center_stop_recording);
                        CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                            @Override
                            public void success() {
                                CameraUtils.isRecording = false;
                                hideLoading();
                                if (!CameraUtils.isSuportCamera) {
                                    startActivity(NovatekPhotoFileActivity.class);
                                } else {
                                    Intent intent = new Intent(NovatekPreviewActivity.this, FileContainerActivity.class);
                                    intent.putExtra("isSuportCamera", true);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void error(String error) {
                                hideLoading();
                                showToast(R.string.stop_record_failed);
                                startPreview(mIsPhotoMode);
                            }
                        });
                    } else {
                        if (!CameraUtils.isSuportCamera) {
                            startActivity(NovatekPhotoFileActivity.class);
                        } else {
                            Intent intent = new Intent(NovatekPreviewActivity.this, FileContainerActivity.class);
                            intent.putExtra("isSuportCamera", true);
                            startActivity(intent);
                        }
                    }

                } else {
                    showToast(R.string.wifi_sdcard);
                }
                break;
            // Same stop-recording-then-open flow as the photo case, but opening the video file
            // screen, or FileContainerActivity without the extra when isSuportCamera is set.
            case R.id.rl_video:
            case R.id.rlVideo:
                if (CameraUtils.hasSDCard) {
                    if (mPvVideo.isPlaying()) {
                        mPvVideo.stopPlay();
                    }
                    if (CameraUtils.CURRENT_MODE!=0&&CameraUtils.isRecording) {
                        showLoading(R.string.msg_center_stop_recording);
                        CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                            @Override
                            public void success() {
                                CameraUtils.isRecording = false;
                                hideLoading();
                                if (!CameraUtils.isSuportCamera) {
                                    startActivity(NovatekVideoFileActivity.class);
                                } else {
                                    startActivity(FileContainerActivity.class);
                                }
                            }

                            @Override
                            public void error(String error) {
                                hideLoading();
                                showToast(R.string.stop_record_failed);
                                startPreview(mIsPhotoMode);
                            }
                        });
                    } else {
                        isPress = false;
                        if (!CameraUtils.isSuportCamera) {
                            startActivity(NovatekVideoFileActivity.class);
                        } else {
                            startActivity(FileContainerActivity.class);
                        }
                    }
                } else {
                    showToast(R.string.wifi_sdcard);
                }
                break;
            // Settings open only after playback stops and, for a nonzero mode while recording,
            // after the camera confirms recording has stopped.
            case R.id.iv_right://设置
                if (mPvVideo.isPlaying()) {
                    mPvVideo.stopPlay();
                }
                if (CameraUtils.CURRENT_MODE!=0&&CameraUtils.isRecording) {
                    showLoading(R.string.msg_center_stop_recording);
                    CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                        @Override
                        public void success() {
                            CameraUtils.isRecording = false;
                            hideLoading();
                            startActivity(NovatekSettingActivity.class);
                        }

                        @Override
                        public void error(String error) {
                            hideLoading();
                            showToast(R.string.stop_record_failed);
                            startPreview(mIsPhotoMode);
                        }
                    });
                } else {
                    startActivity(NovatekSettingActivity.class);
                    isPress = false;
                }
                break;
            // Audio is toggled only for the DEFAULT product and only while not recording with a
            // card present. Command 2007 is sent with the opposite of mVoiceIsOpen, e.g. "0" when
            // audio is on; a response status of "0" counts as success. clickable is false while
            // the request is out and true again in both callbacks.
            case R.id.iv_camera_voice:
            case R.id.iv_land_camera_voice: // 静音
                if (CameraUtils.currentProduct == CameraUtils.PRODUCT.DEFAULT) {
                    if (!CameraUtils.isRecording&&CameraUtils.hasSDCard) {
                        clickable = false;

                        CameraUtils.sendCmd(2007, mVoiceIsOpen ? "0" : "1", new CameraUtils.CmdCallback() {
                            @Override
                            public void success(int type, String action, NormalResponse response) {
                                clickable = true;
                                if ("0".equals(response.getStatus())) {
                                    audioChange(!mVoiceIsOpen);
                                } else {
                                    showToast(R.string.set_failure);
                                }
                            }

                            @Override
                            public void failed(int type, String action, String error) {
                                clickable = true;
                                showToast(R.string.set_failure);
                            }
                        });

                    } else {
                        showToast(R.string.wifi_stoprecordingbef);
                    }
                }
                break;
            case R.id.iv_land_switch_camera:
            case R.id.img_switch_camera:
                mNovatekPreviewPresenter.changePip();
                break;
            case R.id.iv_lock:
            case R.id.iv_land_lock:
                mNovatekPreviewPresenter.setLock();
                break;
            default:
                break;
        }
    }

    /**
     * Kept so a second tap while the dialog is showing returns instead of stacking another dialog.
     */
    private QualityDialog qualityDialog;

    private void showQuality() {
        if (qualityDialog != null && qualityDialog.isShowing())
            return;
        qualityDialog = new QualityDialog(this);
        qualityDialog.show();
    }


    @Override
    public void changeOrientation(boolean isPortrait) {
        this.isPortrait = isPortrait;
        mIvFullscreen.setBackgroundResource(isPortrait ? R.drawable.selector_fullscreen : R.drawable.selector_exit_fullscreen);
        if (isPortrait) {
            mBinding.videoFrame.setLayoutParams(videoViewPortraitLayoutParams);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing only the FLAG_FULLSCREEN bit on the current attributes keeps every other
            // window flag as it was.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mBinding.ilHead.clToolbar.setVisibility(View.VISIBLE);
            mBinding.llFile.setVisibility(View.VISIBLE);
            mBinding.llCameraConsole.setVisibility(View.VISIBLE);
            mBinding.llLandConsole.setVisibility(View.GONE);
            mBinding.ivCameraVoice.setVisibility(View.VISIBLE);
            mIvFullscreen.setVisibility(View.VISIBLE);
            mBinding.linLand.setVisibility(View.GONE);
        } else {
            mBinding.videoFrame.setLayoutParams(videoViewLandLayoutParams);
            mBinding.ilHead.clToolbar.setVisibility(View.GONE);
            mBinding.llFile.setVisibility(View.GONE);
            mBinding.llCameraConsole.setVisibility(View.GONE);
            mBinding.llLandConsole.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mIvFullscreen.setVisibility(View.GONE);
            mBinding.ivCameraVoice.setVisibility(View.GONE);
            mBinding.linLand.setVisibility(View.VISIBLE);

            // With FLAG_LAYOUT_NO_LIMITS the window can extend under the navigation bar, so the
            // console gets right padding of the bar height minus 10 px; a 126 px bar gives 116 px.
            int navigationBarHeight = NavigationBarInfo.getNavigationBarHeight(this);
            mBinding.llLandConsole.setPadding(0, 0, navigationBarHeight - 10, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraManager.isCameraBusy = false;
        mNovatekPreviewPresenter.onResume();
        getStatusSuccess();
    }

    @Override
    public void getStatusSuccess() {
        String nowSpeedUnit = SpUtils.getString("camera_product_model", "");
        Log.e("nowSpeedUnit1",nowSpeedUnit);
        Log.e("nowSpeedUnit2","获取设置项目");
        checkSpeedUnit();
    }



    /**
     * State 9057 decides the unit. Empty or containing "km/h" in any case means metric, and the
     * label is set to "KM/H". Any other value sets isMph only for three listed product models;
     * other models stay metric while the dashboard still shows the raw state text as its unit.
     */
    private void checkSpeedUnit() {
        String state = mNovatekPreviewPresenter.getState(9057);
        Log.e("nowSpeedUnit3", String.valueOf(state));
        if (TextUtils.isEmpty(state) || state.toLowerCase().contains("km/h")) {
            isMph = false;
            state = "KM/H";
        }else{
            String model = SpUtils.getString("camera_product_model", "");
            if(model.equals("OK838J01pro") || model.equals("OK310-EY05") ||model.equals("OK310T6")){
                isMph = true;
            }else{
                isMph = false;
            }
        }
        dashboardView.setUnit(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNovatekPreviewPresenter.onPause();
        CameraManager.isCameraBusy = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mNovatekPreviewPresenter.onRestart();
        NovatekRepository.getInstance().getStatus(new NovatekDataSource.DataSourceSimpleCallBack() {
            @Override
            public void success() {
                String curStateId = NovatekRepository.getInstance().getCurStateId(9998);

                if (!TextUtils.isEmpty(curStateId)) {
                    is_ShowGps = !curStateId.equals("0");
                    if (!is_ShowGps) {
                        hideGps();
                    }
                }
                Log.e("TAG2232", "getStatusSuccess2: " + is_ShowGps);

            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG445", "onStop: " );
        if (mPvVideo != null) {
            Timber.e("onPause");
            if (mPvVideo.isPlaying()) {
                mPvVideo.stopPlay();
            }
        }
        mNovatekPreviewPresenter.onStop();
        stopRecordTime();
        AppFrontBackHelper.getInstance().unregisterOnAppStatusListener(appStatusListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(broadcastReceiver);
        mPvVideo.release();
        mNovatekPreviewPresenter.detachView();

    }


    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void showLoading(int str) {
        WaitDialog.show(this, str);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void showToast(int msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();

    }

    @Override
    protected void goBack() {
        setResult(RESULT_OK);
        super.goBack();

    }

    @Override
    public void exit() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Brings back the record row and hides the speed panel, map, horizontal buttons, GPS label and
     * map switch.
     */
    public void hideGps() {

        mBinding.linRecord.setVisibility(View.VISIBLE);
        if (mBinding.speed.getVisibility() == View.VISIBLE) {
            mBinding.speed.setVisibility(View.GONE);
        }
        if (mBinding.map.getVisibility() == View.VISIBLE) {
            mBinding.map.setVisibility(View.GONE);
        }

        mBinding.linHorBtn.setVisibility(View.GONE);
        mBinding.tvGps.setVisibility(View.GONE);
        mBinding.imgChangeMap.setVisibility(View.GONE);
    }

    @Override
    public void showGps(String hex, GpsInfoBean gpsInfoBean) {
        if (!is_ShowGps) {
            return;
        }
        if (gpsInfoBean.longitude == 0 || gpsInfoBean.latitude == 0) {
            Location myLocation = MyLocationUtil.getMyLocation();
            if (myLocation != null) {
                gpsInfoBean.latitude = myLocation.getLatitude();
                gpsInfoBean.longitude = myLocation.getLongitude();
            }
        }

        tv_gps_info.setVisibility(View.GONE);
        mBinding.linRecord.setVisibility(View.GONE);
        if (mBinding.map.getVisibility() != View.VISIBLE) {
            mBinding.speed.setVisibility(View.VISIBLE);
        }
        mBinding.linHorBtn.setVisibility(View.VISIBLE);
        mBinding.tvGps.setVisibility(View.VISIBLE);
        mBinding.imgChangeMap.setVisibility(View.VISIBLE);

        setRatate(gpsInfoBean.rotate);


        // The "#" pattern gives a whole number with DecimalFormat's default half-even rounding,
        // while the dashboard value is cut by the int cast. Example in metric: speed 88.7 shows
        // text "89" but dashboard 88.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        if (isMph) {
            // Imperial display divides the speed by 1.609. Example: 100 gives 62.15, so the
            // dashboard gets 62 and the "#" format shows "62". The dashboard percent is the shown
            // speed, truncated to an int.
            int p = (int) ((gpsInfoBean.speed / 1.609) / 100 * 100);
            dashboardView.setPercent(p);

            String format = decimalFormat.format(gpsInfoBean.speed / 1.609);
            tv_seep.setText(format);
        } else {
            // Dividing by 100 and multiplying by 100 gives the speed back, so the dashboard
            // receives the speed truncated to an int.
            int p = (int) (gpsInfoBean.speed / 100.0f * 100.0f);
            dashboardView.setPercent(p);
            String format = decimalFormat.format(gpsInfoBean.speed);
            tv_seep.setText(format);
        }


        // Heading text is "WN" followed by the rotate value as Java prints it and a degree sign.
        tv_latind.setText("WN" + gpsInfoBean.rotate + "°");
        // The marker uses the coordinates after any phone-location substitution above.
        mMap.updateMarker(gpsInfoBean);
    }

    @Override
    public void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notice));

        int connectWifiType = getCurrentNetModel();
        if (connectWifiType == 0) {
            builder.setMessage(getString(R.string.wifi_checkmessage));
        } else {
            builder.setMessage(getString(R.string.ap_checkmessage));
        }

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WifiUtil.getInstance().gotoWifiSetting(mContext);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void startPreview(boolean isPhotoMode) {
        Timber.e("isHttp=" + isPhotoMode);
        mIsPhotoMode = isPhotoMode;
        if (isPhotoMode) {
            mPvVideo.startPlay(Contacts.BASE_PHOTO_LIVE);
        } else {
            mPvVideo.startPlay(Contacts.BASE_MOVIE_LIVE);
        }
    }

    @Override
    public void onLoadComplete() {
        if (!CameraUtils.hasSDCard) {
            mTvNoCardNotice.setVisibility(View.VISIBLE);
            showRecordState(false);
        } else {
            mTvNoCardNotice.setVisibility(View.GONE);
        }
        mNovatekPreviewPresenter.onLoadComplete();
        String productModel = SpUtils.getString("camera_product_model", "");

        Log.e("TAG555", "onLoadComplete: " + productModel);
        CameraUtils.isSuportCamera = CameraUtils.checkNowIsSupport(productModel);
    }

    @Override
    public void onError(String s) {
        mNovatekPreviewPresenter.onPlayError();
    }

    @Override
    public void onEnd() {
        mNovatekPreviewPresenter.onPlayError();
    }


    @Override
    public void showPip(int pip) {

        mBinding.imgSwitchCamera.setVisibility(pip >= 0 ? View.VISIBLE : View.INVISIBLE);
        mBinding.imgSwitchCamera.setEnabled(pip >= 0);
        iv_land_switch_camera.setVisibility(pip >= 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLock(String state) {
        if (state.equals("-2")) {
            mBinding.ivLock.setVisibility(View.GONE);
            mBinding.ivLandLock.setVisibility(View.GONE);
        } else {
            if (isPortrait) {
                mBinding.ivLock.setVisibility(View.VISIBLE);
                mBinding.ivLandLock.setVisibility(View.GONE);
            } else {
                mBinding.ivLock.setVisibility(View.GONE);
                mBinding.ivLandLock.setVisibility(View.VISIBLE);
            }
            mBinding.ivLock.setSelected(state.equals("1"));
            mBinding.ivLandLock.setSelected(state.equals("1"));
        }
    }

    @Override
    public void stopPreview() {
        if (mPvVideo.isPlaying()) {
            Timber.e("stopPreview");
            mPvVideo.tearDown();
            mPvVideo.stopPlay();
        }
    }

    @Override
    public void startPreview() {
        if (!mPvVideo.isPlaying()) {
            mPvVideo.startPlay();
        }

    }

    @Override
    public void initPlayView(boolean isPhotoMode) {
        mIsPhotoMode = isPhotoMode;
        mPvVideo.setOnChangeListener(this);
        mPvVideo.startPlay(isPhotoMode ? Contacts.BASE_PHOTO_LIVE : Contacts.BASE_MOVIE_LIVE);

    }

    @Override
    public void takePhotoEnd(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void pictureVisible(boolean isVisible) {
    }

    @Override
    public void startTakePhoto() {

    }

    @Override
    public void respChangePip(int state) {

    }

    @Override
    public void currentMode(int mode) {
        if (CameraUtils.currentProduct == CameraUtils.PRODUCT.SJ) return;
        if (mode == 1) {
            if (CameraUtils.isRecording) {
                mBinding.tvVideoModeGps.setImageResource(R.drawable.iv_gps_recording);
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_recording);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_recording);
                mIvRecord.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvVideoModeGps.setImageResource(R.drawable.iv_gps_record);
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_record_normal);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_record_normal);
                mIvRecord.setVisibility(View.GONE);
            }
        } else if (mode == 0) {
            mTvRecordTime.setVisibility(View.GONE);
            mBinding.ivVideoMode.setBackgroundResource(R.drawable.bg_take_photo_selector);
            mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.bg_take_photo_selector);
        }
        Timber.e("currentMode = " + mode);
        mTvRecordTime.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecordState(boolean isRecording) {
        mBinding.llLandRecordPhoto.setEnabled(true);
        mBinding.ivLandChangeMode.setEnabled(true);
        mBinding.tvVideoModeGps.setEnabled(true);
        mIvRecord.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        mBinding.tvRecordTime.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        CameraUtils.isRecording = isRecording;
        if (isRecording) {
            mIvRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);
            if (CameraUtils.CURRENT_MODE == 1) {
                CameraUtils.getRecordTime(new CameraUtils.RecordTimeCallback() {
                    @Override
                    public void success(int time) {
                        if (CameraUtils.isRecording) {
                            startRe();
                            startRecordTime(time);
                        } else {
                            stopRe();
                            stopRecordTime();
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }

        } else {
            mIvRecord.setVisibility(View.INVISIBLE);
            mBinding.tvRecordTime.setVisibility(View.INVISIBLE);
            stopRecordTime();
        }

        if (CameraUtils.CURRENT_MODE == 1) {
            //如果是录像模式
            if (isRecording) {
                mBinding.tvVideoModeGps.setImageResource(R.drawable.iv_gps_recording);
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_recording);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_recording);
            } else {
                mBinding.tvVideoModeGps.setImageResource(R.drawable.iv_gps_record);
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_record_normal);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_record_normal);
            }
        }
    }

    private void startRe() {
    }

    private void stopRe() {
    }

    /**
     * Removes any pending tick so the counter halts, then zeroes the count and label.
     */
    @Override
    public void stopRecordTime() {
        mHandler.removeCallbacks(recordTimer);
        recordTime = 0;
        mTvRecordTime.setText("00:00:00");
    }

    private int recordTime;


    @Override
    public void startRecordTime(int time) {
        this.recordTime = time;
        mHandler.removeCallbacks(recordTimer);
        mHandler.postDelayed(recordTimer, 1000);
    }

    /**
     * Each tick adds one second and shows it as HH:MM:SS, then posts itself again. Example: count
     * 3725 becomes 3726, which is 1 h, 2 min, 6 s and shows "01:02:06". When the count before
     * adding is a nonzero multiple of 60, the camera's time is requested; startRecordTime then
     * drops the tick posted here and restarts from the camera's count.
     */
    private Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            Timber.e("recordTime = " + recordTime);
            // re-sync with the camera once a minute
            if (recordTime != 0 && (recordTime % 60 == 0)) {
                CameraUtils.getRecordTime(new CameraUtils.RecordTimeCallback() {
                    @Override
                    public void success(int time) {

                        if (CameraUtils.isRecording) {
                            startRecordTime(time);
                        } else {
                            stopRecordTime();
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
            recordTime++;
            int hour = recordTime / 3600;
            int minute = recordTime % 3600 / 60;
            int second = recordTime % 60;
            mTvRecordTime.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
            mHandler.postDelayed(this, 1000);
        }
    };


    @Override
    public void audioChange(boolean isOpen) {
        Log.e("TAG223", "audioChange: " + isOpen );
        NovatekRepository.getInstance().setCurStateId(2007, isOpen ? "1" : "0");
        mVoiceIsOpen = isOpen;
        iv_camera_voice.setBackgroundResource(isOpen ? R.drawable.live_voice : R.drawable.live_voice_mute);
        iv_voice_land.setBackgroundResource(!mVoiceIsOpen ? R.drawable.live_voice_mute : R.drawable.live_voice);
        if (CameraUtils.isRecording) {
            mBinding.llLandRecordPhoto
                    .setBackgroundResource(R.drawable.preview_recording);
        } else {
            mBinding.llLandRecordPhoto
                    .setBackgroundResource(R.drawable.preview_record_normal);
        }
    }

    @Override
    public void showBattery(int battery_value) {

    }

    @Override
    public void showSocketStatus(String connect_status) {

    }

    /**
     * Set to false while an audio command is out and back to true in both of its callbacks.
     */
    private boolean clickable = true;

    /**
     * Set to false when a file or settings screen opens without stopping recording first.
     */
    private boolean isPress = false;


    @Override
    public void showNeedFormat() {
        if (isDestroyed()) return;
        if (alertDialog!=null &&alertDialog.isShowing()){
            return;
        }
        mIvRecord.setVisibility(View.GONE);
        mBinding.tvRecordTime.setVisibility(View.GONE);
        alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.wifi_stopwarning)
                .setMessage(R.string.need_format_sd)
                .setNegativeButton(R.string.confirm, (dialog, which) -> {
                    formatSd();
                })
                .setPositiveButton(R.string.cancel, null)
                .create();
        alertDialog.show();
    }

    /**
     * Shows a progress dialog, then stops recording if it is on. Formatting goes ahead whether the
     * stop succeeds or fails, and only a successful stop clears isRecording.
     */
    private void formatSd() {
        showpDialog(R.string.formatting);
        if(CameraUtils.isRecording){
            CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                @Override
                public void success() {
                    CameraUtils.isRecording=false;
                    realFormatSd();
                }

                @Override
                public void error(String error) {
                    realFormatSd();
                }
            });
        } else {
            realFormatSd();
        }

    }
    /**
     * Command 3010 with "1" is sent as a long command; only a non-null response with status "0"
     * counts as success. All UI work goes through runOnUiThread so it runs on the main thread
     * whatever thread delivers the callback, and every path dismisses the progress dialog.
     */
    private void realFormatSd() {
        CameraUtils.sendLongCmd(3010, "1", new CameraUtils.CmdCallback() {
            @Override
            public void success(int type, String action, NormalResponse response) {
                if (response != null && "0".equals(response.getStatus())) {

                    runOnUiThread(() -> {
                        hidepDialog();
                        showToast(R.string.wifi_format_sd_success);

                        mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_record_normal);
                        mBinding.llLandRecordPhoto
                                .setBackgroundResource(R.drawable.preview_record_normal);
                    });
                } else {
                    runOnUiThread(() -> {
                        hidepDialog();
                        showToast(R.string.wifi_format_sd_failure);
                    });
                }
            }

            @Override
            public void failed(int type, String action, String error) {
                runOnUiThread(() -> {
                    hidepDialog();
                    showToast(R.string.wifi_format_sd_failure);
                });
            }
        });
    }

    @Override
    public void currentProduct(CameraUtils.PRODUCT product) {
    }


    @Override
    public Context getAttachedContext() {
        return this;
    }

    @Override
    protected void initEvent() {
        mBinding.rlPhoto.setOnClickListener(this);
        mBinding.rlVideo.setOnClickListener(this);
        mBinding.clVideo.setOnClickListener(this);
        mBinding.clPhoto.setOnClickListener(this);
        mBinding.linQuality.setOnClickListener(this);
        mBinding.ivLandChangeMode.setOnClickListener(this);
        mBinding.ivLandSwitchCamera.setOnClickListener(this);
        mBinding.llLandRecordPhoto.setOnClickListener(this);

        mBinding.ivCameraVoice.setOnClickListener(this);
        mBinding.ivLandFullscreen.setOnClickListener(this);
        mBinding.ivLandFullscreen.setOnClickListener(this);


        mBinding.rlChangeMode.setOnClickListener(this);


        mBinding.ivCature.setOnClickListener(this);
        mBinding.tvVideoModeGps.setOnClickListener(this);
        mBinding.ilHead.ivRight.setOnClickListener(this);
        mBinding.imgCaptureGps.setOnClickListener(this);
        mBinding.ivVideoMode.setOnClickListener(this);

        mBinding.ivLandLock.setOnClickListener(this);
        mBinding.ivLandCameraVoice.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mBinding.ivLock.setOnClickListener(this);
        mBinding.imgSwitchCamera.setOnClickListener(this);

        mPvVideo.setOnClickListener(this);
        img_change_map.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBinding.map.getVisibility() == View.VISIBLE) {
                            mBinding.map.setVisibility(View.GONE);
                            mBinding.speed.setVisibility(View.VISIBLE);
                        } else {

                            mBinding.map.setVisibility(View.VISIBLE);
                            mBinding.speed.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }

    /**
     * Cast to the concrete presenter is valid because init always creates a
     * NovatekPreviewPresenter. The intent's action must be non-null, since equals is called on it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("TAG321", "onReceive: " + intent.getAction());
            if (intent.getAction().equals(STOP_HEATER_SENT)) {
                ((NovatekPreviewPresenter) mNovatekPreviewPresenter).stopHeart();
            }


        }
    };

    /**
     * Defaults to true, so GPS views can appear before the status check has answered, and stay
     * when that check fails.
     */
    boolean is_ShowGps = true;

    /**
     * Bound in initView.
     */
    RelativeLayout horizontal_frame;

    private void getRecodeIS() {
    }

    private List<MenuItem> mMenuItems = null;

}
