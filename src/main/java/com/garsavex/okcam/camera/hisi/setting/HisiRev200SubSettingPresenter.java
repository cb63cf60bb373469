package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;

import java.util.Arrays;
import java.util.List;

/**
 * Presenter for a pick-one-from-list setting. mType selects the setting, and mWorkmode and
 * mConfigID are the keys sent to the camera for it.
 */
public class HisiRev200SubSettingPresenter extends HisiSubSettingContract.Presenter {
    private int mType;
    private String mWorkmode;
    private String mConfigID;

    @Override
    public void init(int type, String workmode, String configID) {
        HisiRev200Camera hisiv200Camera = CameraFactory.getInstance().getHisiRev200Camera();

        mType = type;
        mWorkmode = workmode;
        mConfigID = configID;

        // These stay empty for any type, work mode or config ID not matched below. The list then
        // holds one empty entry.
        String itemValues = "";
        String curVal = "";
        switch (mType) {
            case 0:
                switch (mWorkmode) {
                    case "NORM_REC":
                        switch (mConfigID) {
                            case "Rec_Split_Time":
                                // 间隔录影时间
                                itemValues = hisiv200Camera.modeConfig.videoSplitTimes;
                                curVal = hisiv200Camera.modeConfig.videoSplitTime;
                                break;
                            case "MEDIAMODE":
                                itemValues = hisiv200Camera.modeConfig.videoNormalResolutionValues;
                                curVal = hisiv200Camera.modeConfig.videoNormalResolution;
                                break;
                        }
                        break;
                    case "PHOTO":
                        switch (mConfigID) {
                            case "MEDIAMODE":
                                itemValues = hisiv200Camera.modeConfig.photoSingleResolutionValues;
                                curVal = hisiv200Camera.modeConfig.photoSingleResolution;
                                break;
                        }
                        break;
                }
                break;
            case 1:
                // 屏幕休眠模式
                itemValues = hisiv200Camera.commonConfig.screenAutoSleepValues;
                curVal = hisiv200Camera.commonConfig.screenAutoSleep;
                break;
            case 2:
                // 视频格式
                itemValues = hisiv200Camera.modeConfig.videoNormalEncPayloadTypes;
                curVal = hisiv200Camera.modeConfig.videoNormalEncPayloadType;
                break;
            case 3:
                // 喇叭音量
                itemValues = hisiv200Camera.commonConfig.sysVolumeValues;
                curVal = hisiv200Camera.commonConfig.sysVolume;
                break;
            case 4:
                // G-sensor灵敏度
                itemValues = hisiv200Camera.commonConfig.gsrSensitivityValues;
                curVal = hisiv200Camera.commonConfig.gsrSensitivity;
                break;
            case 5:
                itemValues = hisiv200Camera.commonConfig.gsrParkingValues;
                curVal = hisiv200Camera.commonConfig.gsrParking;
                break;
            case 6:
                // 摄像头选择
                itemValues = hisiv200Camera.commonConfig.camIdValues;
                curVal = hisiv200Camera.commonConfig.camId;
                break;
            case 7:
                // 延时速度
                itemValues = hisiv200Camera.commonConfig.lapseValues;
                curVal = hisiv200Camera.commonConfig.lapse;
                break;
        }

        // A null values field becomes "", so split cannot throw. "".split(",") yields [""], a
        // one-item list.
        if (null == itemValues) {
            itemValues = "";
        }
        // The values are a comma list. For example, "1,3,5" with current value "3" gives items [1,
        // 3, 5] and index 1. A current value not in the list gives index -1.
        List<String> itemData = Arrays.asList(itemValues.split(","));
        mView.setData(itemData);
        mView.setCurIndex(itemData.indexOf(curVal));
    }

    @Override
    public void executeCmd(String cmd) {
        new ExecuteCmdTask().execute(cmd);
    }

    private class ExecuteCmdTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Stays -1 for any mType outside 0 to 7, so the view reports failure.
            int retCode = -1;
            HisiRev200Camera hisiv200Camera = CameraFactory.getInstance().getHisiRev200Camera();
            String cmd = strings[0];
            switch (mType) {
                case 0:
                    // Sent under both work mode and config ID. The cache is updated only for the
                    // three combinations named below. Any other combination is sent but not
                    // cached.
                    retCode = hisiv200Camera.setParameter(mWorkmode, mConfigID, cmd);
                    if (-1 != retCode) {
                        switch (mWorkmode) {
                            case "NORM_REC":
                                switch (mConfigID) {
                                    case "Rec_Split_Time":
                                        hisiv200Camera.modeConfig.videoSplitTime = cmd;
                                        break;
                                    case "MEDIAMODE":
                                        hisiv200Camera.modeConfig.videoNormalResolution = cmd;
                                        break;
                                }
                                break;
                            case "PHOTO":
                                switch (mConfigID) {
                                    case "MEDIAMODE":
                                        hisiv200Camera.modeConfig.photoSingleResolution = cmd;
                                        break;
                                }
                                break;
                        }
                    }
                    break;
                case 1:
                    // Common settings are sent by config ID alone, and mWorkmode is not used.
                    retCode = hisiv200Camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.screenAutoSleep = cmd;
                    }
                    break;
                case 2:
                    retCode = hisiv200Camera.setParameter(mWorkmode, mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.modeConfig.videoNormalEncPayloadType = cmd;
                    }
                    break;
                case 3:
                    retCode = hisiv200Camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.sysVolume = cmd;
                    }
                    break;

                case 4:
                    retCode = hisiv200Camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.gsrSensitivity = cmd;
                    }
                    break;
                case 5:
                    retCode = hisiv200Camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.gsrParking = cmd;
                    }
                    break;
                case 6:
                    // Camera selection calls voswitch(), which takes no value. cmd is only written
                    // into the cached camId.
                    retCode = hisiv200Camera.voswitch();
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.camId = cmd;
                    }
                    break;
                case 7:
                    retCode = hisiv200Camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        hisiv200Camera.commonConfig.lapse = cmd;
                    }
                    break;
            }
            return retCode;
        }

        @Override
        protected void onPostExecute(Integer o) {
            super.onPostExecute(o);
            mView.hideLoading();
            // doInBackground always returns an int, so o is never null here. -1 is the only
            // failure code.
            if (-1 == o) {
                mView.showToast(R.string.set_failure);
            } else {
                mView.showToast(R.string.set_success);
            }
        }
    }
}
