/*
 * Implements IHisiCamera on top of a Hisiv200Camera that does the CGI work. Most methods only
 * forward to it, turning int mode and config codes into the strings it takes through Common.
 * loadRemotePreferences is the one bulk read. It refreshes mode, the resolution and loop settings
 * with their capability lists, time OSD, flip, sleep and workState, in that order. mode, timeTag,
 * screenAutoSleep and workState keep their old values when a read fails, while the modeConfig
 * strings and the flip flag are overwritten with whatever comes back.
 */
package com.garsavex.okcam.camera.hisi.sdk;

import android.content.Context;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.hisi.common.Constant;
import com.garsavex.okcam.camera.hisi.sdkrev200.Command;
import com.garsavex.okcam.camera.hisi.sdkv200.Hisiv200Camera;
import com.garsavex.okcam.camera.product.IHisiCamera;

import java.util.List;
import java.util.Map;

/**
 * The sdk-stack camera: mode and state as int codes (mode as Common.workModeToInt, workState 0 rec,
 * 1 lapse photo, 2 delay countdown, 3 idle, 4 loop rec, 5 lapse rec). It speaks the same hisnet
 * CGIs as the v200 camera; loadRemotePreferences also reads whether the camera records.
 */
public class HisiCamera implements IHisiCamera {
    /**
     * Holds the camera address: setIP and getIP go straight to it, and every forwarded call uses
     * it.
     */
    private final Hisiv200Camera cgi = new Hisiv200Camera();

    /**
     * Stays 20 until loadRemotePreferences reads a work mode the camera reports and Common knows.
     */
    public int mode = 20;
    /**
     * Starts at 3, idle, so isRecording is false until a work state has been read.
     */
    public int workState = 3;
    /**
     * Null until getSdCardInfo runs; getLastSdCardInfo returns it without asking the camera.
     */
    public Common.SdCardInfo sdCardInfo;
    public Common.DeviceAttr deviceAttr = new Common.DeviceAttr();
    public ModeConfig modeConfig = new ModeConfig();
    public Prefer prefer = new Prefer();

    /**
     * Each setting has a ...Values companion that holds the camera's capability string for it;
     * photoSingleScene has none.
     */
    public static class ModeConfig {
        public String videoNormalResolution;
        public String videoNormalResolutionValues;
        public String photoSingleResolution;
        public String photoSingleResolutionValues;
        public String videoLoopResolution;
        public String videoLoopResolutionValues;
        public String videoLoopType;
        public String videoLoopTypeValues;
        public String photoSingleScene;
    }

    public static class Prefer {
        public boolean timeTag;
        public boolean imageUpsidedown;
        public int screenAutoSleep;
    }

    public Common.Result executeCommand(int cmd) {
        // Goes through the rev200 command CGI at the delegate's address, so codes and replies
        // follow that stack.
        return Command.executeCommand(cgi.ip, cmd);
    }

    public int setWorkMode(int workMode) {
        // Common.workToString turns the int code into the camera's work-mode string before
        // sending.
        return cgi.setWorkMode(Common.workToString(workMode));
    }

    public int setParameter(int workMode, int config, String value) {
        return cgi.setParameter(Common.workToString(workMode), Common.IntToConfig(config), value);
    }

    public String getVideoRtspURL(Context context) {
        // The saved preview choice picks a stream path, and the modulo keeps a stale index inside
        // the array: index 5 with 4 paths picks path 1.
        int index = SpUtils.getInt(Constant.HISI_PREVIEW_INDEX_KEY, 0);
        return "rtsp://" + cgi.ip + ":554/livestream/" + Constant.HISI_PREVIEW_URL[index % Constant.HISI_PREVIEW_URL.length];
    }

    public int setFlip(boolean flip) {
        // The camera takes ON and OFF here; loadRemotePreferences reads the same key back and
        // treats only ON as flipped.
        return cgi.setCommParameter(Common.FLIP, flip ? "ON" : "OFF");
    }

    /** Written where getTimeOsd reads it back: NORM_REC's TIME_OSD. */
    public int setTimeOsd(boolean osd) {
        return cgi.setTimeOsd(Common.WORK_MODE_VIDEO_NORMAL, osd);
    }

    public int formatSdCard(Map<String, String> result) {
        return cgi.formatSdCard(result);
    }

    public void restoreFactorySettings() {
        cgi.restoreFactorySettings();
    }

    /** Asks the camera to push its events to the phone at clientIP. */
    public int registerClient(String clientIP) {
        // Stored on the delegate first, because registerClient takes no argument.
        cgi.clientIP = clientIP;
        return cgi.registerClient();
    }

    public int unregisterClient() {
        return cgi.unregisterClient();
    }

