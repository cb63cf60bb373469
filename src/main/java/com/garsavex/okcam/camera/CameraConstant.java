package com.garsavex.okcam.camera;

/**
 * Keys for values saved through SpUtils. CameraFactory writes CAMERA_SSID each time a camera is
 * confirmed. Renaming a key string orphans values saved under the old name.
 */
public class CameraConstant {
    // 键 判断是否已经添加过设备
    public static final String DEVICE_LIST = "DEVICE_LIST";
    public static final String IS_FIRST = "IS_FIRST";

    // 键 主机 bssid
    public static final String CAMERA_BSSID = "camera_bssid";

    // 键 主机 ssid
    public static final String CAMERA_SSID = "camera_ssid";
    public static final String CAMERA_FACTORY = "camera_factory";
    // 键 主机 硬件平台
    public static final String CAMERA_CPU = "camera_cpu";

    // 键 主机 固件版本
    public static final String CAMERA_FIRMWARE_VERSION = "camera_firmware_version";
    // 键 主机 MD5
    public static final String CAMERA_MD5 = "camera_md5";
    // 键 主机 是否已添加
    public static final String CAMERA_HAS_ADD = "camera_added";
    // 键 主机 产品型号
    public static final String CAMERA_PRODUCT_MODEL = "camera_product_model";
    // 键 主机 服务器上的最新版本
    public static final String CAMERA_VERSION_SERVER = "camera_version";
    // 键 主机 当前的版本号
    public static final String CAMERA_INFO_CURRENT = "camera_version_current";



    /**
     * The one setting for the addresses the code names: when the system property
     * okcam.camera.host is set (e.g. to 127.0.0.1), every fixed camera address is replaced by it.
     */
    public static String fixedHost(String address) {
        return System.getProperty("okcam.camera.host", address);
    }
}
