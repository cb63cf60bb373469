package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * Current value and capability list of the mode-independent settings.
 */
public class CommonConfig {
    public String sYsDormant;
    public String sYsDormantValues;
    public String bootAction;
    public String bootActionValues;
    public String screenAutoSleep;
    public String screenAutoSleepValues;
}
