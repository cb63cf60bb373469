/*
 * Request fields that link device info to a user: package name, access token, device info string
 * and uid.
 */
package com.garsavex.okcam.data.bean.param;

public class BindDeviceInfoParam {
    public String packageName;
    public String access_token;
    public String deviceInfo;
    public String uid;


    /**
     * Quotes each of the four string fields; a null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "BindDeviceInfoParam{" +
                "packageName='" + packageName + '\'' +
                ", access_token='" + access_token + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
