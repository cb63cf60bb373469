/*
 * Row of the device_info table: a device info string and an integer upload status, with a toString
 * that prints both.
 */
package com.garsavex.okcam.data.db;

public class DeviceInfoBean {
    /**
     * 设备信息
     */
    public String deviceInfo;
    /**
     * 上传状态
     */
    public int status;

    /**
     * Used by DeviceInfoDao, which creates an empty bean and then fills its fields from a cursor.
     */
    public DeviceInfoBean() {
    }

    public DeviceInfoBean(String deviceInfo, int status) {
        this.deviceInfo = deviceInfo;
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "deviceInfo='" + deviceInfo + '\'' +
                ", status=" + status +
                '}';
    }
}
