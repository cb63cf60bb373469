/*
 * Drives the main camera settings screen for the Hisiv200 camera. bindData copies cached values
 * from the current camera into the view. The date-tag, SD-card format and factory-reset actions
 * each run as a one-shot AsyncTask, which calls the camera off the main thread and then updates
 * the view or the cache in onPostExecute. Each task fetches the current camera from CameraFactory
 * itself instead of keeping a reference.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkv200.Hisiv200Camera;

public class Hisiv200SettingPresenter extends HisiSettingContract.Presenter {

    @Override
    public void reset() {
        new ResetTask().execute();
    }

    @Override
    public void format() {
        new FormatTask().execute();
    }

    @Override
    public void bindData() {
        // The switches are disabled while the cached values are pushed into the view and are
        // enabled again at the end.
        mView.enableSwitch(false);
        Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
        mView.setVideoResolution(hisiv200Camera.modeConfig.videoNormalResolution);
        mView.setCameraVersion(hisiv200Camera.deviceAttr.softVersion);

        mView.setLoopRecording(hisiv200Camera.modeConfig.videoLoopType);
        mView.setDateTagChecked(hisiv200Camera.prefer.timeTag);

        mView.setPhotoResolution(hisiv200Camera.modeConfig.photoSingleResolution);
        mView.setRotateChecked(hisiv200Camera.prefer.imageUpsidedown);

        mView.setAutoSleep(hisiv200Camera.commonConfig.screenAutoSleep);

        mView.enableSwitch(true);
    }

    @Override
    public void setDataTag(boolean value) {
        // A new task is created for each call, because an AsyncTask can be executed only once.
        new SetDataTagTask().execute(value);
    }

    @Override
    public void setRotate(boolean value) {

    }

    @Override
    public void setMic(boolean value) {

    }

    @Override
    public void setKeySound(boolean value) {

    }

    private class SetDataTagTask extends AsyncTask<Boolean, Void, Integer> {
        /**
         * Holds the requested state, set in doInBackground, so that onPostExecute can store it in
         * the cache after a success.
         */
        private boolean value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... value) {
            this.value = value[0];
            Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
            // Applies the time OSD setting to the camera's current mode, and -1 means failure.
            return hisiv200Camera.setTimeOsd(hisiv200Camera.mode, value[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mView.hideLoading();
            // On failure the cached timeTag keeps its old value, and the view is told through
            // setDateTagChangeChecked.
            if (-1 == result) {
                mView.setDateTagChangeChecked();
                mView.showToast(R.string.set_failure);//设置失败
            } else {
                CameraFactory.getInstance().getCurHisiv200Camera().prefer.timeTag = value;
            }
            // The switches are re-enabled for both outcomes, which balances the disable in
            // onPreExecute.
            mView.enableSwitch(true);
        }
    }

    private class FormatTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
            // Called with null. A result of -1 selects the failure toast, and anything else
            // selects the success toast.
            return hisiv200Camera.formatSdCard(null);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mView.hideLoading();
            if (-1 == result) {
                mView.showToast(R.string.wifi_format_sd_failure);
            } else {
                mView.showToast(R.string.wifi_format_sd_success);
            }
        }
    }

    /**
     * Shows no loading indicator and ignores the outcome of the reset. The view moves to
     * MainTabActivity once the call returns.
     */
    private class ResetTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
            hisiv200Camera.restoreFactorySettings();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.goActivity(MainTabActivity.class);
        }
    }
}
