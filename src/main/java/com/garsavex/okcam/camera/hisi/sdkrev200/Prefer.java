/*
 * Holds the app-side copy of camera preferences that HisiRev200Camera fills during its remote
 * loads. The int toggles timeTag, flipCodec, keySound and audio stay -1 until the camera returns a
 * recognized value. wifiChannel is overwritten by each channel query.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

public class Prefer {
    public String timelapseInterval = "10";
    public String timerCountDown = "10";
    public int screenBrightness = 100;
    public String wifiSSID = "";
    public String wifiPassword = "";
    public int audio = -1;
    public boolean parkingMonitor;
    public boolean audioCodec = false;
    public boolean disCodec = false;
    public boolean ldcCodec = false;
    public boolean imageUpsidedown = false;
    /**
     * Set to 1 when the OSD parameter is "1" and to 0 when it is "0"; any other reply leaves it
     * unchanged.
     */
    public int timeTag = -1;
    public int flipCodec = -1;
    public int keySound = -1;
    public String photoResolution = "1080P";
    public String videoResolution = "720P30";
    public String downloadVideo = "Small";
    public String previewVideo = "Small";
    public boolean buzzerPrompt;
    public boolean soundPrompt = true;
    public boolean ledFlicker;
    public String dvName = "";
    public String wifiChannel = "5";
}
