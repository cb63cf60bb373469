/*
 * Plain holder of public config fields; most settings pair a current value with a companion
 * "Values" string, which is systemScreenDormants for systemScreenDormant, mCamId starts at 0, and
 * every String field starts as null.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

public class CommonConfig {
    public int mCamId = 0;
    public String lapse;
    public String lapseValues;

    public String camId;
    public String camIdValues;

    public String sysVolume;
    public String sysVolumeValues;

    public String gsrParking;
    public String gsrParkingValues;

    public String gsrSensitivity;
    public String gsrSensitivityValues;

    public String screenAutoSleep;
    public String screenAutoSleepValues;

    public String systemScreenDormant;
    public String systemScreenDormants;
}
