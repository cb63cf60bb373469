/*
 * Holds one network's SSID, BSSID and integer status, set field by field or all at once; toString
 * prints BSSID and STATUS but not SSID.
 */
package com.garsavex.okcam.camera.bean;

public class AuthenticationBean {
    public String SSID;
    public String BSSID;
    public int STATUS;

    public AuthenticationBean() {
    }

    public AuthenticationBean(String ssid, String bssid, int status) {
        SSID = ssid;
        BSSID = bssid;
        STATUS = status;
    }

    @Override
    public String toString() {
        return "AuthenticationBean{" +
                "BSSID='" + BSSID + '\'' +
                ", STATUS=" + STATUS +
                '}';
    }
}
