/*
 * Drives the main camera settings screen: bindData copies the current HisiCamera state into the
 * view, and each toggle or action starts an AsyncTask that calls the camera off the UI thread and
 * reports back. The rotate and date-tag tasks follow one pattern: before the call they show
 * loading and disable the switches. Afterwards a result of -1 triggers the view's revert call and
 * a failure toast; any other result stores the new value in camera.prefer, so a later bindData
 * shows it. Format toasts success or failure, and reset opens MainTabActivity once the camera call
 * returns.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdk.HisiCamera;

public class HisiSettingPresenter extends HisiSettingContract.Presenter{

    @Override
    public void bindData() {
        // All view updates run between enableSwitch(false) and enableSwitch(true), so the switches
        // are filled from the camera's cached modeConfig, prefer and deviceAttr while disabled.
        mView.enableSwitch(false);
        HisiCamera camera = CameraFactory.getInstance().getHisiCamera();
        mView.setVideoResolution(camera.modeConfig.videoNormalResolution);
        mView.setCameraVersion(camera.deviceAttr.softVersion);
        mView.setLoopRecording(camera.modeConfig.videoLoopType);
        mView.setDateTagChecked(camera.prefer.timeTag);
        mView.setPhotoResolution(camera.modeConfig.photoSingleResolution);
        mView.setRotateChecked(camera.prefer.imageUpsidedown);
        // screenAutoSleep is numeric and the view takes a string, so for example 60 is passed as
        // "60".
        mView.setAutoSleep(String.valueOf(camera.prefer.screenAutoSleep));
        mView.enableSwitch(true);
    }

    @Override
    public void setMic(boolean enable) {

    }

    @Override
    public void setRotate(boolean enable) {
        new setRotateTask().execute(enable);
    }

    @Override
    public void setKeySound(boolean enable) {

    }

    @Override
    public void setDataTag(boolean enable) {
        new setDataTagTask().execute(enable);
    }

    @Override
    public void format() {
        new FormatTask().execute();
    }

    @Override
    public void reset() {
        new resetTask().execute();
    }

    private class setRotateTask extends AsyncTask<Boolean,Void,Integer>{
        private boolean value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... values) {
            // Kept in a field because onPostExecute only receives the Integer result; AsyncTask
            // makes a field written in doInBackground visible in onPostExecute on the UI thread.
            value = values[0];
            return CameraFactory.getInstance().getHisiCamera().setFlip(values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            // -1 is the only failure value checked: it calls setRotateChangeChecked and shows a
            // failure toast, leaving prefer.imageUpsidedown as it was; any other result is cached
            // as the new rotation.
            if(-1 == integer){
                mView.setRotateChangeChecked();
                mView.showToast(R.string.set_failure);
            }else{
                CameraFactory.getInstance().getHisiCamera().prefer.imageUpsidedown = value;
            }
            mView.enableSwitch(true);
        }
    }

    private class setDataTagTask extends AsyncTask<Boolean,Void,Integer>{
        private boolean value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
            mView.enableSwitch(false);
        }

        @Override
        protected Integer doInBackground(Boolean... values) {
            value = values[0];
            return CameraFactory.getInstance().getHisiCamera().setTimeOsd(values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            // Same rule as the rotate task: anything other than -1 is success and updates
            // prefer.timeTag; -1 calls setDateTagChangeChecked instead.
            if(-1 == integer){
                mView.setDateTagChangeChecked();
                mView.showToast(R.string.set_failure);
            }else{
                CameraFactory.getInstance().getHisiCamera().prefer.timeTag = value;
            }
            mView.enableSwitch(true);
        }
    }

    private class FormatTask extends AsyncTask<Void,Void,Integer>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return CameraFactory.getInstance().getHisiCamera().formatSdCard(null);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mView.hideLoading();
            // A -1 result toasts failure and any other value is reported as a successful format;
            // unlike the switch tasks, the switches are not disabled while this runs.
            if(-1 == integer){
                mView.showToast(R.string.wifi_format_sd_failure);
            }else{
                mView.showToast(R.string.wifi_format_sd_success);
            }
        }
    }

    private class resetTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // The result of restoreFactorySettings is not checked and no loading dialog is shown;
            // onPostExecute always navigates to MainTabActivity.
            CameraFactory.getInstance().getHisiCamera().restoreFactorySettings();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.goActivity(MainTabActivity.class);
        }
    }
}
