/*
 * Carries one Wi-Fi network's SSID, BSSID, product number, encryption and password strings, and a
 * netId starting at -1; toString leaves out encrypt and pwd.
 */
package com.garsavex.okcam.camera.bean;

public class WifiBean {
    public String SSID;
    public String BSSID;
    public int product;
    public String encrypt;
    public String pwd;
    public int netId = -1;

    @Override
    public String toString() {
        return "WifiBean{" +
                "SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                ",PRODUCT=" + product+
                ", netId=" + netId +
                '}' + "\n";
    }
}
