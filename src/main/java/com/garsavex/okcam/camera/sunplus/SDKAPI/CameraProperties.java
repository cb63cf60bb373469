/*
 * Reads and writes camera settings through the shared SDKSession. Numeric reads go through getInt,
 * which falls back to the given default when the reply is missing or not an integer. Writes go
 * through set, which is true only on an "OK" reply. Property ids are sent as their decimal text.
 */
package com.garsavex.okcam.camera.sunplus.SDKAPI;

import com.icatch.wificam.customer.type.ICatchMode;

/**
 * Camera properties: iCatch property ids (e.g. 0xD7C0 dual camera, 0xD7C3 reboot, 0xD7DA
 * snapshot while recording) and named values, read with "GET" and written with "SET".
 */
public class CameraProperties {
    private static final CameraProperties INSTANCE = new CameraProperties();
    private final SDKSession session = SDKSession.getInstance();

    public static CameraProperties getInstance() {
        return INSTANCE;
    }

    public boolean cameraModeSupport(ICatchMode mode) {
        // The mode's enum name forms the key, and only a reply of 1 counts as supported; 0, other
        // numbers or no answer give false.
        return session.getInt("support." + mode.name(), 0) == 1;
    }

    public int getPreviewCacheTime() {
        return session.getInt("previewcachetime", 0);
    }

    public int getVideoRecordingTime() {
        return session.getInt("recordingtime", 0);
    }

    public int getCurrentPropertyValue(int propertyId) {
        // -1 marks an unreadable value; the id goes out in decimal, so 0xD7C0 is sent as "GET
        // 55232".
        return session.getInt(String.valueOf(propertyId), -1);
    }

    public boolean setPropertyValue(int propertyId, int value) {
        return session.set(String.valueOf(propertyId), value);
    }

    public int getCurPip() {
        return session.getInt("pip", 0);
    }

    public boolean switchPip(int pip) {
        return session.set("pip", pip);
    }

    public boolean isSDCardExist() {
        return session.getInt("sdcard", 0) == 1;
    }

    public int getRemainImageNum() {
        return session.getInt("remainimages", 0);
    }

    public int getRecordingRemainTime() {
        return session.getInt("remainrecordtime", 0);
    }

    /** "MJPG?W=..&H=..&BR=..", an H264 string, or null. */
    public String getCurrentStreamInfo() {
        String info = session.request("GET streaminfo");
        // An empty reply is folded into null, so callers test only one case.
        return info == null || info.isEmpty() ? null : info;
    }

    public int getVideoSizeFlow() {
        return session.getInt("videosizeflow", 0);
    }

    public boolean setVideoSize(String size) {
        return session.set("videosize", size);
    }

    public String getCameraPassword() {
        return session.request("GET password");
    }

    public boolean setCameraSsid(String ssid) {
        return session.set("ssid", ssid);
    }

    public boolean setCameraPassword(String password) {
        return session.set("password", password);
    }
}
