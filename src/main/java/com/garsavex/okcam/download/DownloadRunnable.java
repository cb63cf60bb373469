/*
 * Downloads one inclusive byte range, from mStart to mEnd, of a URL into a file at the same
 * offsets. run requests the range through OkHttpManager, seeks a RandomAccessFile to mStart and
 * writes each chunk, reporting the running total through onWrite. It calls onSucceed only if
 * exactly mEnd - mStart + 1 bytes arrived, and calls onFailure otherwise. stop sets a volatile
 * flag that is checked before each chunk is written; when set, it deletes the file and ends
 * without any callback. setInterrupted interrupts the thread that entered run.
 */
package com.garsavex.okcam.download;

import androidx.annotation.NonNull;

import com.garsavex.questionlibrary.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

import timber.log.Timber;

public class DownloadRunnable implements Runnable {
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_STOP = 2;

    /**
     * volatile so that a stop() from another thread is seen by the write loop.
     */
    private volatile int mStatus = STATUS_DOWNLOADING;
    private final long mStart;
    private final long mEnd;
    private final int mThreadId;
    private File mFile;
    private String mUrl;
    private DownloadCallback mCallback;
    private Thread nowThread;

    public DownloadRunnable(@NonNull File file, @NonNull String url, int threadId, long start, long end, @NonNull DownloadCallback callback) {
        this.mFile = file;
        this.mUrl = url;
        this.mThreadId = threadId;
        this.mStart = start;
        this.mEnd = end;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        // Recorded so that setInterrupted can reach this thread; it is null until run begins.
        nowThread = Thread.currentThread();
        InputStream inputStream = null;
        RandomAccessFile raf = null;
        try {
            Response response = OkHttpManager.getInstance().syncResponse(mUrl, mStart, mEnd);
            Timber.e(toString());
            inputStream = response.body().byteStream();
            // "rwd" mode writes content updates synchronously to the device.
            raf = new RandomAccessFile(mFile, "rwd");
            // The seek puts this range at its own offset. With mStart 1000, the first byte lands
            // at position 1000 of the file.
            raf.seek(mStart);
            byte[] buffer = new byte[1024 * 10];
            int len;
            int downloadLen = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                if (mStatus != STATUS_STOP) {
                    downloadLen += len;
                    raf.write(buffer, 0, len);
                    // The total is the inclusive range length. mStart 0 and mEnd 9999 give 10000.
                    mCallback.onWrite(downloadLen, mEnd - mStart + 1);
                } else {
                    Timber.w("threadId=" + mThreadId + "start =" + mStart + " mEnd =" + mEnd + "终止");
                    mFile.delete();
                    break;
                }
            }
            Timber.w("threadId=" + mThreadId + "start =" + mStart + " mEnd =" + mEnd + "下载完成");
            // Any count other than the exact range length counts as a failure, whether it is short
            // or long; a stopped task reports nothing.
            if (mStatus != STATUS_STOP && downloadLen == mEnd - mStart + 1) {
                mCallback.onSucceed(mFile);
            } else if (mStatus != STATUS_STOP) {
                Timber.w("Download error: downloadLen = " + downloadLen);
                mFile.delete();
                mCallback.onFailure(new IOException());
            }
        } catch (IOException e) {
            LogUtils.d("Download error : " + e.getMessage());

            if (mFile.exists()) {
                mFile.delete();
            }
            mCallback.onFailure(e);
        } finally {
            Timber.e("threadId=" + mThreadId + "start =" + mStart + " mEnd =" + mEnd + "结束");
            // Both streams reach Utils.close even when the request failed before opening them, so
            // either may still be null here.
            Utils.close(inputStream);
            Utils.close(raf);
        }
    }

    public void stop() {
        // Takes effect only at the next chunk, after the current read returns.
        mStatus = STATUS_STOP;
    }

    public void setInterrupted() {
        if (nowThread != null) {
            Timber.e(Thread.currentThread().getName() + "nowThread.interrupt()");
            nowThread.interrupt();
        }
    }

    @Override
    public String toString() {
        return "DownloadRunnable{" +
                "mUrl='" + mUrl + '\'' +
                ", mThreadId=" + mThreadId +
                ", mStart=" + mStart +
                ", mEnd=" + mEnd +
                ", mCallback=" + mCallback +
                '}';
    }
}
