/*
 * Shows the live camera preview on a GLSurfaceView drawn by the ffmpegWrapper renderer, and turns
 * taps on the capture, record, quality, settings, file and fullscreen controls into calls on a
 * GPPreviewContract.Presenter, which reports back through the View methods. initData runs init,
 * initView and initEvent in that order: first the presenter and the shutter sound are created,
 * then the views, renderer and layout params, then the click listeners. The presenter's reports
 * are kept in curmod, isRecording and isResumed. These decide whether a tap switches mode first,
 * whether a photo is delayed, and whether recording starts on its own after a resume. Rotation is
 * forwarded to the presenter, and changeOrientation applies the portrait or landscape layout.
 */
package com.garsavex.okcam.camera.lingtong.preview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.generalplus.ffmpegLib.ffmpegWrapper;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.log.util.ZyLog;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.lingtong.filemanager.GPPhotoFileActivity;
import com.garsavex.okcam.camera.lingtong.filemanager.GPVideoFileActivity;
import com.garsavex.okcam.camera.lingtong.setting.GPCameraSettingActivity;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.databinding.ActivityGppreviewBinding;
import com.garsavex.okcam.ui.dialog.QualityDialog;
import com.garsavex.questionlibrary.utils.LogUtils;
import com.torvitro.ScreenUtils;

import java.io.IOException;

public class GPPreviewActivity extends BaseActivity<ActivityGppreviewBinding> implements View.OnClickListener, GPPreviewContract.View {

    private ImageView mIvSetting;
    private TextView mHeadTitle;
    private GLSurfaceView mSurfaceView;
    private LinearLayout mRlBottom;
    /**
     * Updated only in changeOrientation. onClick requests the opposite orientation from it, and
     * toggles the landscape console only when it is false.
     */
    private boolean isPortrait = true;
    private ImageView iv_fullscreen;
    private ImageView iv_fullscreen_land;
    private RelativeLayout video_frame;
    private LinearLayout.LayoutParams portraitParams;
    private LinearLayout.LayoutParams landscapeParams;
    private RelativeLayout.LayoutParams mLlPicturePortraitParams;
    private RelativeLayout.LayoutParams mLLPictureLandscapeParams;
    private GPPreviewContract.Presenter mGPPreviewPresenter;
    private AnimatorSet mAnimatorSet;
    private ImageView iv_record;
    private LinearLayout rl_land_mode;
    private ImageView iv_setting;
    /**
     * Last state passed to showRecordState. The auto-record handler calls toggleRecord only while
     * it is false, so that handler does not stop a recording that is already running.
     */
    private boolean isRecording=false;
    RelativeLayout rl_novatek_camera;
    ConstraintLayout mRlTitle;
    private QualityDialog qualityDialog;
    private ProgressBar pb_buffer;
    private MediaPlayer mediaPlayer;

    /**
     * Set in onResume and cleared by the auto-record handler, so after each resume that handler's
     * steps run at most once. showRecordState schedules the handler only while this is true.
     */
    private boolean isResumed=false;
    /**
     * Mode number reported through currentMode. Capture taps switch mode when it is 0, record taps
     * switch mode when it is 1, and showRecordState shows recording icons only in mode 0.
     */
    private int curmod=0;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is shown, alongside setKeepScreenOn
        // on the preview surface in initView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void init() {
        super.init();
        // The presenter is attached to this view before its init runs, so any callback it makes
        // from init has a view to reach. initView, onClick and every lifecycle callback use this
        // field.
        mGPPreviewPresenter = new GpPreviewPresenterNew();
        mGPPreviewPresenter.attachView(this);
        mGPPreviewPresenter.init();
        mediaPlayer = new MediaPlayer();
        try {
            // The setDataSource overload taking an AssetFileDescriptor needs API 24, so on older
            // versions the player stays without a source. An IOException while opening or
            // preparing the asset is rethrown unchecked, which ends the screen's setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaPlayer.setDataSource(getAssets().openFd("music/CAMERA.WAV"));
                mediaPlayer.prepare();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here and set again in onPause, so the flag tracks whether this screen is in the
        // foreground.
        CameraManager.isCameraBusy = false;
        mGPPreviewPresenter.onResume();
        // Set after the presenter's onResume. This arms the one-shot auto-record step that the
        // next showRecordState schedules.
        isResumed=true;
    }

