/*
 * Runs the live-preview screen for a Hisi v200 camera, sitting between the view (mView) and the
 * current Hisiv200Camera from CameraFactory. The camera's mode and workState strings are shared
 * state, and three paths update them: command results in processMsgCommand, device broadcasts in
 * processMsgSyncState, and the start-up poll in UpdateStateTask. Each path also starts or stops a
 * once-per-second SecondTimer and refreshes the info and command bars on the UI thread. init must
 * run before connectSocket, onStart, onStop or detachView, because it sets mContext and the
 * background handler that those methods use. Network calls run in AsyncTasks or on a
 * HandlerThread, and their results are applied in the task callbacks.
 */
package com.garsavex.okcam.camera.hisi.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.hisi.common.Constant;
import com.garsavex.okcam.camera.hisi.sdk.Common;
import com.garsavex.okcam.camera.hisi.sdkv200.Hisiv200Camera;
import com.garsavex.okcam.camera.hisi.sdkv200.MessageService;
import com.garsavex.okcam.camera.hisi.sdkv200.SyncMessageManager;
import com.garsavex.okcam.camera.hisi.sdkv200.SyncStateMessage;
import com.garsavex.okcam.camera.hisi.setting.HisiSettingActivity;
import com.garsavex.okcam.util.UIUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Every camera access goes through CameraFactory.getInstance().getCurHisiv200Camera(), so all
 * tasks, the timer and the broadcast handler read and write the same camera object.
 */
public class HisiV200PreviewPresenter extends HisiPreviewContract.Presenter {

    /**
     * Non-null exactly while registered; registerMessage and unregisterMessage use null as the
     * flag, so a repeated call does nothing.
     */
    private MessageReceiver messageReceiver;
    /**
     * At most one timer exists, because startSecondTimer cancels the previous one before creating
     * a new one.
     */
    private SecondTimer secondTimer;
    /**
     * True for every orientation except landscape, so ORIENTATION_UNDEFINED also counts as
     * portrait.
     */
    private boolean isPortrait = true;
    /**
     * Counts consecutive playback failures for onPlayError; onLoadComplete resets it to 0.
     */
    private int retryCount;
    /**
     * Set only in init, and later used by connectSocket, onStart, onStop and detachView.
     */
    private Context mContext;
    /**
     * Carries registerClient off the caller's thread; detachView quits it.
     */
    private HandlerThread mHandlerThread;
    private Handler mBackgroundHandler;

