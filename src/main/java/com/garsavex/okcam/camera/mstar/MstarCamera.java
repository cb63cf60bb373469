package com.garsavex.okcam.camera.mstar;

/**
 * Shared state of the MStar camera. CAM_IP is the Wi-Fi's DHCP address, refreshed by each
 * CameraCommand URL.
 */
public class MstarCamera {
    public static String CAM_IP = "";
    public static String URL_STREAM = "";
    public static String SENSOR_MODE = "";
    public static boolean IS_RECORDING;
    public static boolean HAS_SDCARD;
    /** 1 record, 2 playback. */
    public static int CUR_MODE = 1;
    /** 0 front, 1 rear. */
    public static int CUR_CAM_ID;
}
