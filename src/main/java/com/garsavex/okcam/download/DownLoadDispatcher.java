package com.garsavex.okcam.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs one download at a time: asks the server for the file's length, then fetches the whole range
 * into dest with a DownloadRunnable on a thread of its own.
 */
public class DownLoadDispatcher {
    private static final DownLoadDispatcher sInstance = new DownLoadDispatcher();
    private Call mLengthCall;
    private DownloadRunnable mRunnable;

    public static DownLoadDispatcher getInstance() {
        return sInstance;
    }

    public synchronized void startDownLoad(String url, File dest, DownloadCallback callback) {
        stopDownload();
        File dir = dest.getParentFile();
        if (dir != null) dir.mkdirs();
        Call call = OkHttpManager.getInstance().asyncCall(url);
        mLengthCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                if (!c.isCanceled()) callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                long length = response.body() == null ? -1 : response.body().contentLength();
                response.close();
                synchronized (DownLoadDispatcher.this) {
                    if (c.isCanceled() || mLengthCall != c) return;
                    mLengthCall = null;
                    if (!response.isSuccessful() || length <= 0) {
                        callback.onFailure(new IOException("no length for " + url + ": HTTP " + response.code()));
                        return;
                    }
                    mRunnable = new DownloadRunnable(dest, url, 0, 0, length - 1, callback);
                    new Thread(mRunnable, "DownLoadDispatcher").start();
                }
            }
        });
    }

    /** Cancels the length query or stops the running transfer, which then deletes its file. */
    public synchronized void stopDownload() {
        if (mLengthCall != null) {
            mLengthCall.cancel();
            mLengthCall = null;
        }
        if (mRunnable != null) {
            mRunnable.stop();
            mRunnable = null;
        }
    }
}