    @Override
    public void init() {
        WifiManager wifiManager = (WifiManager) mView.getAttachedContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        CameraFactory.getInstance().getCurHisiv200Camera().clientIP = Formatter.formatIpAddress(ipAddress);
        // start() must run before getLooper(), which returns null for a thread that is not alive.
        mHandlerThread = new HandlerThread("Thread for PHOTO/RECORD CGI");
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        // The client registration runs on the background looper, so init returns without waiting
        // for it.
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraFactory.getInstance().getCurHisiv200Camera().registerClient();
            }
        });
        mContext = mView.getAttachedContext();
    }

    @Override
    public void initOrientation() {
        isPortrait = AppGlobals.getApplication().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
    }

    @Override
    public void connectSocket() {
        mView.showLoading();
        mView.initPlayView();
        // The service's broadcasts reach this presenter only after onStart has registered
        // MessageReceiver.
        mContext.startService(new Intent(mContext, MessageService.class));
    }

    @Override
    public void onConfigurationChanged(Configuration mConfiguration) {
        isPortrait = mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        // The local variable shadows the field. The picture control stays visible in any photo
        // mode, and in video modes only while in portrait.
        boolean isPortrait = (isPhotoMode() || this.isPortrait);
        mView.pictureVisible(isPortrait);
    }

    @Override
    public void onStart() {
        // The receiver is registered before the state poll starts, so device events that arrive
        // during the poll are still handled.
        registerMessage(mContext);
        mView.showLoading();
        // Input stays disabled until UpdateStateTask.onPostExecute re-enables it.
        mView.eventEnable(false);
        updateStateTask = new UpdateStateTask();
        updateStateTask.execute();
    }

    private UpdateStateTask updateStateTask;

    /**
     * cancel(true) may interrupt the background calls; a finished task is left alone. Called from
     * detachView.
     */
    public void stopStateTask() {
        if (updateStateTask != null && updateStateTask.getStatus() != AsyncTask.Status.FINISHED) {
            updateStateTask.cancel(true);
        }
    }

    @Override
    public void onRestart() {
        // Checks the device again after the screen comes back: on failure the screen exits,
        // otherwise the player is rebuilt.
        new GetDeviceAttrTask().execute();
    }

    @Override
    public void onStop() {
        // Broadcasts that arrive while stopped are lost; the next onStart polls state again to
        // catch up.
        unregisterMessage(mContext);
        stopSecondTimer();
    }

    /**
     * Runs three camera calls in order in the background, then maps deviceWorkState (running flag
     * plus workmode) to camera.workState and the timer. At most one start branch and one stop
     * branch can match, since each tests a different running value.
     */
    private class UpdateStateTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
            camera.setPhoneTime2Camera();
            camera.getSdCardInfo();
            camera.loadRemotePreferences();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.eventEnable(true);
            Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
            // Any of the five recording modes while running. The device time is in milliseconds;
            // for example "65000" becomes 65, and the timer then shows 00:01:05. A non-numeric
            // value leaves time at 0.
            if (camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||
                    camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                    camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                    camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                    camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                camera.workState = "STATEMNG_START";
                int time = 0;
                try {
                    time = Integer.parseInt(camera.deviceWorkState.time) / 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                startSecondTimer(time);
            }
            // Same five modes, not running: mark the state stopped and clear the timer display.
            if (!camera.deviceWorkState.running && "NORM_REC".equals(camera.deviceWorkState.workmode) ||
                    !camera.deviceWorkState.running && "LOOP_REC".equals(camera.deviceWorkState.workmode) ||
                    !camera.deviceWorkState.running && "LPSE_REC".equals(camera.deviceWorkState.workmode) ||
                    !camera.deviceWorkState.running && "RECSNAP".equals(camera.deviceWorkState.workmode) ||
                    !camera.deviceWorkState.running && "SLOW_REC".equals(camera.deviceWorkState.workmode)) {
                camera.workState = "STATEMNG_STOP";
                stopSecondTimer();
            }
            // Delayed photo in progress. The countdown restarts from the full configured value,
            // not from the time left.
            if (camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                camera.workState = "STATEMNG_START";
                // strip the trailing "S" unit before parsing
                if (camera.prefer.timerCountDown.contains("S")) {
                    // The stripped value is written back to camera.prefer, so later reads see
                    // plain digits; for example "10S" becomes "10" and then 10.
                    camera.prefer.timerCountDown = camera.prefer.timerCountDown.substring(0, camera.prefer.timerCountDown.length() - 1);
                }
                int time = Integer.parseInt(camera.prefer.timerCountDown);
                startSecondTimer(time);
            }
            if (!camera.deviceWorkState.running && "DLAY_PHOTO".equals(camera.deviceWorkState.workmode)) {
                camera.workState = "STATEMNG_STOP";
                stopSecondTimer();
            }

            // The time-lapse photo timer counts up from 0, because no elapsed time is read from
            // the device.
            if (camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                camera.workState = "STATEMNG_START";
                startSecondTimer(0);
            }
            if (!camera.deviceWorkState.running && "LPSE_PHOTO".equals(camera.deviceWorkState.workmode)) {
                stopSecondTimer();
                camera.workState = "STATEMNG_STOP";
            }
            // Runs even when no branch matched, for example in SING_PHOTO, so the bars always
            // reflect the polled mode.
            updateUIByModeAndWorkState();
        }
    }


    /**
     * Hours are not capped. For example, 3725 gives 1, 2 and 5, so the result is "01:02:05";
     * 360000 gives "100:00:00".
     */
    public static String time2String(int time) {
        int hh = time / 3600;
        int mm = (time % 3600) / 60;
        int ss = (time % 3600) % 60;
        return String.format("%02d:%02d:%02d", hh, mm, ss);
    }

    /**
     * beginSec becomes the first value onTick uses, since CountDownTimer fires its first tick as
     * soon as it starts.
     */
    public void startSecondTimer(int beginSec) {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        secondTimer = new SecondTimer(beginSec);
        secondTimer.start();
    }

    /**
     * The duration is Long.MAX_VALUE and the interval 1000 ms, so the timer ticks every second
     * until cancelled. onTick reads camera.mode and camera.workState on every tick, so changes
     * made elsewhere steer it.
     */
    class SecondTimer extends CountDownTimer {
        /**
         * Seconds: counts up for recording and time-lapse photo, and counts down for delayed
         * photo.
         */
        int time;

        public SecondTimer(int beginSec) {
            super(Long.MAX_VALUE, 1000);
            this.time = beginSec;
        }

        @Override
        public void onTick(long l) {
            Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
            String mode = camera.mode;
            String workState = camera.workState;
            boolean stopTimer = false;
            if ("LPSE_PHOTO".equals(mode) && "STATEMNG_START".equals(workState)) {
                if (camera.prefer.timelapseInterval.contains("S")) {
                    camera.prefer.timelapseInterval = camera.prefer.timelapseInterval.substring(0, camera.prefer.timelapseInterval.length() - 1);
                }
                // The second field is the shot count, time divided by the stripped interval (both in
                // seconds), printed with %f. For example, time 10 and interval "5" give
                // "00:00:10/2.000000P". Locale.ENGLISH keeps the decimal point a dot.
                mView.showRecordTime(String.format(Locale.ENGLISH, "%s/%fP", time2String(time), time / Double.parseDouble(camera.prefer.timelapseInterval)));
                time++;
            } else if (2 == com.garsavex.okcam.camera.hisi.sdkv200.Common.workModeToInt(mode) / 10
                    && "STATEMNG_START".equals(workState)) {
                // Integer division drops the last digit, so this branch covers every mode whose
                // workModeToInt code is 20 to 29.
                mView.showRecordTime(time2String(time));
                time++;
            } else if ("DLAY_PHOTO".equals(mode) && "STATEMNG_START".equals(workState)) {
                // Counts down with no display. Starting at 3, the ticks move time to 2, 1 and 0;
                // the tick that sees 0 sets STATEMNG_STOP, and the next tick falls into the else
                // branch and stops the timer.
                if (time <= 0) camera.workState = "STATEMNG_STOP";
                time--;
            } else {
                // Any other mode, or a state that is not STATEMNG_START, ends the timer, which
                // also resets the display.
                stopTimer = true;
            }
            if (stopTimer) stopSecondTimer();
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * The display resets to 00:00:00 only if a timer existed, so calling this twice is harmless.
     */
    public void stopSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
            mView.showRecordTime(time2String(0));
        }
    }

    @Override
    public void onBufferChanged(float percent) {
        // Values of 100 or more count as fully buffered.
        if (percent >= 100) {
            mView.hideLoading();
        } else {
            mView.showLoading(R.string.in_the_buffer);
        }
    }

    /**
     * Set by SetResolutionTask when it had to stop recording to change resolution. onLoadComplete
     * uses it once to start recording again.
     */
    private boolean allowAutoStarRecord = false;

    @Override
    public void onLoadComplete() {
        retryCount = 0;
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        // A String switch throws NullPointerException on null, so camera.mode must be set before
        // playback loads.
        switch (camera.mode) {
            case "NORM_REC":
            case "LOOP_REC":
            case "SLOW_REC":
            case "LPSE_REC":
            case "RECSNAP":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.hideLoading();
                } else if (allowAutoStarRecord) {
                    // Loading stays visible, because recordShot goes on to the command task, which
                    // hides it.
                    recordShot();
                } else {
                    mView.hideLoading();
                }
                break;
            default:
                mView.hideLoading();
                break;
        }
        // Cleared after every load, so recording restarts automatically at most once per
        // resolution change.
        allowAutoStarRecord = false;
    }

    @Override
    public void onError() {
        mView.showToast(R.string.Check_connection);
        mView.exit();
    }

    @Override
    public void onPlayError() {
        Timber.e("onPlayError retryCount = " + retryCount);
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                // Each failure moves the saved URL index on by one modulo the list length, then
                // retries after 300 ms. For example, with length 3 and saved index 2, the next
                // index is (2+1)%3 = 0. After length failures in a row, the screen gives up and
                // exits.
                if (retryCount < Constant.HISI_PREVIEW_URL.length) {
                    int index = SpUtils.getInt("hisi_preview_index", 0);
                    int newSize = (index + 1) % Constant.HISI_PREVIEW_URL.length;
                    SpUtils.putInt("hisi_preview_index", newSize);
                    retryCount++;
                    delayStartPreView(300);
                } else {
                    mView.hideLoading();
                    mView.showToast(R.string.Abnormal_play);
                    mView.exit();
                }
            }
        });
    }

    @Override
    public void onEnd() {
        // When the stream ends, it is restarted after 500 ms.
        delayStartPreView(500);
    }

    private int hisiPreviewIndex;

    /**
     * The pending restart is removed before a new one is posted, so quick repeated calls collapse
     * into one initPlayView after the latest delay.
     */
    public void delayStartPreView(int i) {
        mHandler.removeCallbacks(delayStartPreViewTask);
        mHandler.postDelayed(delayStartPreViewTask, i);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter.
     */
    private Handler mHandler = new Handler();
    private Runnable delayStartPreViewTask = new Runnable() {
        @Override
        public void run() {
            mView.initPlayView();

        }
    };

    @Override
    public void changeMode(int position) {
        // Position 20 selects NORM_REC; every other position selects SING_PHOTO.
        String mode = position == 20 ? "NORM_REC" : "SING_PHOTO";
        new ChangeModeTask().execute(mode);
    }

    @Override
    public void takePhoto() {
        // With no cached SD info, the checks are skipped and the command is sent anyway. A full
        // card blocks here as well as a missing or faulty one.
        if (CameraFactory.getInstance().getCurHisiv200Camera().getLastSdCardInfo() != null) {
            int sdState = CameraFactory.getInstance().getCurHisiv200Camera().getLastSdCardInfo().sdState;
            if (sdState == Common.SD_STATE_ERROR
                    || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.error_no_sd);
                return;
            } else if (sdState == Common.SD_STATE_FULL) {
                mView.showToast(R.string.error_sd_full);
                return;
            }
        }
        pressCommandButton();
    }

    @Override
    public void onStartPlay() {
        // Resets the saved index to the default, taken modulo the list length to keep it in range.
        SpUtils.putInt("hisi_preview_index", Constant.HISI_PREVIEW_INDEX % Constant.HISI_PREVIEW_URL.length);
    }


    /**
     * mode is saved in doInBackground and read in onPostExecute; camera.mode changes only when the
     * camera accepts the switch (a result other than -1).
     */
    private class ChangeModeTask extends AsyncTask<String, Void, Integer> {

        private String mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            mode = strings[0];
            return CameraFactory.getInstance().getCurHisiv200Camera().setWorkMode(strings[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            if (-1 == integer) {
                mView.showToast(R.string.set_failure);
            } else {
                CameraFactory.getInstance().getCurHisiv200Camera().mode = mode;
                // A delay of 0 still goes through mHandler, so the restart runs after this
                // callback returns.
                delayStartPreView(0);
                updateUIByModeAndWorkState();
            }

        }
    }

    @Override
    public void toggleMode() {
        // A video mode switches to SING_PHOTO, but not while recording. Every other mode switches
        // to NORM_REC.
        String currentMode;
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        switch (camera.mode) {
            case "NORM_REC":
            case "LOOP_REC":
            case "SLOW_REC":
            case "LPSE_REC":
            case "RECSNAP":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.showToast(R.string.wifi_stoprecordingbef);
                    return;
                }
                currentMode = "SING_PHOTO";
                break;
            default:
                currentMode = "NORM_REC";
                break;
        }
        new ChangeModeTask().execute(currentMode);
    }

    @Override
    public boolean isRecording() {
        return CameraFactory.getInstance().getCurHisiv200Camera().isRecording();
    }

    /**
     * Both refreshes are handed to UIUtils.post, so callers on the task, timer or receiver paths
     * can all use this.
     */
    private void updateUIByModeAndWorkState() {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                updateInfoBar();
                updateCommandBar();
            }
        });
    }

    /**
     * First shows an SD-state toast, then shows the current mode's resolution and choices. Because
     * every refresh runs this, the toast reappears while the state stays the same. A mode not
     * listed shows an empty resolution.
     */
    private void updateInfoBar() {
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        if (camera.sdCardInfo != null) {
            switch (camera.sdCardInfo.sdState) {
                case 3:
                case 2:
                    mView.showToast(R.string.wifi_sdcard);
                    break;
                case 1:
                    mView.showToast(R.string.wifi_camera_storage);
                    break;
            }
        }
        String resolution = "";
        String options = "";
        switch (camera.mode) {
            case "NORM_REC":
                resolution = camera.modeConfig.videoNormalResolution;
                options = camera.modeConfig.videoNormalResolutionValues;
                break;
            case "LOOP_REC":
                resolution = camera.modeConfig.videoLoopResolution;
                options = camera.modeConfig.videoLoopResolutionValues;
                break;
            case "SLOW_REC":
                resolution = camera.modeConfig.videoSlowResolution;
                options = camera.modeConfig.videoSlowResolutionValues;
                break;
            case "LPSE_REC":
                resolution = camera.modeConfig.videoTimelapseResolution;
                options = camera.modeConfig.videoTimelapseResolutionValues;
                break;
            case "BURST":
                resolution = camera.modeConfig.multiBurstResolution;
                options = camera.modeConfig.multiBurstResolutionValues;
                break;
            case "DLAY_PHOTO":
                resolution = camera.modeConfig.photoTimerResolution;
                options = camera.modeConfig.photoTimerResolutionValues;
                break;
            case "RECSNAP":
                // In RECSNAP the shown value comes from the videoPhotoMode setting, not a
                // resolution field.
                resolution = camera.modeConfig.videoPhotoMode;
                options = camera.modeConfig.videoPhotoModeValues;
                break;
            case "LPSE_PHOTO":
                resolution = camera.modeConfig.multiTimelapseResolution;
                options = camera.modeConfig.multiTimelapseResolutionValues;
                break;
            case "SING_PHOTO":
                resolution = camera.modeConfig.photoSingleResolution;
                options = camera.modeConfig.photoSingleResolutionValues;
                break;
        }
        mView.showCurResolution(resolution);
        // TextUtils.isEmpty also catches null. An empty list keeps the previous choices; for
        // example "1080P,720P" becomes ["1080P", "720P"].
        if (!TextUtils.isEmpty(options)) {
            String[] split = options.split(",");
            List<String> strings = Arrays.asList(split);
            mView.setResolutionArray(strings);
        }
    }

    /**
     * Photo modes enable mode switching. Video modes disable it and show whether recording is
     * running. A mode not listed leaves the bar as it is.
     */
    private void updateCommandBar() {
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        switch (camera.mode) {
            case "DLAY_PHOTO":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.modeChange(true);
                } else {
                    mView.modeChange(true);
                }
                break;
            case "SING_PHOTO":
                mView.modeChange(true);
                break;
            case "LPSE_PHOTO":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.modeChange(true);
                } else {
                    mView.modeChange(true);
                }
                break;
            case "BURST":
                mView.modeChange(true);
                break;
            case "LOOP_REC":
            case "NORM_REC":
            case "SLOW_REC":
            case "LPSE_REC":
            case "RECSNAP":
                if ("STATEMNG_START".equals(camera.workState)) {
                    mView.modeChange(false);
                    mView.showRecordState(true);
                } else {
                    mView.modeChange(false);
                    mView.showRecordState(false);
                }
                break;
        }
    }

    @Override
    public boolean isPhotoMode() {
        // True only for the four photo modes below; every other mode counts as video.
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        switch (camera.mode) {
            case "DLAY_PHOTO":
            case "SING_PHOTO":
            case "LPSE_PHOTO":
            case "BURST":
                return true;
        }
        return false;
    }

    @Override
    public void recordShot() {
        // Loading is shown before the checks, so each early return must hide it. On the normal
        // path, ExecuteCommandTask hides it.
        mView.showLoading();
        if (CameraFactory.getInstance().getCurHisiv200Camera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getCurHisiv200Camera().sdCardInfo.sdState;
            if (sdState == Common.SD_STATE_ERROR
                    || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.wifi_sdcard);
                mView.hideLoading();
                return;
            }
            if (sdState == Common.SD_STATE_FULL) {
                mView.showToast(R.string.wifi_camera_storage);
                mView.hideLoading();
                return;
            }
        }

        pressCommandButton();
    }

    @Override
    public void setResolution(String value) {
        new SetResolutionTask(value).execute();
    }

    /**
     * The preview stops first. If recording, the task stops it and arms auto-restart. Only
     * NORM_REC, LOOP_REC and SING_PHOTO can be changed; any other mode returns -1. The play view
     * is rebuilt afterwards whatever the result.
     */
    private class SetResolutionTask extends AsyncTask<Void, Void, Integer> {

        private final String mValue;

        public SetResolutionTask(String value) {
            mValue = value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.stopPreview();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            if (isRecording()) {
                // processMsgCommand puts command 11 in its stop group, so the timer stops and
                // workState becomes STATEMNG_STOP. The result is handled on the UI thread, while
                // this task keeps running.
                final com.garsavex.okcam.camera.hisi.sdkv200.Common.Result result = CameraFactory.getInstance().getCurHisiv200Camera().executeCommand(11);
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        processMsgCommand(result);
                    }
                });
                if (result.returnCode == -1) {
                    return -1;
                }
                // Written here on the background thread and read later by onLoadComplete on the
                // main thread.
                allowAutoStarRecord = true;
            } else {
                allowAutoStarRecord = false;
            }
            String mode = CameraFactory.getInstance().getCurHisiv200Camera().mode;
            switch (mode) {
                case "NORM_REC": {
                    int set = CameraFactory.getInstance().getCurHisiv200Camera().setParameter(mode, "MEDIAMODE", mValue);
                    // The local value is updated only after the camera accepts it; LOOP_REC below
                    // uses the LOOP_TYPE key instead of MEDIAMODE.
                    if (-1 != set) {
                        CameraFactory.getInstance().getCurHisiv200Camera().modeConfig.videoNormalResolution = mValue;
                    }
                    return set;
                }
                case "LOOP_REC": {
                    int set = CameraFactory.getInstance().getCurHisiv200Camera().setParameter(mode, "LOOP_TYPE", mValue);
                    if (-1 != set) {
                        CameraFactory.getInstance().getCurHisiv200Camera().modeConfig.videoLoopResolution = mValue;
                    }
                    return set;
                }
                case "SING_PHOTO": {
                    int set = CameraFactory.getInstance().getCurHisiv200Camera().setParameter(mode, "MEDIAMODE", mValue);
                    if (-1 != set) {
                        CameraFactory.getInstance().getCurHisiv200Camera().modeConfig.photoSingleResolution = mValue;
                    }
                    return set;
                }
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Runs on failure too, because onPreExecute stopped the preview.
            mView.initPlayView();
            mView.hideLoading();
            if (-1 != result) {
                mView.showToast(R.string.set_success);
                updateInfoBar();
            } else {
                mView.showToast(R.string.set_failure);
            }

        }

    }


    /**
     * Disables input while a command runs, and re-enables it 1000 ms after the result is handled,
     * which spaces out repeated presses.
     */
    private class ExecuteCommandTask extends AsyncTask<Integer, Void, com.garsavex.okcam.camera.hisi.sdkv200.Common.Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.eventEnable(false);
        }

        @Override
        protected com.garsavex.okcam.camera.hisi.sdkv200.Common.Result doInBackground(Integer... params) {

            return CameraFactory.getInstance().getCurHisiv200Camera().executeCommand(params[0]);
        }

        @Override
        protected void onPostExecute(com.garsavex.okcam.camera.hisi.sdkv200.Common.Result result) {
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
     * A failure shows the mapped error and refreshes the bars. On success, commands 0, 4, 10, 12,
     * 14, 16 and 18 start the timer from 0, and 1, 11, 13, 15, 17 and 19 stop it. Commands 5 and 7
     * set WORK_STATE_IDLE, 6 starts the countdown, and 2 shows a toast. Any other command (3, -1)
     * only refreshes.
     */
    private void processMsgCommand(com.garsavex.okcam.camera.hisi.sdkv200.Common.Result result) {
        if (result.returnCode == -1) {
            mView.showToast(commandError2String(result.errorCode));
            updateUIByModeAndWorkState();
            return;
        }
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        switch (result.cmd) {
            case 2:
                mView.showToast(R.string.takephoto_sucess);
                break;

            case 0:
            case 10:
            case 18:
            case 16:
            case 12:
                camera.workState = "STATEMNG_START";
                startSecondTimer(0);
                break;

            case 1:
            case 11:
            case 19:
            case 17:
            case 13:
                stopSecondTimer();
                camera.workState = "STATEMNG_STOP";
                break;

            case 14:
                camera.workState = "STATEMNG_START";
                startSecondTimer(0);

                break;

            case 15:
                stopSecondTimer();
                camera.workState = "STATEMNG_STOP";
                break;

            case 4:
                camera.workState = "STATEMNG_START";
                startSecondTimer(0);
                break;

            case 5:
                stopSecondTimer();
                // strip the trailing "S" unit
                if (camera.prefer.timelapseInterval.contains("S")) {
                    camera.prefer.timelapseInterval = camera.prefer.timelapseInterval.substring(0, camera.prefer.timelapseInterval.length() - 1);
                }
                // WORK_STATE_IDLE is not STATEMNG_START, so the next press in this mode picks the
                // start command again.
                camera.workState = "WORK_STATE_IDLE";
                break;

            case 6:

                int time;
                camera.workState = "STATEMNG_START";
                // strip the trailing "S" unit before parsing
                if (camera.prefer.timerCountDown.contains("S")) {
                    camera.prefer.timerCountDown = camera.prefer.timerCountDown.substring(0, camera.prefer.timerCountDown.length() - 1);
                }
                // For example, "5S" is stripped to "5" and the countdown starts at 5.
                time = Integer.parseInt(camera.prefer.timerCountDown);
                startSecondTimer(time);
                break;
            case 7:
                stopSecondTimer();
                camera.workState = "WORK_STATE_IDLE";
                break;
            default:
                break;
        }
        updateUIByModeAndWorkState();

    }

    /**
     * Several no-space codes share the storage message. Any code not listed falls back to the
     * generic failure text.
     */
    private String commandError2String(int error) {
        int errorId;
        switch (error) {
            case Common.ERR_SD_FULL:
            case Common.ERR_RECORD_NO_SPACE:
            case Common.ERR_LOOP_NO_SPACE:
            case Common.ERR_SANPSHOT_NO_SPACE:
                errorId = R.string.wifi_camera_storage;
                break;
            case Common.ERR_NO_SD:
                errorId = R.string.wifi_sdcard;
                break;
            case Common.ERR_SD_ERROR:
                errorId = R.string.error_sd_error;
                break;

            case Common.ERR_SNAPSHOT_PRARM_ERROR:
                errorId = R.string.error_snapshot_param_error;
                break;
            case Common.ERR_GET_CHANNEL_STATE_FAIL:
                errorId = R.string.error_get_channel_state_fail;
                break;
            case Common.ERR_CHANNEL_BUSY:
                errorId = R.string.error_channel_busy;
                break;
            case Common.ERR_START_CHANNEL_FAIL:
                errorId = R.string.error_start_channel_fail;
                break;
            case Common.ERR_STOP_CHANNEL_FAIL:
                errorId = R.string.error_stop_channel_fail;
                break;

            default:
                errorId = R.string.set_failure;
                break;
        }
        return UIUtils.getString(errorId);
    }

    /**
     * Each mode's command depends on whether workState is STATEMNG_START. For example, NORM_REC
     * sends 0 when idle and 1 when started, and processMsgCommand then flips workState. SING_PHOTO
     * and BURST always send one command, and an unknown mode sends -1.
     */
    private void pressCommandButton() {
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        int cmd;
        switch (camera.mode) {
            case "DLAY_PHOTO":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 7;
                } else {
                    cmd = 6;
                }
                break;
            case "RECSNAP":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 17;
                } else {
                    cmd = 16;
                }
                break;
            case "LOOP_REC":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 13;
                } else {
                    cmd = 12;
                }
                break;
            case "NORM_REC":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 1;
                } else {
                    cmd = 0;
                }
                break;
            case "LPSE_PHOTO":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 5;
                } else {
                    cmd = 4;
                }
                break;
            case "LPSE_REC":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 15;
                } else {
                    cmd = 14;
                }

                break;
            case "SING_PHOTO":
                cmd = 2;
                break;
            case "BURST":
                cmd = 3;
                break;

            case "SLOW_REC":
                if ("STATEMNG_START".equals(camera.workState)) {
                    cmd = 19;
                } else {
                    cmd = 18;
                }
                break;

            default:
                cmd = -1;
        }
        executeCommandAndSendResult(cmd);
    }

    private void executeCommandAndSendResult(int cmd) {
        new ExecuteCommandTask().execute(cmd);
    }

    public void registerMessage(Context context) {
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            // Uses the flags overload of registerReceiver with RECEIVER_NOT_EXPORTED, which limits
            // delivery to broadcasts sent by this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"));
            }
        }
    }

    public void unregisterMessage(Context context) {
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
            // Clearing the field lets the next onStart register again.
            messageReceiver = null;
        }
    }

    /**
     * Applies device-side state events. The tests are independent ifs, so one event can match
     * several. Work-mode switches to non-live modes and power-off return before the storage and
     * setting switch. The switch on eventid needs eventid to be non-null.
     */
    private void processMsgSyncState(SyncStateMessage msgContentBean) {

        String arg2 = msgContentBean.arg2;
        String arg1 = msgContentBean.arg1;
        String result = msgContentBean.result;
        String eventid = msgContentBean.eventid;
        String payload = msgContentBean.payload;

        Timber.e(msgContentBean.toString());
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();

        // Recording started on the device itself, for example from a hardware button. The handling
        // matches a successful start command.
        if (("STATEMNG_START".equals(eventid) && "NORM_REC".equals(arg2)) || ("STATEMNG_START".equals(eventid) && "LOOP_REC".equals(arg2))
                || ("STATEMNG_START".equals(eventid) && "LPSE_REC".equals(arg2)) || ("STATEMNG_START".equals(eventid) && "RECSNAP".equals(arg2))
                || ("STATEMNG_START".equals(eventid) && "SLOW_REC".equals(arg2))) {
            camera.workState = "STATEMNG_START";
            startSecondTimer(0);
            updateUIByModeAndWorkState();
        }
        if (("STATEMNG_STOP".equals(eventid) && "NORM_REC".equals(arg2)) || ("STATEMNG_STOP".equals(eventid) && "LOOP_REC".equals(arg2))
                || ("STATEMNG_STOP".equals(eventid) && "LPSE_REC".equals(arg2)) || ("STATEMNG_STOP".equals(eventid) && "RECSNAP".equals(arg2))
                || ("STATEMNG_STOP".equals(eventid) && "SLOW_REC".equals(arg2))) {
            stopSecondTimer();
            camera.workState = "STATEMNG_STOP";
            updateUIByModeAndWorkState();
        }

        if ("STATEMNG_START".equals(eventid) && "SING_PHOTO".equals(arg2)) {
            mView.showToast(R.string.takephoto_sucess);
        }

        // Unlike the recording branches, the delayed-photo start and stop do not refresh the bars.
        if ("STATEMNG_START".equals(eventid) && "DLAY_PHOTO".equals(arg2)) {
            camera.workState = "STATEMNG_START";
            // strip the trailing "S" unit before parsing
            if (camera.prefer.timerCountDown.contains("S")) {
                camera.prefer.timerCountDown = camera.prefer.timerCountDown.substring(0, camera.prefer.timerCountDown.length() - 1);
            }
            int time = Integer.parseInt(camera.prefer.timerCountDown);
            startSecondTimer(time);
        }
        if ("STATEMNG_STOP".equals(eventid) && "DLAY_PHOTO".equals(arg2)) {
            stopSecondTimer();
            camera.workState = "STATEMNG_STOP";
        }
        if ("STATEMNG_START".equals(eventid) && "BURST".equals(arg2)) {
            mView.showToast(R.string.takephoto_sucess);
            updateUIByModeAndWorkState();
        }
        if ("STATEMNG_START".equals(eventid) && "LPSE_PHOTO".equals(arg2)) {
            camera.workState = "STATEMNG_START";
            startSecondTimer(0);
            updateUIByModeAndWorkState();
        }
        if ("STATEMNG_STOP".equals(eventid) && "LPSE_PHOTO".equals(arg2)) {
            stopSecondTimer();
            camera.workState = "STATEMNG_STOP";
            updateUIByModeAndWorkState();
        }
        // PLAYBACK, UVC and USB_STORAGE each show their own toast, while HDMI_PLAYBACK and
        // power-off return silently. Returning here keeps these modes out of camera.mode.
        if (("STATEMNG_SWITCH_WORKMODE".equals(eventid) && "PLAYBACK".equals(arg2)) ||
                ("STATEMNG_SWITCH_WORKMODE".equals(eventid) && "UVC".equals(arg2)) ||
                ("STATEMNG_SWITCH_WORKMODE".equals(eventid) && "USB_STORAGE".equals(arg2)) ||
                ("STATEMNG_SWITCH_WORKMODE".equals(eventid) && "HDMI_PLAYBACK".equals(arg2)) ||
                "STATEMNG_POWEROFF".equals(eventid)) {
            if ("PLAYBACK".equals(arg2)) {
                mView.showToast(R.string.playback_mode_no_live_play);
            }
            if ("UVC".equals(arg2)) {
                mView.showToast(R.string.uvc_mode_no_live_play);
            }
            if ("USB_STORAGE".equals(arg2)) {
                mView.showToast(R.string.storage_mode_no_live_play);
            }
            return;
        }

        // eventid here is STATEMNG_SWITCH_WORKMODE, never STATEMNG_START, so switchWorkState
        // always stops the timer and sets STATEMNG_STOP on this path.
        if ("STATEMNG_SWITCH_WORKMODE".equals(eventid)) {
            String value = arg2;
            switchWorkState(value, eventid);
        }
        switch (eventid) {
            case "STORAGEMNG_FS_CHECKING":
            case "STORAGEMNG_DEV_CONNECTING":
                mView.showToast(R.string.event_sdcard_preparing);
                break;
            case "STORAGEMNG_DEV_UNPLUGED":
                mView.showToast(R.string.error_no_sd);
                // A null sdCardInfo makes recordShot and gotoFileManager skip their SD checks, and
                // makes updateInfoBar skip its SD toast.
                camera.sdCardInfo = null;
                updateInfoBar();
                break;
            case "STORAGEMNG_FS_CHECK_FAILED":
            case "STORAGEMNG_MOUNT_FAILED":
            case "STORAGEMNG_DEV_ERROR":
            case "STORAGEMNG_FS_EXCEPTION":
                mView.showToast(R.string.event_sdcard_error);
                camera.sdCardInfo = null;
                updateInfoBar();
                break;
            // The payload is stored as the mode's resolution. BURST, DLAY_PHOTO and LPSE_PHOTO
            // store it only when arg1 is MEDIAMODE; the other modes store it for any arg1. The
            // shown resolution updates for any non-null arg2, even when nothing was stored.
            case "STATEMNG_SETTING":
                if (arg2 != null) {
                    switch (arg2) {
                        case "NORM_REC":
                            camera.modeConfig.videoNormalResolution = payload;
                            break;
                        case "LOOP_REC":
                            camera.modeConfig.videoLoopResolution = payload;
                            break;
                        case "SLOW_REC":
                            camera.modeConfig.videoSlowResolution = payload;
                            break;
                        case "LPSE_REC":
                            camera.modeConfig.videoTimelapseResolution = payload;
                            break;
                        case "BURST":
                            if ("MEDIAMODE".equals(arg1))
                                camera.modeConfig.multiBurstResolution = payload;
                            break;
                        case "DLAY_PHOTO":
                            if ("MEDIAMODE".equals(arg1))
                                camera.modeConfig.photoTimerResolution = payload;
                            break;
                        case "RECSNAP":
                            camera.modeConfig.videoPhotoMode = payload;
                            break;
                        case "LPSE_PHOTO":
                            if ("MEDIAMODE".equals(arg1))
                                camera.modeConfig.multiTimelapseResolution = payload;
                            break;
                        case "SING_PHOTO":
                            camera.modeConfig.photoSingleResolution = payload;
                            break;
                        default:
                            break;
                    }
                    mView.showCurResolution(payload);
                }
                break;
            default:
                break;
        }
    }

    private void switchWorkState(String newWorkMode, String eventid) {
        // 直播模式切换, 需要根据回调消息更新控制项
        Timber.e("newWorkMode=" + newWorkMode + ",eventId=" + eventid);
        Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
        if ("STATEMNG_START".equals(eventid)) camera.workState = "STATEMNG_START";
        else camera.workState = "STATEMNG_STOP";
        // The new mode is stored before the bars refresh, so updateInfoBar and updateCommandBar
        // read the new mode.
        camera.mode = newWorkMode;

        if ("STATEMNG_START".equals(eventid) && "LPSE_REC".equals(newWorkMode)) {
        }
        if ("STATEMNG_START".equals(eventid)) {
            startSecondTimer(0);
        } else {
            stopSecondTimer();
        }
        updateUIByModeAndWorkState();
    }


    @Override
    public void goBack() {
        mView.exit();
    }

    /**
     * Cancels the state task and stops the message service, then unregisters the camera client and
     * shuts down the background thread. unregisterClient runs on its own thread rather than
     * mBackgroundHandler, because that looper is quit on the next lines and a task posted to it
     * could be dropped. The broadcast receiver was already removed in onStop.
     */
    @Override
    public void detachView() {
        super.detachView();
        stopStateTask();
        mContext.stopService(new Intent(mContext, MessageService.class));
        new Thread(new Runnable() {
            @Override
            public void run() {
                CameraFactory.getInstance().getCurHisiv200Camera().unregisterClient();
            }
        }).start();
        mHandlerThread.quit();
        mBackgroundHandler.removeCallbacksAndMessages(null);
        WifiUtil.setDefaultNetwork(false);
    }

    /**
     * While recording, GotoSettingTask first stops recording, and settings open only if that
     * works. IS_PHOTO_MODE passes the current mode type.
     */
    @Override
    public void gotoSetting() {
        if (isRecording()) {
            new GotoSettingTask().execute();
        } else {
            Intent intent = new Intent(mView.getAttachedContext(), HisiSettingActivity.class);
            intent.putExtra("IS_PHOTO_MODE", isPhotoMode());
            mView.getAttachedContext().startActivity(intent);
        }
    }

    @Override
    public void gotoFileManager(Class<?> targetClass) {
        if (CameraFactory.getInstance().getCurHisiv200Camera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getCurHisiv200Camera().sdCardInfo.sdState;
            // A missing or faulty card blocks the file manager, but a full card does not.
            if (sdState == Common.SD_STATE_ERROR
                    || sdState == Common.SD_STATE_NONE) {
                mView.showToast(R.string.error_no_sd);
                return;
            }
        }

        if (isRecording()) {
            new GotoFileManagerTask(targetClass).execute();
        } else {
            mView.startActivity(targetClass);
        }
    }


    /**
     * Reads the "data" extra and parses it. Only messages with what == 0 are handled, as
     * SyncStateMessage; null or other messages are ignored.
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String content = intent.getStringExtra("data");
            final Message message = SyncMessageManager.parseSyncMessage(content);
            if (message == null) return;
            if (message.what == 0) {
                processMsgSyncState((SyncStateMessage) message.obj);
            }
        }
    }

    private class GetDeviceAttrTask extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Hisiv200Camera camera = CameraFactory.getInstance().getCurHisiv200Camera();
            // The filled attr is discarded; only the return code decides the outcome.
            Common.DeviceAttr attr = new Common.DeviceAttr();
            return camera.getDeviceAttr(attr);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // -1 counts as lost connection, and the screen exits. Any other value rebuilds the
            // player.
            if (-1 == result) {
                mView.hideLoading();
                mView.showToast(R.string.camera_disconnect);
                mView.exit();
            } else {
                mView.initPlayView();
            }
        }
    }

    /**
     * Sends command 1, which processMsgCommand counts as a stop, so on success workState becomes
     * STATEMNG_STOP and the timer clears before settings open.
     */
    private class GotoSettingTask extends AsyncTask<Void, Void, com.garsavex.okcam.camera.hisi.sdkv200.Common.Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected com.garsavex.okcam.camera.hisi.sdkv200.Common.Result doInBackground(Void... voids) {
            return CameraFactory.getInstance().getCurHisiv200Camera().executeCommand(1);
        }

        @Override
        protected void onPostExecute(com.garsavex.okcam.camera.hisi.sdkv200.Common.Result result) {
            super.onPostExecute(result);
            processMsgCommand(result);
            mView.hideLoading();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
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
     * Like GotoSettingTask, but opens mClass through the view after command 1 succeeds.
     */
    private class GotoFileManagerTask extends AsyncTask<Void, Void, com.garsavex.okcam.camera.hisi.sdkv200.Common.Result> {

        private Class<?> mClass;

        GotoFileManagerTask(Class<?> targetClass) {
            mClass = targetClass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected com.garsavex.okcam.camera.hisi.sdkv200.Common.Result doInBackground(Void... voids) {
            return CameraFactory.getInstance().getCurHisiv200Camera().executeCommand(1);
        }

        @Override
        protected void onPostExecute(com.garsavex.okcam.camera.hisi.sdkv200.Common.Result result) {
            super.onPostExecute(result);
            processMsgCommand(result);
            mView.hideLoading();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.eventEnable(true);
                }
            }, 1000);

            // On failure the error toast from processMsgCommand is shown, and the screen stays on
            // the preview.
            if (result.returnCode != -1) {
                mView.startActivity(mClass);
            }
        }
    }

    @Override
    public void openCameraMic(boolean open) {
        //do nothing
    }

    @Override
    public void switchPip() {
        //do nothing
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
