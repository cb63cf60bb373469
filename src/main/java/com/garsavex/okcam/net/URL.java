/*
 * Server bases and the endpoints built on them: both license endpoints sit on BASE_URL, and device
 * info binding sits on BASE_URL443.
 */
package com.garsavex.okcam.net;

public class URL {
    public static final String BASE_URL = "https://www.service-a.example:8443";
    public static final String BASE_URL443 = "https://app.service-b.example:8209";
    public static final String BASE_URL_TEST = "http://192.168.1.117:8080";
    /**
     * getLicense uses this address unless App.isTestMode, which selects URL_GET_LICENSE_SPECIAL.
     */
    public static final String URL_GET_LICENSE= BASE_URL + "/rest/camera/authorize2";
    public static final String URL_GET_LICENSE_SPECIAL= BASE_URL + "/rest/mac/specialAuth";
    public static final String URL_POST_UPLOAD_DEVICE_INFO = BASE_URL443 + "/user/bindDeviceInfo";
}
