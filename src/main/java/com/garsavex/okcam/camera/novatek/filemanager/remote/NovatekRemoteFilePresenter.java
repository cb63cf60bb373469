package com.garsavex.okcam.camera.novatek.filemanager.remote;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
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
    public static boolean isTint = true;

    private final NovatekRemoteFileFragment mFragment;

    public NovatekRemoteFilePresenter(NovatekRemoteFileFragment fragment) {
        mFragment = fragment;
    }

    public void download() {
        for (MinuteFile minuteFile : new ArrayList<>(Constant.selectedMinuteFile)) {
            MinuteFileDownloadManager.getInstance().download(minuteFile);
        }
        mFragment.setEditMode(false);
    }

    /** Deletes each selected file on the camera (4003 with its path). */
    public void deleteFile() {
        if (isTint) {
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
        List<MinuteFile> selected = new ArrayList<>(Constant.selectedMinuteFile);
        Constant.selectedMinuteFile.clear();
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            List<MinuteFile> deleted = new ArrayList<>();
            for (MinuteFile minuteFile : selected) {
                boolean ok = true;
                for (FileDomain file : minuteFile.fileDomains) {
                    NormalResponse r = CameraUtils.parse(CameraUtils.sendCmdSync(Contacts.URL_DELETE_ONE_FILE + file.fpath));
                    ok &= r != null && "0".equals(r.getStatus());
                }
                if (ok) deleted.add(minuteFile);
            }
            ArchTaskExecutor.getMainThreadExecutor().execute(() -> mFragment.removeFiles(deleted));
        });
    }
}
