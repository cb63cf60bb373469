/*
 * Keeps the state of one camera reached over the network and passes each query, setting and file
 * operation to the static helpers Command, Setting and RemoteFileManager; instance methods send
 * the current ip with each request. Some results are cached in public fields:
 * loadRemotePreferences fills mode, prefer, commonConfig, modeConfig and deviceWorkState in one
 * pass, and isRecording judges from deviceWorkState and workState without a network call.
 * getSdCardInfo refreshes sdCardInfo, which getLastSdCardInfo returns as it stands. ip starts at a
 * fixed default host and can be changed with setIP before requests are made.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

import android.util.Log;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.camera.hisi.sdk.Common.DeviceAttr;
import com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo;
import com.garsavex.okcam.camera.product.IHisiCamera;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Hisiv200Camera implements IHisiCamera {


    private static final String TAG = Hisiv200Camera.class.getSimpleName();

    public String ip;

    public String clientIP;
    public String macAddress;
    public String mode;
    public String workState;
    private String defaultIP;
    public Common.BatteryInfo batteryInfo;
    public SdCardInfo sdCardInfo;
    public DeviceAttr deviceAttr;

    public WorkModeConfig modeConfig;
    public CommonConfig commonConfig;
    public Common.DeviceWorkState deviceWorkState;
    public Prefer prefer;

    /**
     * Declared volatile, so a write from one thread is seen by reads on another; it is not read or
     * written elsewhere in this class after construction.
     */
    public volatile boolean isSleeping;

    public String capability;
    /**
     * Static and not final, worked out once when the class loads; each constructor call copies its
     * current value into both ip and defaultIP.
     */
    public static String DEFAULTE_IP = CameraConstant.fixedHost("192.168.0.1");

    public Hisiv200Camera() {
        // Sets the address that every later forwarding call in this object sends to.
        setIP(DEFAULTE_IP);
        macAddress = null;
        defaultIP = DEFAULTE_IP;
        clientIP = "";
        mode = "SING_PHOTO";
        workState = "WORK_STATE_IDLE";
        sdCardInfo = null;
        batteryInfo = null;
        deviceAttr = new DeviceAttr();
        modeConfig = new WorkModeConfig();
        commonConfig = new CommonConfig();
        deviceWorkState = new Common.DeviceWorkState();
        prefer = new Prefer();

        isSleeping = false;
        capability = "";

        // Replaces the idle value set above, so a new object starts in "STATEMNG_STOP" and
        // isRecording returns false until workState is changed from outside this class.
        workState = "STATEMNG_STOP";
    }

    public Common.Result executeCommand(int cmd) {

        // Passes the numeric command to the camera at the current ip and returns the result object
        // unchanged.
        return Command.executeCommand(ip, cmd);
    }

    @Override
    public int getMode() {
        // mode is a string such as "SING_PHOTO" until loadRemotePreferences replaces it with the
        // camera's own mode; Common.workModeToInt maps that string to the int callers expect.
        return Common.workModeToInt(mode);
    }

    @Override
    public boolean isRecording() {
        // Both conditions must hold: the cached work mode is one of the five recording modes and
        // workState is "STATEMNG_START". For example, workmode "LOOP_REC" with workState
        // "STATEMNG_STOP" gives false. Both values are cached, so the answer is only as fresh as
        // the last getworkstate call and the last external write to workState.
        if ("NORM_REC".equals(deviceWorkState.workmode) || "LOOP_REC".equals(deviceWorkState.workmode)
                || "LPSE_REC".equals(deviceWorkState.workmode) || "RECSNAP".equals(deviceWorkState.workmode) || "SLOW_REC".equals(deviceWorkState.workmode)) {
            return ("STATEMNG_START".equals(workState));
        }
        return false;
    }

    @Override
    public int getFileList(int filetype, int filenum, List<String> filelist) {
        // The names are written into the caller's list; the int returned is the status from
        // RemoteFileManager.
        return RemoteFileManager.getFileList(ip, filetype, filenum, filelist);
    }

    @Override
    public int getFileCount() {
        return RemoteFileManager.getFileCount(ip);
    }

    @Override
    public int getFileInfo(String path, Map<String, String> info) {
        return RemoteFileManager.getFileInfo(ip, path, info);
    }

    @Override
    public int deleteFile(String path) {
        return RemoteFileManager.deleteFile(ip, path);
    }

    public String getVideoRtspURL() {
        StringBuilder video_url = new StringBuilder("rtsp://");
        video_url.append(ip).append(":554/livestream/");
        if (isPreviewBigBitRate()) {
            video_url.append("11");
        } else {
            video_url.append("12");
        }
        return video_url.toString();
    }

    public boolean isPreviewBigBitRate() {
        // Returns a constant false, so getVideoRtspURL always picks stream "12" here.
        return false;
    }

    public String getVideoResolution() {
        // Reads MEDIAMODE of the normal recording mode whatever the current mode is.
        return Setting.getParameter(ip, "NORM_REC", "MEDIAMODE");
    }

    public int getBatteryInfo() {
        Common.BatteryInfo info = Setting.getBatteryInfo(ip);
        // A null answer clears the cached battery state and yields -1; otherwise the answer is
        // cached and 0 is returned.
        if (info == null) {
            batteryInfo = null;
            return -1;
        } else {
            batteryInfo = info;
            return 0;
        }
    }

    @Override
    public SdCardInfo getSdCardInfo() {
        SdCardInfo info = Setting.getSdState(ip);
        // no answer from the camera: report a default card state
        if (info == null) {
            // The default object is cached as well, so a later getLastSdCardInfo returns this
            // SD_STATE_NONE state rather than an older reading.
            sdCardInfo = new SdCardInfo();
            sdCardInfo.sdState = Common.SD_STATE_NONE;
            return sdCardInfo;
        }
        sdCardInfo = info;
        return info;
    }

    @Override
    public SdCardInfo getLastSdCardInfo() {
        // Makes no request; returns null until getSdCardInfo has been called once, because the
        // constructor starts the field as null.
        return sdCardInfo;
    }

    @Override
    public String getIP() {
        return ip;
    }

    @Override
    public void setIP(String ip) {
        this.ip = ip;
    }

    public String getTimelapseInfo() {
        return Setting.getParameter(ip, "LPSE_PHOTO", "LAPSE_INTERVAL");
    }

    public String getTimerInfo() {
        return Setting.getParameter(ip, "DLAY_PHOTO", "DELAY_TIME");
    }

    public Boolean getAudioEncode(String mode) {
        return Setting.getAudioEncode(ip, mode);
    }

    public Boolean getDisEncode() {
        return Setting.getDisEncode(ip);
    }

    public Boolean getLdcEncode() {
        return Setting.getLdcEncode(ip);
    }

    public int setAudioEncode(String mode, String audio) {
        return Setting.setAudioEncode(ip, mode, audio);
    }

    public int setDisEncode(String mode, String dis) {
        return Setting.setDisEncode(ip, mode, dis);
    }

    public int setLdcEncode(String mode, String ldc) {
        return Setting.setLdcEncode(ip, mode, ldc);
    }

    public String getDelaycTime() {
        return Setting.getDelaycEncode(ip);
    }

    @Override
    public int getDeviceAttr(DeviceAttr attr) {
        Map<String, String> attrMap = new TreeMap<String, String>();
        if (-1 == Setting.getDeviceAttr(ip, attrMap)) {
            return -1;
        } else {
            String str = null;
            // Fails with -1 unless the map has either "name" or "model". When both exist, model
            // wins: name "A" and model "B" leave attr.name as "B". Other missing keys leave the
            // matching attr fields as they were.
            str = attrMap.get("name");
            if (str == null) {
                str = attrMap.get("model");
                if (str == null) {
                    return -1;
                }
            }
            if (str != null) {
                attr.name = str;
            }
            str = attrMap.get("model");
            if (str != null) {
                attr.name = str;
            }
            str = attrMap.get("serialnum");
            if (str != null) {
                attr.serialNum = str;
            }
            str = attrMap.get("softversion");
            if (str != null) {
                attr.softVersion = str;
                // The firmware version is also written to shared preferences so it stays available
                // after this object is gone.
                SpUtils.putString("camera_firmware_version", str);
            }
            str = attrMap.get("hardversion");
            if (str != null) {
                attr.hardVersion = str;
            }
            str = attrMap.get("type");
            if (str != null) {
                attr.type = str;
            }
            str = attrMap.get("8567");
            if (str != null) {
                attr.ver = str;
            }
            // The caller's object itself becomes the cached deviceAttr, so later changes to it
            // show through this field.
            deviceAttr = attr;
            return 0;
        }
    }

    @Override
    public int setPhoneTime2Camera() {
        // A new GregorianCalendar holds the phone's current time in the default time zone, which
        // is what gets sent.
        GregorianCalendar calendar = new GregorianCalendar();

        return Setting.setSystemTime(ip, calendar);
    }

    public Boolean getTimeOsd() {
        return Setting.getTimeOsd(ip);
    }

    public int setTimeOsd(String mode, boolean timeosd) {
        return Setting.setTimeOsd(ip, mode, timeosd);
    }

    public int formatSdCard(Map<String, String> pa) {
        // A null argument is replaced by a local map, so the caller then gets no reply fields
        // back. Success depends only on the reply holding "sdstatus" equal to "1"; any other value
        // or a missing key gives -1.
        if (pa == null) {
            pa = new TreeMap<String, String>();
        }
        RemoteFileManager.formatSdCard(ip, pa);
        String s = pa.get("sdstatus");
        if (s != null && s.equals("1") == true) {
            return 0;
        }
        return -1;
    }

    /**
     * Static and takes the address as an argument instead of using an instance ip. Returns null
     * when the check reports -1, else the filled reply map.
     */
    public static Map<String, String> checkupgradepktinfo(String ip, String devicetype, String hsilicon, String path) {
        Map<String, String> rst = new TreeMap<String, String>();
        if (-1 == RemoteFileManager.checkupgradepktinfo(ip, devicetype, hsilicon, path, rst)) {
            return null;
        } else {
            return rst;
        }
    }

    public void restoreFactorySettings() {
        Setting.restoreFactorySettings(ip);
    }

    public void setWifiSsidPassword(String ssid, String password) {
        Setting.setWifi(ip, ssid, password);
    }

    public int getScreenBrightness() {
        return Setting.getScreenBrightness(ip);
    }

    public int setScreenBrightness(String brightness) {
        return Setting.setScreenBrightness(ip, brightness);
    }

    public String getWorkMode() {
        return Setting.getWorkMode(ip);
    }

    public int setWorkMode(String worKmode) {
        return Setting.setWorkMode(ip, worKmode);
    }

    public String getCommCapability(String key) {
        return Setting.getCommCapability(ip, key);
    }

    public String getCommParameter(String key) {
        return Setting.getCommParameter(ip, key);
    }

    public int setCommParameter(String key, String value) {
        return Setting.setCommParameter(ip, key, value);
    }

    public String getCapability(String mode, String key) {
        return Setting.getCapability(ip, mode, key);
    }

    public String getParameter(String mode, String key) {
        return Setting.getParameter(ip, mode, key);
    }

    public int setParameter(String mode, String key, String value) {
        return Setting.setParameter(ip, mode, key, value);
    }

    public int getworkstate(Common.DeviceWorkState state) {
        Map<String, String> deviceworkstate = new TreeMap<String, String>();
        if (-1 == Setting.getworkstate(ip, deviceworkstate)) {
            return -1;
        } else {
            String str = null;
            Log.d(TAG, "map: >>3> " + deviceworkstate);
            // Fields are filled in order workmode, running, time, and a missing key stops the
            // chain with -1. Earlier fields stay written: a reply with workmode and running but no
            // time updates both and still returns -1. Boolean.valueOf gives true only for "true"
            // in any letter case.
            str = deviceworkstate.get("workmode");
            if (str != null) {
                state.workmode = str;
                str = deviceworkstate.get("running");
                if (str != null) {
                    state.running = Boolean.valueOf(str);
                    str = deviceworkstate.get("time");
                    if (str != null) {
                        state.time = str;
                        return 0;
                    }
                }
            }
        }
        return -1;
    }

    public int registerClient() {
        // clientIP starts as an empty string, so this class registers that value unless the field
        // is set first.
        return Setting.registerClient(ip, clientIP);
    }

    public int unregisterClient() {
        return Setting.unregisterClient(ip, clientIP);
    }

    @Override
    public void loadRemotePreferences() {
        Log.d(TAG, "loadRemotePreferences");
        // The work mode is fetched first because the audio query below depends on it. Each null
        // reply keeps the earlier cached value.
        String value = this.getWorkMode();
        if (value != null) {
            mode = value;
        }
        value = this.getVideoResolution();
        if (value != null) {
            prefer.videoResolution = value;
        }
        value = this.getTimelapseInfo();
        if (value != null) {
            prefer.timelapseInterval = value;
        }
        value = this.getTimerInfo();
        if (value != null) {
            prefer.timerCountDown = value;
        }

        Boolean bvalue = null;
        Log.d(TAG, "this.mode = " + mode);
        // Only modes whose name contains "REC" are asked for audio settings; every photo mode gets
        // audioCodec set to false.
        if (mode.contains("REC") == true) {
            bvalue = this.getAudioEncode(mode);
        } else {
            bvalue = false;
        }
        if (bvalue != null) {
            prefer.audioCodec = bvalue;
        }
        bvalue = this.getDisEncode();
        if (bvalue != null) {
            prefer.disCodec = bvalue;
        }
        bvalue = this.getLdcEncode();
        if (bvalue != null) {
            prefer.ldcCodec = bvalue;
        }
        bvalue = this.getTimeOsd();
        if (bvalue != null) {
            prefer.timeTag = bvalue;
        }
        int ivalue = this.getScreenBrightness();
        // Only a positive brightness is stored; 0 or a negative result keeps the earlier value.
        if (ivalue > 0) {
            prefer.screenBrightness = ivalue;
        }

        Log.d(TAG, "mode = " + mode);

        // Unlike the preferences above, these fields are set straight from the replies, null
        // included.
        commonConfig.sYsDormantValues = this.getCommCapability("SYS_DORMANT");
        commonConfig.sYsDormant = this.getCommParameter("SYS_DORMANT");
        commonConfig.bootActionValues = this.getCommCapability("POWERON_ACTION");
        commonConfig.bootAction = this.getCommParameter("POWERON_ACTION");
        commonConfig.screenAutoSleepValues = this.getCommCapability("SCREEN_DORMANT");
        commonConfig.screenAutoSleep = this.getCommParameter("SCREEN_DORMANT");

        loadRemoteWorkModeConfig();
        // Refreshes the deviceWorkState that isRecording reads; a failed or partial reply can
        // leave it partly updated.
        this.getworkstate(deviceWorkState);
    }

    public void loadRemoteWorkModeConfig() {
        // For each of the nine modes, reads the list of allowed values and the current value, and
        // stores each reply as it comes, null included.
        modeConfig.videoNormalResolutionValues = this.getCapability("NORM_REC", "MEDIAMODE");
        modeConfig.videoNormalResolution = this.getParameter("NORM_REC", "MEDIAMODE");

        modeConfig.videoLoopResolutionValues = this.getCapability("LOOP_REC", "MEDIAMODE");
        modeConfig.videoLoopResolution = this.getParameter("LOOP_REC", "MEDIAMODE");
        modeConfig.videoLoopTypeValues = this.getCapability("LOOP_REC", "LOOP_TYPE");
        modeConfig.videoLoopType = this.getParameter("LOOP_REC", "LOOP_TYPE");

        modeConfig.videoTimelapseResolutionValues = this.getCapability("LPSE_REC", "MEDIAMODE");
        modeConfig.videoTimelapseResolution = this.getParameter("LPSE_REC", "MEDIAMODE");

        modeConfig.videoPhotoModeValues = this.getCapability("RECSNAP", "MEDIAMODE");
        modeConfig.videoPhotoMode = this.getParameter("RECSNAP", "MEDIAMODE");

        modeConfig.videoSlowResolutionValues = this.getCapability("SLOW_REC", "MEDIAMODE");
        modeConfig.videoSlowResolution = this.getParameter("SLOW_REC", "MEDIAMODE");

        modeConfig.photoSingleResolutionValues = this.getCapability("SING_PHOTO", "MEDIAMODE");
        modeConfig.photoSingleResolution = this.getParameter("SING_PHOTO", "MEDIAMODE");

        modeConfig.photoTimerResolutionValues = this.getCapability("DLAY_PHOTO", "MEDIAMODE");
        modeConfig.photoTimerResolution = this.getParameter("DLAY_PHOTO", "MEDIAMODE");

        modeConfig.multiBurstResolutionValues = this.getCapability("BURST", "MEDIAMODE");
        modeConfig.multiBurstResolution = this.getParameter("BURST", "MEDIAMODE");

        modeConfig.multiTimelapseResolutionValues = this.getCapability("LPSE_PHOTO", "MEDIAMODE");
        modeConfig.multiTimelapseResolution = this.getParameter("LPSE_PHOTO", "MEDIAMODE");
    }

    @Override
    public boolean supportWorkMode() {
        return true;
    }

    public boolean isDownloadBigVideo() {
        // Only "Big" returns true. Null or any value other than "Big" or "Small" is rewritten to
        // "Small" and returns false, so the preference holds one of those two after this call.
        if (prefer.downloadVideo == null) {
            prefer.downloadVideo = "Small";
            return false;
        }
        switch (prefer.downloadVideo) {
            case "Big":
                return true;
            case "Small":
                return false;
            default:
                // unknown value: fall back to the small video
                prefer.downloadVideo = "Small";
                break;
        }
        return false;
    }
}
