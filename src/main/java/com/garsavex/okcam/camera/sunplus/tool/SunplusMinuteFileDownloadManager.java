package com.garsavex.okcam.camera.sunplus.tool;

/**
 * Download state of the Sunplus file screens.
 */
public class SunplusMinuteFileDownloadManager {
    public static boolean isDownloading;
}
