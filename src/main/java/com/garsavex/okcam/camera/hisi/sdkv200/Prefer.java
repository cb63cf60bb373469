/*
 * Plain holder with no logic; each initial value stands until a read replaces it, so
 * videoResolution reads 720P30 before any reply.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * Last values read from the camera.
 */
public class Prefer {
    public String videoResolution = "720P30";
    public String timelapseInterval = "10";
    public String timerCountDown = "10";
    public String downloadVideo = "Small";
    public boolean audioCodec;
    public boolean disCodec;
    public boolean ldcCodec;
    public boolean imageUpsidedown;
    public boolean timeTag;
    public int screenBrightness = 100;
}
