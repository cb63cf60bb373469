/*
 * Public-field holder for a reply carrying status, SSID and passphrase.
 */
package com.garsavex.okcam.camera.novatek.entity;

public class WifiInfoResponse {

    public String cmd;
    public String status;
    public String SSID;
    public String PASSPHRASE;
}
