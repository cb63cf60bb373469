/*
 * Shows and changes the settings of the HisiRev200Camera held by CameraFactory. bindData copies
 * the camera's cached modeConfig, commonConfig, prefer and deviceAttr values into the view. Each
 * switch handler starts an AsyncTask that follows the same steps: onPreExecute shows loading and
 * disables the switches, doInBackground sends one setCommParameter call, and onPostExecute either
 * reverts a switch with a failure toast when the call returns -1 or writes the new value into the
 * camera's prefer cache. Format and reset also run the camera call in the background but do not
 * touch the switches.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;

/**
 * Each task fetches the camera from CameraFactory.getInstance() when it runs rather than keeping a
 * reference, so this presenter holds no fields of its own beyond the mView it uses.
 */
public class HisiRev200SettingPresenter extends HisiSettingContract.Presenter {


    @Override
    public void bindData() {
        // The switches stay disabled while their checked states are written, and are enabled again
        // only after the last setter has run.
        mView.enableSwitch(false);
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
        mView.setVideoResolution(camera.modeConfig.videoNormalResolution);
        mView.setCameraVersion(camera.deviceAttr.softVersion);
        mView.setVideoVolume(camera.commonConfig.sysVolume);
        mView.setVideoCodingFormat(camera.modeConfig.videoNormalEncPayloadType);
        mView.setShot(camera.commonConfig.camId);
        mView.setLoopRecording(camera.modeConfig.videoSplitTime);
        // The prefer flags are ints where 1 means on; any other value, including 0, leaves the
        // switch unchecked.
        mView.setDateTagChecked(1 == camera.prefer.timeTag);
        mView.setCamsetGsensorLevel(camera.commonConfig.gsrSensitivity);
        mView.setPhotoResolution(camera.modeConfig.photoSingleResolution);
        mView.setKeyTone(1 == camera.prefer.keySound);
        mView.setRotateChecked(1 == camera.prefer.flipCodec);
        mView.setParkingMonitor(camera.commonConfig.gsrParking);
        mView.setAutoSleep(camera.commonConfig.screenAutoSleep);
        mView.setTimeLapse(camera.commonConfig.lapse);
        mView.setMic(1 == camera.prefer.audio);
        mView.enableSwitch(true);
    }

    @Override
    public void setKeySound(boolean isChecked) {
        // The checked state is passed as the task's only Boolean argument and read back as
        // booleans[0].
        new SetKeySoundTask().execute(isChecked);
    }

    /**
     * 开关按键音
     */
    private class SetKeySoundTask extends AsyncTask<Boolean, Void, Integer> {
        /**
         * Holds the requested state for onPostExecute; it is assigned in doInBackground, which
         * AsyncTask always finishes before onPostExecute runs.
         */
        private boolean value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... booleans) {
            value = booleans[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // KEYTONE is sent as "1" or "0"; onPostExecute treats a return of -1 as failure and
            // any other value as success.
            return camera.setCommParameter("KEYTONE", value ? "1" : "0");
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            mView.hideLoading();
            // On success the prefer.keySound cache is set to 1 or 0, so a later bindData shows the
            // confirmed state; on failure the cache keeps its old value.
            if (-1 == resultCode) {
                mView.setRotateChangeChecked();
                mView.showToast(R.string.set_failure);
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                camera.prefer.keySound = value ? 1 : 0;
            }
            // The switches are re-enabled on both paths, so a failed command does not leave the
            // screen locked.
            mView.enableSwitch(true);
        }
    }

    @Override
    public void setRotate(boolean isChecked) {
        new SetRotateTask().execute(isChecked);
    }

    private class SetRotateTask extends AsyncTask<Boolean, Void, Integer> {
        private boolean value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... booleans) {
            value = booleans[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // Flip is a common parameter, as loadRemotePreferences reads it, and takes "ON"/"OFF",
            // unlike the "1"/"0" used by the other switches.
            return camera.setCommParameter("FLIP", value ? "ON" : "OFF");
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            mView.hideLoading();
            if (-1 == resultCode) {
                mView.setRotateChangeChecked();
                mView.showToast(R.string.set_failure);
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                // The cache keeps flipCodec as 1 or 0 rather than the ON/OFF strings sent to the
                // camera, which matches the 1 == check in bindData.
                camera.prefer.flipCodec = value ? 1 : 0;
            }
            mView.enableSwitch(true);
        }
    }

    @Override
    public void setDataTag(boolean isChecked) {
        new SetDataTagTask().execute(isChecked);
    }

    private class SetDataTagTask extends AsyncTask<Boolean, Void, Integer> {
        private boolean value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... booleans) {
            value = booleans[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // The date tag is the common "OSD" parameter, as loadRemotePreferences reads it, sent as
            // "1" or "0".
            return camera.setCommParameter("OSD", booleans[0] ? "1" : "0");
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            mView.hideLoading();
            if (-1 == resultCode) {
                // A failed OSD command reverts the date tag switch and leaves prefer.timeTag
                // unchanged.
                mView.setDateTagChangeChecked();
                mView.showToast(R.string.set_failure);
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                camera.prefer.timeTag = value ? 1 : 0;
            }
            mView.enableSwitch(true);
        }
    }

    @Override
    public void setMic(boolean isChecked) {
        new SetMicTask().execute(isChecked);
    }

    private class SetMicTask extends AsyncTask<Boolean, Void, Integer> {
        private boolean value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... booleans) {
            value = booleans[0];
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            // The microphone setting is the common "AUDIO" parameter, sent as "1" or "0".
            return camera.setCommParameter("AUDIO", booleans[0] ? "1" : "0");
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            mView.hideLoading();
            if (-1 == resultCode) {
                mView.setRotateChangeChecked();
                mView.showToast(R.string.set_failure);
            } else {
                HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
                // The audio flag is cached as 1 or 0 only after the camera has accepted the
                // command.
                camera.prefer.audio = value ? 1 : 0;
            }
            mView.enableSwitch(true);
        }
    }

    @Override
    public void format() {
        new FormatTask().execute();
    }

    /**
     * 格式化TF卡
     */
    private class FormatTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only loading is shown here; the switches stay enabled and no cached setting is
            // changed by a format.
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // formatSdCard is passed null, and onPostExecute compares its int result against -1 to
            // choose the failure or success toast.
            return CameraFactory.getInstance().getCurHisiv200Camera().formatSdCard(null);
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            mView.hideLoading();
            if (-1 == resultCode) {
                mView.showToast(R.string.wifi_format_sd_failure);
            } else {
                mView.showToast(R.string.wifi_format_sd_success);
            }
        }

    }

    @Override
    public void reset() {
        new ResetTask().execute();
    }

    /**
     * 恢复出厂设置
     */
    private class ResetTask extends AsyncTask<Void, Void, Void> {

        /**
         * The result of restoreFactorySettings is not checked, so onPostExecute always navigates
         * to MainTabActivity once the call returns.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            camera.restoreFactorySettings();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.goActivity(MainTabActivity.class);
        }
    }
}
