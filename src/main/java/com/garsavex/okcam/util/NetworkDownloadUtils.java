/*
 * Downloads a URL to a local path that FileManager derives from it, and exposes that same path so
 * callers can find the file. An empty URL is ignored, and cb is never called for it.
 */
package com.garsavex.okcam.util;

import android.text.TextUtils;

import com.garsavex.okcam.data.FileManager;
import com.garsavex.okcam.util.httputils.HttpUtil;

public class NetworkDownloadUtils {
    public static void downloadFile(String url, HttpUtil.DownloadCallback cb) {
        if (TextUtils.isEmpty(url)) return;
        final HttpUtil httpUtil = HttpUtil.getInstance();
        String pathThumb = FileManager.getDownloadPath(url);
        httpUtil.downloadFile(url, pathThumb, cb);
    }

    public static String getLocalPath(String url) {
        return FileManager.getDownloadPath(url);
    }
}