    public int setScreenAutoSleep(int seconds) {
        // Seconds are sent as a decimal string; loadRemotePreferences parses the same key back
        // into screenAutoSleep.
        return cgi.setCommParameter(Common.SCREEN_DORMANT, String.valueOf(seconds));
    }

    @Override
    public int getDeviceAttr(Common.DeviceAttr attr) {
        int ret = cgi.getDeviceAttr(attr);
        // The cache is replaced only on success, and with the caller's own object, so later
        // changes to attr show in deviceAttr.
        if (ret != -1) deviceAttr = attr;
        return ret;
    }

    @Override
    public boolean supportWorkMode() {
        return true;
    }

    @Override
    public int getFileCount() {
        return cgi.getFileCount();
    }

    @Override
    public void loadRemotePreferences() {
        String value = cgi.getWorkMode();
        // A missing or unknown mode string leaves mode as it was.
        if (value != null && Common.workModeToInt(value) != -1) mode = Common.workModeToInt(value);
        modeConfig.videoNormalResolution = cgi.getParameter(Common.WORK_MODE_VIDEO_NORMAL, Common.MEDIAMODE);
        modeConfig.videoNormalResolutionValues = cgi.getCapability(Common.WORK_MODE_VIDEO_NORMAL, Common.MEDIAMODE);
        modeConfig.videoLoopResolution = cgi.getParameter(Common.WORK_MODE_VIDEO_LOOP, Common.MEDIAMODE);
        modeConfig.videoLoopResolutionValues = cgi.getCapability(Common.WORK_MODE_VIDEO_LOOP, Common.MEDIAMODE);
        modeConfig.videoLoopType = cgi.getParameter(Common.WORK_MODE_VIDEO_LOOP, Common.CONFIG_VIDEO_LOOP_TYPE);
        modeConfig.videoLoopTypeValues = cgi.getCapability(Common.WORK_MODE_VIDEO_LOOP, Common.CONFIG_VIDEO_LOOP_TYPE);
        modeConfig.photoSingleResolution = cgi.getParameter(Common.WORK_MODE_PHOTO_SINGLE, Common.MEDIAMODE);
        modeConfig.photoSingleResolutionValues = cgi.getCapability(Common.WORK_MODE_PHOTO_SINGLE, Common.MEDIAMODE);
        modeConfig.photoSingleScene = cgi.getParameter(Common.WORK_MODE_PHOTO_SINGLE, Common.CONFIG_PHOTO_SCENE);
        Boolean osd = cgi.getTimeOsd();
        if (osd != null) prefer.timeTag = osd;
        // Any reply other than ON, including no reply, sets imageUpsidedown to false.
        prefer.imageUpsidedown = "ON".equals(cgi.getCommParameter(Common.FLIP));
        try {
            // A missing or non-numeric reply throws here and keeps the previous value.
            prefer.screenAutoSleep = Integer.parseInt(cgi.getCommParameter(Common.SCREEN_DORMANT));
        } catch (RuntimeException ignored) {
        }
        Common.DeviceWorkState state = new Common.DeviceWorkState();
        if (cgi.getworkstate(state) == 0) {
            // Not running maps to 3, running in loop mode to 4, running in time-lapse mode to 5
            // and running in any other mode to 0, so isRecording is true whenever the camera runs.
            workState = !state.running ? 3 : Common.WORK_MODE_VIDEO_LOOP.equals(state.workmode) ? 4
                    : Common.WORK_MODE_VIDEO_TIMELAPSE.equals(state.workmode) ? 5 : 0;
        }
    }

    @Override
    public void setIP(String ip) {
        cgi.setIP(ip);
    }

    @Override
    public String getIP() {
        return cgi.getIP();
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public boolean isRecording() {
        return workState == 0 || workState == 4 || workState == 5;
    }

    @Override
    public int deleteFile(String remoteFilename) {
        return cgi.deleteFile(remoteFilename);
    }

    @Override
    public int getFileInfo(String remoteFilename, Map<String, String> result) {
        return cgi.getFileInfo(remoteFilename, result);
    }

    @Override
    public Common.SdCardInfo getSdCardInfo() {
        // Each call asks the camera and overwrites the cache with whatever comes back.
        sdCardInfo = cgi.getSdCardInfo();
        return sdCardInfo;
    }

    @Override
    public Common.SdCardInfo getLastSdCardInfo() {
        return sdCardInfo;
    }

    @Override
    public int getFileList(int seq, int index, List<String> filelist) {
        return cgi.getFileList(seq, index, filelist);
    }

    @Override
    public int setPhoneTime2Camera() {
        return cgi.setPhoneTime2Camera();
    }
}
