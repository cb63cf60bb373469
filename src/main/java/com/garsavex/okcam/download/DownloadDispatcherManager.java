/*
 * Runs MinuteFile downloads one at a time. download either starts the first DownLoadInfo of the
 * file's MinuteFileDownloadInfo through DownLoadDispatcher or, while another transfer runs, queues
 * the file in waitDownloads. The shared callback marks the current entry finished (4) or failed
 * (5), notifies the observers, then takes queued files until one starts, and otherwise tells
 * DownloadStateManager to stop. The fields isDownLoad, current and waitDownloads are touched under
 * lock, while the observer set uses the instance monitor. cancle stops the transfer, resets the
 * current entry to state 0 and empties the queue.
 */
package com.garsavex.okcam.download;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.data.MinuteFileDownloadInfo;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.DownLoadInfo;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.util.FileUtils;
import com.garsavex.okcam.util.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class DownloadDispatcherManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static DownloadDispatcherManager _instance;
    private boolean isDownLoad = false;
    private Object lock = new Object();
    private ArrayList<MinuteFile> waitDownloads = new ArrayList<>();
    private MinuteFileDownloadInfo current;
    /**
     * A LinkedHashSet notifies observers in the order they registered, and its set semantics
     * ignore a repeated add.
     */
    private HashSet<MinuteFileDownloadManager.DownloadObserver> mObservers = new LinkedHashSet<>();


    public static DownloadDispatcherManager getInstance() {
        if (_instance == null) {
            _instance = new DownloadDispatcherManager();
        }

        return _instance;
    }

    /**
     * This one callback instance is handed to every startDownLoad call, so each completion goes
     * back through the queue logic below.
     */
    private DownloadCallback callback = new DownloadCallback() {

        @Override
        public void progress(long countLength, long currentLength) {

        }

        @Override
        public void onSucceed(File downloadFile) {
            synchronized (lock) {
                isDownLoad = false;
                if (current != null) {
                    // 4: finished
                    current.state = 4;
                    notifyStateChanged(current);
                    current = null;
                }


                // download returns false only for entries already finished or downloading, so the
                // loop skips them. With a queue of [A finished, B], A is removed and skipped, and
                // then B starts. Because isDownLoad was just cleared, the file that is taken
                // starts at once rather than being queued again.
                boolean started = false;
                while (!started && waitDownloads.size() > 0) {
                    started = download(waitDownloads.remove(0));
                }
                if (!started) {
                    DownloadStateManager.getInstance().stopDownload();
                }
                // Runs inside the lock, after the next download has been started, and passes the
                // file to FileUtils.scanFile.
                FileUtils.scanFile(AppGlobals.getApplication(), downloadFile, null);
            }
        }

        @Override
        public void onWrite(long bytes, long total) {
            // Converts bytes into a whole-number percentage: 512 of 2048 gives 25. The update is
            // posted through UIUtils.post together with the number of files still queued.
            UIUtils.post(() -> DownloadStateManager.getInstance().updateProgress("", (int) (bytes * 100 / total), waitDownloads.size()));
        }

        @Override
        public void onFailure(IOException e) {
            synchronized (lock) {
                isDownLoad = false;
                if (current != null) {
                    // 5: failed
                    current.state = 5;
                    notifyStateChanged(current);
                }

                boolean started = false;
                while (!started && waitDownloads.size() > 0) {
                    started = download(waitDownloads.remove(0));
                }
                if (!started) {
                    DownloadStateManager.getInstance().stopDownload();
                }
            }
        }
    };

    /**
     * Returns false only when the file is skipped, and returns true both when it starts and when
     * it is queued.
     */
    public boolean download(MinuteFile minuteFile) {
        WifiUtil.setDefaultNetwork(true);
        synchronized (lock) {
            MinuteFileDownloadInfo mfdi = MinuteFileDownloadManager.getInstance().getMinuteFileDownloadInfo(minuteFile);
            // skip files that are already finished (4) or downloading (2)
            if (mfdi.state == 4 || mfdi.state == 2) {
                return false;
            }
            if (isDownLoad) {
                waitDownloads.add(minuteFile);
            } else {
                isDownLoad = true;
                // Only the first DownLoadInfo of the entry is fetched, into its savePath.
                DownLoadInfo downLoadInfo = mfdi.allDownloadInfos.get(0);
                current = mfdi;
                DownLoadDispatcher.getInstance().startDownLoad(downLoadInfo.downloadUrl, new File(downLoadInfo.savePath), callback);
            }
        }
        return true;
    }

    private synchronized void notifyStateChanged(MinuteFileDownloadInfo downloadInfo) {
        for (MinuteFileDownloadManager.DownloadObserver observer : mObservers) {
            observer.onDownloadStateChanged(downloadInfo);
        }
    }

    public synchronized void addObserver(MinuteFileDownloadManager.DownloadObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeAllObserver() {
        mObservers.clear();
    }

    public void cancle() {
        synchronized (lock) {
            DownLoadDispatcher.getInstance().stopDownload();
            if (current != null) {
                // State 0 is neither 2 nor 4, so a later download call for this file is not
                // skipped.
                current.state = 0;
                current = null;
            }
            waitDownloads.clear();
            isDownLoad = false;
        }
    }

}
