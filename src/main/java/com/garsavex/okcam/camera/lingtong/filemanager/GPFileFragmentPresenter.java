/*
 * Lists, downloads and deletes files on a connected camera for a file-browser view. sortFile
 * orders the camera's file list by descending timeCode and flattens it into title rows and file
 * rows grouped by half hour, which the view then shows. download and deleteFile queue the selected
 * files and send one camera command at a time. Status messages arriving on m_FromWrapperHandler
 * pop and send the next queued item, so each operation is a chain driven by camera replies.
 * currentOperate is shared by both chains and names the file whose reply is awaited; thumbnail
 * loading in the host activity is stopped while a chain runs and restarted when it ends.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.okcam.App;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.FileUtils;
import com.garsavex.okcam.util.FileTypeUtil;

import generalplus.com.GPCamLib.CamWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class GPFileFragmentPresenter extends GPFileFragmentContract.Presenter {
    private static final String TAG = "GPFileFragmentPresenter";
    private static final int DELETE_RECORD_FILE = 3;
    /**
     * The same list object the view passed to sortFile, not a copy; delete replies remove entries
     * from it and shift its indices, so the caller's list changes too.
     */
    private ArrayList<FileDomain> mCameraFiles;
    /**
     * Its pattern is set inside sortFile before each use; the two substring calls there depend on
     * that exact layout.
     */
    SimpleDateFormat mSimpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
    /**
     * Queue of files still to fetch; each finished transfer removes the head and requests it.
     */
    private ArrayList<FileDomain> mDownloadList = new ArrayList<>();
    /**
     * Queue of files still to delete, rebuilt by each deleteFile call and drained one entry per
     * camera reply.
     */
    private ArrayList<FileDomain> mDeleteList;
    /**
     * Reused across calls: cleared and refilled by sortFile, then handed to the view as the same
     * instance.
     */
    private ArrayList<MinuteFile> mMinuteFiles = new ArrayList<>();
    /**
     * The file the last download or delete command was sent for; camera replies are matched to it,
     * not to anything in the reply itself.
     */
    private FileDomain currentOperate = null;
    private Context mContext;
    /**
     * Static, so the choice is shared by every presenter instance.
     */
    public static boolean confirmBeforeDelete = true;

    @Override
    public void sortFile(ArrayList<FileDomain> cameraFiles) {
        mCameraFiles = cameraFiles;
        // Larger timeCode sorts first; equal values keep their relative order because
        // Collections.sort is stable.
        Collections.sort(cameraFiles, new Comparator<FileDomain>() {
            @Override
            public int compare(FileDomain o1, FileDomain o2) {
                if (o2.timeCode > o1.timeCode) {
                    return 1;
                } else if (o2.timeCode < o1.timeCode) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        mMinuteFiles.clear();
        MinuteFile minuteFile = new MinuteFile();
        for (int i = 0; i < cameraFiles.size(); i++) {
            FileDomain fileDomain = cameraFiles.get(i);
            // Falls back to upTime when time is null or empty.
            String tTime = TextUtils.isEmpty(fileDomain.time) ? fileDomain.upTime : fileDomain.time;
            // An unparsable string gives 0, so such a file is grouped under the formatted epoch
            // time rather than being dropped.
            long time = getAbsTime(tTime);
            String fileTime = mSimpleDateFormat.format(new Date(time));
            String minuteTime = fileTime.substring(0, 16);//"yyyy-MM-dd HH:mm"
            String hourTime = fileTime.substring(0, 13);//"yyyy-MM-dd HH"
            int m = 0;
            try {
                // Characters 14–15 of "yyyy-MM-dd HH:mm:ss" are the minutes.
                m = Integer.valueOf(fileTime.substring(14, 16));
            } catch (NumberFormatException e) {
                m = 0;
            }
            // group files into half-hour sections
            String parentTime = m < 30 ? hourTime + ":00" : hourTime + ":30";

            // Every file adds exactly one non-title row; a title row is inserted first only when
            // the file's half-hour key differs from the last row's. Example with minutes 45, 31
            // and 12 of one hour: 45 starts the list (title ":30" plus row), 31 shares the ":30"
            // key (row only), 12 has key ":00" (new title plus row), giving five rows.
            if (mMinuteFiles.size() == 0) {
                minuteFile.parentTime = parentTime;
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = fileTime;
                minuteFile.isTitle = true;
                mMinuteFiles.add(minuteFile);

                minuteFile = new MinuteFile();
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.parentTime = parentTime;
                minuteFile.time = fileTime;
                minuteFile.fileDomains.add(cameraFiles.get(i));
                mMinuteFiles.add(minuteFile);
            } else if (minuteTime.equals(mMinuteFiles.get(mMinuteFiles.size() - 1).minuteTime)) {
                minuteFile = new MinuteFile();
                minuteFile.parentTime = parentTime;
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = fileTime;
                minuteFile.fileDomains.add(cameraFiles.get(i));
                mMinuteFiles.add(minuteFile);
            } else if (parentTime.equals(mMinuteFiles.get(mMinuteFiles.size() - 1).parentTime)) {
                minuteFile = new MinuteFile();
                minuteFile.parentTime = parentTime;
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = fileTime;
                minuteFile.fileDomains.add(cameraFiles.get(i));
                mMinuteFiles.add(minuteFile);
            } else {
                MinuteFile minuteFile1 = new MinuteFile();
                minuteFile1.parentTime = parentTime;
                minuteFile1.isTitle = true;
                minuteFile1.hourTime = hourTime;
                minuteFile1.minuteTime = minuteTime;
                minuteFile1.time = fileTime;
                mMinuteFiles.add(minuteFile1);

                minuteFile = new MinuteFile();
                minuteFile.parentTime = parentTime;
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = fileTime;
                minuteFile.fileDomains.add(cameraFiles.get(i));
                mMinuteFiles.add(minuteFile);
            }
        }
        mView.sortFileEnd(mMinuteFiles);
    }

    /**
     * Only checked, non-title rows are used, and files whose local fpath already exists are
     * skipped, so re-running a download fetches only what is missing.
     */
    @Override
    public void download() {
        mDownloadList.clear();
        for (MinuteFile minuteFile : Constant.selectedMinuteFile) {
            if (!minuteFile.isTitle && minuteFile.isChecked) {
                for (FileDomain fileDomain : minuteFile.fileDomains) {
                    if (!new File(fileDomain.fpath).exists()) {
                        mDownloadList.add(fileDomain);
                    }
                }
            }
        }
        // Edit mode is left even when nothing needs downloading.
        mView.setEditMode(false);
        if (mDownloadList.size() > 0) {
            DownloadStateManager.getInstance().startDownload(mDownloadList.size());
            // Thumbnail fetching is stopped before the transfer starts; it is restarted only when
            // the last file's completion reply arrives.
            stopThumb();
            // Routes camera replies to this presenter's handler; the chain's next step is taken in
            // ParseGPCamStatus.
            CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 2);
            toDownload(mDownloadList.remove(0));
        }
    }

    /**
     * The camera's command queue is cleared first so this request is not delayed behind earlier
     * pending commands.
     */
    private void toDownload(FileDomain currentOperate) {
        this.currentOperate = currentOperate;
        CamWrapper.getComWrapperInstance().GPCamClearCommandQueue();
        CamWrapper.getComWrapperInstance().GPCamSendGetFileRawdata(currentOperate.index);
    }

    /**
     * Builds a fresh formatter per call; any exception, including a null or malformed string,
     * yields 0.
     */
    private long getAbsTime(String tTime) {
        long time = 0;
        try {
            SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
            dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
            Date date = dateFormat.parse(tTime);
            time = date.getTime();

        } catch (Exception e) {
            time = 0;
        }
        return time;
    }

    /**
     * Thumbnails are stopped up front; the cancel button restarts them, while confirmation leads
     * to the delete chain, which restarts them when its last reply arrives.
     */
    public void deleteFile() {
        stopThumb();
        if (confirmBeforeDelete)
            new AlertDialog.Builder(mContext).setTitle(R.string.notice).setMessage(R.string.navi_confDel).setPositiveButton(R.string.ok, (di, i) -> {
                mView.showLoading(R.string.deleting);
                AsyncTask.execute(() -> {
                    // All files of every selected row are queued regardless of isChecked; title
                    // rows built by sortFile carry no files, so they add nothing.
                    mDeleteList = new ArrayList<>();
                    for (MinuteFile minuteFile : Constant.selectedMinuteFile) {
                        mDeleteList.addAll(minuteFile.fileDomains);
                    }
                    // The shared selection is cleared before the first command is sent.
                    Constant.selectedMinuteFile.clear();
                    // Hands the start of the chain to mHandler's thread instead of this background
                    // thread.
                    sendMessage(DELETE_RECORD_FILE);

                });
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    startThumb();
                }
            }).show();
        else {
            mView.showLoading(R.string.deleting);
            AsyncTask.execute(() -> {
                mDeleteList = new ArrayList<>();
                for (MinuteFile minuteFile : Constant.selectedMinuteFile) {
                    mDeleteList.addAll(minuteFile.fileDomains);
                }
                Constant.selectedMinuteFile.clear();
                sendMessage(DELETE_RECORD_FILE);

            });
        }
    }

    /**
     * Records the target in currentOperate so the completion reply can remove it from
     * mCameraFiles; the result is true when the send call returns a positive value.
     */
    private boolean deleteRecordFile(FileDomain currentOperate) {
        this.currentOperate = currentOperate;
        Log.e(TAG, "deleteRecordFile:" + currentOperate.toString());
        CamWrapper.getComWrapperInstance().GPCamClearCommandQueue();
        return CamWrapper.getComWrapperInstance().GPCamSendDeleteFile(currentOperate.index) > 0;
    }

    /**
     * The list must be non-empty, since remove(0) throws otherwise; mHandler checks this before
     * calling.
     */
    private void deleteRecordFile(ArrayList<FileDomain> deletelist) {
        CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 2);
        deleteRecordFile(deletelist.remove(0));
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DELETE_RECORD_FILE: {
                    // An empty queue ends the operation at once: loading is hidden and edit mode
                    // left.
                    if (mDeleteList != null && mDeleteList.size() > 0) {
                        deleteRecordFile(mDeleteList);
                    } else {
                        mView.hideLoading();
                        mView.setEditMode(false);
                    }
                    break;
                }
            }
        }
    };

    private void sendMessage(int deleteRecordFile) {
        Message msg = mHandler.obtainMessage();
        msg.what = deleteRecordFile;
        mHandler.sendMessage(msg);
    }

    @Override
    public void attachView(GPFileFragmentContract.View v) {
        super.attachView(v);
        mContext = mView.getAttachedContext();
    }

    /**
     * Replies with what == 0 carry a status Bundle; other message codes are ignored.
     */
    private Handler m_FromWrapperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    Bundle extras = msg.getData();
                    ParseGPCamStatus(extras);
                    break;
                }
            }
        }
    };
    /**
     * Set once a mode-0, ID-0 status reply arrives.
     */
    private boolean _bSetModeDone = false;

    private void ParseGPCamStatus(Bundle extras) {
        int cmdIndex = extras.getInt("CmdIndex");
        int cmdType = extras.getInt("CmdType");
        int cmdMode = extras.getInt("CmdMode");
        int cmdID = extras.getInt("CmdID");
        int dataSize = extras.getInt("DataSize");
        byte[] data = extras.getByteArray("Data");

        // cmdType 2 replies are dispatched on mode and ID; only the mode-3 playback IDs 8 and 5
        // change state, the others are only logged.
        if (cmdType == 2) {
            switch (cmdMode) {
                case 0:
                    if (cmdID == 0) {
                        _bSetModeDone = true;
                        Log.e(TAG, "_bSetModeDone = true");
                    }
                    break;
                case 1:
                    Log.e(TAG, "GPSOCK_MODE_Record ... ");
                    break;
                case 3:
                    Log.e(TAG, "GPSOCK_MODE_Playback ... " + cmdID);
                    switch (cmdID) {
                        case 8: // delete file finished
                            if (currentOperate != null) {
                                // After removal, every file with a higher index is shifted down by
                                // one so later delete commands, which send index, keep targeting
                                // the same files. Example: deleting index 4 turns 5 and 6 into 4
                                // and 5.
                                mCameraFiles.remove(currentOperate);
                                for (FileDomain mCameraFile : mCameraFiles) {
                                    if (mCameraFile.index > currentOperate.index) {
                                        mCameraFile.index = mCameraFile.index - 1;
                                    }
                                }
                            }
                            Log.e(TAG, "GPSOCK_Playback_CMD_DeleteFile:" + mDeleteList.size());
                            if (mDeleteList.size() > 0) {
                                deleteRecordFile(mDeleteList.remove(0));
                            } else {
                                // With the queue empty, the regrouping, hiding of loading and
                                // restart of thumbnails are posted to the main thread because this
                                // reply may arrive elsewhere.
                                ArchTaskExecutor
                                        .getMainThreadExecutor()
                                        .execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                sortFile(mCameraFiles);
                                                mView.hideLoading();
                                                startThumb();
                                            }
                                        });
                            }
                            break;
                        case 5: // file raw data transfer
                            // A first byte of 1 marks a finished transfer carrying a path; any
                            // other value is a progress report.
                            if ((data[0] & 0xff) == 1) {
                                byte fType = data[1];
                                byte flocation = data[2];
                                // Bytes 3 and 4 form a little-endian length, and the path text
                                // starts at byte 5. Example: 0x20 and 0x01 give 32 + 256 = 288,
                                // which is then capped to the bytes actually present.
                                int size = (data[3] & 0xff) + ((data[4] & 0xff) << 8);
                                if (size > data.length - 5) {
                                    size = data.length - 5;
                                }
                                char[] strChar = new char[size];
                                if (size > 0) {
                                    strChar[0] = '\0';
                                }
                                for (int iNum = 0; iNum < size; iNum++) {
                                    // Each byte becomes one char with no charset decoding, so only
                                    // single-byte paths come through intact.
                                    strChar[iNum] = (char) (data[iNum + 5] & 0xff);
                                }
                                final String strFilePath = String.valueOf(strChar);
                                final FileDomain operateFile = currentOperate;
                                if (operateFile != null) {
                                    operateFile.getName();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Copies the transferred file to the file's local path
                                            // off the calling thread, then broadcasts a refresh
                                            // flagged by file type, then updates the row on the
                                            // main thread.
                                            copyFile(strFilePath, operateFile.fpath);
                                            if (FileTypeUtil.getFileType(strFilePath) == FileTypeUtil.TYPE_VIDEO) {
                                                Intent intent = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                                                intent.putExtra("isVideo", true);
                                                App.getInstance().sendBroadcast(intent);
                                            } else if (FileTypeUtil.getFileType(strFilePath) == FileTypeUtil.TYPE_IMAGE) {
                                                Intent intent = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                                                intent.putExtra("isVideo", false);
                                                App.getInstance().sendBroadcast(intent);
                                            }
                                            ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mView.updateItem(operateFile);
                                                }
                                            });
                                        }
                                    }).start();
                                }

                                // The next request is sent right away without waiting for the copy
                                // thread, so copies can overlap later transfers.
                                if (mDownloadList.size() > 0) {
                                    toDownload(mDownloadList.remove(0));
                                } else {
                                    ArchTaskExecutor
                                            .getMainThreadExecutor()
                                            .execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DownloadStateManager.getInstance().stopDownload();
                                                    startThumb();
                                                }
                                            });
                                }
                            } else {
                                // Progress is read as an unsigned byte (0–255) and posted along
                                // with the number of files still queued.
                                float fPercent = data[1] & 0xff;
                                if (currentOperate != null) {
                                    ArchTaskExecutor
                                            .getMainThreadExecutor()
                                            .execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // currentOperate is read when the runnable runs, so
                                                    // a later file's name can appear if the chain has
                                                    // moved on.
                                                    DownloadStateManager.getInstance().updateProgress(currentOperate != null ? currentOperate.name : "", (int) fPercent, mDownloadList.size());
                                                }
                                            });
                                }
                            }
                            break;
                    }
                    break;
                case 4:
                    Log.e(TAG, "GPSOCK_MODE_Menu ... ");
                    break;
                case 2:
                    Log.e(TAG, "GPSOCK_MODE_CapturePicture ... ");
                    break;
                case 255:
                    Log.e(TAG, "GPSOCK_MODE_Vendor ... ");
                    break;
            }
        } else if (cmdType == 3) {
            // A mode-3, ID-8 reply here also advances the delete chain, but unlike the cmdType 2
            // path it does not shift the remaining indices.
            if (cmdMode == 3 && cmdID == 8) {
                if (currentOperate != null)
                    mCameraFiles.remove(currentOperate);
                if (mDeleteList.size() > 0) {
                    deleteRecordFile(mDeleteList.remove(0));
                } else {
                    ArchTaskExecutor
                            .getMainThreadExecutor()
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    sortFile(mCameraFiles);
                                    mView.hideLoading();
                                    startThumb();
                                }
                            });
                }
            }
            // error code reported by the camera
            int errorCode = (data[0] & 0xff) + ((data[1] & 0xff) << 8);
            // Each known code is only logged by name; no state is changed and no queued operation
            // is resumed or stopped.
            switch (errorCode) {
                case 65472:
                    Log.e(TAG, "Error_LostConnection ...");
                    break;
                case 65473:
                    Log.e(TAG, "Error_SocketClosed ... ");
                    break;
                case 65529:
                    Log.e(TAG, "Error_GetFileListFail ... ");
                    break;
                case 65530:
                    Log.e(TAG, "Error_WriteFail ... ");
                    break;
                case 65531:
                    Log.e(TAG, "Error_NoStorage ... ");
                    break;
                case 65532:
                    Log.e(TAG, "Error_ModeError ... ");
                    break;
                case 65533:
                    Log.e(TAG, "Error_RequestTimeOut ... ");
                    break;
                case 65534:
                    Log.e(TAG, "Error_InvalidCommand ... ");
                    break;
                case 65535:
                    Log.e(TAG, "Error_ServerIsBusy ... ");
                    break;
                case 65523:
                    Log.e(TAG, "Error_NoFile ...");
                    break;
                case 65527:
                    Log.e(TAG, "Error_FullStorage ... ");
                    break;
            }
        }
    }


    /**
     * Only the two known host activity types are handled; any other host makes this a no-op.
     */
    private void startThumb() {
        if (mView.getActivity() instanceof GPVideoFileActivity) {
            ((GPVideoFileActivity) mView.getActivity()).startThumb();
        } else if (mView.getActivity() instanceof GPPhotoFileActivity) {
            ((GPPhotoFileActivity) mView.getActivity()).startThumb();
        }
    }

    /**
     * Mirrors startThumb; any other host activity leaves thumbnails running.
     */
    private void stopThumb() {
        if (mView.getActivity() instanceof GPVideoFileActivity) {
            ((GPVideoFileActivity) mView.getActivity()).stopThumb();
        } else if (mView.getActivity() instanceof GPPhotoFileActivity) {
            ((GPPhotoFileActivity) mView.getActivity()).stopThumb();
        }
    }

    private void copyFile(String oldPath, String newPath) {
        try {
            File newFile = new File(newPath);
            // An existing target file is removed first, so the copy always starts from an empty
            // file.
            if (newFile.exists() && newFile.isFile()) {
                newFile.delete();
            }
            try (InputStream inStream = new FileInputStream(oldPath);
                 OutputStream fs = new FileOutputStream(newPath)) {
            // Copies in 1 KB chunks until read returns -1; the try-with-resources also closes both
            // streams if a write fails.
            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.flush();
            fs.close();
            }
            // Sends the new file to the media scan; reached only when the copy succeeded, since
            // any exception skips to the log-only handlers.
            FileUtils.scanFile(App.getInstance(), newFile, null);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
