/*
 * Process-wide static camera flags and values; CameraFactory.callBack writes recordNetworkId.
 */
package com.garsavex.okcam.camera;

public class CameraManager {
    public static boolean isCameraBusy;
    public static boolean isWifiPasswordChange;

    //自动下载开关
    public static boolean allowDownloads;
    //记录切换的wifi的网络ID
    public static int recordNetworkId;
    //当前版本号
    public static String obdversion;
}
