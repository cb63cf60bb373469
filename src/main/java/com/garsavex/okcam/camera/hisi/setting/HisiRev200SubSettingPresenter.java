/*
 * Drives a list-picker screen for one camera setting, chosen by a numeric type and, for type 0,
 * also by a work mode and config ID. init reads a comma-separated list of allowed values and the
 * current value from the HisiRev200Camera caches, splits the list, and hands the view the items
 * and the index of the current value. executeCmd then sends the picked value from a background
 * AsyncTask, using the type, work mode and config ID that init saved, and on success writes it
 * into the same cache field init read. init must therefore run before executeCmd.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.os.AsyncTask;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;

import java.util.Arrays;
import java.util.List;

public class HisiRev200SubSettingPresenter extends HisiSubSettingContract.Presenter {
    /**
     * Type 0 is a per-work-mode setting addressed by mWorkmode and mConfigID, and types 1 to 7 are
     * single settings; any other value gives a list with one empty item and makes executeCmd
     * return -1.
     */
    private int mType;
    private String mWorkmode;
    /**
     * For type 0 the work mode and config ID must be non-null, because a Java switch on a null
     * String throws NullPointerException; for types 1, 3, 4, 5 and 7 only mConfigID is sent, as
     * the common parameter name.
     */
    private String mConfigID;

    @Override
    public void init(int type, String workmode, String configID) {
        HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();

        mType = type;
        mWorkmode = workmode;
        mConfigID = configID;

        // Both start empty, so a type, work mode or config ID with no matching case leaves no real
        // items and a current value of "".
        String itemValues = "";
        String curVal = "";
        switch (mType) {
            case 0:
                switch (mWorkmode) {
                    case "NORM_REC":
                        switch (mConfigID) {
                            case "Rec_Split_Time":
                                // 间隔录影时间
                                itemValues = camera.modeConfig.videoSplitTimes;
                                curVal = camera.modeConfig.videoSplitTime;
                                break;
                            case "MEDIAMODE":
                                itemValues = camera.modeConfig.videoNormalResolutionValues;
                                curVal = camera.modeConfig.videoNormalResolution;
                                break;
                        }
                        break;
                    case "PHOTO":
                        switch (mConfigID) {
                            case "MEDIAMODE":
                                itemValues = camera.modeConfig.photoSingleResolutionValues;
                                curVal = camera.modeConfig.photoSingleResolution;
                                break;
                        }
                        break;
                }
                break;
            case 1:
                // 屏幕休眠模式
                itemValues = camera.commonConfig.screenAutoSleepValues;
                curVal = camera.commonConfig.screenAutoSleep;
                break;
            case 2:
                // 视频格式
                itemValues = camera.modeConfig.videoNormalEncPayloadTypes;
                curVal = camera.modeConfig.videoNormalEncPayloadType;
                break;
            case 3:
                // 喇叭音量
                itemValues = camera.commonConfig.sysVolumeValues;
                curVal = camera.commonConfig.sysVolume;
                break;
            case 4:
                // G-sensor灵敏度
                itemValues = camera.commonConfig.gsrSensitivityValues;
                curVal = camera.commonConfig.gsrSensitivity;
                break;
            case 5:
                itemValues = camera.commonConfig.gsrParkingValues;
                curVal = camera.commonConfig.gsrParking;
                break;
            case 6:
                // 摄像头选择
                itemValues = camera.commonConfig.camIdValues;
                curVal = camera.commonConfig.camId;
                break;
            case 7:
                // 延时速度
                itemValues = camera.commonConfig.lapseValues;
                curVal = camera.commonConfig.lapse;
                break;
        }

        // A null value list from the camera is treated as empty instead of being split.
        if (null == itemValues) {
            itemValues = "";
        }
        // Splitting "A,B,C" gives three items, while an empty string still splits into one empty
        // item, not zero; Arrays.asList returns a fixed-size list.
        List<String> itemData = Arrays.asList(itemValues.split(","));
        mView.setData(itemData);
        // indexOf compares with equals, so the current value must match an item exactly, and an
        // unmatched value passes -1 to the view; in the empty case curVal "" matches the single
        // empty item and gives index 0.
        mView.setCurIndex(itemData.indexOf(curVal));
    }

    @Override
    public void executeCmd(String cmd) {
        // The string is the item the user picked and is sent unchanged as the new value.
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
            // Starts at -1, so a type outside 0 to 7 is reported as a failure without any camera
            // call.
            int retCode = -1;
            HisiRev200Camera camera = CameraFactory.getInstance().getHisiRev200Camera();
            String cmd = strings[0];
            switch (mType) {
                case 0:
                    // The cache is changed only when setParameter does not return -1, and only for
                    // the three work-mode and config-ID pairs that init reads.
                    retCode = camera.setParameter(mWorkmode, mConfigID, cmd);
                    if (-1 != retCode) {
                        switch (mWorkmode) {
                            case "NORM_REC":
                                switch (mConfigID) {
                                    case "Rec_Split_Time":
                                        camera.modeConfig.videoSplitTime = cmd;
                                        break;
                                    case "MEDIAMODE":
                                        camera.modeConfig.videoNormalResolution = cmd;
                                        break;
                                }
                                break;
                            case "PHOTO":
                                switch (mConfigID) {
                                    case "MEDIAMODE":
                                        camera.modeConfig.photoSingleResolution = cmd;
                                        break;
                                }
                                break;
                        }
                    }
                    break;
                case 1:
                    retCode = camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.commonConfig.screenAutoSleep = cmd;
                    }
                    break;
                case 2:
                    // Type 2 also sends the saved work mode through setParameter, even though init
                    // ignores the work mode for this type.
                    retCode = camera.setParameter(mWorkmode, mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.modeConfig.videoNormalEncPayloadType = cmd;
                    }
                    break;
                case 3:
                    retCode = camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.commonConfig.sysVolume = cmd;
                    }
                    break;

                case 4:
                    retCode = camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.commonConfig.gsrSensitivity = cmd;
                    }
                    break;
                case 5:
                    retCode = camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.commonConfig.gsrParking = cmd;
                    }
                    break;
                case 6:
                    // voswitch takes no argument, so cmd is not sent to the camera; it is only
                    // stored as the new camId once voswitch succeeds.
                    retCode = camera.voswitch();
                    if (-1 != retCode) {
                        camera.commonConfig.camId = cmd;
                    }
                    break;
                case 7:
                    retCode = camera.setCommParameter(mConfigID, cmd);
                    if (-1 != retCode) {
                        camera.commonConfig.lapse = cmd;
                    }
                    break;
            }
            return retCode;
        }

        @Override
        protected void onPostExecute(Integer o) {
            super.onPostExecute(o);
            mView.hideLoading();
            // Only -1 counts as failure; both outcomes are reported by toast, and the list
            // selection is not changed here.
            if (-1 == o) {
                mView.showToast(R.string.set_failure);
            } else {
                mView.showToast(R.string.set_success);
            }
        }
    }
}
