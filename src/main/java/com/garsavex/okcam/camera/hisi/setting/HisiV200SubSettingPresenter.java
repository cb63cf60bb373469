/*
 * Reads and writes one camera setting chosen by a type, a work mode and a config ID. init looks up
 * the option list and current value in the current Hisiv200Camera's cached config and passes them
 * to the view. executeCmd sends the chosen value to the camera on a background task and, unless
 * the camera reports -1, writes it back into the same cache. init must run first, because the task
 * reads the type, work mode and config ID that init saved.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkv200.Hisiv200Camera;

import java.util.Arrays;
import java.util.List;

public class HisiV200SubSettingPresenter extends HisiSubSettingContract.Presenter {
    /**
     * Selector saved by init and read later by ExecuteCmdTask: 0 picks a work-mode parameter keyed
     * by mWorkmode and mConfigID, and 1 picks a common parameter.
     */
    private int mType;
    private String mWorkmode;
    private String mConfigID;

    @Override
    public void init(int type, String workmode, String configID) {
        Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
        mType = type;
        mWorkmode = workmode;
        mConfigID = configID;
        // Both keep these initial values when no case matches the combination, for example type 0
        // with an unlisted work mode or config ID.
        String values = "";
        String value = "";
        // type 0: work mode parameter, type 1: common parameter
        switch (type) {
            case 0:
                switch (workmode) {
                    case "NORM_REC":
                        switch (configID) {
                            case "MEDIAMODE": {
                                values = hisiv200Camera.modeConfig.videoNormalResolutionValues;
                                value = hisiv200Camera.modeConfig.videoNormalResolution;
                            }
                            break;
                        }
                        break;
                    case "LOOP_REC":
                        switch (configID) {
                            case "LOOP_TYPE": {
                                values = hisiv200Camera.modeConfig.videoLoopTypeValues;
                                value = hisiv200Camera.modeConfig.videoLoopType;
                            }
                            break;
                        }
                        break;
                    case "SING_PHOTO":
                        switch (configID) {
                            case "MEDIAMODE": {
                                values = hisiv200Camera.modeConfig.photoSingleResolutionValues;
                                value = hisiv200Camera.modeConfig.photoSingleResolution;
                            }
                            break;
                        }
                        break;
                }
                break;
            // Type 1 ignores workmode and configID here and always reads the screen auto-sleep
            // option.
            case 1:
                values = hisiv200Camera.commonConfig.screenAutoSleepValues;
                value = hisiv200Camera.commonConfig.screenAutoSleep;
                break;
        }
        // The cached option list may be null, and replacing it keeps split from throwing a
        // NullPointerException.
        if (values == null) values = "";
        // Options are one comma-separated string, so "a,b,c" becomes [a, b, c], and a current
        // value of "b" gives index 1. A value that is not in the list gives indexOf -1, which is
        // passed to setCurIndex unchanged.
        List<String> valList = Arrays.asList(values.split(","));
        mView.setData(valList);
        mView.setCurIndex(valList.indexOf(value));
    }

    @Override
    public void executeCmd(String value) {
        // A new task is created for each call, because an AsyncTask instance can be executed only
        // once.
        new ExecuteCmdTask().execute(value);
    }

    /**
     * Runs one parameter write: it shows loading first, calls the camera off the main thread, then
     * hides loading and reports the outcome by toast.
     */
    private class ExecuteCmdTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(String... val) {
            Hisiv200Camera hisiv200Camera = CameraFactory.getInstance().getCurHisiv200Camera();
            String value = val[0];
            // Stays -1, which counts as failure, when mType is neither 0 nor 1.
            int error = -1;
            switch (mType) {
                case 0:
                    error = hisiv200Camera.setParameter(mWorkmode, mConfigID, value);
                    // The cached config is updated only after the camera accepts the value, so a
                    // later init shows what the camera holds.
                    if (-1 != error) {
                        switch (mWorkmode) {
                            case "NORM_REC":
                                switch (mConfigID) {
                                    case "MEDIAMODE": {
                                        hisiv200Camera.modeConfig.videoNormalResolution = value;
                                    }
                                    break;
                                }
                                break;
                            case "LOOP_REC":
                                switch (mConfigID) {
                                    case "LOOP_TYPE":
                                        hisiv200Camera.modeConfig.videoLoopType = value;
                                        break;
                                    // LOOP_REC also accepts MEDIAMODE here and stores it as the
                                    // loop recording resolution.
                                    case "MEDIAMODE":
                                        hisiv200Camera.modeConfig.videoLoopResolution = value;
                                        break;
                                }
                                break;
                            case "SING_PHOTO":
                                switch (mConfigID) {
                                    case "MEDIAMODE": {
                                        hisiv200Camera.modeConfig.photoSingleResolution = value;
                                    }
                                    break;
                                }
                                break;
                        }
                    }
                    break;
                case 1:
                    // The cache update below always goes to screenAutoSleep, whatever mConfigID
                    // is.
                    error = hisiv200Camera.setCommParameter(mConfigID, value);
                    if (-1 != error) {
                        hisiv200Camera.commonConfig.screenAutoSleep = value;
                    }
                    break;
            }
            return error;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mView.hideLoading();
            // Any result other than -1 counts as success.
            if (-1 == result) {
                mView.showToast(R.string.set_failure);
            } else {
                mView.showToast(R.string.set_success);
            }
        }
    }
}
