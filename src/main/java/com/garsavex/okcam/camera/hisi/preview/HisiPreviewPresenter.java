/*
 * Drives a camera's live preview screen: it loads and retries the video stream, switches camera
 * modes, sends record and photo commands, and keeps the shared camera object's mode and workState
 * in step with the device. Slow camera calls run in AsyncTask subclasses, and the ones that send
 * commands pass each Common.Result to processMsgCommand, which updates workState, the record timer
 * and the record indicator. Broadcasts from MessageService reach MessageReceiver and go through
 * processMsgSyncState into the same state. Calls must come in order: init sets the context before
 * connectSocket, onStart registers the receiver and loads camera state, and onStop unregisters it
 * and stops the timer.
 */
package com.garsavex.okcam.camera.hisi.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.hisi.common.Constant;
import com.garsavex.okcam.camera.hisi.sdk.Common;
import com.garsavex.okcam.camera.hisi.sdk.HisiCamera;
import com.garsavex.okcam.camera.hisi.sdk.MessageService;
import com.garsavex.okcam.camera.hisi.sdk.SyncMessageManager;
import com.garsavex.okcam.camera.hisi.sdk.SyncStateMessage;
import com.garsavex.okcam.camera.hisi.setting.HisiSettingActivity;
import com.garsavex.okcam.camera.product.IHisiCamera;
import com.garsavex.okcam.util.UIUtils;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * The presenter holds only the timer, receiver, retry counters and auto-record flag; mode,
 * workState, sdCardInfo and modeConfig live on the camera object returned by CameraFactory, so
 * every task and callback reads and writes the same values.
 */
public class HisiPreviewPresenter extends HisiPreviewContract.Presenter {
    /**
     * Null until init runs; connectSocket, onStart, onStop and detachView all dereference it.
     */
    private Context mContext;
    private UpdateStateTask updateStateTask;
    private MessageReceiver messageReceiver;

    /**
     * At most one timer exists at a time; null means none is running, and startSecondTimer ignores
     * calls while one is set.
     */
    private SecondTimer secondTimer;
    private boolean isPortrait = true;
    /**
     * Used only to schedule delayStartPreViewTask, so removeCallbacks can cancel a pending
     * restart.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts preview URL switches since the last successful load; onLoadComplete resets it and
     * onPlayError gives up once it reaches the length of HISI_PREVIEW_URL.
     */
    private int retryCount;
    /**
     * Mirrors the index persisted under "hisi_preview_index".
     */
    private int hisiPreviewIndex;
    /**
     * Set when SetResolutionTask had to stop a recording, so the next onLoadComplete in modes 20
     * to 24 starts recording again; cleared after every load.
     */
    private boolean allowAutoStarRecord = false;

    @Override
    public void init() {
        mContext = mView.getAttachedContext();
    }

