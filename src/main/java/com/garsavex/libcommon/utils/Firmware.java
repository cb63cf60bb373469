package com.garsavex.libcommon.utils;

/**
 * A camera the user has connected: its Wi-Fi name, firmware version and when it was added.
 */
public class Firmware {
    public String name;
    public String version;
    public String time;
}
