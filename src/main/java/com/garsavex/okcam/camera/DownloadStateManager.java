/*
 * Drives a single download progress dialog for a batch of files. initDialog must run first;
 * otherwise startDownload, updateProgress and stopDownload do nothing. startDownload saves the
 * batch size that later progress updates count against. The dialog can't be dismissed by the user
 * except through its cancel button, which closes it and cancels both download managers.
 */
package com.garsavex.okcam.camera;

import android.content.Context;
import android.view.View;

import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.download.DownloadDispatcherManager;
import com.garsavex.okcam.ui.dialog.DownloadDialog;

public class DownloadStateManager implements View.OnClickListener {

    /**
     * Null until initDialog runs, and every other method checks it first.
     */
    private DownloadDialog downloadDialog;
    /**
     * getInstance creates this on its first call. newInstance returns a separate object with its
     * own dialog and total.
     */
    private static DownloadStateManager _instance;
    /**
     * The batch size set by startDownload. updateProgress uses it to turn a remaining count into a
     * completed count.
     */
    private int total = 0;

    private DownloadStateManager() {
    }

    public static DownloadStateManager getInstance() {
        if (_instance == null)
            _instance = new DownloadStateManager();
        return _instance;
    }

    public static DownloadStateManager newInstance() {
        return new DownloadStateManager();
    }


    public void initDialog(Context context) {
        downloadDialog = new DownloadDialog(context);
        downloadDialog.setCancelable(false);
        downloadDialog.setCancelClick(this);
    }

    public void startDownload(int total) {
        this.total = total;
        if (downloadDialog != null)
            downloadDialog.show();
    }

    public void stopDownload() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    // fileName 下载文件的文件名
    // progress 当前文件下载的进度
    // leftCount 剩余未下载的文件个数
    public void updateProgress(String fileName, int progress, int leftCount) {
        if (downloadDialog != null) {
            // The dialog gets the completed count, not the remaining one. For example, with total
            // 5 and leftCount 2 it shows file 3 of 5.
            downloadDialog.setProgress(progress, total - leftCount, total);
        }
    }

    @Override
    public void onClick(View v) {
        stopDownload();
        // The dialog is closed before both download managers are cancelled.
        MinuteFileDownloadManager.getInstance().cancle();
        DownloadDispatcherManager.getInstance().cancle();
    }

}