    @Override
    public void initOrientation() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        isPortrait = AppGlobals.getApplication().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        // showPip receives 0 in portrait and 1 in landscape.
        mView.showPip(isPortrait ? 0 : 1);
    }

    @Override
    public void connectSocket() {
        mView.showLoading();
        mView.initPlayView();
        // MessageService is what broadcasts the sync messages MessageReceiver handles; detachView
        // stops it.
        mContext.startService(new Intent(mContext, MessageService.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        mView.showPip(isPortrait ? 0 : 1);
        // The picture control stays visible in portrait in every mode, and in landscape only in
        // photo modes.
        mView.pictureVisible(isPhotoMode() || isPortrait);
    }

    @Override
    public void onStart() {
        registerMessage(mContext);
        // Commands stay disabled until UpdateStateTask finishes, so nothing is sent before SD info
        // and preferences are loaded.
        mView.eventEnable(false);
        updateStateTask = new UpdateStateTask();
        updateStateTask.execute();
    }

    @Override
    public void onRestart() {
        // Re-checks the device on return to the screen; a -1 result exits instead of restarting
        // the preview.
        new GetDeviceAttrTask().execute();
    }

    @Override
    public void onStop() {
        unregisterMessage(mContext);

        // Stopping the timer here also resets the shown time to 00:00:00.
        stopSecondTimer();
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5, shown as "01:02:05".
     * Hours do not wrap, so 90000 gives "25:00:00".
     */
    public static String time2String(int seconds) {
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * Tick counter built on CountDownTimer; what each tick does depends on the camera's workState
     * at that moment, not on the state when the timer started.
     */
    class SecondTimer extends CountDownTimer {
        int time;

        public SecondTimer(int time) {
            // Long.MAX_VALUE as the duration keeps the timer ticking once a second until
            // stopSecondTimer cancels it, so onFinish has nothing to do.
            super(Long.MAX_VALUE, 1000);

            this.time = time;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            boolean needStop = false;
            // States 0, 4 and 5 count up and show the time, 1 stops the timer, 2 counts down
            // without updating the display, and any other state ticks silently.
            switch (CameraFactory.getInstance().getHisiCamera().workState) {
                case 0:
                    mView.showRecordTime(time2String(time));
                    time++;
                    break;

                case 1:
                    needStop = true;
                    break;

                case 2:
                    // counting down; stop once the remaining time runs out
                    if (time <= 0) {
                        CameraFactory.getInstance().getHisiCamera().workState = 3;
                        needStop = true;
                    }
                    // Started at 3 in state 2, the count goes 3, 2, 1, 0; on the fourth tick time
                    // is 0, so workState becomes 3 and the timer stops.
                    --time;
                    break;

                case 5:
                case 4:
                    mView.showRecordTime(time2String(time));
                    time++;
                    break;

                default:
                    break;
            }

            if (needStop)
                stopSecondTimer();
        }

        @Override
        public void onFinish() {
        }
    }
    /**
     * A start while a timer runs is dropped along with its value; a sync message with pasttime 40
     * while the count is at 10 leaves it counting from 10.
     */
    public void startSecondTimer(int time) {
        if (secondTimer != null)
            return;

        secondTimer = new SecondTimer(time);
        secondTimer.start();
    }
    public void stopSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
            // The display is reset only when a timer actually existed.
            mView.showRecordTime(time2String(0));
        }
    }

    /**
     * Pushes the phone's time to the camera, reads SD card info and loads remote preferences off
     * the UI thread, then re-enables commands and refreshes both bars from the loaded state.
     */
    private class UpdateStateTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            IHisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
            hisiCamera.setPhoneTime2Camera();
            hisiCamera.getSdCardInfo();
            hisiCamera.loadRemotePreferences();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.eventEnable(true);
            updateUIByModeAndWorkState();
        }
    }

    /**
     * Confirms the camera still answers after the activity restarts; loading is shown here and
     * later hidden by the buffering or load callbacks.
     */
    private class GetDeviceAttrTask extends AsyncTask<Void, String, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }
        @Override
        protected Integer doInBackground(Void... param) {
            return CameraFactory.getInstance().getHisiCamera().getDeviceAttr(new Common.DeviceAttr());
        }
        @Override
        protected void onPostExecute(Integer ret) {
            super.onPostExecute(ret);
            // -1 means the camera did not answer, so the screen closes; any other value restarts
            // the play view.
            if (-1 == ret) {
                mView.hideLoading();
                mView.showToast(R.string.camera_disconnect);
                mView.exit();
            } else {
                mView.initPlayView();
            }
        }
    }

    @Override
    public void onBufferChanged(float progress) {
        // Only a progress of 100 or more hides the indicator; 99.5 still shows the buffering text.
        if (progress >= 100)
            mView.hideLoading();
        else
            mView.showLoading(R.string.in_the_buffer);
    }

    @Override
    public void onLoadComplete() {
        // A successful load restores the full retry budget for later play errors.
        retryCount = 0;

        IHisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        boolean isRecording = hisiCamera.isRecording();
        // In modes 20 to 24, when not recording and the auto-record flag is set, recordShot keeps
        // the loading indicator up and ExecuteCommandTask hides it once the command returns.
        switch (hisiCamera.getMode()) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                if (isRecording) {
                    mView.hideLoading();
                } else {
                    if (allowAutoStarRecord) {
                        recordShot();
                    } else {
                        mView.hideLoading();
                    }
                }
                break;

            default:
                mView.hideLoading();
                break;
        }

        // The flag is consumed by one load whatever branch ran.
        allowAutoStarRecord = false;
    }

    @Override
    public void onError() {
        mView.hideLoading();
        mView.showToast(R.string.Check_connection);
        mView.exit();
    }

    @Override
    public void onPlayError() {
        Timber.e("" + retryCount);
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                // Each failure moves the stored index forward by one, wrapping; with 3 URLs and
                // index 2 the next is 0. After 3 failures with no successful load in between, the
                // fourth closes the screen.
                if (retryCount < Constant.HISI_PREVIEW_URL.length) {
                    // switch to the next preview url and try again
                    hisiPreviewIndex = SpUtils.getInt("hisi_preview_index", 0);
                    hisiPreviewIndex += 1;
                    hisiPreviewIndex %= Constant.HISI_PREVIEW_URL.length;
                    SpUtils.putInt("hisi_preview_index", hisiPreviewIndex);
                    retryCount += 1;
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
        // When the stream ends the preview is restarted after 500 ms.
        delayStartPreView(500);
    }

    /**
     * Cancelling any pending restart first leaves one restart per burst, at the last delay given;
     * onEnd followed at once by ChangeModeTask restarts once, immediately.
     */
    public void delayStartPreView(int delay) {
        mHandler.removeCallbacks(delayStartPreViewTask);
        mHandler.postDelayed(delayStartPreViewTask, delay);
    }

    private Runnable delayStartPreViewTask = new Runnable() {
        @Override
        public void run() {
            mView.initPlayView();
        }
    };

    @Override
    public void changeMode(int mode) {
        IHisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        if (!hisiCamera.supportWorkMode() || hisiCamera.getMode() == mode)
            return;

        new ChangeModeTask().execute(mode);
    }

    @Override
    public void takePhoto() {
        // With no SD info the checks are skipped and the command is sent; a full card blocks only
        // while workState is 3.
        if (CameraFactory.getInstance().getHisiCamera().getLastSdCardInfo() != null) {
            int sdState = CameraFactory.getInstance().getHisiCamera().getLastSdCardInfo().sdState;
            if ((sdState == Common.SD_STATE_ERROR) || (sdState == Common.SD_STATE_NONE)) {
                mView.showToast(R.string.error_no_sd);
                return;
            } else if ((sdState == Common.SD_STATE_FULL) && (CameraFactory.getInstance().getHisiCamera().workState == 3)) {
                {
                    mView.showToast(R.string.error_sd_full);
                    return;
                }
            }
        }
        pressCommandButton();
    }

    @Override
    public void onStartPlay() {
        // Stores Constant.HISI_PREVIEW_INDEX as the persisted index that onPlayError advances
        // from.
        SpUtils.putInt("hisi_preview_index", Constant.HISI_PREVIEW_INDEX);
    }

    @Override
    public void toggleMode() {
        int mode;
        HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        if (!hisiCamera.supportWorkMode())
            return;

        switch (hisiCamera.mode) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                // Recording states 0, 4 and 5 block the switch with a toast instead of stopping
                // the recording.
                if (hisiCamera.workState == 0 || hisiCamera.workState == 5 || hisiCamera.workState == 4) {
                    mView.showToast(R.string.wifi_stoprecordingbef);
                    return;
                }

                mode = 0;
                break;

            default:
                mode = 20;
                break;
        }

        new ChangeModeTask().execute(mode);
    }

    /**
     * Stops any running recording, then sets the new work mode on the device; the local mode and
     * preview change only after the device accepts.
     */
    private class ChangeModeTask extends AsyncTask<Integer, Void, Integer> {
        /**
         * Written in doInBackground before setWorkMode and read in onPostExecute to record the
         * accepted mode.
         */
        private int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();

            // stop the running recording before switching the mode
            if (hisiCamera.workState == 0 || hisiCamera.workState == 5 || hisiCamera.workState == 4) {
                final Common.Result result = CameraFactory.getInstance().getHisiCamera().executeCommand(1);
                // A failed stop aborts with -1, so the mode is not changed and the user sees
                // set_failure.
                if (-1 == result.returnCode)
                    return -1;

                // The stop result is handled through processMsgCommand so workState, the timer and
                // the record indicator follow the stop.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        processMsgCommand(result);
                    }
                });
            }

            mode = params[0];
            return CameraFactory.getInstance().getHisiCamera().setWorkMode(params[0]);
        }

        @Override
        protected void onPostExecute(Integer ret) {
            super.onPostExecute(ret);
            mView.hideLoading();

            if (-1 == ret) {
                mView.showToast(R.string.set_failure);
            } else {
                // The camera object's mode is written only after setWorkMode succeeds; the preview
                // then restarts with no delay.
                CameraFactory.getInstance().getHisiCamera().mode = mode;
                delayStartPreView(0);

                updateUIByModeAndWorkState();
            }
        }
    }

    @Override
    public boolean isRecording() {
        return CameraFactory.getInstance().getHisiCamera().isRecording();
    }

    @Override
    public void recordShot() {
        mView.showLoading();

        if (CameraFactory.getInstance().getHisiCamera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getHisiCamera().sdCardInfo.sdState;
            if ((sdState == Common.SD_STATE_ERROR) || (sdState == Common.SD_STATE_NONE)) {
                mView.showToast(R.string.wifi_sdcard);
                mView.hideLoading();
                return;
            } else if ((sdState == Common.SD_STATE_FULL) && (CameraFactory.getInstance().getHisiCamera().workState == 3)) {
                {
                    mView.showToast(R.string.wifi_camera_storage);
                    mView.hideLoading();
                    return;
                }
            }
        }

        pressCommandButton();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Disables commands, sends one command, applies its result, and re-enables commands one second
     * after the result, keeping the controls off for that second.
     */
    private class ExecuteCommandTask extends AsyncTask<Integer, Void, Common.Result> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.eventEnable(false);
        }

        @Override
        protected Common.Result doInBackground(Integer... params) {
            return CameraFactory.getInstance().getHisiCamera().executeCommand(params[0]);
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

    @Override
    public void setResolution(final String value) {
        new SetResolutionTask(value).execute();
    }

    /**
     * Stops the preview, stops any recording (setting the auto-record flag), writes the resolution
     * for the current mode, then restarts the preview whatever the result.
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
        protected Integer doInBackground(Void... params) {
            // A failed stop returns -1 before allowAutoStarRecord is written, so the flag keeps
            // its earlier value.
            if (isRecording()) {
                final Common.Result result = CameraFactory.getInstance().getHisiCamera().executeCommand(1);
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        processMsgCommand(result);
                    }
                });

                if (-1 == result.returnCode)
                    return -1;
                allowAutoStarRecord = true;
            } else {
                allowAutoStarRecord = false;
            }

            int mode = CameraFactory.getInstance().getHisiCamera().mode;
            int ret;
            // Modes 20 and 0 write parameter 0 and mode 21 writes parameter 7; the matching
            // modeConfig field changes only when setParameter did not return -1. Any other mode
            // returns -1, and if a recording was stopped the flag stays true.
            switch (mode) {
                case 20:
                    ret = CameraFactory.getInstance().getHisiCamera().setParameter(mode, 0, mValue);
                    if (-1 != ret) {
                        CameraFactory.getInstance().getHisiCamera().modeConfig.videoNormalResolution = mValue;
                    }
                    break;

                case 0:
                    ret = CameraFactory.getInstance().getHisiCamera().setParameter(mode, 0, mValue);
                    if (-1 != ret) {
                        CameraFactory.getInstance().getHisiCamera().modeConfig.photoSingleResolution = mValue;
                    }
                    break;

                case 21:
                    ret = CameraFactory.getInstance().getHisiCamera().setParameter(mode, 7, mValue);
                    if (-1 != ret) {
                        CameraFactory.getInstance().getHisiCamera().modeConfig.videoLoopResolution = mValue;
                    }
                    break;

                default:
                    return -1;
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Integer ret) {
            super.onPostExecute(ret);
            // Restarting the play view leads to onLoadComplete, which may start recording again
            // through the auto-record flag.
            mView.initPlayView();
            mView.hideLoading();

            if (-1 != ret) {
                mView.showToast(R.string.set_success);
                updateInfoBar();
            } else
                mView.showToast(R.string.set_failure);
        }
    }

    @Override
    public void switchPip() {

    }

    @Override
    public void openCameraMic(boolean open) {

    }

    /**
     * Refreshes the info bar and then the command bar inside one Runnable handed to UIUtils.post;
     * the failure path of processMsgCommand and the state and mode tasks use it.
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
     * Shows an SD warning toast on every refresh, then picks the resolution list and current value
     * for the mode from modeConfig; modes 22 to 24 reuse the normal video values.
     */
    private void updateInfoBar() {
        HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        String sResolutionValues = "";
        if (hisiCamera.sdCardInfo != null) {
            if ((hisiCamera.sdCardInfo.sdState == Common.SD_STATE_NONE) || hisiCamera.sdCardInfo.sdState == Common.SD_STATE_ERROR)
                mView.showToast(R.string.wifi_sdcard);
            else if (hisiCamera.sdCardInfo.sdState == Common.SD_STATE_FULL)
                mView.showToast(R.string.wifi_camera_storage);
        }
        int mode = CameraFactory.getInstance().getHisiCamera().mode;
        String strValue = "";
        // Modes not listed here (1, 10, 11, 12) show an empty current value and leave the list
        // unchanged.
        switch (mode) {
            case 0:
                sResolutionValues = CameraFactory.getInstance().getHisiCamera().modeConfig.photoSingleResolutionValues;
                strValue = CameraFactory.getInstance().getHisiCamera().modeConfig.photoSingleResolution;
                break;

            case 20:
                sResolutionValues = CameraFactory.getInstance().getHisiCamera().modeConfig.videoNormalResolutionValues;
                strValue = CameraFactory.getInstance().getHisiCamera().modeConfig.videoNormalResolution;
                break;

            case 21:
                sResolutionValues = CameraFactory.getInstance().getHisiCamera().modeConfig.videoLoopResolutionValues;
                strValue = CameraFactory.getInstance().getHisiCamera().modeConfig.videoLoopResolution;
                break;

            case 22:
            case 23:
            case 24:
                sResolutionValues = CameraFactory.getInstance().getHisiCamera().modeConfig.videoNormalResolutionValues;
                strValue = CameraFactory.getInstance().getHisiCamera().modeConfig.videoNormalResolution;
                break;
        }
        mView.showCurResolution(strValue);
        // The comma list is split without trimming: "a,b,c" gives three entries, but "a, b" gives
        // "a" and " b". An empty list keeps the view's previous entries.
        if (!TextUtils.isEmpty(sResolutionValues)) {
            String[] strResolution = sResolutionValues.split(",");
            List<String> mList = Arrays.asList(strResolution);
            mView.setResolutionArray(mList);
        }
    }

    /**
     * Photo modes call modeChange(true); modes 20 to 24 call modeChange(false) and set the record
     * indicator from workState; any other mode changes nothing.
     */
    private void updateCommandBar() {
        HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        switch (CameraFactory.getInstance().getHisiCamera().mode) {
            case 0:
                mView.modeChange(true);
                break;

            case 1:
                if (hisiCamera.workState == 2)
                    mView.modeChange(true);
                else
                    mView.modeChange(true);
                break;
            case 10:
                mView.modeChange(true);
                break;
            case 11:
                if (hisiCamera.workState == 1)
                    mView.modeChange(true);
                else
                    mView.modeChange(true);
                break;
            case 12:
                mView.modeChange(true);
                break;

            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                if (hisiCamera.workState == 0 || hisiCamera.workState == 5 || hisiCamera.workState == 4) {
                    mView.showRecordState(true);
                    mView.modeChange(false);
                }
                else
                {
                    mView.showRecordState(false);
                    mView.modeChange(false);
                }
                break;
        }
    }

    @Override
    public boolean isPhotoMode() {
        int mode = CameraFactory.getInstance().getHisiCamera().mode;
        switch (mode) {
            case 0:
            case 1:
            case 10:
            case 11:
            case 12:
                return true;
        }

        return false;
    }

    @Override
    public void goBack() {
        mView.exit();
    }

    /**
     * Maps mode and workState to a command; each recording mode checks the state its start command
     * sets, so mode 21 sends 13 in state 4 and 12 otherwise. Unlisted modes send -1.
     */
    private void pressCommandButton() {
        HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        int cmd = -1;
        switch (hisiCamera.mode) {
            case 0:
                cmd = 2;
                break;

            case 1:
                cmd = hisiCamera.workState == 2 ? 7 : 6;
                break;

            case 10:
                cmd = 3;
                break;

            case 11:
                cmd = hisiCamera.workState == 1 ? 5 : 4;
                break;

            case 20:
                // Mode 20 uses commands 0 and 1 when the device type is "34220" and 10 and 11 for
                // any other type.
                if (hisiCamera.deviceAttr.type.equals("34220"))
                    cmd = hisiCamera.workState == 0 ? 1 : 0;
                else
                    cmd = hisiCamera.workState == 0 ? 11 : 10;
                break;

            case 21:
                cmd = hisiCamera.workState == 4 ? 13 : 12;
                break;

            case 22:
                cmd = hisiCamera.workState == 5 ? 15 : 14;
                break;

            case 23:
                cmd = hisiCamera.workState == 0 ? 17 : 16;
                break;

            case 24:
                cmd = hisiCamera.workState == 0 ? 19 : 18;
                break;
        }
        executeCommandAndSendResult(cmd);
    }

    private void executeCommandAndSendResult(int command) {
        new ExecuteCommandTask().execute(command);
    }

    /**
     * A failed result shows the mapped error and refreshes both bars from the unchanged state; a
     * successful one updates workState from the command and then the record indicator.
     */
    private void processMsgCommand(Common.Result result) {
        if (result.returnCode == -1) {
            mView.showToast(commandError2String(result.errorCode));
            updateUIByModeAndWorkState();
            return;
        }
        HisiCamera hisiCamera = CameraFactory.getInstance().getHisiCamera();
        // Commands 4 to 7 only change workState; 6 enters state 2, which SecondTimer counts down,
        // but no timer is started here. Command 14 sets state 5 without a timer, and 15 sets state
        // 3 without stopping one.
        switch (result.cmd) {
            case 2:
                mView.showToast(R.string.takephoto_sucess);
                break;

            case 4:
                hisiCamera.workState = 1;
                break;

            case 5:
                hisiCamera.workState = 3;
                break;

            case 6:
                hisiCamera.workState = 2;
                break;

            case 7:
                hisiCamera.workState = 3;
                break;

            // Start commands (0, 10, 16, 18) set workState 0, 12 sets 4, and all count from zero.
            // Stop commands (1, 11, 13, 17, 19) stop the timer and set 3. Unlisted commands leave
            // workState unchanged.
            case 0:
                hisiCamera.workState = 0;
                startSecondTimer(0);
                break;

            case 1:
                stopSecondTimer();
                hisiCamera.workState = 3;
                break;

            case 14:
                hisiCamera.workState = 5;
                break;

            case 15:
                hisiCamera.workState = 3;
                break;

            case 16:
                hisiCamera.workState = 0;
                startSecondTimer(0);
                break;

            case 17:
                stopSecondTimer();
                hisiCamera.workState = 3;
                break;

            case 18:
                hisiCamera.workState = 0;
                startSecondTimer(0);
                break;

            case 19:
                stopSecondTimer();
                hisiCamera.workState = 3;
                break;

            case 10:
                hisiCamera.workState = 0;
                startSecondTimer(0);
                break;

            case 11:
                stopSecondTimer();
                hisiCamera.workState = 3;
                break;

            case 12:
                hisiCamera.workState = 4;
                startSecondTimer(0);
                break;

            case 13:
                stopSecondTimer();
                hisiCamera.workState = 3;
                break;
        }

        // Outside modes 20 to 24 the record indicator is left as it was.
        switch (hisiCamera.mode) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                if (hisiCamera.workState == 0 || hisiCamera.workState == 5 || hisiCamera.workState == 4) {
                    mView.showRecordState(true);
                }
                else
                {
                    mView.showRecordState(false);
                }
                break;
        }
    }

    /**
     * Maps a command error to text; all four no-space errors share the storage message, and any
     * unknown code falls back to set_failure.
     */
    private String commandError2String(int error) {
        int id;
        switch (error) {
            case Common.ERR_NO_SD:
                id = R.string.wifi_sdcard;
                break;

            case Common.ERR_SD_ERROR:
                id = R.string.error_sd_error;
                break;

            case Common.ERR_SD_FULL:
            case Common.ERR_RECORD_NO_SPACE:
            case Common.ERR_LOOP_NO_SPACE:
            case Common.ERR_SANPSHOT_NO_SPACE:
                id = R.string.wifi_camera_storage;
                break;

            case Common.ERR_GET_CHANNEL_STATE_FAIL:
                id = R.string.error_get_channel_state_fail;
                break;

            case Common.ERR_CHANNEL_BUSY:
                id = R.string.error_channel_busy;
                break;

            case Common.ERR_START_CHANNEL_FAIL:
                id = R.string.error_start_channel_fail;
                break;

            case Common.ERR_STOP_CHANNEL_FAIL:
                id = R.string.error_stop_channel_fail;
                break;

            case Common.ERR_SNAPSHOT_PRARM_ERROR:
                id = R.string.error_snapshot_param_error;
                break;

            default:
                id = R.string.set_failure;
                break;
        }
        return UIUtils.getString(id);
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is the "data" string extra; only sync state messages, what 0, are acted
            // on.
            String data = intent.getStringExtra("data");
            Message message = SyncMessageManager.parseSyncMessage(data);
            // An unparseable payload is dropped.
            if (message == null)
                return;

            switch (message.what) {
                case 0:
                    processMsgSyncState((SyncStateMessage) message.obj);
                    break;
            }
        }
    }

    /**
     * Registers once; later calls reuse the existing receiver. On API 26 and above
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    public void registerMessage(Context context) {
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.dv.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.dv.MESSAGE_ACTION"));
        }
    }

    /**
     * Clearing the field lets repeated stops and a later registerMessage work.
     */
    public void unregisterMessage(Context context) {
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    /**
     * Maps device state to workState: 0 to 4, 1 to 0, 2 to 1, 3 to 2, 8 to 5 and anything else to
     * 3, then adjusts the timer and record indicator.
     */
    private void processMsgSyncState(SyncStateMessage message) {
        Timber.e(String.format("SyncMsg: {mode:%d, state(cmd):%d, event:%d, time:%d}"
                , message.mode, message.state, message.event, message.pasttime));
        int workState = 3;
        switch (message.state) {
            case 0:
                workState = 4;
                break;

            case 1:
                workState = 0;
                break;

            case 2:
                workState = 1;
                break;

            case 3:
                workState = 2;
                break;

            case 8:
                workState = 5;
                break;
        }

        // 修复录像状态与模式不匹配
        int tmpMode = message.mode;
        // State 1 in mode 21 first maps to workState 0, then becomes 4 here.
        if (22 == message.mode && 0 == workState)
            workState = 5;
        if (21 == message.mode && 0 == workState)
            workState = 4;

        CameraFactory.getInstance().getHisiCamera().workState = workState;

        // A negative pasttime leaves the timer and record indicator untouched.
        int pasttime = message.pasttime;
        if (pasttime >= 0) {
            // States 0, 2 and 4 start the timer from pasttime; 1 and 5 do not; any other state
            // stops it. tmpMode is replaced by the mode implied by the state, so states 1 and 2
            // (modes 11 and 1) skip the indicator check.
            switch (workState) {
                case 0:
                    startSecondTimer(pasttime);
                    tmpMode = 20;
                    break;

                case 1:
                    tmpMode = 11;
                    break;

                case 2:
                    startSecondTimer(pasttime);
                    tmpMode = 1;
                    break;

                case 4:
                    startSecondTimer(pasttime);
                    tmpMode = 21;
                    break;

                case 5:
                    tmpMode = 22;
                    break;

                default:
                    stopSecondTimer();
                    break;
            }

            switch (tmpMode) {
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    if (CameraFactory.getInstance().getHisiCamera().workState == 0
                            || CameraFactory.getInstance().getHisiCamera().workState == 5
                            || CameraFactory.getInstance().getHisiCamera().workState == 4) {
                        mView.showRecordState(true);
                    }
                    else
                    {
                        mView.showRecordState(false);
                    }
                    break;
            }
        }

        int event = message.event;
        // Events 1 to 18 except 16 index aEventStringRes, which therefore needs at least 19
        // entries; 0, negatives, 16 and 19 or more show nothing.
        if (event > 0 && event < 19 && event != 16) {
            ToastUtil.showShortToast(AppGlobals.getApplication(), UIUtils.getString(Common.aEventStringRes[event]));
        }
    }

    @Override
    public void detachView() {
        super.detachView();

        mContext.stopService(new Intent(mContext, MessageService.class));

        WifiUtil.getInstance().setDefaultNetwork(false);
    }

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

    /**
     * Sends command 1 and handles its result like ExecuteCommandTask; settings open only when the
     * stop did not return -1.
     */
    private class GotoSettingTask extends AsyncTask<Void, Void, Common.Result> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Common.Result doInBackground(Void... params) {
            return CameraFactory.getInstance().getHisiCamera().executeCommand(1);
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

            if (result.returnCode != -1) {
                Intent intent = new Intent(mView.getAttachedContext(), HisiSettingActivity.class);
                intent.putExtra("IS_PHOTO_MODE", isPhotoMode());
                mView.getAttachedContext().startActivity(intent);
            }
        }
    }

    @Override
    public void gotoFileManager(Class<?> clazz) {
        if (CameraFactory.getInstance().getHisiCamera().sdCardInfo != null) {
            int sdState = CameraFactory.getInstance().getHisiCamera().sdCardInfo.sdState;
            if ((sdState == Common.SD_STATE_ERROR) || (sdState == Common.SD_STATE_NONE)) {
                mView.showToast(R.string.error_no_sd);
                return;
            }
        }

        // While recording, GotoFileManagerTask stops the recording and opens the class only when
        // the stop succeeds.
        if (isRecording()) {
            new GotoFileManagerTask(clazz).execute();
        } else {
            mView.startActivity(clazz);
        }
    }

    private class GotoFileManagerTask extends AsyncTask<Void, Void, Common.Result> {
        /**
         * The activity class to open once the recording has stopped.
         */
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
            return CameraFactory.getInstance().getHisiCamera().executeCommand(1);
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

            if (result.returnCode != -1) {
                mView.startActivity(mClass);
            }
        }
    }
}
