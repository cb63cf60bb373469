/*
 * Client for one networked camera at the address held in ip; it caches the camera's state in
 * public fields. Each query method passes ip to the Setting, RemoteFileManager or Command helpers
 * and copies the reply into cached objects such as deviceAttr, sdCardInfo, deviceWorkState,
 * commonConfig, modeConfig and prefer. loadRemotePreferences is the bulk refresh: it reads mode
 * and toggles, then the Wi-Fi, common, work-mode and work-state settings, in that order. File
 * browsing is two steps: getFileCount stores per-category counts for the page chosen by
 * isVideoPage, and getFileList then reads those stored counts. Nothing here synchronizes access to
 * the cached fields, apart from isSleeping being volatile.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.util.Log;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.camera.product.IHisiCamera;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class HisiRev200Camera implements IHisiCamera {

    private static final String TAG = HisiRev200Camera.class.getSimpleName();
    /**
     * Host that every new instance starts with. It is a non-final static, so a change affects only
     * instances constructed afterwards, since the constructor copies it into ip and defaultIP.
     */
    public static String DEFAULTE_IP = CameraConstant.fixedHost("192.168.0.1");

    /**
     * Chooses the categories getFileCount and getFileList use: front/back emergency and normal
     * recordings when true, front/back photos when false.
     */
    public boolean isVideoPage = false;
    public String ip;
    private String defaultIP;

    public int cameraNumber = 1;
    public String clientIP;
    public String macAddress;
    /**
     * 缓存当前模式(所有模式都有)
     */
    public String mode;

    public String workState;

    /**
     * 缓存当前设备信息
     */
    public com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo sdCardInfo;
    public Common.BatteryInfo batteryInfo;
    public com.garsavex.okcam.camera.hisi.sdk.Common.DeviceAttr deviceAttr;
    public WorkModeConfig modeConfig;
    public CommonConfig commonConfig;
    private Common.WifiInfo wifiInfo;
    public Common.DeviceWorkState deviceWorkState;
    public Prefer prefer;
    /**
     * Volatile, so a write from one thread is seen by the others. No other field of this class has
     * that guarantee.
     */
    public volatile boolean isSleeping;
    public String capability;
    /**
     * Per-category counts stored by getFileCount and read by getFileList. A category whose count
     * is zero or less is skipped when listing.
     */
    private int frontEmrCount;
    private int frontNormCount;
    private int backEmrCount;
    private int backNormCount;
    private int frontPhotoCount;
    private int backPhotoCount;

    public HisiRev200Camera() {
        setIP(DEFAULTE_IP);
        macAddress = null;
        defaultIP = DEFAULTE_IP;
        clientIP = "";
        mode = "SING_PHOTO";
        workState = "WORK_STATE_IDLE";
        sdCardInfo = null;
        batteryInfo = null;
        deviceAttr = new com.garsavex.okcam.camera.hisi.sdk.Common.DeviceAttr();
        modeConfig = new WorkModeConfig();
        commonConfig = new CommonConfig();
        wifiInfo = new Common.WifiInfo();
        deviceWorkState = new Common.DeviceWorkState();
        prefer = new Prefer();
        isSleeping = false;
        capability = "";
        workState = "STATEMNG_STOP";
    }

    @Override
    public int getDeviceAttr(com.garsavex.okcam.camera.hisi.sdk.Common.DeviceAttr deviceAttr) {
        Map<String, String> map = new TreeMap<>();
        if (-1 == Setting.getDeviceAttr(ip, map)) {
            return -1;
        }

        String name = map.get("name");
        String model = map.get("model");

        if (name == null && model == null) {
            return -1;
        }

        if (name != null) {
            deviceAttr.name = name;
        }
        if (model != null) {
            deviceAttr.name = model;
        }


        String serialnum = map.get("serialnum");
        if (serialnum != null) {
            deviceAttr.serialNum = serialnum;
        }

        String softversion = map.get("softversion");
        if (softversion != null) {
            deviceAttr.softVersion = softversion;
            // The firmware version is also saved in shared preferences under
            // "camera_firmware_version", so other code can read it without contacting the camera.
            SpUtils.putString("camera_firmware_version", softversion);
        }

        String hardversion = map.get("hardversion");
        if (hardversion != null) {
            deviceAttr.hardVersion = hardversion;
        }

        String type = map.get("type");
        if (type != null) {
            deviceAttr.type = type;
        }

        String ver = map.get("8567");
        if (ver != null) {
            deviceAttr.ver = ver;
        }

        this.deviceAttr = deviceAttr;
        return 0;
    }

    @Override
    public void setIP(String ip) {
        this.ip = ip;
    }

    /**
     * Only the counts for the current page are re-queried and summed. The other page's counts keep
     * their earlier values but are not added in. Example: video page returns 3,2,0,1 and an earlier
     * photo query returned 4,0, so the result is 6.
     */
    @Override
    public int getFileCount() {
        if (isVideoPage) {
            frontEmrCount = RemoteFileManager.getFileCount(ip, "front_emr");
            frontNormCount = RemoteFileManager.getFileCount(ip, "front_norm");
            backEmrCount = RemoteFileManager.getFileCount(ip, "back_emr");
            backNormCount = RemoteFileManager.getFileCount(ip, "back_norm");

        } else {
            frontPhotoCount = RemoteFileManager.getFileCount(ip, "front_photo");
            backPhotoCount = RemoteFileManager.getFileCount(ip, "back_photo");
        }
        return isVideoPage ? frontEmrCount + frontNormCount + backEmrCount + backNormCount : backPhotoCount + frontPhotoCount;
    }

    @Override
    public int getFileList(int position, int count, List<String> list) {
        if (isVideoPage) {
            int count1 = 0;
            int count2 = 0;
            int count3 = 0;
            int count4 = 0;
            if (frontEmrCount > 0) {
                count1 = RemoteFileManager.getFileList(ip, "front_emr", position, frontEmrCount, list);
            }
            if (frontNormCount > 0) {
                count2 = RemoteFileManager.getFileList(ip, "front_norm", position, frontNormCount, list);
            }
            if (backEmrCount > 0) {
                count3 = RemoteFileManager.getFileList(ip, "back_emr", position, backEmrCount, list);
            }
            if (backNormCount > 0) {
                count4 = RemoteFileManager.getFileList(ip, "back_norm", position, backNormCount, list);
            }
            return count1 + count2 + count3 + count4;
        } else {
            int count1 = 0;
            int count2 = 0;
            if (frontPhotoCount > 0) {
                count1 = RemoteFileManager.getFileList(ip, "front_photo", position, frontPhotoCount, list);
            }
            if (backPhotoCount > 0) {
                count2 = RemoteFileManager.getFileList(ip, "back_photo", position, backPhotoCount, list);
            }
            return count1 + count2;
        }
    }

    @Override
    public int getFileInfo(String path, Map<String, String> map) {
        return RemoteFileManager.getFileInfo(ip, path, map);
    }

    @Override
    public String getIP() {
        return ip;
    }

    @Override
    public int setPhoneTime2Camera() {
        // A new GregorianCalendar holds the phone's current local time. That instant is what gets
        // sent to the camera.
        GregorianCalendar c = new GregorianCalendar();
        return Setting.setSystemTime(ip, c);
    }

    @Override
    public com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo getSdCardInfo() {
        com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo s = Setting.getSdState(ip);
        // A failed query also clears the cache, so after a failure getLastSdCardInfo returns null
        // rather than an old reading.
        if (s == null) {
            sdCardInfo = null;
            return null;
        }
        sdCardInfo = s;
        return s;
    }


    @Override
    public com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo getLastSdCardInfo() {
        return sdCardInfo;
    }

    public void loadRemoteWorkPreferences() {
        getworkstate(deviceWorkState);
    }

    @Override
    public void loadRemotePreferences() {
        Log.d(TAG, "loadRemotePreferences");
        String workmode = getWorkMode();
        if (workmode != null) {
            this.mode = workmode;
        }

        String timeSeparatorTip = getCommParameter("OSD");
        // Each toggle changes only on a recognized reply ("1"/"0", or "ON"/"OFF" for FLIP). A null
        // or unexpected reply keeps the previous value, which starts at -1.
        if ("1".equals(timeSeparatorTip)) {
            prefer.timeTag = 1;
        } else if ("0".equals(timeSeparatorTip)) {
            prefer.timeTag = 0;
        }

        String value = getCommParameter("FLIP");
        if ("ON".equals(value)) {
            prefer.flipCodec = 1;
        } else if ("OFF".equals(value)) {
            prefer.flipCodec = 0;
        }
        value = getCommParameter("KEYTONE");
        if ("1".equals(value)) {
            prefer.keySound = 1;
        } else if ("0".equals(value)) {
            prefer.keySound = 0;
        }

        value = getCommParameter("AUDIO");
        if ("1".equals(value)) {
            prefer.audio = 1;
        } else if ("0".equals(value)) {
            prefer.audio = 0;
        }

        // The status of getWifiInfo is ignored. On failure, prefer copies whatever wifiInfo held
        // from an earlier call or from construction.
        getWifiInfo(wifiInfo);
        prefer.wifiSSID = wifiInfo.wifissid;
        prefer.wifiPassword = wifiInfo.wifikey;
        prefer.wifiChannel = wifiInfo.wifichannel;

        Timber.e("wifiSSID = " + prefer.wifiSSID + ", wifiChannel = " + prefer.wifiChannel);
        loadRemoteCommonConfig();
        loadRemoteWorkModeConfig();
        getworkstate(deviceWorkState);
    }

    private Boolean getWorkmodeParam(String workmode, String param) {
        return Setting.getWorkmodeParam(ip, workmode, param);
    }

    public void loadRemoteWorkModeConfig() {
        // Each parameter is read as a pair: the capability list of allowed values, then the
        // current value. ENC_PAYLOAD_TYPE is fetched twice, filling both the codec pair and the
        // payload-type pair.
        modeConfig.videoNormalResolutionValues = getCapability("NORM_REC", "MEDIAMODE");
        modeConfig.videoNormalResolution = getParameter("NORM_REC", "MEDIAMODE");
        modeConfig.videoNormalCodecValues = getCapability("NORM_REC", "ENC_PAYLOAD_TYPE");
        modeConfig.videoNormalCodec = getParameter("NORM_REC", "ENC_PAYLOAD_TYPE");
        modeConfig.videoNormalFlips = getCapability("NORM_REC", "FLIP");
        modeConfig.videoNormalFlip = getParameter("NORM_REC", "FLIP");
        modeConfig.photoSingleResolutionValues = getCapability("PHOTO", "MEDIAMODE");
        modeConfig.photoSingleResolution = getParameter("PHOTO", "MEDIAMODE");
        modeConfig.videoSplitTimes = getCapability("NORM_REC", "Rec_Split_Time");
        modeConfig.videoSplitTime = getParameter("NORM_REC", "Rec_Split_Time");
        modeConfig.videoNormalEncPayloadTypes = getCapability("NORM_REC", "ENC_PAYLOAD_TYPE");
        modeConfig.videoNormalEncPayloadType = getParameter("NORM_REC", "ENC_PAYLOAD_TYPE");
    }

    public void loadRemoteCommonConfig() {
        // SCREEN_DORMANT is read twice, once into screenAutoSleep* and once into
        // systemScreenDormant*, so both pairs receive the same kind of reply.
        commonConfig.sysVolumeValues = getCommCapability("VOLUME");
        commonConfig.sysVolume = getCommParameter("VOLUME");
        commonConfig.screenAutoSleepValues = getCommCapability("SCREEN_DORMANT");
        commonConfig.screenAutoSleep = getCommParameter("SCREEN_DORMANT");
        commonConfig.gsrSensitivityValues = getCommCapability("GSR_SENSITIVITY");
        commonConfig.gsrSensitivity = getCommParameter("GSR_SENSITIVITY");
        commonConfig.gsrParkingValues = getCommCapability("GSR_PARKING");
        commonConfig.gsrParking = getCommParameter("GSR_PARKING");
        commonConfig.systemScreenDormants = getCommCapability("SCREEN_DORMANT");
        commonConfig.systemScreenDormant = getCommParameter("SCREEN_DORMANT");
        commonConfig.lapseValues = getCommCapability("FH_LAPESE");
        commonConfig.lapse = getCommParameter("FH_LAPESE");
        String camNum = getCamNum();
        // A reply of "2" selects dual-camera handling: preview id "1" maps to back/1 and anything
        // else to front/0. In the single-camera branch, cameraNumber and mCamId are left as they
        // were, so the channel query uses the earlier mCamId.
        if ("2".equals(camNum)) {
            cameraNumber = 2;
            commonConfig.camIdValues = "front,back";
            String camid = getPreviewCamId();
            if ("1".equals(camid)) {
                commonConfig.camId = "back";
                commonConfig.mCamId = 1;
            } else {
                commonConfig.mCamId = 0;
                commonConfig.camId = "front";
            }
        } else {
            commonConfig.camIdValues = "front";
            commonConfig.camId = "front";
        }

        prefer.wifiChannel = getcamchnl(commonConfig.mCamId);
    }

    public int getCameraNumber() {
        return cameraNumber;
    }

    public String getWifiChannel() {
        // Repeats the camera selection from loadRemoteCommonConfig but does not touch
        // cameraNumber. Three round trips are made: camera count, preview id, then channel.
        String camNum = getCamNum();
        if ("2".equals(camNum)) {
            commonConfig.camIdValues = "front,back";
            String camid = getPreviewCamId();
            if ("1".equals(camid)) {
                commonConfig.camId = "back";
                commonConfig.mCamId = 1;
            } else {
                commonConfig.mCamId = 0;
                commonConfig.camId = "front";
            }
        } else {
            commonConfig.camIdValues = "front";
            commonConfig.camId = "front";
        }
        prefer.wifiChannel = getcamchnl(commonConfig.mCamId);
        return prefer.wifiChannel;
    }

    public int setCommParameter(String parameter, String value) {
        return Setting.setCommParameter(ip, parameter, value);
    }

    public String getCamNum() {
        return Setting.getCamNum(ip);
    }


    public String getPreviewCamId() {
        return Setting.getPreviewCamId(ip);
    }

    public String getCommCapability(String parameter) {
        return Setting.getCommCapability(ip, parameter);
    }

    public String getCommParameter(String parameter) {
        return Setting.getCommParameter(ip, parameter);
    }

    public String getCapability(String workmode, String parameter) {
        return Setting.getCapability(ip, workmode, parameter);
    }

    public String getParameter(String workmode, String parameter) {
        return Setting.getParameter(ip, workmode, parameter);
    }

    public String getVideoResolution() {
        return Setting.getParameter(ip, "NORM_REC", "MEDIAMODE");
    }

    public Common.Result executeCommand(int cmd) {
        return Command.executeCommand(ip, cmd);
    }

    public int getworkstate(Common.DeviceWorkState deviceWorkState) {
        // Copies workmode, running and time into the caller's object, in that order. It stops with
        // -1 at the first missing key, so fields already copied stay updated. Boolean.valueOf
        // gives true only for "true", in any letter case.
        Map<String, String> map = new TreeMap<>();
        if (-1 == Setting.getworkstate(ip, map)) {
            return -1;
        }
        Log.d(TAG, "map: >>3> " + map);

        String workmode = map.get("workmode");
        if (workmode != null) {
            deviceWorkState.workmode = workmode;
        } else {
            return -1;
        }

        String running = map.get("running");
        if (running != null) {
            deviceWorkState.running = Boolean.valueOf(running);
        } else {
            return -1;
        }

        String time = map.get("time");
        if (time != null) {
            deviceWorkState.time = time;
        } else {
            return -1;
        }
        return 0;
    }

    public int setTimeOsd(String time, Boolean show) {
        return Setting.setTimeOsdV200Car(ip, time, show);
    }

    public void restoreFactorySettings() {
        Setting.restoreFactorySettings(ip);
    }

    public String getWorkMode() {
        return Setting.getWorkMode(ip);
    }

    @Override
    public boolean isRecording() {
        // Uses only cached values and does not query the camera. True only when the cached work
        // mode is NORM_REC or PHOTO and workState equals "STATEMNG_START". The constructor sets
        // workState to "STATEMNG_STOP", so this stays false until other code changes workState.
        if ("NORM_REC".equals(deviceWorkState.workmode)
                || "PHOTO".equals(deviceWorkState.workmode)) {
            return "STATEMNG_START".equals(workState);
        }

        return false;
    }

    @Override
    public int getMode() {
        return Common.workModeToInt(mode);
    }

    @Override
    public boolean supportWorkMode() {
        return true;
    }

    @Override
    public int deleteFile(String path) {
        return RemoteFileManager.deleteFile(ip, path);
    }

    public String getIp() {
        return ip;
    }

    /**
     * Same effect as setIP. Both replace the address that every later request uses.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public int registerClient() {
        // Sends the current clientIP, which the constructor sets to "". Callers set it before
        // registering and keep it unchanged until unregisterClient.
        return Setting.registerClient(ip, clientIP);
    }

    public int setWorkMode(String w) {
        return Setting.setWorkMode(ip, w);
    }

    public int setParameter(String w, String p, String v) {
        return Setting.setParameterV200Car(ip, w, p, v);
    }

    public Boolean getTimeOsd() {
        return Setting.getTimeOsd(ip);
    }

    public int voswitch() {
        return Setting.voswitch(ip);
    }

    public int getWifiInfo(Common.WifiInfo wifiInfo) {
        // Like getworkstate, it returns -1 at the first missing key among wifissid, wifikey and
        // wifichannel, leaving the fields already copied updated.
        Map<String, String> map = new TreeMap<>();
        if (-1 == Setting.getWifi(ip, map)) {
            return -1;
        }

        String wifissid = map.get("wifissid");
        if (wifissid != null) {
            wifiInfo.wifissid = wifissid;
        } else {
            return -1;
        }

        String wifikey = map.get("wifikey");
        if (wifikey != null) {
            wifiInfo.wifikey = wifikey;
        } else {
            return -1;
        }

        String wifichannel = map.get("wifichannel");
        if (wifichannel != null) {
            wifiInfo.wifichannel = wifichannel;
        } else {
            return -1;
        }

        return 0;
    }

    public int setWifiSsidPassword(String wifiSSID, String wifiPassword, String channel) {
        return Setting.setWifi(ip, wifiSSID, wifiPassword, channel);
    }

    public int unregisterClient() {
        return Setting.unregisterClient(ip, clientIP);
    }

    public String getcamchnl(int dualcam) {
        return Setting.getcamchnl(ip, dualcam);
    }
}
