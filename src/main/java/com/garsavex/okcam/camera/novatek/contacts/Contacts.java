package com.garsavex.okcam.camera.novatek.contacts;

import com.garsavex.okcam.camera.WifiUtil;

/**
 * Novatek command URLs: {@code GET http://BASE_IP/?custom=1&cmd=NNNN[&par=P][&str=S]}.
 * BASE_IP is the camera's address from the Wi-Fi's DHCP info; {@link #setBaseIp} re-points every
 * URL when a camera is detected.
 */
public class Contacts {
    public static String BASE_IP;
    public static String BASE_URL;
    /** 8567: the camera's identity string (inferred). */
    public static String CAMERA_INFO;
    public static String URL_HEARTBEAT;
    public static String URL_MOVIE_RECORDING_TIME;
    public static String URL_MOVIE_RECORD;
    public static String URL_TAKE_PHOTO;
    /** 2017: a photo taken while recording. */
    public static String URL_PHOTOGRAPH;
    public static String URL_GET_CAMERA_VERSION;
    public static String URL_RECONNECT_WIFI;
    public static String URL_SET_SSID;
    public static String URL_DELETE_ONE_FILE;
    /** Live streams; 2019 replaces them with the camera's own links. */
    public static String BASE_MOVIE_LIVE;
    public static String BASE_PHOTO_LIVE;

    static {
        setBaseIp(WifiUtil.getCameraIp());
    }

    public static void setBaseIp(String ip) {
        BASE_IP = ip;
        BASE_URL = "http://" + ip + "/?custom=1&cmd=";
        CAMERA_INFO = BASE_URL + "8567";
        URL_HEARTBEAT = BASE_URL + "3016";
        URL_MOVIE_RECORDING_TIME = BASE_URL + "2016";
        URL_MOVIE_RECORD = BASE_URL + "2001&par=";
        URL_TAKE_PHOTO = BASE_URL + "1001";
        URL_PHOTOGRAPH = BASE_URL + "2017";
        URL_GET_CAMERA_VERSION = BASE_URL + "3012";
        URL_RECONNECT_WIFI = BASE_URL + "3018";
        URL_SET_SSID = BASE_URL + "3003&str=";
        URL_DELETE_ONE_FILE = BASE_URL + "4003&str=";
        BASE_MOVIE_LIVE = "rtsp://" + ip + "/xxx.mov";
        BASE_PHOTO_LIVE = "http://" + ip + ":8192";
    }
}
