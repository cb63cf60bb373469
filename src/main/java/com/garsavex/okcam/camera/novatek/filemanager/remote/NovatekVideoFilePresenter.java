/*
 * Drives a file-list screen for a dash camera, loading either the camera's own file list or a scan
 * of local download folders. init posts START to a Handler, which switches the camera to mode 2
 * and then, 300 ms later, posts GET_FILELIST. initFile skips the mode switch and only reloads,
 * with mType choosing the source: 1 means the camera, and any other value means local folders.
 * Both sources tag entries with a camera suffix and sometimes an attr value, then either hand a
 * list to the view or post EMPTY. goBack and the error dialog's cancel button switch the camera
 * back to mode 1, restart recording and close the view, while detachView halts downloads.
 */
package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.FileTypeUtil;
import com.garsavex.okcam.util.UIUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NovatekVideoFilePresenter extends NovatekVideoFileContract.Presenter {

    /**
     * Message codes for mHandler: handleMessage acts on START, GET_FILELIST, EMPTY and
     * IS_DOWNLOADING, while the ERROR_ codes go to showErrorDialog to pick its text.
     */
    private static final int GET_FILELIST = 12;
    protected static final int START = 0;
    private static final int EMPTY = 2;
    private static final int ERROR_GET_RECORD_STATE = 6;
    private static final int ERROR_STOP_RECORD = 7;
    private static final int ERROR_GET_FILELIST = 8;
    private static final int ERROR_GET_SDCARD = 9;
    private static final int IS_DOWNLOADING = 14;

    /**
     * Last list loaded from either source. The view always receives a different list object,
     * either a copy, a fresh empty list or the scan's own list, so later clears here do not change
     * what the view holds.
     */
    private List<FileDomain> mCameraFiles;
    private Context mContext;
    private Activity mActivity;

    /**
     * Source selector read by getFileList and the EMPTY case. A value of 1 loads from the camera
     * and shows a toast when nothing is found; any other value scans local folders with no toast.
     */
    int mType = 1;

    /**
     * Error code of the dialog most recently shown, -1 until showErrorDialog first runs. The
     * confirm button reads it when clicked, not when the dialog is built.
     */
    private int currentErrorCode = -1;

    public NovatekVideoFilePresenter() {
        mCameraFiles = new ArrayList<>();
    }

    /**
     * attachView later overwrites this value, and mActivity, with the view's own context and
     * activity.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * constructs the presenter. getFiles posts EMPTY from its worker thread, and that message is
     * handled on this looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START: // switch the camera to playback mode, then load the list
                    mView.showLoading(R.string.getting_filelist);
                    CameraUtils.changeMode(2, new CameraUtils.ModeChangeListener() {
                        @Override
                        public void success() {
                            CameraUtils.CURRENT_MODE = 2;
                            // The list is requested 300 ms after the mode change succeeds.
                            NovatekVideoFilePresenter.this.sendMessage(GET_FILELIST, 300);
                        }

                        @Override
                        public void failure(Throwable error) {
                            // After a failed switch the list is never requested. The dialog's
                            // confirm button calls getFileList directly and does not retry the
                            // mode change.
                            showErrorDialog(ERROR_GET_FILELIST);
                        }
                    });
                    break;
                case GET_FILELIST:
                    getFileList();
                    break;
                case EMPTY:
                    // Hides the loader and hands the view a new empty list rather than nothing;
                    // the toast appears only for the camera source. Any exception from these calls
                    // is caught and ignored.
                    try {
                        mView.hideLoading();
                        if (mType == 1) {
                            ToastUtil.showShortToast(mContext,
                                    R.string.no_file);
                        }
                        ArrayList<FileDomain> mFiles = new ArrayList<>();
                        mView.respGetFileList(mFiles);
                    } catch (Exception e) {
                    }
                    break;
                case IS_DOWNLOADING:
                    try {
                        ToastUtil.showShortToast(mContext,
                                R.string.please_stop_download);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    public void init() {
        mView.showLoading(R.string.getting_filelist);
        // The START handler shows the same loading text again before it switches mode.
        sendMessage(START);
    }

    @Override
    public void initFile(int t) {

        Log.e("TAG555", "initFile: " + t);
        mView.showLoading(R.string.getting_filelist);
        mType = t;
        mCameraFiles.clear();
        sendMessage(GET_FILELIST, 300);
    }

    @Override
    public void goBack() {
        // Shows a loader with no text; exitPlayback hides it on every path.
        mView.showLoading();
        exitPlayback();
    }

    /**
     * Switches the camera back to record mode, restarts recording and leaves the screen.
     */
    private void exitPlayback() {
        // Every outcome, including a failed mode switch or a failed record command, hides the
        // loader and calls mView.exit, so the screen always closes. CURRENT_MODE becomes 1 only
        // after a successful switch, and isRecording becomes true only after a successful record
        // command.
        CameraUtils.changeMode(1, new CameraUtils.ModeChangeListener() {
            @Override
            public void success() {
                CameraUtils.CURRENT_MODE = 1;
                CameraUtils.startRecord(CameraUtils.isRecording, new CameraUtils.CmdListener() {
                    @Override
                    public void onResponse(String response) {
                        CameraUtils.isRecording = true;
                        mView.hideLoading();
                        mView.exit();
                    }

                    @Override
                    public void onErrorResponse(Exception e) {
                        mView.hideLoading();
                        mView.exit();
                    }
                });
            }

            @Override
            public void failure(Throwable error) {
                mView.hideLoading();
                mView.exit();
            }
        });
    }

    /**
     * Loads the file list from the camera (type 1) or from local storage otherwise.
     */
    private void getFileList() {
        if (mType == 1) {
            CameraUtils.getFileList(new CameraUtils.GetFileListListener() {
                @Override
                public void success(List<FileDomain> files) {
                    // The list is cleared inside the callback rather than before the request, so a
                    // failed request leaves the previous list in place.
                    mCameraFiles.clear();


                    for (FileDomain file : files
                    ) {

                        Log.e("TAG123", "success: " + file);
                        // Splits the camera's backslash-separated path. For
                        // "A:\X\PARK\Front\clip.MP4" the parts are A:, X, PARK, Front and
                        // clip.MP4, so cameraType becomes "Front" and, because part 2 contains
                        // PARK, attr becomes 30. Paths with fewer than four parts leave both
                        // fields unchanged.
                        String[] pathParts = file.fpath.split("\\\\");
                        if (pathParts.length >= 4) {
                            Log.e("TAG123", "success: " + pathParts[3] + "***" + (pathParts[3].equalsIgnoreCase("front") || pathParts[3].equalsIgnoreCase("rear")));
                            if (pathParts[3].equalsIgnoreCase("front") || pathParts[3].equalsIgnoreCase("rear")) {
                                file.cameraType = pathParts[3];
                            } else {
                                // When part 3 is neither front nor rear, the suffix is the last
                                // character of the name before its first dot, so "clip_R.MP4"
                                // gives "R". A name starting with a dot yields an empty part, and
                                // cameraType is left unchanged.
                                String fileName = file.name.split("\\.")[0];
                                if (!fileName.isEmpty())
                                    file.cameraType = fileName.substring(fileName.length() - 1);


                            }
                            if (pathParts[2].toUpperCase().contains("PARK")) {
                                file.attr = 30;
                            }

                        }
                        // When isSuportCamera is false, picture entries are dropped and only
                        // videos are listed; otherwise every entry is kept.
                        if (!CameraUtils.isSuportCamera) {
                            if (!file.isPicture) {
                                mCameraFiles.add(file);
                            }
                        } else {
                            mCameraFiles.add(file);
                        }

                    }
                    // An empty result posts EMPTY, which hides the loader and shows the toast
                    // because mType is 1 here.
                    if (mCameraFiles == null || mCameraFiles.size() == 0) {
                        sendMessage(EMPTY);
                        return;
                    }
                    // At 600 or more entries nothing reaches the view yet. The loader stays up
                    // until OK is pressed in showFileSizeDialog, which then delivers the full
                    // list. If the activity is finishing, no dialog appears and the list is never
                    // delivered.
                    if (mCameraFiles.size() >= 600) {
                        showFileSizeDialog();
                        return;
                    }
                    mView.respGetFileList(new ArrayList<>(mCameraFiles));
                }

                @Override
                public void error(String e) {
                    // showErrorDialog also hides the loader, and its confirm button runs this
                    // method again.
                    mView.hideLoading();
                    showErrorDialog(ERROR_GET_FILELIST);
                }
            });
        } else {
            getFiles();
        }

    }

    private void getFiles() {
        // Scans the video, urgent, timing and photo folders in that order on a new thread, keeping
        // each folder's listing order unsorted. Entries collect in scanned, then the method either
        // posts EMPTY or hands the result to the main thread. A new SimpleDateFormat is created
        // for each scan, so no formatter is shared between threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                File videoPath = new File(Constant.FilePath.VIDEO_PATH);
                File[] listFiles = videoPath.listFiles();
                // Collected in a list local to this scan because it runs off the main thread; the
                // shared list is replaced on the main thread once the scan is done.
                final List<FileDomain> scanned = new ArrayList<>();
                // listFiles returns null for a missing or unreadable folder, so that folder is
                // skipped. Only files with type code 1 are kept from the video folders.
                if (null != listFiles && listFiles.length > 0) {
                    for (File file : listFiles) {
                        String path = file.getAbsolutePath();
                        int fileType = FileTypeUtil.getFileType(path);
                        // Entries from this folder get no attr value; the urgent and timing
                        // folders below set 33 and 30.
                        if (fileType == 1) {
                            FileDomain fileDomain = new FileDomain();
                            fileDomain.isPicture = false;
                            fileDomain.fpath = path;
                            fileDomain.setSize(file.length());
                            fileDomain.time = sdf.format(new Date(file.lastModified()));
                            fileDomain.setName(file.getName());
                            String[] fpaths = file.getName().split("\\.");
                            // Unlike the camera parse, this requires a dot in the name.
                            // "clip_F.mp4" gives "F", while a name with no dot leaves cameraType
                            // at FileDomain's default.
                            if (fpaths.length > 1 && !fpaths[0].isEmpty()) {
                                String fileName = fpaths[0];
                                fileDomain.cameraType = fileName.substring(fileName.length() - 1);
                            }
                            scanned.add(fileDomain);

                        }

                    }

                }
                File videoUrgentPath = new File(Constant.FilePath.VIDEO_URGENT_PATH);
                listFiles = videoUrgentPath.listFiles();

                if (null != listFiles && listFiles.length > 0) {
                    for (File file : listFiles) {
                        String path = file.getAbsolutePath();
                        int fileType = FileTypeUtil.getFileType(path);
                        if (fileType == 1) {
                            FileDomain fileDomain = new FileDomain();
                            fileDomain.isPicture = false;
                            // Built the same way as video-folder entries, but tagged with attr 33.
                            fileDomain.attr = 33;
                            fileDomain.fpath = path;
                            fileDomain.setSize(file.length());
                            fileDomain.time = sdf.format(new Date(file.lastModified()));
                            fileDomain.setName(file.getName());
                            String[] fpaths = file.getName().split("\\.");
                            if (fpaths.length > 1 && !fpaths[0].isEmpty()) {
                                String fileName = fpaths[0];
                                fileDomain.cameraType = fileName.substring(fileName.length() - 1);
                            }
                            scanned.add(fileDomain);

                        }

                    }

                }

                File videoTimingPath = new File(Constant.FilePath.VIDEO_TIME_PATH);
                listFiles = videoTimingPath.listFiles();

                if (null != listFiles && listFiles.length > 0) {
                    for (File file : listFiles) {
                        String path = file.getAbsolutePath();
                        int fileType = FileTypeUtil.getFileType(path);
                        if (fileType == 1) {
                            FileDomain fileDomain = new FileDomain();
                            fileDomain.isPicture = false;
                            // Tagged with attr 30, the same value the camera list gives to paths
                            // under a PARK folder.
                            fileDomain.attr = 30;
                            fileDomain.fpath = path;
                            fileDomain.setSize(file.length());
                            fileDomain.time = sdf.format(new Date(file.lastModified()));
                            fileDomain.setName(file.getName());
                            String[] fpaths = file.getName().split("\\.");
                            if (fpaths.length > 1 && !fpaths[0].isEmpty()) {
                                String fileName = fpaths[0];
                                fileDomain.cameraType = fileName.substring(fileName.length() - 1);
                            }
                            scanned.add(fileDomain);

                        }

                    }

                }
                File photoPath = new File(Constant.FilePath.PHOTO_PATH);
                listFiles = photoPath.listFiles();
                if (null != listFiles && listFiles.length > 0) {
                    for (File file : listFiles) {
                        String path = file.getAbsolutePath();
                        int fileType = FileTypeUtil.getFileType(path);
                        // Only files with type code 2 are taken from the photo folder, and they
                        // are marked as pictures.
                        if (fileType == 2) {
                            FileDomain fileDomain = new FileDomain();
                            fileDomain.isPicture = true;
                            fileDomain.fpath = path;
                            fileDomain.setSize(file.length());
                            fileDomain.time = sdf.format(new Date(file.lastModified()));
                            fileDomain.setName(file.getName());
                            String[] fpaths = file.getName().split("\\.");
                            if (fpaths.length > 1 && !fpaths[0].isEmpty()) {
                                String fileName = fpaths[0];
                                fileDomain.cameraType = fileName.substring(fileName.length() - 1);
                            }
                            scanned.add(fileDomain);

                        }
                    }
                }
                // When nothing is found and the scan took under 1.5 s, EMPTY is posted a full 1500
                // ms later, so the loader stays up meanwhile. For example, a 200 ms scan shows the
                // empty state about 1700 ms after the scan began. A scan of 1.5 s or more posts
                // EMPTY at once.
                if (scanned.size() == 0) {
                    if ((System.currentTimeMillis() - time) < 1500) {
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(EMPTY);
                            }
                        }, 1500);
                    } else {
                        sendMessage(EMPTY);
                    }

                } else {
                    // The shared list is replaced on the main thread, then the view receives
                    // scanned itself, which is a different list object from mCameraFiles.
                    ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            mCameraFiles.clear();
                            mCameraFiles.addAll(scanned);
                            mView.respGetFileList(scanned);
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * Shows the please_clear_files notice with a single OK button. Pressing OK dismisses it, hides
     * the loader and shows a copy of the whole list. When the attached activity is finishing, the
     * method returns without any dialog.
     */
    private void showFileSizeDialog() {
        if (mView.getAttachedActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.notice);
        builder.setMessage(R.string.please_clear_files);
        builder.setPositiveButton(
                AppGlobals.getApplication().getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mView.hideLoading();
                        mView.respGetFileList(new ArrayList<>(mCameraFiles));
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the loader before the activity check, so the loader is gone even when no dialog can be
     * shown. currentErrorCode is saved for the button handlers, and a code missing from the switch
     * produces an empty message.
     */
    private void showErrorDialog(int errorCode) {
        mView.hideLoading();
        currentErrorCode = errorCode;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        String msg = "";
        switch (errorCode) {
            case ERROR_GET_FILELIST:
                msg = AppGlobals.getApplication().getString(R.string.failed_get_filelist);
                break;
            case ERROR_GET_SDCARD:
                msg = AppGlobals.getApplication().getString(R.string.failed_sdcard);
                break;
            case ERROR_GET_RECORD_STATE:
                msg = AppGlobals.getApplication().getString(R.string.failed_get_recording_status);
                break;
            case ERROR_STOP_RECORD:
                msg = AppGlobals.getApplication().getString(R.string.failed_stop_recording);
                break;
        }

        new AlertDialog.Builder(mActivity).setTitle(R.string.notice)
                .setMessage(msg)
                .setPositiveButton(
                        mActivity.getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Only list errors retry; for other codes, confirm just closes the
                                // dialog. The retry calls getFileList directly, with no mode
                                // switch and no loading text.
                                if (currentErrorCode == ERROR_GET_FILELIST) {
                                    // retry loading the list
                                    getFileList();
                                }
                            }
                        }).setNegativeButton(
                mActivity.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the screen through the same record-mode path that goBack
                        // uses.
                        goBack();
                    }
                }).create().show();
    }

    @Override
    public void attachView(NovatekVideoFileContract.View view) {
        super.attachView(view);
        mContext = mView.getAttachedContext();
        mActivity = mView.getAttachedActivity();
    }

    @Override
    public void detachView() {
        // isDetached comes from the superclass, and a repeated call returns without touching
        // downloads again.
        if (isDetached) {
            return;
        }
        // stop any running downloads
        CameraManager.allowDownloads = false;
        MinuteFileDownloadManager.getInstance().cancle();
        MinuteFileDownloadManager.getInstance().removeAllObserver();
        super.detachView();
    }

    /**
     * Both overloads take a pooled Message from mHandler. The second delays delivery by ms
     * milliseconds, which the 300 ms list requests use.
     */
    private void sendMessage(int what) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    private void sendMessage(int what, long ms) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        mHandler.sendMessageDelayed(msg, ms);
    }
}
