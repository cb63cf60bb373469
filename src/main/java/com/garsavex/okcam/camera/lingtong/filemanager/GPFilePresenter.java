/*
 * Loads the list of videos or photos stored on the camera through the CamWrapper socket library,
 * turns each matching entry into a FileDomain, fetches thumbnails one at a time and copies
 * downloaded files into local folders. initFile sets the type filter and calls getFileList, which
 * asks the camera for the full list. Replies arrive on m_FromWrapperHandler, which attachView and
 * onResume register with the wrapper, and go to ParseGPCamStatus. A count reply sets fileCount,
 * each page reply adds beans, and after the last page mHandler hands the list to the view.
 * mCameraFiles is shared with an IO thread and is the lock for every access to it.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.ui.dialog.DownloadDialog;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GPFilePresenter extends GPFileContract.Presenter {
    public static final String TAG = "GPFilePresenter";

    /**
     * Message codes; only GET_FILELIST, EMPTY, END and IS_DOWNLOADING are acted on by mHandler,
     * while START is the what value m_FromWrapperHandler dispatches on.
     */
    protected static final int START = 0;
    private static final int EMPTY = 2;
    private static final int END = 3;
    private static final int ERROR_GET_RECORD_STATE = 6;
    private static final int ERROR_STOP_RECORD = 7;
    private static final int ERROR_GET_FILELIST = 8;
    private static final int ERROR_GET_SDCARD = 9;
    private static final int GET_FILELIST = 12;
    private static final int IS_DOWNLOADING = 14;
    /**
     * Passed to initFile; page replies keep only entries whose FileTypeUtil type matches (1 for
     * TYPE_VIDEO, 2 for TYPE_PHOTO).
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PHOTO = 1;
    private int fileType = TYPE_VIDEO;

    private Context mContext;
    private Activity mActivity;
    private boolean _bSetModeDone = false;
    /**
     * Shown list in reverse camera-index order, because each page entry is inserted at position 0;
     * also the monitor shared with the thumbnail IO task.
     */
    private List<FileDomain> mCameraFiles = new ArrayList<>();
    /**
     * Same beans keyed by camera file index, so thumbnail and download replies, which carry only
     * that index, can find their bean.
     */
    private HashMap<Integer, FileDomain> mFiles = new HashMap<>();
    /**
     * Set by the count reply; it clamps page sizes, detects the last page and bounds indexes in
     * thumbnail and download replies.
     */
    private int fileCount = 0;
    private int _i32CommandIndex = -1;
    private int _i32GotThumbnailFileIndex = -1;
    /**
     * Starts true; startGetThumbnail clears it and onPause sets it, and the next thumbnail reply
     * reads it to decide whether to continue or abort.
     */
    private boolean bIsStopUpdateThumbnail = true;
    /**
     * format reads the 12-digit string built from the six time bytes, e.g. bytes 1,2,3,4,5,6 give
     * "010203040506"; format1 turns the parsed Date into the display text stored in bean.time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Posts results back onto the looper of the thread that created the presenter, so the view is
     * only touched from there.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_FILELIST:
                    getFileList();
                    break;
                case EMPTY:
                    mView.hideLoading();
                    ToastUtil.showShortToast(mContext, R.string.no_file);
                    break;
                case END:
                    // Passes mCameraFiles itself rather than a copy; GPPhotoFileActivity copies it
                    // into its own list.
                    mView.respGetFileList(mCameraFiles);
                    mView.hideLoading();
                    break;
                case IS_DOWNLOADING:
                    ToastUtil.showShortToast(mContext, R.string.please_stop_download);
                    break;
            }
        }
    };

    @Override
    public void initFile(int type) {
        mView.showLoading(R.string.getting_filelist);
        // The filter must be set before the request, since page replies read fileType when they
        // arrive.
        fileType = type;
        getFileList();
    }

    @Override
    public void goBack(){
        mView.showLoading();
    }


    @Override
    public void onResume() {
        // Registers the same handler and id as attachView, then starts the thumbnail chain from
        // the first entry that still lacks a thumbnail.
        CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 2);
        startGetThumbnail(-1);
    }

    /**
     * With index -1 or index at or past the list size, requests the first entry with an empty
     * thumbnail URL; otherwise requests the entry at that list position whatever its URL. Does
     * nothing on an empty list. Runs on the IO executor while holding the mCameraFiles lock.
     */
    private void startGetThumbnail(final int index){
        if (mCameraFiles.isEmpty()) return;
        bIsStopUpdateThumbnail = false;
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mCameraFiles) {
                    if (index == -1 || index >= mCameraFiles.size()){
                        for (FileDomain file : mCameraFiles) {
                            if (!TextUtils.isEmpty(file.getThumbnailUrl()))continue;
                            Log.e(TAG, "GPCamSendGetFileThumbnail:"+file.index );
                            CamWrapper.getComWrapperInstance().GPCamSendGetFileThumbnail(file.index);
                            // Only one request is in flight; the thumbnail reply in
                            // ParseGPCamStatus asks for the next one.
                            return;
                        }
                    }else {
                        // index is a position in mCameraFiles, not a camera file index, so the
                        // camera index is read from the bean.
                        FileDomain fileDomain = mCameraFiles.get(index);
                        CamWrapper.getComWrapperInstance().GPCamSendGetFileThumbnail(fileDomain.index);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Does not cancel the request in flight; the reply that comes back sees the flag and
        // aborts the command.
        bIsStopUpdateThumbnail = true;
    }

    private void getFileList(){
        synchronized (mCameraFiles) {
            // Cleared under the lock because the IO task may be iterating the list.
            mCameraFiles.clear();
        }
        // Mode is switched before the list request; both answers come back asynchronously through
        // m_FromWrapperHandler.
        CamWrapper.getComWrapperInstance().GPCamSendSetMode(2);
        CamWrapper.getComWrapperInstance().GPCamSendGetFullFileList();
    }
    @Override
    public void attachView(GPFileContract.View view) {
        super.attachView(view);
        // Uses the application context, so toasts do not hold the activity.
        mContext = App.getInstance();
        CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 2);
    }

    @Override
    public void detachView() {
        // Guarded by isDetached so a second call does not cancel downloads or remove observers
        // again.
        if (isDetached)return;
        CameraManager.allowDownloads = false;
        MinuteFileDownloadManager.getInstance().cancle();
        MinuteFileDownloadManager.getInstance().removeAllObserver();
        super.detachView();
    }

    private void sendMessage(int msg){
        Message message = mHandler.obtainMessage();
        message.what = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Decodes one wrapper message. Type 2 responses are split by mode: mode 0 with ID 0 sets
     * _bSetModeDone, and mode 3 handles IDs 2 to 5 (count, list page, thumbnail, download). Type 3
     * carries an error code that is only logged.
     */
    private void ParseGPCamStatus(Bundle bundle) {
        int i32CmdIndex = bundle.getInt("CmdIndex");
        int i32CmdType = bundle.getInt("CmdType");
        int i32CmdMode = bundle.getInt("CmdMode");
        int i32CmdID = bundle.getInt("CmdID");
        byte[] byData = bundle.getByteArray("Data");
        // command type 2: response, 3: error
        if (i32CmdType == 2) {
            switch (i32CmdMode)
            {
                case 0:
                    if (i32CmdID == 0) {
                        _bSetModeDone = true;
                        Log.e(TAG, "_bSetModeDone = true");
                    }
                    break;
                case 255:
                    Log.e(TAG, "GPSOCK_MODE_Vendor ... ");
                    break;
                case 1:
                    Log.e(TAG, "GPSOCK_MODE_Record ... ");
                    break;
                case 2:
                    Log.e(TAG, "GPSOCK_MODE_CapturePicture ... ");
                    break;
                case 4:
                    Log.e(TAG, "GPSOCK_MODE_Menu ... ");
                    break;
                case 3:
                {
                    Log.e(TAG, "GPSOCK_MODE_Playback ... " + i32CmdID);
                    switch (i32CmdID)
                    {
                        // file count
                        case 2:
                        {
                            // Count is 16-bit little-endian: bytes 0x2C,0x01 give 0x012C = 300.
                            int fileCount = (int)byData[0] & 0x00FF;
                            fileCount |= (int)(byData[1] & 0x00FF) << 8;

                            // On zero the EMPTY message hides loading and shows a toast, and
                            // fileCount is left as it was.
                            if (fileCount <= 0){
                                mHandler.sendEmptyMessage(EMPTY);
                            }else {
                                this.fileCount = fileCount;

                                Log.e(TAG, "GPSOCK_Playback_CMD_GetFileCount:"+ this.fileCount);
                            }
                        }
                        break;
                        // page of the file list: offset and number of entries
                        case 3:
                        {
                            // Offset is 16-bit little-endian and the entry count 8-bit. The count
                            // is clamped to the files left, e.g. fileCount 300, offset 290, number
                            // 20 gives number 10.
                            int offset = (int)byData[0] & 0x00FF;
                            offset |= (int)(byData[1] & 0x00FF) << 8;
                            int number = (int)byData[2] & 0x00FF;
                            if (offset + number > fileCount){
                                number = fileCount - offset;
                            }

                            synchronized (mCameraFiles) {
                                for (int i = offset; i < offset+number; i++) {
                                    // Receives the six time bytes that GPCamGetFileTime fills for
                                    // file i.
                                    byte[] pbyBuf = new byte[6];
                                    String path = CamWrapper.getComWrapperInstance().GPCamGetFileName(i);
                                    path = path!=null?path:"";
                                    Log.e(TAG, path +":"+i);
                                    // A name containing "lock" in any case gets attr 0x21, which
                                    // sends videos to VIDEO_URGENT_PATH; any other name gets 0x22.
                                    int attr = path.toLowerCase().contains("lock")?0x21:0x22;
                                    String dir = "";
                                    boolean isImage = false;
                                    switch(fileType){
                                        case TYPE_VIDEO: {
                                            // Entries of the other type are skipped before any
                                            // bean is made, so they are in neither mCameraFiles
                                            // nor mFiles.
                                            if (FileTypeUtil.getFileType(path) != 1)continue;
                                            dir = attr==0x21? Constant.FilePath.VIDEO_URGENT_PATH:Constant.FilePath.VIDEO_PATH;
                                            isImage = false;
                                            break;
                                        }
                                        case TYPE_PHOTO: {
                                            if (FileTypeUtil.getFileType(path) != 2)continue;
                                            dir = Constant.FilePath.PHOTO_PATH;
                                            isImage = true;
                                            break;
                                        }
                                    }

                                    FileDomain bean = new FileDomain();
                                    bean.name = path;
                                    bean.LargeSize = bean.size = CamWrapper.getComWrapperInstance().GPCamGetFileSize(i);
                                    CamWrapper.getComWrapperInstance().GPCamGetFileTime(i, pbyBuf);
                                    StringBuilder sbBuf = new StringBuilder();
                                    String text;
                                    // Each byte is printed as two decimal digits and the six are
                                    // joined into the yyMMddHHmmss string.
                                    for (int j = 0; j < 6; j++) {
                                        text = String.format(Locale.ENGLISH,"%02d", pbyBuf[j]);
                                        sbBuf.append(text);
                                    }
                                    text = sbBuf.toString();
                                    // createTime is set before parsing, so if parsing fails the
                                    // bean keeps createTime while time and timeCode keep their
                                    // defaults.
                                    try {
                                        bean.createTime = text;
                                        Date date = format.parse(text);
                                        text = format1.format(date);
                                        bean.time = text;
                                        bean.timeCode = date.getTime();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    bean.isPicture = isImage;
                                    bean.attr = attr;
                                    bean.index = i;
                                    // Local target path, e.g. camera name "/DCIM/A.JPG" with
                                    // createTime "010203040506" gives PHOTO_PATH +
                                    // "/010203040506-A.JPG"; the time prefix keeps same-named
                                    // files from colliding.
                                    bean.fpath = dir + "/" + bean.createTime + "-" + new File(path).getName();
                                    mCameraFiles.add(0, bean);
                                    mFiles.put(i, bean);

                                }
                            }

                            // The list counts as complete once a page reaches fileCount, and only
                            // then does END go to the view.
                            if (offset+number >= fileCount){
                                sendMessage(END);
                            }
                        }
                        break;
                        // thumbnail: file index, path length, path
                        case 4:
                        {
                            // Thumbnail reply: 16-bit file index, 16-bit path length, then that
                            // many path bytes, each widened to a char.
                            int i32FileIndex = (int)byData[0] & 0x00FF;
                            i32FileIndex |= (int)(byData[1] & 0x00FF) << 8;
                            int i32FileNameLength = (int)byData[2] & 0x00FF;
                            i32FileNameLength |= (int)(byData[3] & 0x00FF) << 8;

                            char[] chBuf = new char[i32FileNameLength];
                            chBuf[0] = '\0';

                            for (int j = 0; j < i32FileNameLength; j++)
                                chBuf[j] = (char) (byData[j+4] & 0x00FF);
                            _i32GotThumbnailFileIndex = i32FileIndex;
                            _i32CommandIndex = i32CmdIndex;
                            // When stopped, the command is aborted by its index and a status
                            // request is sent, which ends the chain.
                            if (bIsStopUpdateThumbnail) {
                                CamWrapper.getComWrapperInstance().GPCamAbort(_i32CommandIndex);
                                CamWrapper.getComWrapperInstance().GPCamSendGetStatus();
                            }
                            else
                            {
                                synchronized (mCameraFiles) {
                                    // Continues with the list position after this bean. When the
                                    // bean is last, the position equals the size, so
                                    // startGetThumbnail falls back to scanning for any entry still
                                    // missing a thumbnail.
                                    if (_i32GotThumbnailFileIndex < fileCount) {
                                        FileDomain bean = mFiles.get(_i32GotThumbnailFileIndex);
                                        if (bean != null) {
                                            bean.setThumbnailUrl(String.valueOf(chBuf));
                                        }
                                        mView.updateThumb(bean);
                                        startGetThumbnail(mCameraFiles.indexOf(bean)+1);
                                    }
                                }
                            }
                        }
                        break;
                        // download: first byte 1 means the file is ready, otherwise byte 1 is the progress
                        case 5:
                        {
                            // Download reply: first byte 1 means the file is ready, with a 16-bit
                            // index, a 16-bit path length and the path starting at byte 1;
                            // otherwise byte 1 is the percentage.
                            _i32CommandIndex = i32CmdIndex;
                            if ((byData[0] & 0x00FF) == 1) {
                                int i32FileIndex = (int)byData[1] & 0x00FF;
                                i32FileIndex |= (int)(byData[2] & 0x00FF) << 8;
                                int i32FileNameLength = (int)byData[3] & 0x00FF;
                                i32FileNameLength |= (int)(byData[4] & 0x00FF) << 8;

                                char[] chBuf = new char[i32FileNameLength];
                                chBuf[0] = '\0';

                                for (int j = 0; j < i32FileNameLength; j++)
                                    chBuf[j] = (char) (byData[j+5] & 0x00FF);
                                String strFilePath = String.valueOf(chBuf);

                                if (i32FileIndex < fileCount) {
                                    final FileDomain bean = mFiles.get(i32FileIndex);
                                    if (bean != null) {
                                        // The copy runs on its own thread so file I/O stays off
                                        // the handler's thread. The broadcast that follows tells
                                        // the album screen whether a video or an image was added.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                copyFile(strFilePath, bean.fpath);
                                                if (FileTypeUtil.getFileType(strFilePath) == FileTypeUtil.TYPE_VIDEO) {
                                                    Intent intent = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                                                    intent.putExtra("isVideo", true);
                                                    App.getInstance().sendBroadcast(intent);
                                                } else if (FileTypeUtil.getFileType(strFilePath) == FileTypeUtil.TYPE_IMAGE) {
                                                    Intent intent = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                                                    intent.putExtra("isVideo", false);
                                                    App.getInstance().sendBroadcast(intent);
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            } else {
                                int i32Percentage = (int)byData[1] & 0x00FF;
                                // Progress is shown only when a download dialog has been set.
                                if (m_DownloadDialog != null)
                                    m_DownloadDialog.setProgress(i32Percentage, 1, 1);
                            }
                        }
                        break;
                    }
                }break;
            }
        }
        else if (i32CmdType == 3) {
            // Error code is 16-bit little-endian; each known code is only logged and the view is
            // not told.
            int error = byData[0] & 0xff;
            error |= (byData[1]&0xff)<<8;

            switch (error)
            {
                case 65472:
                    Log.e(TAG, "Error_LostConnection ...");
                    break;
                case 65473:
                    Log.e(TAG, "Error_SocketClosed ... ");
                    break;
                case 65535:
                    Log.e(TAG, "Error_ServerIsBusy ... ");
                    break;
                case 65534:
                    Log.e(TAG, "Error_InvalidCommand ... ");
                    break;
                case 65533:
                    Log.e(TAG, "Error_RequestTimeOut ... ");
                    break;
                case 65532:
                    Log.e(TAG, "Error_ModeError ... ");
                    break;
                case 65531:
                    Log.e(TAG, "Error_NoStorage ... ");
                    break;
                case 65530:
                    Log.e(TAG, "Error_WriteFail ... ");
                    break;
                case 65529:
                    Log.e(TAG, "Error_GetFileListFail ... ");
                    break;
                case 65527:
                    Log.e(TAG, "Error_FullStorage ... ");
                    break;
                case 65523:
                    Log.e(TAG, "Error_NoFile ...");
                    break;
            }
        }
    }
    private DownloadDialog m_DownloadDialog;

    /**
     * The wrapper posts every status with what START; the Bundle carries CmdIndex, CmdType,
     * CmdMode, CmdID and Data.
     */
    private Handler m_FromWrapperHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case START: {
                    Bundle b = msg.getData();
                    ParseGPCamStatus(b);
                }break;
            }
        }
    } ;
    /**
     * Deletes an existing target file first, copies in 1 KB chunks, then asks the media scanner to
     * index the new file. Any exception is logged and skips the scan, because the scan sits inside
     * the same try.
     */
    private void copyFile(String oldPath, String newPath) {
        try {
            File t = new File(newPath);
            if(t.exists()){
                if (t.isFile()){
                    t.delete();
                }
            }

            try (InputStream fosfrom = new FileInputStream(oldPath);
                 OutputStream fosto = new FileOutputStream(newPath)) {
                byte bt[] = new byte[1024];
                int c;
                while ((c = fosfrom.read(bt)) != -1) {
                    fosto.write(bt, 0, c); //将内容写到新文件当中
                }
                fosto.flush();
            }

            FileUtils.scanFile(App.getInstance(), t,null);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
