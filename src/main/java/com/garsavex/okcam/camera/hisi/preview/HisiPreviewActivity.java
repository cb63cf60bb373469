/*
 * Shows a live RTSP preview from a Hisi camera and passes user actions and player events to a
 * presenter picked from CameraFactory.PRODUCT. It implements the contract's View, so the presenter
 * drives the loading dialogs, the record and photo indicators, the orientation layout and
 * navigation. initData picks the presenter, attaches it and calls init. It then builds the views,
 * which asks the presenter to connect its socket and set the orientation, and registers a Wi-Fi
 * state receiver. Button clicks are dropped until the presenter calls eventEnable(true). onDestroy
 * detaches the presenter, releases the player and unregisters the receiver.
 */
package com.garsavex.okcam.camera.hisi.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.medialib.PanoCamViewOnline;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.adapter.HisiResolutionAdapter;
import com.garsavex.okcam.camera.hisi.filemanager.HisiFilePhotoActivity;
import com.garsavex.okcam.camera.hisi.filemanager.HisiFileVideoActivity;
import com.garsavex.okcam.databinding.ActivityHisiPreviewBinding;

import java.util.List;

import timber.log.Timber;

public class HisiPreviewActivity extends BaseActivity<ActivityHisiPreviewBinding> implements HisiPreviewContract.View, View.OnClickListener, PanoCamViewOnline.OnChangeListener {

    RelativeLayout horizontal_frame;

    private PanoCamViewOnline mPvVideo;
    private HisiPreviewContract.Presenter mPresenter;
    private RelativeLayout mVideoFrame;
    private ImageView mIvRecord;
    private ImageView mIvFullscreen;
    private Handler mHandler = new Handler();
    private TextView mTvNoCardNotice;
    private TextView mTvRecordTime;
    private ConstraintLayout.LayoutParams videoViewPortraitLayoutParams;
    private ConstraintLayout.LayoutParams videoViewLandLayoutParams;
    /**
     * Gate for onClick. It starts false, so every button click routed through onClick is ignored
     * until the presenter calls eventEnable(true).
     */
    private boolean mEventEnable;
    /**
     * Starts true and changes only in changeOrientation; goBack, the fullscreen toggle and the
     * video tap handler read it.
     */
    private boolean isPortrait = true;

    /**
     * Hides the portrait overlay buttons. autoHideView schedules it, and the video tap handler
     * cancels it when the user hides the buttons by hand.
     */
    private Runnable autoHideViewTask = new Runnable() {
        @Override
        public void run() {
            mIvFullscreen.setVisibility(View.GONE);
            mBinding.ivCameraVoice.setVisibility(View.GONE);
        }
    };

    /**
     * Removing the pending task first keeps only one hide queued, so repeated taps make the
     * buttons disappear 3 s after the last tap rather than the first.
     */
    private void autoHideView() {
        mHandler.removeCallbacks(autoHideViewTask);
        mHandler.postDelayed(autoHideViewTask, 3000);
    }

