/*
 * Acts on the shared selection in Constant.selectedMinuteFile for the camera's file list fragment.
 * download() skips files already marked downloaded, leaves edit mode, gives DownloadStateManager
 * the count and queues each remaining file on MinuteFileDownloadManager. deleteFile() may confirm
 * in a dialog first; delete() then snapshots and clears the selection and sends one delete command
 * per FileDomain on the IO executor. Back on the main thread it removes the fully deleted files
 * from the fragment and reports to whichever contract View hosts it.
 */
package com.garsavex.okcam.camera.novatek.filemanager.remote;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.executor.ArchTaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads and deletes the files selected in Constant.selectedMinuteFile.
 */
public class NovatekRemoteFilePresenter {
    /** Whether deleteFile asks first; a caller that already asked clears it. */
    public static boolean confirmBeforeDelete = true;

    /**
     * The list fragment: source of the activity for dialogs, of edit mode, and the target of
     * removeFiles.
     */
    private final NovatekRemoteFileFragment mFragment;

    public NovatekRemoteFilePresenter(NovatekRemoteFileFragment fragment) {
        mFragment = fragment;
    }

    /** Downloads the selected files not yet on the phone, with the download dialog counting them. */
    public void download() {
        MinuteFileDownloadManager manager = MinuteFileDownloadManager.getInstance();
        List<MinuteFile> toFetch = new ArrayList<>();
        for (MinuteFile minuteFile : Constant.selectedMinuteFile) {
            // Any state other than STATE_DOWNLOADED is fetched again, so earlier failed or partial
            // downloads are retried.
            if (manager.getMinuteFileDownloadInfo(minuteFile).state != MinuteFileDownloadManager.STATE_DOWNLOADED) {
                toFetch.add(minuteFile);
            }
        }
        // Edit mode is left even when nothing needs fetching.
        mFragment.setEditMode(false);
        // The count is what is actually queued: 3 selected with 1 already downloaded gives 2. When
        // every selected file is already downloaded, no count is started and no download runs.
        if (!toFetch.isEmpty()) DownloadStateManager.getInstance().startDownload(toFetch.size());
        for (MinuteFile minuteFile : toFetch) {
            manager.download(minuteFile);
        }
    }

    /** Deletes each selected file on the camera (4003 with its path). */
    public void deleteFile() {
        // Static, so clearing it affects every presenter instance until something sets it back.
        if (confirmBeforeDelete) {
            new AlertDialog.Builder(mFragment.requireActivity())
                    .setTitle(R.string.notice)
                    .setMessage(R.string.navi_confDel)
                    .setPositiveButton(R.string.ok, (dialog, which) -> delete())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            delete();
        }
    }

    private void delete() {
        // The snapshot gives the background loop a stable list while the shared selection is
        // emptied at once on the main thread.
        List<MinuteFile> selected = new ArrayList<>(Constant.selectedMinuteFile);
        Constant.selectedMinuteFile.clear();
        // The screen (or, in the file container, the camera page) that holds this list.
        Fragment parent = mFragment.getParentFragment();
        // Falls back to the activity when the fragment is not nested; NovatekVideoFileActivity is
        // such a View.
        Object host = parent != null ? parent : mFragment.getActivity();
        // When the host is not a contract View, deletion still runs but nothing shows loading or a
        // result.
        NovatekVideoFileContract.View view = host instanceof NovatekVideoFileContract.View ? (NovatekVideoFileContract.View) host : null;
        if (view != null) view.showLoading(R.string.deleting);
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            List<MinuteFile> deleted = new ArrayList<>();
            for (MinuteFile minuteFile : selected) {
                // A MinuteFile counts as deleted only if every one of its FileDomains answers
                // status "0". A null reply (no answer or not a reply) fails it. Because &= does
                // not short-circuit, the remaining parts are still sent their commands. With no
                // FileDomains at all, ok stays true and the file counts as deleted without any
                // command.
                boolean ok = true;
                for (FileDomain file : minuteFile.fileDomains) {
                    NormalResponse r = CameraUtils.parse(CameraUtils.sendCmdSync(Contacts.URL_DELETE_ONE_FILE + file.fpath));
                    ok &= r != null && "0".equals(r.getStatus());
                }
                if (ok) deleted.add(minuteFile);
            }
            // The UI work is posted back to the main thread.
            ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                mFragment.removeFiles(deleted);
                // Success means every selected file was deleted; an empty selection gives 0 == 0
                // and so reports success.
                if (view != null) view.deleteResult(deleted.size() == selected.size());
            });
        });
    }
}
