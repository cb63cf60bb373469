package com.garsavex.okcam.util;

import android.content.Context;

import com.garsavex.okcam.Constant;
import com.garsavex.okcam.util.httputils.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fetches a camera firmware image from the update server into one local file, checked against the
 * md5 the server gave. Callbacks run on the main thread.
 */
public class CameraUpdateUtil {
    private DownloadComplete mDownloadComplete;

    public interface DownloadComplete {
        void onDownloadComplte(String path, boolean isSuccess);

        void onDownloading(int progress);
    }

    public CameraUpdateUtil(Context context) {
    }

    public void setDownloadComplete(DownloadComplete downloadComplete) {
        mDownloadComplete = downloadComplete;
    }

    /** Where the firmware image is kept. */
    public static String getlocalpath() {
        return new File(Constant.FilePath.TEMP_PATH, "firmware.bin").getAbsolutePath();
    }

    /** True when the stored image is there and its md5 matches (case ignored). */
    public boolean checkFile(String md5) {
        File file = new File(getlocalpath());
        return md5 != null && file.isFile() && md5.equalsIgnoreCase(md5Of(file));
    }

    /** Downloads url over the stored image; a wrong md5 counts as a failure and drops the file. */
    public void downloadFile(String url, String md5) {
        String path = getlocalpath();
        HttpUtil.getInstance().downloadFile(url, path, new HttpUtil.DownloadCallback() {
            @Override
            public void onDownloading(int progress) {
                if (mDownloadComplete != null) mDownloadComplete.onDownloading(progress);
            }

            @Override
            public void onDownloadComplete(String filePath) {
                boolean ok = checkFile(md5);
                if (!ok) new File(filePath).delete();
                if (mDownloadComplete != null) mDownloadComplete.onDownloadComplte(filePath, ok);
            }

            @Override
            public void onDownloadFail() {
                if (mDownloadComplete != null) mDownloadComplete.onDownloadComplte(path, false);
            }
        });
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) digest.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