    // After resuming, switch to video mode and start recording unless the camera is a GP1167
    Handler handler=new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String deviceModel= SpUtils.getString("camera_cpu","");
            Log.e("TAG", "handleMessage: "+deviceModel +" "+isRecording+" "+(curmod==1));
            // The test and clear of isResumed make repeated messages harmless. If two record-state
            // reports arrive within a second, two messages are posted: the first runs the steps
            // and clears the flag, and the second returns at once. The lock is the Handler itself.
            synchronized (this){
                if(!isResumed) return;
                isResumed=false;
                // Recording is started only after leaving mode 1, the same order the record button
                // uses in onClick.
                if(curmod==1) {
                    mGPPreviewPresenter.toggleMode();
                }
                Log.d("autoRecording",isRecording+","+deviceModel);
                if(!isRecording && "GP1167".equals(deviceModel)) {
                } else if(!isRecording){
                    mGPPreviewPresenter.toggleRecord();
                }
            }
        }
    };




    /**
     * Builds the layout params that changeOrientation swaps onto video_frame. Example: a 1080 x
     * 2340 screen gives width 1080 and a portrait frame of 1080 x 607, since 1080 * 9 / 16 = 607.5
     * is truncated. A 2340 x 1080 landscape reading gives the same size because the shorter side
     * is taken.
     */
    private void initParams(DisplayMetrics dm) {
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // the portrait width is the shorter side of the screen
        if (width > height)
            width = height;
        // The video fills the parent in landscape.
        landscapeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 16:9 video area
        portraitParams = new LinearLayout.LayoutParams(width, width * 9 / 16);


        mLlPicturePortraitParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(this, 120), ScreenUtils.dp2px(this, 120));
        mLlPicturePortraitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mLlPicturePortraitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLlPicturePortraitParams.bottomMargin = ScreenUtils.dp2px(this, 32);

        mLLPictureLandscapeParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(this, 120), ScreenUtils.dp2px(this, 120));
        mLLPictureLandscapeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLLPictureLandscapeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mLLPictureLandscapeParams.rightMargin = ScreenUtils.dp2px(this, 16);

        // Lets the layout extend under the status bar with stable insets and paints the bar black,
        // removing any translucent status flag.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.BLACK);
    }

    private int mGridMode = 0;

    protected void initView() {

        //Set the title to the name of the currently connected WIFI
        mBinding.headTitle.setText(WifiUtil.getInstance().currentSSid(this));
        rl_novatek_camera = findViewById(R.id.rl_novatek_camera);
        mRlTitle = findViewById(R.id.rl_title);
        mHeadTitle = findViewById(R.id.head_title);
        mIvSetting = findViewById(R.id.iv_setting);
        mRlBottom = findViewById(R.id.ll_file);
        iv_record = findViewById(R.id.iv_record);
        mSurfaceView = findViewById(R.id.vlc_surface);
        // GLSurfaceView needs the GLES version set before setRenderer, which also starts its
        // render thread. The ffmpegWrapper singleton is the renderer; it draws frames scaled to
        // fill the view and is handed m_StatusHandler for its messages.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(ffmpegWrapper.getInstance());
        ffmpegWrapper.naSetScaleMode(ffmpegWrapper.eDisplayScale.E_DisplayScale_Fill.ordinal());
        ffmpegWrapper.getInstance().SetViewHandler(m_StatusHandler);
        mSurfaceView.setKeepScreenOn(true);

        video_frame = findViewById(R.id.video_frame);
        rl_land_mode = findViewById(R.id.ll_land_console);
        iv_setting = findViewById(R.id.iv_setting);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen_land = findViewById(R.id.iv_land_fullscreen);

        pb_buffer = findViewById(R.id.pb_buffer);


        // The layout's record indicator drawable must be an AnimationDrawable, or this cast
        // throws. The animation runs from here on, and showRecordState only changes whether the
        // view is visible.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_record.getDrawable();
        animationDrawable.start();
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The params are built before initOrientation so that they already exist if the presenter
        // calls changeOrientation in response.
        initParams(dm);
        mGPPreviewPresenter.initOrientation();
    }

    @Override
    public void initEvent() {
        mIvSetting.setOnClickListener(this);
        iv_fullscreen.setOnClickListener(this);
        iv_fullscreen_land.setOnClickListener(this);
        mBinding.ivLandFullscreen.setOnClickListener(this);
        mBinding.ivCapture.setOnClickListener(this);
        mBinding.ivRecording.setOnClickListener(this);
        mBinding.linQuality.setOnClickListener(this);
        mBinding.ivLandCapture.setOnClickListener(this);
        mBinding.llLandRecord.setOnClickListener(this);
        mBinding.tvCaptureGps.setOnClickListener(this);
        mBinding.tvVideoGps.setOnClickListener(this);

        // Tapping the preview surface itself toggles the landscape console in onClick.
        mBinding.rlVideo.setOnClickListener(this);
        mBinding.rlPhoto.setOnClickListener(this);
        mBinding.vlcSurface.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only forwarded here; the layout changes arrive through changeOrientation.
        mGPPreviewPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void changeOrientation(boolean isPortrait) {
        this.isPortrait = isPortrait;
        mRlBottom.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mRlTitle.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

            if (isPortrait) {
                rl_novatek_camera.setBackgroundColor(getResources().getColor(R.color.white));
                iv_fullscreen.setVisibility(View.VISIBLE);
                iv_fullscreen_land.setVisibility(View.GONE);
                video_frame.setLayoutParams(portraitParams);
                rl_land_mode.setVisibility(View.GONE);
                mRlTitle.setVisibility(View.VISIBLE);

            } else {
                rl_novatek_camera.setBackgroundColor(getResources().getColor(R.color.dark_black));
                video_frame.setLayoutParams(landscapeParams);
                iv_fullscreen.setVisibility(View.GONE);
                iv_fullscreen_land.setVisibility(View.VISIBLE);
                mRlTitle.setVisibility(View.GONE);
                rl_land_mode.setVisibility(View.VISIBLE);
            }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set before the presenter pauses; onResume clears it again.
        CameraManager.isCameraBusy = true;
        mGPPreviewPresenter.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mGPPreviewPresenter.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGPPreviewPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shutter player is released here, which is why the delayed capture in onClick checks
        // isDestroyed before calling takePhoto.
        mediaPlayer.release();
        mGPPreviewPresenter.detachView();
        // Queues one more run of the auto-record handler, which returns at once unless isResumed
        // is still true.
        handler.sendEmptyMessage(1);
    }



    @Override
    public void showLoading(String message) {
        super.showpDialog(message);
    }

    @Override
    public void showLoading(int resId) {
        super.showpDialog(resId);
    }

    @Override
    public void hideLoading() {
        super.hidepDialog();
    }

    @Override
    public void showToast(String errorMessage) {
        super.showToast(errorMessage);
    }

    @Override
    public void showToast(int resId) {
        super.showToast(resId);
    }

    @Override
    protected void goBack() {
        // Back handling is left to the presenter; exit is the callback that finishes this screen.
        mGPPreviewPresenter.goBack();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_gppreview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: init creates the presenter that initView calls initOrientation on, and
        // initEvent needs the views found in initView.
        init();
        initView();
        initEvent();
    }

    @Override
    public void exit() {
        // RESULT_OK tells the starting activity that this was a normal close.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showAlertDialog() {
        // A getCurrentNetModel value of 0 picks the Wi-Fi message, and any other value picks the
        // AP message. The dialog cannot be cancelled, so the user must either open Wi-Fi settings
        // or close this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.wifi_checkprompt));
        if (getCurrentNetModel() == 0) {
            builder.setMessage(getString(R.string.wifi_checkmessage));
        } else {
            builder.setMessage(getString(R.string.ap_checkmessage));
        }

        builder.setPositiveButton(getString(R.string.wifi_checkok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WifiUtil.getInstance().gotoWifiSetting(mContext);
            }
        });
        builder.setNegativeButton(getString(R.string.wifi_checkcancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GPPreviewActivity.this.finish();
            }
        });

        builder.setCancelable(false).create().show();
    }

    @Override
    public void initPreview(String url) {

    }

    @Override
    public void pictureVisible(boolean visible) {

    }

    @Override
    public void startPreview() {
    }

    @Override
    public void startTakePhoto() {

    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void takePhotoEnd() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_quality:
                showQuality();
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_fullscreen_land:
            case R.id.iv_land_fullscreen:
                //Full screen switch, portrait is vertical screen, landscape is horizontal screen
                setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case R.id.iv_setting:
                // The settings and file screens are all opened through presenter.actionStart, not
                // started here.
                mGPPreviewPresenter.actionStart(GPCameraSettingActivity.class);
                break;
            case R.id.iv_capture:
            case R.id.iv_land_capture:
            case R.id.tv_capture_gps :
                Log.e("TAG", "onClick: "+curmod );
                // A photo tap in mode 0 first asks for the other mode.
                if(curmod==0) {
                    mGPPreviewPresenter.toggleMode();
                }
                String deviceModel= SpUtils.getString("camera_cpu","");
                Log.d("cpu-deviceModel",deviceModel);
                // curmod is read again after toggleMode. If it still reads 0, or the chip is
                // GP1167, the shot waits.
                if(curmod==0 || deviceModel.equals("GP1167")){
                    // A mode switch (on GP1167 always) needs time to finish before taking a photo,
                    // and the photo must come after the 500 ms tap guard that toggleMode set.
                    Handler handler=  new Handler();
                    // Runs 2000 ms later on the main thread, unless the screen is gone by then:
                    // its shutter player is released.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("cpu-deviceModel","延时");
                            if (isDestroyed()) return;
                            takePhoto();
                        }
                    },2000);
                }else {
                    // The mode already allows photos and the chip is not GP1167, so the shot is
                    // taken at once.
                    takePhoto();
                }
                break;
            case R.id.iv_recording:
            case R.id.ll_land_record:
            case R.id.tv_video_gps:
                Log.e("TAG", "onClick: "+curmod );
                // Record taps leave mode 1 first; toggleRecord then starts or stops recording as
                // the presenter decides.
                if(curmod==1) {
                    mGPPreviewPresenter.toggleMode();
                }
                mGPPreviewPresenter.toggleRecord();
                break;
            case R.id.iv_camera_voice:
                if (mGPPreviewPresenter instanceof GpPreviewPresenterNew) {
                }
                break;



            case R.id.rl_video:
                mGPPreviewPresenter.actionStart(GPVideoFileActivity.class);
                break;
            case R.id.rl_photo:
                mGPPreviewPresenter.actionStart(GPPhotoFileActivity.class);
                break;
            case R.id.vlc_surface:
                // Tapping the preview shows or hides the console only in landscape; in portrait
                // these taps do nothing.
                if(!isPortrait) {
                    if(mBinding.llLandConsole.getVisibility()==View.VISIBLE) {
                        mBinding.llLandConsole.setVisibility(View.GONE);
                    } else {
                        mBinding.llLandConsole.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * The cast holds because init always creates a GpPreviewPresenterNew. The sound starts before
     * recordShot asks the camera for the photo.
     */
    public void takePhoto(){
        {
            // GP2178 gives no shutter sound itself, so play one
            if (((GpPreviewPresenterNew)mGPPreviewPresenter).getChip().equals("GP2178")) {
                mediaPlayer.start();
            }

            mGPPreviewPresenter.recordShot();
        }

    }

    private void showQuality() {
        // A visible dialog blocks a second one. Once it is dismissed, the next tap makes a new
        // QualityDialog.
        if (qualityDialog != null && qualityDialog.isShowing()) {
            return;
        }
        qualityDialog = new QualityDialog(this);
        qualityDialog.show();
    }

    @Override
    public void currentMode(int record) {
        ZyLog.e("currentMode = "+record);
        // Only stored here; the next tap or showRecordState reads it.
        curmod=record;
    }

    private void startSwitchModeAnimation () {
        //Start the animation that switches modes
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();

        }

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtils.e("onAnimationStart start ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });



        if (mAnimatorSet.isRunning()) {
            return;
        }

        mAnimatorSet.start();

    }

    @Override
    public void showAudio(boolean open) {
    }

    @Override
    public void showRecordTime(String recordTime) {
        // Shows the elapsed-time string exactly as the presenter formatted it.
        mBinding.tvRecordTime.setText(recordTime);
    }

    @Override
    public void showRecordState(final boolean isRecord) {
        // Example: in mode 0, a true report shows the preview_recording and iv_gps_recording icons
        // plus the blinking indicator. In mode 1, the same report shows the indicator but the
        // normal icons. While isResumed is true, the report also posts the auto-record message
        // 1000 ms later.
        Log.i("isRecording11", String.valueOf(isRecord) +"////"+ curmod + "////"+ isResumed);
        this.isRecording=isRecord;
        if(isResumed) {
            handler.sendEmptyMessageDelayed(1,1000);
        }
        iv_record.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        if(curmod!=0) {
            mBinding.ivRecording.setBackgroundResource(R.drawable.preview_record_normal);
            mBinding.llLandRecord.setBackgroundResource(R.drawable.preview_record_normal);
            mBinding.tvVideoGps.setImageResource(R.drawable.iv_gps_record);
        } else {
            // isRecording was just set to isRecord, so this branch follows the new state.
            if (!isRecording) {
                mBinding.ivRecording.setBackgroundResource(R.drawable.preview_record_normal);
                mBinding.llLandRecord.setBackgroundResource(R.drawable.preview_record_normal);
                mBinding.tvVideoGps.setImageResource(R.drawable.iv_gps_record);
            } else {
                mBinding.ivRecording.setBackgroundResource(R.drawable.preview_recording);
                mBinding.llLandRecord.setBackgroundResource(R.drawable.preview_recording);
                mBinding.tvVideoGps.setImageResource(R.drawable.iv_gps_recording);
            }
        }



    }

    @Override
    public void surfaceViewPause() {
        // GLSurfaceView.onPause pauses its render thread and onResume restarts it; the presenter
        // decides when each is called.
        mSurfaceView.onPause();
    }

    @Override
    public void surfaceViewResume() {
       mSurfaceView.onResume();
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    /**
     * Given to ffmpegWrapper in initView; no message value leads to any action here.
     */
    private Handler m_StatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;

                default:
                    break;
            }

        }
    };

}
