/*
 * Backs the device settings screen for the Mstar camera. It sends command URLs through
 * CameraCommand, reads parsed settings from the MstarRepository singleton and shares recording
 * state through the static MstarCamera.IS_RECORDING flag. init loads the repository's data source,
 * state and hard-dog version, which the plain getters then read synchronously. Device calls that
 * return LiveData run on an RxJava io thread and hand their result back through a fresh
 * MutableLiveData via postValue. The hardware checks block the caller and return 0 for ok and -1
 * otherwise.
 */
package com.garsavex.okcam.camera.mstar.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.mstar.CameraCommand;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.mstar.MstarRepository;
import com.garsavex.okcam.camera.vm.AbstractSettingVM;
import com.garsavex.okcam.data.bean.DeviceSettingBean;
import com.garsavex.okcam.executor.ArchTaskExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MstarSettingVM extends AbstractSettingVM {
    public MstarSettingVM(Application application) {
        super(application);
    }

    @Override
    public LiveData<Boolean> init() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        // getRecordState runs first so IS_RECORDING matches the device. It may itself start
        // recording when an SD card is present, so the check below then sends the same record
        // command to stop it. The same command serves both to start and to stop, and the flag is
        // cleared only when the stop reply passes checkResponse.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // 获取录像状态
            getRecordState();
            // 先停止录像
            if (MstarCamera.IS_RECORDING && CameraCommand.checkResponse(CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl())))
                MstarCamera.IS_RECORDING = false;
            // 初始化设备本地配置
            MstarRepository.getInstance().initDataSource();
            // 获取设备配置状态
            MstarRepository.getInstance().getState();
            // 获取硬狗信息
            MstarRepository.getInstance().getHardDogVersion();
            // Posts true once the steps return. A failed stop or config read is not reported;
            // a status reply that lacks its keys posts false.
            data.postValue(true);
        }).subscribeOn(Schedulers.io()).subscribe(ok -> { }, e -> data.postValue(false));
        // Returned at once, before the background work ends; observers get the result later on the
        // main thread through postValue.
        return data;
    }

    @Override
    public LiveData<Boolean> getState() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The repository's boolean is posted unchanged; no device command is built in this
            // class.
            boolean b = MstarRepository.getInstance().getState();
            data.postValue(b);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    @Override
    public LiveData<Boolean> getStateFromCache() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Makes the same repository getState call as getState above, so both methods post the
            // same kind of result.
            boolean b = MstarRepository.getInstance().getState();
            data.postValue(b);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    /******************************* 设置信息 *************************************************/
    private void getRecordState() {
        // The reply is parsed only when it contains "OK". The text after
        // "Camera.Preview.MJPEG.status.record=" up to the next line separator sets IS_RECORDING:
        // "record=Recording" gives true, and any other text gives false. The text after
        // "status.mode=" is stored as SENSOR_MODE.
        String cameraStautsUrl = CameraCommand.sendRequest(CameraCommand.commandCameraStautsUrl());
        if (cameraStautsUrl != null && cameraStautsUrl.contains("OK")) {
            // If a reply holding "OK" lacks this key, split returns a single element and index 1
            // throws ArrayIndexOutOfBoundsException, which propagates out to init's error handler.
            MstarCamera.IS_RECORDING = "Recording".equals(cameraStautsUrl
                    .split("Camera.Preview.MJPEG.status.record=")[1]
                    .split(System.getProperty("line.separator"))[0]);
            MstarCamera.SENSOR_MODE = cameraStautsUrl.split("Camera.Preview.MJPEG.status.mode=")[1]
                    .split(System.getProperty("line.separator"))[0];
            // 开启录像
            if (MstarCamera.HAS_SDCARD && !MstarCamera.IS_RECORDING) {
                // Recording is started only when a card is present and the camera is idle. The
                // flag is flipped rather than assigned, which here always yields true because the
                // branch runs only while it is false.
                String cameraRecordUrl = CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl());
                if (cameraRecordUrl != null && cameraRecordUrl.contains("OK")) {
                    MstarCamera.IS_RECORDING = !MstarCamera.IS_RECORDING;
                }
            }
        }
    }

    @Override
    public String getRecordSize() {
        // Read synchronously from the repository; it is the same value getCurSelectedPosition
        // passes to AutoMenuCheck for id 0.
        return MstarRepository.getInstance().getVideoresRet();
    }

    @Override
    public String getSensor() {
        // The same value id 11 (G-SENSOR) checks in getCurSelectedPosition.
        return MstarRepository.getInstance().getGsensorRet();
    }

    @Override
    public LiveData<String> getFreePhotoNum() {
        MutableLiveData<String> data = new MutableLiveData<>();
        // Posts a fixed "0" without asking the device; because postValue is asynchronous,
        // observers receive it only after the main thread runs.
        data.postValue("0");
        return data;
    }

    @Override
    public String getPowerOff() {
        // Returns the power-saving value, the one id 13 (SLEEP) checks in getCurSelectedPosition.
        return MstarRepository.getInstance().getPowerSaving();
    }

    @Override
    public LinkedHashMap<String, String> getMenuItem(int id) {
        // A menu the device supplied for this id takes priority and its own map is returned. Only
        // when it is null does the switch build a fallback from the repository's static arrays,
        // with each value mapped to itself; for example, id 8 yields FLICKER_val entries whose key
        // and value are equal. Any other id, such as 2, gives an empty map.
        MstarRepository.Menu tempMenu = MstarRepository.getInstance().GetAutoMenu(id);
        LinkedHashMap<String, String> ret = new LinkedHashMap<>();
        if (tempMenu != null) {
            return tempMenu.getMenuItemIdHashMap();
        } else {
            switch (id) {
                case 7:            // MTD
                    for (String text : MstarRepository.MTD_val)
                        ret.put(text, text);
                    break;
                case 8:            // Flicker
                    for (String text : MstarRepository.FLICKER_val)
                        ret.put(text, text);
                    break;
                case 9:            // EV
                    for (String text : MstarRepository.EV_val)
                        ret.put(text, text);
                    break;
                case 14:            // KEY TONE
                    for (String text : MstarRepository.KEYTONE_val)
                        ret.put(text, text);
                    break;
                case 15:        // POWER OFF DELAY
                    for (String text : MstarRepository.POWER_OFF_DELAY_val)
                        ret.put(text, text);
                    break;
                case 16:        // VOLUME
                    for (String text : MstarRepository.VOLUME_val)
                        ret.put(text, text);
                    break;
                case 17:        // VIDEO SOUND RECORD
                    for (String text : MstarRepository.VIDEO_SOUND_RECORD_val)
                        ret.put(text, text);
                    break;
                case 19:
                    for (String text : MstarRepository.LCD_POWER_val)
                        ret.put(text, text);
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    @Override
    public int getCurSelectedPosition(int id) {
        // Each listed id is paired with the repository's current value for that setting, and the
        // int AutoMenuCheck returns becomes the selected position. Ids not listed, such as 12 or
        // 18, fall through to position 0.
        switch (id) {
            case 1: // Photo Resolution
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getImageresRet());
            case 0: // Video Resolution
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getVideoresRet());
            case 2: // Looping Video
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getLoopingVideo());
            case 5: // AWB
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getAWBRet());
            case 7: // MTD
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getMTDRet());
            case 8: // FLICKER
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getFlickerRet());
            case 9: // EV
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getEVRet());
            case 11: // G-SENSOR
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getGsensorRet());
            case 13: // SLEEP
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getPowerSaving());
            case 14: // KEY TONE
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getSoundIndicator());
            case 15: // POWER OFF DELAY
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getPowerOffDelay());
            case 16: // VOLUME
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getVolume());
            case 17: // VIDEO SOUND RECORD
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getVideoSoundRecord());
            case 19:                // LCD POWER
                return MstarRepository.getInstance().AutoMenuCheck(id, MstarRepository.getInstance().getLcdPower());
        }
        return 0;
    }

    @Override
    public LiveData<Boolean> set(int id, String value) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Sends the value to the device and posts whether the reply passes checkResponse. The
            // repository copy is left alone here; cacheSet updates it as a separate call.
            String requestUrl = CameraCommand.sendRequest(CameraCommand.commandSetUrl(id, value));
            Boolean checkResponse = CameraCommand.checkResponse(requestUrl);
            data.postValue(checkResponse);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    @Override
    public void cacheSet(int id, String value) {
        // Updates only the repository copy of the setting, so later getters and
        // getCurSelectedPosition see the value without another device request.
        MstarRepository.getInstance().setCurSate(id, value);
    }

    @Override
    public int frontCameraCheck() {
        // A null or empty reply counts as failure, and any reply containing "Normal" returns 0.
        String cameraStautsUrl = CameraCommand.sendRequest(CameraCommand.commandGetFirstCamStatusUrl());
        if (TextUtils.isEmpty(cameraStautsUrl)) return -1;
        if (cameraStautsUrl.contains("Normal")) return 0;
        return -1;
    }

    @Override
    public int backCameraCheck() {
        // Same rule as frontCameraCheck, applied to the second camera's status request.
        String cameraStautsUrl = CameraCommand.sendRequest(CameraCommand.commandGetSecondCamStatusUrl());
        if (TextUtils.isEmpty(cameraStautsUrl)) return -1;
        if (cameraStautsUrl.contains("Normal")) return 0;
        return -1;
    }

    @Override
    public int sdCardCheck() {
        // Only a reply containing "READY" counts as a usable card.
        String cameraStautsUrl = CameraCommand.sendRequest(CameraCommand.commandGetSdcardStatusUrl());
        if (TextUtils.isEmpty(cameraStautsUrl)) return -1;
        if (cameraStautsUrl.contains("READY")) return 0;
        return -1;
    }

    @Override
    public int lightCheck() {
        return -1;
    }

    @Override
    public int gpsCheck() {
        String cameraStautsUrl = CameraCommand.sendRequest(CameraCommand.commandGetGpsStatusUrl());
        if (TextUtils.isEmpty(cameraStautsUrl)) return -1;
        // "invalid" contains "valid", so both tests are needed: a reply holding "invalid" passes
        // the first test but fails the second and returns -1.
        if (cameraStautsUrl.contains("valid") && !cameraStautsUrl.contains("invalid")) return 0;
        return -1;
    }

    @Override
    public int deviceFunctionCheck() {
        return 0;
    }

    @Override
    public LiveData<Boolean> setWifiName(String ssid) {
        return null;
    }

    @Override
    public ArrayList<DeviceSettingBean> getSettingBeans() {
        // The first argument reuses this class's setting ids: 15 power off delay, 2 looping video,
        // 14 key tone, 16 volume, 17 sound record, 8 flicker, 19 LCD power, and 12 and 18, the ids
        // format and reset send. The second argument runs from 0 to 11 in list order.
        ArrayList<DeviceSettingBean> deviceSettingBeans = new ArrayList<>();
        // 功能设置
        // 视频分辨率
        deviceSettingBeans.add(new DeviceSettingBean(0, 0, R.string.host_video_quality, R.drawable.ic_host_video_quality));
        // 修改Wifi密码
        deviceSettingBeans.add(new DeviceSettingBean(0, 1, R.string.modify_wifi_pwd, R.drawable.ic_modify_wifi_pwd));
        // 关机延时
        deviceSettingBeans.add(new DeviceSettingBean(15, 2, R.string.power_off_delay, R.string.power_off_delay_des, R.drawable.ic_shut_down_time));
        // 循环录像时长
        deviceSettingBeans.add(new DeviceSettingBean(2, 3, R.string.single_video_time, R.string.single_video_time_des, R.drawable.ic_cycle_record_time));
        // 按键音
        deviceSettingBeans.add(new DeviceSettingBean(14, 4, R.string.host_keytone, R.drawable.ic_host_keytone));
        // 语音音量
        deviceSettingBeans.add(new DeviceSettingBean(16, 5, R.string.host_volume, R.drawable.ic_host_volume));
        // 录像麦克风
        deviceSettingBeans.add(new DeviceSettingBean(17, 6, R.string.host_recording_mic, R.string.host_recording_mic_des, R.drawable.ic_host_mic));
        // 屏幕频率
        deviceSettingBeans.add(new DeviceSettingBean(8, 7, R.string.screen_frequency, R.string.screen_frequency_des, R.drawable.ic_frequence));
        // 屏幕休眠时间
        deviceSettingBeans.add(new DeviceSettingBean(19, 8, R.string.screen_sleep_time, R.string.screen_sleep_time_des, R.drawable.ic_device_sleep_time));
        // 格式化SDCard
        deviceSettingBeans.add(new DeviceSettingBean(12, 9, R.string.format_sd_card, R.drawable.ic_format));
        // 重置设备设置
        deviceSettingBeans.add(new DeviceSettingBean(18, 10, R.string.reset_device_setting, R.drawable.ic_reset_host));
        // 设备信息
        deviceSettingBeans.add(new DeviceSettingBean(0, 11, R.string.device_software_info, R.drawable.ic_host_info));
        return deviceSettingBeans;
    }

    @Override
    public String getHardDogVersion() {
        // Reads the repository field directly; init asks the repository for the hard-dog version
        // beforehand.
        return MstarRepository.getInstance().hardDogVersion;
    }

    @Override
    public LiveData<Boolean> setWifiPwd(String pwd) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The first argument is passed as null and only the password is supplied. If the
            // update is rejected, false is posted and no reactivate request is sent. True is
            // posted only when both replies pass checkResponse.
            String set = CameraCommand.sendRequest(CameraCommand.commandUpdateUrl(null, pwd));
            if (!CameraCommand.checkResponse(set)) {
                data.postValue(false);
                return;
            }
            String restart = CameraCommand.sendRequest(CameraCommand.commandReactivateUrl());
            if (CameraCommand.checkResponse(restart))
                data.postValue(true);
            else
                data.postValue(false);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    @Override
    public LiveData<Boolean> reset() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Setting id 18 to "Camera" requests the reset. A null or empty reply posts false and
            // a reply containing "OK" posts true. Every other reply posts false, including one
            // containing "718".
            String restart = CameraCommand.sendRequest(CameraCommand.commandSetUrl(18, "Camera"));
            if (TextUtils.isEmpty(restart)) {
                data.postValue(false);
                return;
            }
            if (restart != null && restart.contains("OK"))
                data.postValue(true);
            else if (restart != null && restart.contains("718"))
                data.postValue(false);
            else
                data.postValue(false);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    @Override
    public LiveData<Boolean> format() {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Same reply handling as reset, but the request sets id 12 to "format": "OK" posts
            // true, and an empty reply or any other text posts false.
            String restart = CameraCommand.sendRequest(CameraCommand.commandSetUrl(12, "format"));
            if (TextUtils.isEmpty(restart)) {
                data.postValue(false);
                return;
            }
            if (restart != null && restart.contains("OK"))
                data.postValue(true);
            else if (restart != null && restart.contains("718"))
                data.postValue(false);
            else
                data.postValue(false);
        }).subscribeOn(Schedulers.io()).subscribe();
        return data;
    }

    @Override
    public void restartRecord() {
        // Does nothing while IS_RECORDING is true, because this record command is the same one
        // init sends to stop recording. The flag becomes true only after the camera accepts the
        // command on the IO executor.
        if (!MstarCamera.IS_RECORDING)
            ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                if (CameraCommand.checkResponse(CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl())))
                    MstarCamera.IS_RECORDING = true;
            });
    }
}
