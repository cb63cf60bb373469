/*
 * Each call checks for an attached view, shows a loading state, runs the camera request on a new
 * thread, then posts the outcome back on the view's UI thread. The view is read into a local once
 * per thread. A detachView that happens before that read drops the result instead of touching a
 * closed screen.
 */
package com.garsavex.okcam.camera.sunplus.filemanager;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKSession;
import com.icatch.wificam.customer.type.ICatchFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Sunplus camera's file list off the UI thread: "FILES <type>" is answered by
 * "path|size|date" entries separated by ';'. Deletes with "DELETE <path>", answered OK.
 */
public class SunplusFileActivityPresenter implements SunplusFileActivityContract.Presenter {
    private SunplusFileActivityContract.View mView;

    @Override
    public void attachView(SunplusFileActivityContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initFile(int type) {
        if (mView == null) return;
        mView.showLoading();
        new Thread(() -> {
            List<ICatchFile> files = new ArrayList<>();
            String reply = SDKSession.getInstance().request("FILES " + type);
            // No reply still delivers an empty list, so the loading state is cleared.
            if (reply != null) {
                // Handles count only kept entries, so they run 0, 1, 2 in list order.
                int handle = 0;
                for (String entry : reply.split(";")) {
                    String[] parts = entry.split("\\|");
                    // Example: reply "a.jpg|1024|d1;;b.mp4" gives a.jpg (handle 0, size 1024, date
                    // d1), skips the empty middle entry, and gives b.mp4 (handle 1, size 0, date
                    // "").
                    if (parts[0].trim().isEmpty()) continue;
                    long size = 0;
                    try {
                        // A missing or non-numeric size becomes 0 rather than dropping the file.
                        size = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 0;
                    } catch (NumberFormatException ignored) {
                    }
                    files.add(new ICatchFile(handle++, parts[0].trim(), size, parts.length > 2 ? parts[2].trim() : ""));
                }
            }
            SunplusFileActivityContract.View view = mView;
            if (view == null) return;
            view.getAttachedActivity().runOnUiThread(() -> {
                view.hideLoading();
                view.respGetFileList(files);
            });
        }).start();
    }

    @Override
    public void deleteFile(List<ICatchFile> files) {
        if (mView == null) return;
        mView.showLoading(R.string.deleting);
        new Thread(() -> {
            boolean deleted = true;
            for (ICatchFile file : files) {
                // Every file is tried even after a failure. The result is true only if each reply
                // was "OK", and an empty list gives true.
                deleted &= "OK".equals(SDKSession.getInstance().request("DELETE " + file.getFilePath()));
            }
            boolean result = deleted;
            SunplusFileActivityContract.View view = mView;
            if (view == null) return;
            view.getAttachedActivity().runOnUiThread(() -> {
                view.hideLoading();
                view.deleteResult(result);
            });
        }).start();
    }
}