    private void registerWifi() {
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        // The overload that takes a flags argument is used from API 26; older devices use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 26){
            mContext.registerReceiver(mWifiReceiver, intentFilter,Context.RECEIVER_EXPORTED);
        }else {
            mContext.registerReceiver(mWifiReceiver, intentFilter);
        }
    }

    /**
     * Pairs with the single registerWifi call in initData; unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private void unRegisterWifi() {
        mContext.unregisterReceiver(mWifiReceiver);
    }

    /**
     * Closes the preview only when the state is DISCONNECTED and the broadcast carries no
     * WifiInfo. A CONNECTING state only logs.
     */
    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            WifiInfo wifi = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                System.out.println("wifi网络连接断开 ");
                // A disconnect broadcast that still carries WifiInfo leaves the preview running.
                if (wifi == null) {
                    showToast(R.string.disconnect);
                    finish();
                }
            }
            if (networkInfo.getState().equals(NetworkInfo.State.CONNECTING)) {
                System.out.println("连接到wifi网络");
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Title is the SSID the factory stored at detection, or empty when none is stored.
        mBinding.ilHead.toolbarTitle.setText(SpUtils.getString(CameraConstant.CAMERA_SSID,""));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Any product id other than the two named Hisi variants falls back to
        // HisiPreviewPresenter.
        if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200) {
            mPresenter = new HisiV200PreviewPresenter();
        }else if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
            mPresenter = new HisiRev200PreviewPresenter();
        }else {
            mPresenter = new HisiPreviewPresenter();
        }
        // attachView must come before init and initView, because initView calls connectSocket and
        // initOrientation, and those can call back into this view.
        mPresenter.attachView(this);
        mPresenter.init();
        initView();
        // Registered after the views exist, since the receiver can call showToast and finish.
        registerWifi();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Times only the stop of playback and logs the result at error level through Timber.
        long pauseStartTime = System.currentTimeMillis();

        // Playback is only stopped here and the player is kept. onStop resets it, and startPreview
        // can start it again.
        if (mPvVideo != null && mPvVideo.isPlaying()) {
            mPvVideo.stopPlay();
        }

        long pauseEndTime = System.currentTimeMillis();
        long pauseCost = pauseEndTime - pauseStartTime;
        Timber.e("onPause time = " + pauseCost);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Goes further than onPause: it stops and resets the player and clears its info callback,
        // then informs the presenter. onRestart and onStart hand control back to the presenter.
        if (mPvVideo != null) {
            mPvVideo.stopPlay();
            mPvVideo.resetPlayer();
            mPvVideo.setInfoCallback(null);
        }
        mPresenter.onStop();
    }

    @Override
    protected void goBack() {
        // In landscape, back first returns the screen to portrait. Only from portrait does the
        // presenter handle leaving.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mPresenter.goBack();
        }
    }

    protected void initView() {
        mBinding.ilHead.ivRight.setBackgroundResource(R.drawable.iv_setting);
        mBinding.ilHead.ivRight.setVisibility(View.VISIBLE);

        horizontal_frame = findViewById(R.id.horizontal_frame);

        mVideoFrame = (RelativeLayout) findViewById(R.id.video_frame);
        mPvVideo = (PanoCamViewOnline) findViewById(R.id.pv_video);
        mIvRecord = (ImageView) findViewById(R.id.iv_record);
        mIvFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        mTvNoCardNotice = (TextView) findViewById(R.id.tv_no_card_notice);
        mTvRecordTime = (TextView) findViewById(R.id.tv_record_time);

        // Casts the record icon's drawable to AnimationDrawable and starts it once here; from then
        // on, visibility alone decides whether the animation is seen.
        AnimationDrawable recordAnimationDrawable = (AnimationDrawable) mIvRecord.getDrawable();
        recordAnimationDrawable.start();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        initParams(dm);

        // Runs after initParams, so both layout param objects already exist if the presenter calls
        // changeOrientation during these calls.
        mPresenter.connectSocket();
        mPresenter.initOrientation();

        boolean supportButtonPower = false;
        if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
            String ver = CameraFactory.getInstance().getHisiRev200Camera().deviceAttr.ver;
            if (!TextUtils.isEmpty(ver)) {
                String[] split = ver.split(";");
                if (split.length == 8 && "FHS01".equals(split[2])) {
                    if ("00".equals(split[4])) {
                        supportButtonPower = true;
                    }
                }
            }
        }

        // Schedules the first hide of the fullscreen and voice buttons 3 s after setup.
        autoHideView();
    }

    /**
     * Keeps the layout's own params for portrait and builds a separate landscape set for the video
     * frame.
     */
    private void initParams(DisplayMetrics dm) {
        videoViewPortraitLayoutParams = (ConstraintLayout.LayoutParams) mBinding.videoFrame.getLayoutParams();

        // A width and height of 0 mean MATCH_CONSTRAINT in ConstraintLayout, so with all four
        // edges tied to the parent the frame fills the screen.
        videoViewLandLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        videoViewLandLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        videoViewLandLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        videoViewLandLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        videoViewLandLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
    }

    @Override
    protected void initEvent() {
        // Every view registered here goes through onClick and is therefore subject to the
        // mEventEnable gate.
        mBinding.rlPhoto.setOnClickListener(this);
        mBinding.rlVideo.setOnClickListener(this);
        mBinding.clVideo.setOnClickListener(this);
        mBinding.clPhoto.setOnClickListener(this);

        mBinding.ivLandChangeMode.setOnClickListener(this);
        mBinding.ivLandSwitchCamera.setOnClickListener(this);
        mBinding.llLandRecordPhoto.setOnClickListener(this);
        mBinding.ivCameraVoice.setOnClickListener(this);
        mBinding.ivLandCameraVoice.setOnClickListener(this);
        mBinding.ivLandFullscreen.setOnClickListener(this);
        mBinding.ivLandFullscreen.setOnClickListener(this);
        mBinding.rlChangeMode.setOnClickListener(this);
        mBinding.imgSwitchCamera.setOnClickListener(this);
        mBinding.ivVideoMode.setOnClickListener(this);
        mBinding.ilHead.ivRight.setOnClickListener(this);

        mIvFullscreen.setOnClickListener(this);
        // The video tap has its own listener, which ignores mEventEnable. In portrait it toggles
        // the fullscreen and voice buttons: hiding them cancels the pending auto-hide, showing
        // them restarts the 3 s timer.
        mPvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPortrait) {
                    if (mIvFullscreen.getVisibility() == View.VISIBLE) {
                        mIvFullscreen.setVisibility(View.GONE);
                        mBinding.ivCameraVoice.setVisibility(View.GONE);
                        mHandler.removeCallbacks(autoHideViewTask);
                    } else {
                        mIvFullscreen.setVisibility(View.VISIBLE);
                        mBinding.ivCameraVoice.setVisibility(View.VISIBLE);
                        autoHideView();
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter decides the layout; this activity rearranges views only when
        // changeOrientation is called.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void changeOrientation(boolean isPortrait) {
        this.isPortrait = isPortrait;
        mIvFullscreen.setBackgroundResource(isPortrait ? R.drawable.selector_fullscreen : R.drawable.selector_exit_fullscreen);
        if (isPortrait) {
            mVideoFrame.setLayoutParams(videoViewPortraitLayoutParams);

            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears the bit by editing the window attributes directly, which matches what
            // clearFlags does.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mBinding.ilHead.clToolbar.setVisibility(View.VISIBLE);
            mBinding.llFile.setVisibility(View.VISIBLE);
            mBinding.llCameraConsole.setVisibility(View.VISIBLE);
            mBinding.llLandConsole.setVisibility(View.GONE);
        } else {
            mVideoFrame.setLayoutParams(videoViewLandLayoutParams);

            mBinding.ilHead.clToolbar.setVisibility(View.GONE);
            mBinding.llFile.setVisibility(View.GONE);
            mBinding.llCameraConsole.setVisibility(View.GONE);
            mBinding.llLandConsole.setVisibility(View.VISIBLE);

            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // The portrait overlay buttons are hidden in landscape, and the tap handler cannot
            // show them again there because it checks isPortrait.
            mIvFullscreen.setVisibility(View.GONE);
            mBinding.ivCameraVoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, R.string.please_wait);
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void showLoading(int msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void showToast(int msg) {
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void stopPreview() {
        if (mPvVideo != null) {
            // Resets the player without calling stopPlay first.
            mPvVideo.resetPlayer();
        }
    }

    @Override
    public void startPreview() {
        // Starts only when not already playing, so repeated calls do not restart the stream. It
        // uses the no-argument startPlay, whereas initPlayView passes the RTSP URL.
        if (mPvVideo != null && !mPvVideo.isPlaying()) {
            mPvVideo.startPlay();
        }
    }

    @Override
    public void initPlayView() {
        // The listener is set before playback starts, so onLoadComplete, onError and onEnd reach
        // this activity from the first load.
        mPvVideo.setOnChangeListener(this);

        mPvVideo.startPlay(CameraFactory.getInstance().getHisiCamera().getVideoRtspURL(mContext));
    }

    @Override
    public void showRecordState(boolean isRecording) {
        // The record indicator follows isRecording in every mode. The button backgrounds change
        // only in video mode, so photo mode keeps its shutter look.
        mIvRecord.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        if (!isPhotoMode()) {
            if (isRecording) {
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_recording);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_recording);
            } else {
                mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_record_normal);
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_record_normal);
            }
        }
    }

    @Override
    public void eventEnable(boolean enable) {
        this.mEventEnable = enable;
    }

    @Override
    public void modeChange(boolean isPhotoMode) {
        // In photo mode, the record time is hidden and both mode buttons show the switch-to-record
        // icon. In video mode, they show switch-to-photo, and the landscape shutter and record
        // indicator follow the presenter's recording state.
        if (isPhotoMode) {
            mTvRecordTime.setVisibility(View.GONE);
            mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_switch_record);
            mBinding.ivLandChangeMode.setBackgroundResource(R.drawable.preview_switch_record);
            mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.bg_take_photo_selector);
        } else {
            mBinding.ivVideoMode.setBackgroundResource(R.drawable.preview_switch_photo);
            mBinding.ivLandChangeMode.setBackgroundResource(R.drawable.preview_switch_photo);
            if (isRecording()) {
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_recording);
                mIvRecord.setVisibility(View.VISIBLE);
            } else {
                mBinding.llLandRecordPhoto.setBackgroundResource(R.drawable.preview_record_normal);
                mIvRecord.setVisibility(View.GONE);
            }
        }
        mTvRecordTime.setVisibility(isPhotoMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRecordTime(String formatRecordTime) {
        mTvRecordTime.setText(formatRecordTime);
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    public void updateUI() {
        if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
            // The voice buttons' selected state mirrors the REV200 camera's audio preference: 1
            // means selected, any other value means unselected. Other products leave the buttons
            // unchanged.
            if (CameraFactory.getInstance().getHisiRev200Camera().prefer.audio == 1) {//音频打开
                mBinding.ivCameraVoice.setSelected(true);
                mBinding.ivLandCameraVoice.setSelected(true);
            } else {
                mBinding.ivCameraVoice.setSelected(false);
                mBinding.ivLandCameraVoice.setSelected(false);
            }
        }
    }

    @Override
    public void showPip(int pip) {
    }

    @Override
    public void respChangePip(int viewPosition) {
    }

    @Override
    public void showCurResolution(String data) {
    }

    @Override
    public void pictureVisible(boolean show) {
    }

    @Override
    public void openVoice(boolean open) {
    }

    @Override
    public void startTakePhoto() {
    }

    @Override
    public void takePhotoEnd() {
    }

    @Override
    public void setResolutionArray(List<String> resolutions) {
        new HisiResolutionAdapter(resolutions).setOnItemClickListener(new HisiResolutionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String item) {
                mPresenter.setResolution(item);
            }
        });
    }

    @Override
    public void showAlertDialog() {

    }

    @Override
    public void startActivity(Class<?> localClass) {
        // Launches the class given by the presenter with a plain explicit Intent through mContext.
        Intent intent = new Intent(mContext, localClass);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Drops every gated click until the presenter enables events.
        if (!mEventEnable) {
            return;
        }
        switch (v.getId()) {
            case R.id.cl_photo:
            case R.id.rl_photo:
                // For REV200, isVideoPage records which file list is being opened: false for
                // photos, true for videos.
                if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
                    CameraFactory.getInstance().getHisiRev200Camera().isVideoPage = false;
                }
                gotoFileManager(HisiFilePhotoActivity.class);
                break;
            case R.id.cl_video:
            case R.id.rl_video:
                if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
                    CameraFactory.getInstance().getHisiRev200Camera().isVideoPage = true;
                }
                gotoFileManager(HisiFileVideoActivity.class);
                break;
            case R.id.img_switch_camera:
            case R.id.iv_land_switch_camera:
                mPresenter.switchPip();
                break;
            case R.id.iv_camera_voice:
            case R.id.iv_land_camera_voice:
                // Both voice buttons request the opposite of the portrait button's selected state;
                // updateUI keeps the two buttons in step.
                mPresenter.openCameraMic(!mBinding.ivCameraVoice.isSelected());
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_land_fullscreen:
                // Only requests the opposite orientation. The layout switch happens later, when
                // the presenter calls changeOrientation.
                setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.iv_land_change_mode:
            case R.id.rl_change_mode:
                // The player is reset before changeMode: leaving photo mode passes 20, and leaving
                // video mode passes 0. While recording, the switch is refused with a toast and the
                // player is left untouched.
                if (isPhotoMode()) {
                    mPvVideo.resetPlayer();
                    mPresenter.changeMode(20);
                } else {
                    if (mPresenter.isRecording()) {
                        showToast(R.string.stop_recording_first);
                        return;
                    } else {
                        mPvVideo.resetPlayer();
                        mPresenter.changeMode(0);
                    }
                }
                break;
            case R.id.iv_right:
                gotoSetting();
                break;
            case R.id.iv_video_mode:
            case R.id.ll_land_record_photo:
                // The same control records or takes a photo; the presenter chooses which.
                mPresenter.recordShot();
                break;
        }
    }

    private void gotoFileManager(Class<?> activity) {
        mPresenter.gotoFileManager(activity);
    }

    private void gotoSetting() {
        mPresenter.gotoSetting();
    }

    /**
     * The view keeps no mode or recording state of its own and asks the presenter each time.
     */
    private boolean isPhotoMode() {
        return mPresenter.isPhotoMode();
    }

    private boolean isRecording() {
        return mPresenter.isRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached first. The player is then stopped, its callback cleared and
        // the player released, and the receiver registered in initData is removed.
        mPresenter.detachView();
        if (mPvVideo != null) {
            mPvVideo.stopPlay();
            mPvVideo.setInfoCallback(null);
            mPvVideo.release();
        }
        unRegisterWifi();
    }

    @Override
    public void onLoadComplete() {
        // On load the presenter receives onStartPlay and then onLoadComplete, after which the
        // loading dialog is dismissed.
        mPresenter.onStartPlay();
        mPresenter.onLoadComplete();
        hideLoading();
    }

    @Override
    public void onError(String state) {
        // Logs the player's state string, then lets the presenter react to the error.
        Timber.e("onPlayError = " + state);
        mPresenter.onPlayError();
    }

    @Override
    public void onEnd() {
        mPresenter.onEnd();
    }

    @Override
    public Context getAttachedContext() {
        // Returns the activity itself, so the presenter gets an Activity context for dialogs and
        // navigation.
        return this;
    }
}
