/*
 * Builds the option list for a sub-setting screen and applies the user's choice to the HisiCamera.
 * init turns the work mode and config ID names into integer fields. It reads the allowed and
 * current values from the camera's cached modeConfig or from resource arrays, then pushes the list
 * and current index to the view. executeCmd runs ExecuteCmdTask, which uses those same fields to
 * pick the camera call and, on success, the cached field to update, so init must run first.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdk.HisiCamera;
import com.garsavex.okcam.camera.hisi.sdkv200.Common;

import java.util.Arrays;
import java.util.List;

public class HisiSubSettingPresenter extends HisiSubSettingContract.Presenter {

    /**
     * Written by init and read by ExecuteCmdTask; mWorkmode and mConfigID hold integer codes
     * rather than the strings passed to init.
     */
    private int mType;
    private int mWorkmode;
    private int mConfigID;

    @Override
    public void init(int type, String mWorkmode, String mConfigID) {
        HisiCamera camera = CameraFactory.getInstance().getHisiCamera();
        List<String> mSubMenuList;
        mType = type;
        // The string parameter mWorkmode still drives the switch below, while this.mWorkmode keeps
        // the integer from Common.workModeToInt.
        this.mWorkmode = Common.workModeToInt(mWorkmode);
        Resources res= AppGlobals.getApplication().getResources();
        // Types other than work mode and screen sleep set no data, so the list stays empty.
        switch (type){
            case HisiSubSettingActivity.TYPE_WORK_MODE_TYPE:
                String curr_array;
                String current_array;
                switch (mWorkmode){
                    case "NORM_REC":
                        curr_array  = "";
                        current_array = "";
                        switch (mConfigID){
                            case "MEDIAMODE":
                                // this.mConfigID is set only when the config name matches;
                                // otherwise it keeps its previous value (0 on a fresh presenter)
                                // and the list holds one empty entry.
                                this.mConfigID = 0x00;
                                curr_array = camera.modeConfig.videoNormalResolutionValues;
                                current_array = camera.modeConfig.videoNormalResolution;
                                break;
                        }
                        // Allowed values arrive as one comma-separated string, and null counts as
                        // empty. For example "a,b,c" with current "b" gives three rows and index
                        // 1, an empty string gives a single empty row, and a null current value
                        // gives index -1.
                        mSubMenuList= Arrays.asList((curr_array !=null?curr_array:"").split(","));
                        mView.setData(mSubMenuList);
                        mView.setCurIndex(mSubMenuList.indexOf(current_array));
                        break;
                    case "LOOP_REC":
                        curr_array  = "";
                        current_array = "";
                        switch (mConfigID){
                            case "LOOP_TYPE":
                                this.mConfigID = 0x07;
                                curr_array = camera.modeConfig.videoLoopTypeValues;
                                current_array = camera.modeConfig.videoLoopType;
                                break;
                        }
                        mSubMenuList= Arrays.asList((curr_array !=null?curr_array:"").split(","));
                        mView.setData(mSubMenuList);
                        mView.setCurIndex(mSubMenuList.indexOf(current_array));
                        break;
                    case "SING_PHOTO":
                        curr_array  = "";
                        current_array = "";
                        switch (mConfigID){
                            case "MEDIAMODE":
                                this.mConfigID = 0x00;
                                curr_array = camera.modeConfig.photoSingleResolutionValues;
                                current_array = camera.modeConfig.photoSingleResolution;
                                break;
                        }
                        mSubMenuList= Arrays.asList((curr_array !=null?curr_array:"").split(","));
                        mView.setData(mSubMenuList);
                        mView.setCurIndex(mSubMenuList.indexOf(current_array));
                        break;
                    default:
                        // Unknown work modes still get one empty row, which indexOf("") makes
                        // current at index 0.
                        mSubMenuList= Arrays.asList("".split(","));
                        mView.setData(mSubMenuList);
                        mView.setCurIndex(mSubMenuList.indexOf(""));
                        break;
                }
                break;
            case HisiSubSettingActivity.TYPE_SCREEN_SLEEP:
                // Entries and values are parallel resource arrays: the row text comes from the
                // entries, and the current index from the matching position in the values.
                String[] stringsArray = res.getStringArray(R.array.screen_auto_sleep_entries);
                int[] values = res.getIntArray(R.array.screen_auto_sleep_values);
                mSubMenuList= Arrays.asList(stringsArray);
                mView.setData(mSubMenuList);
                // If no value equals camera.prefer.screenAutoSleep, setCurIndex is never called
                // and the view keeps its own default.
                for(int i=0;i<values.length;i++){
                    if(values[i] == camera.prefer.screenAutoSleep) {
                        mView.setCurIndex(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void executeCmd(String current) {
        new ExecuteCmdTask().execute(current);
    }

    private class ExecuteCmdTask extends AsyncTask<String,Void,Integer>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading();
        }

        @Override
        protected Integer doInBackground(String... current) {
            HisiCamera camera = CameraFactory.getInstance().getHisiCamera();
            String curr = current[0];
            switch (mType){
                case HisiSubSettingActivity.TYPE_WORK_MODE_TYPE:
                    // setParameter receives the integer codes saved by init plus the chosen row
                    // text; -1 means failure and leaves the cached modeConfig untouched.
                    int back = camera.setParameter(mWorkmode,mConfigID, curr);
                    if(-1 != back){
                        // Write-back is keyed on the integer work mode and config ID, so only the
                        // listed pairs refresh modeConfig; other successful pairs change the
                        // camera without updating the cache.
                        switch (mWorkmode){
                            case 0x00:
                                switch (mConfigID){
                                    case 0x00:
                                        camera.modeConfig.photoSingleResolution = curr;
                                        break;
                                    case 0x02:
                                        camera.modeConfig.photoSingleScene = curr;
                                        break;
                                }
                                break;
                            case 0x14:
                                switch (mConfigID){
                                    case 0x00://MEDIAMODE
                                        camera.modeConfig.videoNormalResolution = curr;
                                        break;
                                }
                                break;
                            case 0x15:
                                switch (mConfigID){
                                    case 0x00:
                                        camera.modeConfig.videoLoopResolution = curr;
                                        break;
                                    case 0x07://LOOP_TYPE
                                        camera.modeConfig.videoLoopType = curr;
                                        break;
                                }
                                break;
                        }
                    }
                    return back;
                case HisiSubSettingActivity.TYPE_SCREEN_SLEEP:
                    try {
                        // The chosen row text is parsed as an integer; text that is not a number
                        // throws, is caught below and is reported as -1.
                        int backInt = camera.setScreenAutoSleep(Integer.valueOf(curr));
                        if(-1 != backInt){
                            camera.prefer.screenAutoSleep = Integer.valueOf(curr);
                        }
                        return backInt;
                    }catch (Exception e){
                        e.printStackTrace();
                        return -1;
                    }
            }
            // Any type other than the two handled above returns -1, so the user sees a failure
            // toast.
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mView.hideLoading();
            // Only -1 counts as failure; every other return code is reported as success.
            if(-1 == result){
                mView.showToast(R.string.set_failure);
            }else{
                mView.showToast(R.string.set_success);
            }
        }
    }
}
