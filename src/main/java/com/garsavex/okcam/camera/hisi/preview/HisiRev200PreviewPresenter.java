/*
 * Runs the live preview screen for one camera type. It registers this phone's Wi-Fi address with
 * the camera, picks a preview stream index, keeps the camera's record and photo state in step with
 * the view, and drives the view's loading, timer and command-bar widgets. Camera calls run on
 * AsyncTasks, an I/O executor, a dedicated HandlerThread or a polling thread. State is shared
 * through the HisiRev200Camera instance from CameraFactory (mode, workState, sdCardInfo, prefer)
 * and through this class's timer, last_workState and retry fields. The expected order is init,
 * then connectSocket and onStart, with onStop and detachView tearing down; state changes arrive
 * both from a 2-second poll and from broadcasts relayed by MessageService.
 */
package com.garsavex.okcam.camera.hisi.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.hisi.common.Constant;
import com.garsavex.okcam.camera.hisi.sdkrev200.Common;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;
import com.garsavex.okcam.camera.hisi.sdkrev200.MessageService;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncMessageManager;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncStateMessage;
import com.garsavex.okcam.camera.hisi.setting.HisiSettingActivity;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.UIUtils;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class HisiRev200PreviewPresenter extends HisiPreviewContract.Presenter {

    /**
     * Receiver for MessageService broadcasts, or null when none is registered; the null checks let
     * registerMessage and unregisterMessage be called repeatedly without registering twice.
     */
    private MessageReceiver messageReceiver;
    /**
     * Consecutive preview failures. onPlayError caps it at the length of HISI_PREVIEW_URL, and
     * onLoadComplete resets it to 0.
     */
    private int retryCount;
    private int hisiPreviewIndex;
    /**
     * Kept so stopStateTask can cancel the one-time state load that onStart starts.
     */
    private UpdateStateTask updateStateTask;
    /**
     * The single running timer, or null when none runs; the poll loop checks for null so that it
     * does not restart a running countdown.
     */
    private SecondTimer secondTimer;
    /**
     * Created and started in init and quit in quitHisi; it gives mBackgroundHandler its looper so
     * registerClient stays off the main thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mBackgroundHandler;
    private boolean isPortrait = true;
    /**
     * Bound to the thread that constructs the presenter; it is used only to post
     * delayStartPreViewTask.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * While true, onLoadComplete in a video mode that is not yet started calls recordShot.
     * SetResolutionTask clears it for one load, and onLoadComplete sets it back to true at its
     * end.
     */
    private boolean allowAutoStarRecord = true;
    /**
     * Set while ChangeModeTask runs so that onEnd does not restart the preview. It is cleared when
     * the mode change fails or when the next load completes.
     */
    private boolean isChangingMode = false;
    /**
     * Last work state applied by the video branches of the state checks, so the recording timer is
     * started or stopped only when the state changes, not on every poll.
     */
    String last_workState;
    /**
     * Written on the main thread by onStart and onStop and read by the poll thread; volatile makes
     * the write visible to the loop.
     */
    volatile Boolean isStop ;
    /**
     * Identifies the current poll loop; a loop exits when a later onStart has replaced this
     * reference.
     */
    private volatile Thread pollThread;


    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }


    /**
     * Uses one shared instance so that removeCallbacks in delayStartPreView can cancel a pending
     * restart.
     */
    private Runnable delayStartPreViewTask = new Runnable() {
        @Override
        public void run() {
            mView.initPlayView();
        }
    };


    /**
     * Must run before connectSocket, onStart or detachView, because they use mContext, and
     * quitHisi dereferences mHandlerThread and mBackgroundHandler.
     */
    @Override
    public void init() {
        WifiManager wm = (WifiManager) mView.getAttachedContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ipAddr = wm.getConnectionInfo().getIpAddress();
        CameraFactory.getInstance().getHisiRev200Camera().clientIP = Formatter.formatIpAddress(ipAddr);
        mHandlerThread = new HandlerThread("Thread for PHOTO/RECORD CGI");
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        // registerClient talks to the camera over the network, so it runs on the background
        // looper.
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraFactory.getInstance().getHisiRev200Camera().registerClient();
            }
        });
        mContext = mView.getAttachedContext();
    }

    /**
     * Removing before posting means only the latest request fires: if onPlayError asks for 300 ms
     * and onEnd then asks for 500 ms, only the 500 ms run happens.
     */
    public synchronized void delayStartPreView(int ms) {
        mHandler.removeCallbacks(delayStartPreViewTask);
        mHandler.postDelayed(delayStartPreViewTask, ms);
    }


    /**
     * mCamId 1 selects the behind icon, 0 the front icon, and any other value the dual icon.
     */
    private void changePipStatus() {
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        int icon;
        if (1 == camera.commonConfig.mCamId) {
            icon = R.drawable.dualcam_behind;
        } else if (camera.commonConfig.mCamId == 0) {
            icon = R.drawable.dualcam_front;
        } else {
            icon = R.drawable.dualcam_both;
        }

        mView.respChangePip(icon);
    }

    @Override
    public void initOrientation() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        isPortrait = !(AppGlobals.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        mView.changeOrientation(isPortrait);
    }

    @Override
    public void connectSocket() {
        mView.showLoading();
        // getWifiChannel may query the camera, so the index lookup runs on the I/O executor.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                String wifiChannel = camera.getWifiChannel();
                // Index 0 is kept when the channel matches no entry in HISI_PREVIEW_URL.
                int i = 0;
                for (int j = 0; j < Constant.HISI_PREVIEW_URL.length; j++) {
                    if (Constant.HISI_PREVIEW_URL[j].equals(wifiChannel)) {
                        i = j;
                        break;
                    }
                }
                // onPlayError later advances this same stored key, and onStartPlay overwrites it.
                SpUtils.putInt("hisi_preview_index", i);
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The play view and MessageService start on the main thread, only after
                        // the index has been stored.
                        mView.initPlayView();
                        Intent msgService = new Intent(mContext, MessageService.class);
                        mContext.startService(msgService);
                    }
                });
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        // The picture control is hidden only in landscape while the camera is not in PHOTO mode.
        mView.pictureVisible(isPhotoMode() || isPortrait);
    }

    @Override
    public void goBack() {
        mView.exit();
    }

    @Override
    public void openCameraMic(boolean isOpen) {
        new SetMicTask().execute(isOpen);
    }

    /**
     * Sends the AUDIO setting to the camera and updates the local copy only when the camera
     * accepts it.
     */
    private class SetMicTask extends AsyncTask<Boolean, Void, Integer> {

        private boolean value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            // Kept in a field because onPostExecute needs it after doInBackground returns.
            value = params[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // The setting is sent as "1" or "0"; a return of -1 means the camera rejected it.
            return camera.setCommParameter("AUDIO", value ? "1" : "0");
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            // On failure prefer.audio is left unchanged, so the updateUI call below shows the
            // microphone state the camera still has.
            if (-1 == integer) {
                mView.showToast(R.string.set_failure);
            } else {
                CameraFactory.getInstance().getHisiRev200Camera().prefer.audio = value ? 1 : 0;
            }
            mView.updateUI();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        quitHisi();//断开WIFI
    }

    /**
     * Order matters: cancel the state task, stop the service, unregister from the camera on a new
     * thread (the HandlerThread is about to quit), then release the network, the receiver and the
     * busy flag.
     */
    private void quitHisi() {
        stopStateTask();
        mContext.stopService(new Intent(mContext, MessageService.class));
        new Thread(new Runnable() {

            @Override
            public void run() {
                CameraFactory.getInstance().getHisiRev200Camera().unregisterClient();
            }
        }).start();
        // After quit, removeCallbacksAndMessages drops any registerClient call still pending.
        mHandlerThread.quit();
        mBackgroundHandler.removeCallbacksAndMessages(null);
        WifiUtil.setDefaultNetwork(false);
        unregisterMessage(mContext);
        CameraManager.isCameraBusy = false;
    }

    /**
     * 停止轮询状态的AsyncTask
     */
    public void stopStateTask() {
        // cancel(true) also interrupts the background thread if the load is still running.
        if (updateStateTask != null && updateStateTask.getStatus() != AsyncTask.Status.FINISHED)
            updateStateTask.cancel(true);
    }

    /**
     * Runs once per onStart. It pushes the phone time, reads SD card info and the remote
     * preferences, then reconciles the timer and UI with the camera's reported work state.
     */
    private class UpdateStateTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            camera.setPhoneTime2Camera();
            camera.getSdCardInfo();
            camera.loadRemotePreferences();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.eventEnable(true);
            // The preview cannot run in PLAYBACK mode, so the screen closes.
            if ("PLAYBACK".equals(CameraFactory.getInstance().getHisiRev200Camera().mode)) {
                mView.showToast(R.string.playback_mode_no_preview);
                mView.exit();
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                //判断时录像状态
                if (camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||

                        camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                        camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                        camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                        camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                    camera.workState = "STATEMNG_START";
                    // The camera reports elapsed time in milliseconds; "125000" becomes 125 s, and
                    // the timer then shows "00:02:05" and counts up from there.
                    if (!"STATEMNG_START".equals(last_workState)) {
                        int timeInt = 0;
                        try {//总秒数
                            timeInt = (Integer.parseInt(camera.deviceWorkState.time)) / 1000;
                        } catch (NumberFormatException e) {
                            // A time that is not numeric leaves timeInt at 0, so the timer counts
                            // up from zero.
                            e.printStackTrace();
                        }
                        startSecondTimer(timeInt);
                    }
                    last_workState = camera.workState;
                }
                //判断是否普通录像状态结束
                if (!camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||
                        !camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                        !camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                        !camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                        !camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                    camera.workState = "STATEMNG_STOP";
                    if (!"STATEMNG_STOP".equals(last_workState)) {
                        stopSecondTimer();
                    }
                    last_workState = camera.workState;
                }

                if (camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                    camera.workState = "STATEMNG_START";
                    // Drops the last character when it contains "S", so "10S" becomes "10" before
                    // it is parsed.
                    if (camera.prefer.timerCountDown.contains("S")) {
                        camera.prefer.timerCountDown = camera.prefer.timerCountDown.substring(0, camera.prefer.timerCountDown.length() - 1);
                    }
                    // SecondTimer counts this value down to zero in DLAY_PHOTO mode.
                    startSecondTimer(Integer.parseInt(camera.prefer.timerCountDown));
                }

                if (!camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                    camera.workState = "STATEMNG_STOP";
                    stopSecondTimer();
                }


                if (camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                    camera.workState = "STATEMNG_START";
                    // Time-lapse photo counts up from zero.
                    startSecondTimer(0);
                }
                if (!camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                    stopSecondTimer();
                    camera.workState = "STATEMNG_STOP";
                }
                changePipStatus();
                // Runs after loadRemotePreferences, so the view reflects the freshly loaded
                // settings.
                mView.updateUI(); // the mic buttons follow the loaded AUDIO value
                updateUIByModeAndWorkState();
            }
        }
    }

    @Override
    public void onStart() {
        registerMessage(mContext);
        // AsyncTask instances run only once, so each onStart creates a new one.
        updateStateTask = new UpdateStateTask();
        updateStateTask.execute();
        // Cleared before the new thread exists so that the loop condition holds on its first
        // check.
        isStop=false;
        // The reference is assigned before start, so pollThread == currentThread is true inside
        // this loop until a later onStart replaces it.
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop && pollThread == Thread.currentThread()) {
                    // Sleeping first means the first poll happens 2 s after onStart.
                    // loadRemoteWorkPreferences blocks this thread, not the UI.
                    SystemClock.sleep(2000);
                    CameraFactory.getInstance().getHisiRev200Camera().loadRemoteWorkPreferences();
                    // The state is applied on the main thread; the poll thread does not wait for
                    // it before sleeping again.
                    ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                            //判断时录像状态
                            if (camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||

                                    camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                                    camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                                    camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                                    camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                                camera.workState = "STATEMNG_START";
                                if (!"STATEMNG_START".equals(last_workState)) {
                                    int timeInt = 0;
                                    try {//总秒数
                                        timeInt = (Integer.parseInt(camera.deviceWorkState.time)) / 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    startSecondTimer(timeInt);
                                }
                                last_workState = camera.workState;
                            }
                            //判断是否普通录像状态结束
                            if (!camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||
                                    !camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                                    !camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                                    !camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                                    !camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                                camera.workState = "STATEMNG_STOP";
                                if (!"STATEMNG_STOP".equals(last_workState)) {
                                    stopSecondTimer();
                                }
                                last_workState = camera.workState;
                            }

                            if (camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                                camera.workState = "STATEMNG_START";
                                if (camera.prefer.timerCountDown.contains("S")) {
                                    camera.prefer.timerCountDown = camera.prefer.timerCountDown.substring(0, camera.prefer.timerCountDown.length() - 1);
                                }
                                // Unlike the one-time load, a countdown is started only when no
                                // timer exists, so each poll does not reset the countdown.
                                if (secondTimer == null) {
                                    startSecondTimer(Integer.parseInt(camera.prefer.timerCountDown));
                                }
                            }

                            if (!camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                                camera.workState = "STATEMNG_STOP";
                                stopSecondTimer();
                            }


                            if (camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                                camera.workState = "STATEMNG_START";
                                // Starts a time-lapse timer only when none exists, so the running
                                // count is not reset on each poll.
                                if (secondTimer == null) {
                                    startSecondTimer(0);
                                }
                            }
                            if (!camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                                stopSecondTimer();
                                camera.workState = "STATEMNG_STOP";
                            }
                            // Only the command bar is refreshed here; the info bar is left alone.
                            updateCommandBar();
                        }
                    });
                }
            }
        });
        pollThread.start();
    }

    @Override
    public void onRestart() {
        // Checks that the camera still answers before restarting the preview; on -1 the screen
        // closes.
        new GetDeviceAttrTask().execute();
    }

    @Override
    public void onStop() {
        // The poll loop ends after its current sleep, at its next isStop check.
        isStop=true;
        unregisterMessage(mContext);
        stopSecondTimer();
    }

    @Override
    public void onBufferChanged(float percent) {
        // The percent value is compared with 100, so any value at or above it hides the loading
        // view.
        if (percent >= 100) {
            mView.hideLoading();
        } else {
            mView.showLoading(R.string.in_the_buffer);
        }
    }

    /**
     * Clears the mode-change and retry state. In a video mode that is not started, it starts
     * recording unless a resolution change suppressed that for this one load.
     */
    @Override
    public void onLoadComplete() {
        isChangingMode = false;
        retryCount = 0;
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        switch (camera.mode) {
            case "NORM_REC":
            case "LOOP_REC":
            case "SLOW_REC":
            case "LPSE_REC":
            case "RECSNAP":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.hideLoading();
                } else {
                    if (allowAutoStarRecord) {
                        recordShot();
                    } else
                        mView.hideLoading();
                }
                break;
            default:
                mView.hideLoading();
        }
        allowAutoStarRecord = true;
    }

    @Override
    public void onError() {
        mView.showToast(R.string.Check_connection);
        mView.exit();
    }

    @Override
    public void onPlayError() {
        Timber.e("onPlayError" + retryCount);
        // Tries each preview URL once: with three URLs and stored index 2, the next index is (2 +
        // 1) % 3 = 0. After three failures in a row the screen closes.
        if (retryCount < Constant.HISI_PREVIEW_URL.length) {  //重试 遍历HISI_PREVIEW_URL.length次
            int index = SpUtils.getInt("hisi_preview_index", 0);
            index = (index + 1) % Constant.HISI_PREVIEW_URL.length;
            SpUtils.putInt("hisi_preview_index", index);
            retryCount++;
            delayStartPreView(300);
        } else {
            mView.hideLoading();
            mView.showToast(R.string.Abnormal_play);
            mView.exit();
        }

    }

    @Override
    public void onEnd() {
        //模式切换不启动预览
        if (isChangingMode) {
            return;
        }
        delayStartPreView(500);
    }

    @Override
    public void changeMode(int mode) {
        // 20 maps to NORM_REC; any other value maps to PHOTO.
        String newMode = (mode == 20 ? "NORM_REC" : "PHOTO");
        new ChangeModeTask().execute(newMode);
    }

    private class ChangeModeTask extends AsyncTask<String, Void, Integer> {

        private String mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before the camera call, so an onEnd that arrives meanwhile is
            // ignored.
            isChangingMode = true;
            mView.showLoading();

        }

        @Override
        protected Integer doInBackground(String... params) {
            mode = params[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            return camera.setWorkMode(params[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            if (-1 == integer) {
                isChangingMode = false;
                mView.showToast(R.string.set_failure);
            } else {
                // The local mode changes only after the camera accepts it. A delay of 0 still goes
                // through mHandler, so it replaces any pending restart.
                CameraFactory.getInstance().getHisiRev200Camera().mode = mode;
                delayStartPreView(0);
                updateUIByModeAndWorkState();

            }
        }
    }

    @Override
    public void takePhoto() {
        // Uses the last cached SD card info; when it is null, the check is skipped and the command
        // is sent anyway.
        if (CameraFactory.getInstance().getHisiRev200Camera().getLastSdCardInfo() != null) {

            int sdState = CameraFactory.getInstance().getHisiRev200Camera().getLastSdCardInfo().sdState;
            if (sdState == Common.SD_STATE_ERROR || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.error_no_sd);
                return;
            } else if (sdState == Common.SD_STATE_FULL) {
                mView.showToast(R.string.error_sd_full);
                return;
            }
        }
        pressCommandButton();
    }

    /**
     * In NORM_REC it sends 1 when the work state is STATEMNG_START and 0 otherwise. In PHOTO it
     * sends 2. Any other mode leaves -1, which is still passed on.
     */
    private void pressCommandButton() {
        int command = -1;
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        switch (camera.mode) {
            case "NORM_REC":
                if ("STATEMNG_START".equals(camera.workState)) {
                    command = 1;
                } else {
                    command = 0;
                }
                break;
            case "PHOTO":
                command = 2;
                break;
        }
        //使用异步任务执行操作命令
        executeCommandAndSendResult(command);
    }

    //执行操作命令
    private void executeCommandAndSendResult(int command) {
        new ExecuteCommandTask().execute(command);
    }

    //执行操作命令任务
    private class ExecuteCommandTask extends AsyncTask<Integer, Void, Common.Result> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Input stays disabled until 1 s after the result has been handled.
            mView.eventEnable(false);
        }

        @Override
        protected Common.Result doInBackground(Integer... params) {
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            return camera.executeCommand(params[0]);
        }

        @Override
        protected void onPostExecute(Common.Result result) {
            super.onPostExecute(result);
            processMsgCommand(result);
            mView.hideLoading();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.eventEnable(true);
                }
            }, 1000);
        }
    }

    /**
     * 处理操作命令结果
     */
    private void processMsgCommand(Common.Result result) {
        // A returnCode of -1 shows the text for errorCode and refreshes the bars without changing
        // the work state.
        if (result.returnCode == -1) {
            mView.showToast(commandError2String(result.errorCode));
            updateUIByModeAndWorkState();
            return;
        } else {
            // 操作命令成功
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // Commands 1, 11, 13, 17 and 19 mark the work state STATEMNG_STOP and clear the timer.
            // Commands 0, 10, 12, 16 and 18 mark it STATEMNG_START and count up from zero.
            switch (result.cmd) {
                case 1:
                case 11:
                case 13:
                case 17:
                case 19:
                    stopSecondTimer();
                    camera.workState = "STATEMNG_STOP";
                    updateUIByModeAndWorkState();
                    break;

                case 0:
                case 10:
                case 12:
                case 16:
                case 18:
                    camera.workState = "STATEMNG_START";
                    startSecondTimer(0);
                    updateUIByModeAndWorkState();
                    break;
                case 2:
                    mView.showToast(R.string.takephoto_sucess);
                    updateUIByModeAndWorkState();
                    break;
                default:
                    updateUIByModeAndWorkState();
                    break;
            }
        }
    }

    /**
     * 将操作命令的错误码转换为提示文字
     */
    private String commandError2String(int errorCode) {
        // The four no-space codes keep this default string, and any code not listed falls back to
        // set_failure.
        int resId = R.string.wifi_camera_storage;
        switch (errorCode) {
            case Common.ERR_NO_SD:
                resId = R.string.wifi_sdcard;
                break;
            case Common.ERR_SD_FULL:
            case Common.ERR_RECORD_NO_SPACE:
            case Common.ERR_LOOP_NO_SPACE:
            case Common.ERR_SANPSHOT_NO_SPACE:
                break;
            case Common.ERR_SD_ERROR:
                resId = R.string.error_sd_error;
                break;
            case Common.ERR_GET_CHANNEL_STATE_FAIL:
                resId = R.string.error_get_channel_state_fail;
                break;
            case Common.ERR_CHANNEL_BUSY:
                resId = R.string.error_channel_busy;
                break;
            case Common.ERR_START_CHANNEL_FAIL:
                resId = R.string.error_start_channel_fail;
                break;
            case Common.ERR_STOP_CHANNEL_FAIL:
                resId = R.string.error_stop_channel_fail;
                break;
            case Common.ERR_SNAPSHOT_PRARM_ERROR:
                resId = R.string.error_snapshot_param_error;
                break;
            default:
                resId = R.string.set_failure;
                break;
        }
        return AppGlobals.getApplication().getString(resId);
    }


    @Override
    public void onStartPlay() {
        // Resets the stored preview index to HISI_PREVIEW_INDEX once playback has started.
        SpUtils.putInt("hisi_preview_index", Constant.HISI_PREVIEW_INDEX);
    }

    @Override
    public void toggleMode() {
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        // Only PHOTO switches to NORM_REC; every other mode, including the other video modes,
        // switches to PHOTO.
        new ChangeModeTask().execute("PHOTO".equals(camera.mode) ? "NORM_REC" : "PHOTO");
    }

    @Override
    public void recordShot() {
        // Loading is hidden here only on SD errors; otherwise ExecuteCommandTask hides it after
        // the command returns.
        mView.showLoading();
        //判断内存卡是否已满
        if (CameraFactory.getInstance().getHisiRev200Camera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getHisiRev200Camera().sdCardInfo.sdState;
            // Reads the sdCardInfo field directly, unlike takePhoto, which reads
            // getLastSdCardInfo.
            if (sdState == Common.SD_STATE_ERROR || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.wifi_sdcard);
                mView.hideLoading();
                return;
            } else if (sdState == Common.SD_STATE_FULL) {
                mView.showToast(R.string.wifi_camera_storage);
                mView.hideLoading();
                return;
            }
        }
        pressCommandButton();
    }

    private class GetDeviceAttrTask extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Only the return code is used; the DeviceAttr comes from the other sdk package's
            // Common.
            return CameraFactory.getInstance().getHisiRev200Camera()
                    .getDeviceAttr(new com.garsavex.okcam.camera.hisi.sdk.Common.DeviceAttr());
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (-1 == integer) {
                mView.hideLoading();
                mView.showToast(R.string.camera_disconnect);  //相机连接异常，请重试
                mView.exit();
            } else {
                mView.initPlayView();
            }
        }
    }


    @Override
    public void setResolution(String value) {
        new SetResolutionTask(value).execute();
    }

    private class SetResolutionTask extends AsyncTask<Void, Void, Integer> {

        private final String mValue;

        public SetResolutionTask(String value) {
            mValue = value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The preview is stopped before the change and restarted in onPostExecute whatever the
            // result.
            mView.stopPreview();//停止播放
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // If recording, it stops first with command 11, which processMsgCommand treats as a
            // stop. allowAutoStarRecord stays true, so the reload after the change starts
            // recording again.
            if (isRecording()) {
                Common.Result result = CameraFactory.getInstance().getHisiRev200Camera().executeCommand(11);
                // processMsgCommand touches the view, so it is posted to the main thread instead
                // of being called here.
                ArchTaskExecutor.getMainThreadExecutor().execute(() -> processMsgCommand(result));
                if (result.returnCode == -1) {
                    return -1;
                }
            } else {
                // Not recording, so the reload after the change must not start a recording.
                allowAutoStarRecord = false;
            }

            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // Only NORM_REC and PHOTO send MEDIAMODE; any other mode reports failure without
            // calling the camera.
            switch (camera.mode) {
                case "NORM_REC": {
                    int set = CameraFactory.getInstance().getHisiRev200Camera().setParameter(camera.mode,
                            "MEDIAMODE", mValue);
                    if (-1 != set)
                        CameraFactory.getInstance().getHisiRev200Camera().modeConfig.videoNormalResolution = mValue;
                    return set;
                }
                case "PHOTO": {
                    int set = CameraFactory.getInstance().getHisiRev200Camera().setParameter(camera.mode,
                            "MEDIAMODE", mValue);
                    if (-1 != set)
                        CameraFactory.getInstance().getHisiRev200Camera().modeConfig.photoSingleResolution = mValue;
                    return set;
                }
                default:
                    return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.initPlayView();//重新开始播放
            mView.hideLoading();
            if (-1 != integer) {
                mView.showToast(R.string.set_success);
                updateInfoBar();
            } else {
                mView.showToast(R.string.set_failure);
            }
        }
    }


    /**
     * 在主线程上更新底部状态条和命令栏
     */
    private void updateUIByModeAndWorkState() {
        // Posting to the main executor lets background callers use this method while the view is
        // updated on the main thread.
        ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
            updateInfoBar();
            updateCommandBar();
        });
    }

    @Override
    public boolean isRecording() {
        return CameraFactory.getInstance().getHisiRev200Camera().isRecording();
    }

    /**
     * 更新并底部状态条
     * <p/>
     * 该方法中不能有网络访问操作。
     */
    private void updateInfoBar() {
        // Repeats the SD card warning on each refresh. The resolution list is set only when model
        // is non-empty and is split on commas, so "1080P,720P" gives two entries.
        HisiRev200Camera hisiCamera = CameraFactory.getInstance().getHisiRev200Camera();
        //检测SD卡状态
        if (hisiCamera.sdCardInfo != null) {
            if (hisiCamera.sdCardInfo.sdState == Common.SD_STATE_NONE ||
                    hisiCamera.sdCardInfo.sdState == Common.SD_STATE_ERROR) {
                mView.showToast(R.string.wifi_sdcard);
            } else if (hisiCamera.sdCardInfo.sdState == Common.SD_STATE_FULL) {
                mView.showToast(R.string.wifi_camera_storage);
            }
        }
        String model = "";
        switch (hisiCamera.mode) {
            case "NORM_REC": {
                break;
            }
        }

        mView.showCurResolution(model);
        if (!TextUtils.isEmpty(model)) {
            String[] split = model.split(",");
            List<String> resolutionArray = Arrays.asList(split);
            mView.setResolutionArray(resolutionArray);
        }

    }

    /**
     * Modes other than NORM_REC and PHOTO leave the command bar as it is.
     */
    private void updateCommandBar() {
        String workMode = CameraFactory.getInstance().getHisiRev200Camera().mode;
        switch (workMode) {
            case "NORM_REC":
                mView.modeChange(false);
                mView.showRecordState(isRecording());
                break;
            case "PHOTO":
                mView.modeChange(true);
                mView.showRecordState(false);
                break;
        }
    }

    @Override
    public void gotoFileManager(Class<?> fileClass) {
        // A missing or faulty card blocks the file manager. A full card does not, since browsing
        // needs no free space.
        if (CameraFactory.getInstance().getHisiRev200Camera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getHisiRev200Camera().sdCardInfo.sdState;
            if (sdState == Common.SD_STATE_ERROR || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.error_no_sd);
                return;
            }
        }

        // While recording, the recording is stopped first and the file manager opens only if the
        // stop succeeds.
        if (isRecording()) {
            new GotoFileManagerTask(fileClass).execute();
        } else {
            mView.startActivity(fileClass);
        }
    }

    private class GotoFileManagerTask extends AsyncTask<Void, Void, Common.Result> {

        private Class<?> mClass;

        GotoFileManagerTask(Class<?> clazz) {
            mClass = clazz;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Common.Result doInBackground(Void... params) {
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // Command 1 is the same stop command that pressCommandButton sends when NORM_REC is
            // started.
            return camera.executeCommand(1);
        }

        @Override
        protected void onPostExecute(Common.Result result) {
            super.onPostExecute(result);
            processMsgCommand(result);
            mView.hideLoading();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 1000);
            // The target activity opens only when the stop succeeded.
            if (result.returnCode != -1) {
                mView.startActivity(mClass);
            }
        }
    }

    /**
     * 处理设置按键事件
     */
    @Override
    public void gotoSetting() {
        // Same pattern as gotoFileManager: stop any recording before opening settings, and pass
        // whether the camera is in PHOTO mode.
        if (isRecording()) {
            new GotoSettingTask().execute();
        } else {
            Intent intent = new Intent(mView.getAttachedContext(), HisiSettingActivity.class);
            intent.putExtra("IS_PHOTO_MODE", isPhotoMode());
            mView.getAttachedContext().startActivity(intent);
        }
    }

    private class GotoSettingTask extends AsyncTask<Void, Void, Common.Result> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Common.Result doInBackground(Void... params) {
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            return camera.executeCommand(1);
        }

        @Override
        protected void onPostExecute(Common.Result result) {
            super.onPostExecute(result);
            processMsgCommand(result);
            mView.hideLoading();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Input is re-enabled 1 s after the result.
                    mView.eventEnable(true);
                }
            }, 1000);
            if (result.returnCode != -1) {
                Intent intent = new Intent(mView.getAttachedContext(), HisiSettingActivity.class);
                intent.putExtra("IS_PHOTO_MODE", isPhotoMode());
                mView.getAttachedContext().startActivity(intent);
            }
        }
    }

    /**
     * 判断当前是否为拍照模式
     *
     * @return 是否为拍照模式
     */
    @Override
    public boolean isPhotoMode() {
        // Only the exact mode "PHOTO" counts; the other photo modes such as DLAY_PHOTO return
        // false.
        String mode = CameraFactory.getInstance().getHisiRev200Camera().mode;
        switch (mode) {
            case "PHOTO":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void switchPip() {
        // The empty URL array is ignored; the channel is looked up from mCamId in doInBackground.
        new CameraIdSwitch().execute(new URL[]{});
    }

    /**
     * 画中画切换
     */
    private class CameraIdSwitch extends AsyncTask<URL, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading(R.string.please_wait);
            mView.stopPreview();
        }

        @Override
        protected String doInBackground(URL... params) {
            String url = null;
            HisiRev200Camera hisiCamera = CameraFactory.getInstance().getHisiRev200Camera();
            // Flips 1 to 0, and any other value to 1. If getcamchnl returns null, onPostExecute
            // flips it back: 0 goes to 1 and back to 0, while 2 goes to 1 and then to 0.
            hisiCamera.commonConfig.mCamId = hisiCamera.commonConfig.mCamId == 1 ? 0 : 1;
            hisiCamera.prefer.wifiChannel = hisiCamera.getcamchnl(hisiCamera.commonConfig.mCamId);
            // The result stays null when getcamchnl returns null, which onPostExecute treats as
            // failure.
            url = hisiCamera.prefer.wifiChannel;
            Timber.e("mCamid==>" + hisiCamera.commonConfig.mCamId);
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                mView.showToast(R.string.set_success);
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                camera.commonConfig.mCamId = camera.commonConfig.mCamId == 1 ? 0 : 1;
                mView.showToast(R.string.set_failure);
            }
            // The icon and preview are refreshed on both success and failure, so the view matches
            // whatever mCamId ended up being.
            changePipStatus();
            mView.initPlayView();//重新开始播放
        }
    }

    /**
     * Hours are not capped at 24: 3725 gives 1 h, 125 s left, then 2 min and 5 s, so "01:02:05";
     * 360000 gives "100:00:00".
     */
    public static String time2String(int second) {
        int hours = second / 3600;
        int remainder = second % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Cancels any earlier timer so that only one ticks at a time.
     */
    public void startSecondTimer(int time) {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        secondTimer = new SecondTimer(time);
        secondTimer.start();
    }

    /**
     * The display is reset to "00:00:00" only if a timer was running.
     */
    public void stopSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
            mView.showRecordTime(time2String(0));
        }
    }

    class SecondTimer extends CountDownTimer {
        int time = 0;

        public SecondTimer(int time) {
            // A duration of Long.MAX_VALUE means onFinish is never reached in practice; the timer
            // ends only through cancel.
            super(Long.MAX_VALUE, 1000);
            this.time = time;
        }

        @Override
        public void onTick(long l) {
            HisiRev200Camera hisiCamera = CameraFactory.getInstance().getHisiRev200Camera();
            String currentMode = hisiCamera.mode;
            String workState = hisiCamera.workState;
            boolean needStop = true;
            if ("LPSE_PHOTO".equals(currentMode) && "STATEMNG_START".equals(workState)) {
                needStop = false;
                if (hisiCamera.prefer.timelapseInterval.contains("S")) {
                    hisiCamera.prefer.timelapseInterval = hisiCamera.prefer.timelapseInterval.substring(0, hisiCamera.prefer.timelapseInterval.length() - 1);
                }
                // Shot count so far for time-lapse photo. With time = 10 s and timelapseInterval
                // "5", this gives 10 / 5 = 2.0, shown as "00:00:10/2.000000P".
                double shotCount = time / Double.parseDouble(hisiCamera.prefer.timelapseInterval);
                //定时拍照UI
                String s = String.format(Locale.ENGLISH, "%s/%fP", time2String(time), shotCount);
                mView.showRecordTime(s);
                time++;
                //录像状态
            } else if (2 == (Common.workModeToInt(currentMode) / 10) && "STATEMNG_START".equals(workState)) {
                needStop = false;
                mView.showRecordTime(time2String(time));
                time++;
                //延时拍照倒计时
            } else if ("DLAY_PHOTO".equals(currentMode) && "STATEMNG_START".equals(workState)) {
                needStop = false;
                mView.showRecordTime(time2String(time));
                // With a countdown of 3 the display shows 3, 2, 1 and 0. At 0 the work state
                // becomes STATEMNG_STOP, so the next tick matches no branch and stops the timer.
                if (time <= 0) {
                    hisiCamera.workState = "STATEMNG_STOP";
                }
                time--;
            }
            if (needStop) {
                stopSecondTimer();
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Listens only for the MESSAGE_ACTION broadcast. On SDK 26 and above it registers with
     * RECEIVER_NOT_EXPORTED.
     */
    public void registerMessage(Context mContext) {
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            if (Build.VERSION.SDK_INT >= 26) {
                mContext.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"));
            }
        }

    }

    public void unregisterMessage(Context mContext) {
        if (messageReceiver != null) {
            mContext.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    //该广播接受者专门用来接受来自MessageService的广播，
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "data" extra holds the text that SyncMessageManager parses. Only messages with
            // what == 0 are handled, and their obj is cast to SyncStateMessage.
            String jsonString = intent.getStringExtra("data");
            Timber.e("MessageReceiver data==>" + jsonString);
            Message message = SyncMessageManager.parseSyncMessage(jsonString);
            if (message == null) {
                return;
            }
            if (message.what == 0) {
                SyncStateMessage stateMessage = (SyncStateMessage) message.obj;
                processMsgSyncState(stateMessage);
            }
        }
    }


    /**
     * 处理同步消息
     */
    private void processMsgSyncState(SyncStateMessage stateMessage) {
        // arg2 carries the mode, result the extra device info, eventid the event name and payload
        // the setting value.
        String currentMode = stateMessage.arg2;
        String oldWorkState = stateMessage.arg1;
        String devExtInfo = stateMessage.result;
        String eventId = stateMessage.eventid;
        String value = stateMessage.payload;
        Timber.e(stateMessage.toString());
        //模式互斥
        if ("PLAYBACK".equals(currentMode) || "STATEMNG_POWEROFF".equals(eventId) || "UVC".equals(currentMode) || "USB_STORAGE".equals(currentMode)) {
            if ("PLAYBACK".equals(currentMode)) {
                mView.showToast(R.string.playback_mode_no_live_play);
            }
            return;
        }
        if ("STATEMNG_SWITCH_WORKMODE".equals(eventId)) {
            // eventId here is always STATEMNG_SWITCH_WORKMODE, so switchWorkState marks the state
            // stopped and clears the timer before it adopts the new mode.
            switchWorkState(currentMode, eventId);
        }
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        switch (eventId) {
            case "STATEMNG_STOP":
                stopSecondTimer();
                camera.workState = eventId;
                updateUIByModeAndWorkState();
                break;
            // START and EMR_BEGIN fall through to the same block, which ends with the work state
            // STATEMNG_START and a timer counting up from zero.
            case "STATEMNG_START":
                //开始计时
            case "STATEMNG_EMR_BEGIN":
                //启动碰撞报警
                camera.workState = "STATEMNG_EMR_BEGIN";
                camera.workState = "STATEMNG_START";
                startSecondTimer(0);
                updateUIByModeAndWorkState();
                break;
            case "STATEMNG_EMR_END":
                //碰撞报警结束
                startSecondTimer(0);
                camera.workState = "STATEMNG_START";
                updateUIByModeAndWorkState();
                break;
            case "STORAGEMNG_DEV_UNPLUGED":
                //SD卡拔出
                mView.showToast(R.string.error_no_sd);
                // The local card state is updated only when card info was already loaded.
                if (camera.sdCardInfo != null) {
                    camera.sdCardInfo.sdState = Common.SD_STATE_NONE;
                }
                updateInfoBar();
                break;
            // Both events mark the card OK and show the preparing toast, without refreshing the
            // info bar.
            case "STORAGEMNG_FS_CHECKING":
                //SD卡插入
            case "STORAGEMNG_DEV_CONNECTING":
                //SD卡已插入，正在准备中
                mView.showToast(R.string.event_sdcard_preparing);
                if (camera.sdCardInfo != null) {
                    camera.sdCardInfo.sdState = Common.SD_STATE_OK;
                }
                break;
            // All four failure events fall through to the same handling: toast, mark the card in
            // error, refresh the info bar.
            case "STORAGEMNG_FS_CHECK_FAILED":
                //SD卡检测失败
            case "STORAGEMNG_MOUNT_FAILED":
                //SD卡挂载失败
            case "STORAGEMNG_DEV_ERROR":
                //SD卡设备错误
            case "STORAGEMNG_FS_EXCEPTION":
                //SD卡系统中已挂载SD卡设备，但与卡片匹配的文件系统异常
                //SD卡出错
                mView.showToast(R.string.event_sdcard_error);
                if (camera.sdCardInfo != null) {
                    camera.sdCardInfo.sdState = Common.SD_STATE_ERROR;
                }
                updateInfoBar();
                break;
            case "STATEMNG_SETTING":
                // In NORM_REC the payload is stored as the video resolution. In any non-null mode
                // it is shown as the current resolution.
                if (currentMode != null) {
                    switch (currentMode) {
                        case "NORM_REC":
                            camera.modeConfig.videoNormalResolution = value;
                            break;
                    }
                    mView.showCurResolution(value);
                }
                break;
            case "STATEMNG_LIVE_SWITCH":
                // Any result other than "SUCCESS" counts as a failed switch.
                if (!"SUCCESS".equals(devExtInfo)) {
                    mView.showToast(R.string.switch_failed);
                }
                break;
        }

    }

    /**
     * 切换模式后，更新工作状态
     * <p/>
     * 例如从拍照切换回录像后，发现摄像头处于录像状态，则相应地让底部状态栏自动增加时间
     */
    private void switchWorkState(String newWorkMode, String eventId) {
        // The work state follows eventId: only "STATEMNG_START" means started, and any other value
        // means stopped.
        Timber.e("newWorkMode=" + newWorkMode + ",eventId=" + eventId);
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        if ("STATEMNG_START".equals(eventId)) {
            camera.workState = "STATEMNG_START";
        } else {
            camera.workState = "STATEMNG_STOP";
        }

        // The mode is assigned before the timer and bars are updated, so SecondTimer and
        // updateCommandBar read the new mode.
        camera.mode = newWorkMode;

        if ("STATEMNG_START".equals(eventId)) {
            startSecondTimer(0);
        } else {
            stopSecondTimer();
        }
        updateUIByModeAndWorkState();
    }


}
