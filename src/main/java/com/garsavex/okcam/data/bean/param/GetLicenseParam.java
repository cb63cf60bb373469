/*
 * Request fields: package name plus a mac and an ssid string.
 */
package com.garsavex.okcam.data.bean.param;

public class GetLicenseParam {
    public String packageName;

    public String mac;
    public String ssid;
}
