/*
 * Downloads each file of a MinuteFile group over HTTP on a shared download pool and tracks the
 * progress of the group as a whole. Each group's state is rebuilt from disk by
 * getMinuteFileDownloadInfo and kept in mInfos under the MinuteFile's hashCode. download() queues
 * a DownloadTask, which resumes partial temp files with a Range request and renames each finished
 * temp file to its save path. A .ts result is remuxed to mp4 through FFmpeg, and GPS data parsed
 * from the .ts is written into the mp4. pause and cancel only change the group's state, which the
 * task's read loop checks between buffers; every state change goes through notifyStateChanged to
 * the observers, a completion toast and broadcast, and DownloadStateManager progress.
 */
package com.garsavex.okcam.data;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.media.FFmpegCmd;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.data.bean.DownLoadInfo;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.executor.ThreadPoolManager;
import com.garsavex.okcam.executor.ThreadPoolProxy;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.gps.GpsParser;
import com.garsavex.okcam.gps.GpsWriter;
import com.garsavex.okcam.util.FileTypeUtil;
import com.garsavex.okcam.util.FileUtils;
import com.garsavex.okcam.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MinuteFileDownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * These values are stored in MinuteFileDownloadInfo.state. TRANSCODE_START and TRANSCODE_END
     * are only sent on a separate info object created by transcoding2Mp4, never on a group's own
     * info.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITTING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_DOWNLOADED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_TRANSCODE_START = 6;
    public static final int STATE_TRANSCODE_END = 7;

    /**
     * There is one flag shared by every task. Any task that ends clears it, as does
     * downLoadFinish, even while another group may still be running.
     */
    public  static boolean isDownloading = false;

    private static MinuteFileDownloadManager instance;
    /**
     * The key is MinuteFile.hashCode(), and insertion order is kept. Only download and addInfo put
     * entries; updateCache removes them.
     */
    private Map<Integer, MinuteFileDownloadInfo> mInfos
            = new LinkedHashMap<Integer, MinuteFileDownloadInfo>();
    /**
     * The set is a LinkedHashSet, so observers are notified in the order they were registered. All
     * access goes through synchronized methods.
     */
    private HashSet<DownloadObserver> mObservers
            = new LinkedHashSet<DownloadObserver>();

    /**
     * These are written under mGpsLock just before transcoding2Mp4 runs, which copies them into
     * locals. A later parse that reassigns them does not change data already handed to an FFmpeg
     * callback.
     */
    List<GpsInfoBean> _gpsinfos = new ArrayList<>();
    private int mEncryptType;
    private final Object mGpsLock = new Object();

    private MinuteFileDownloadManager() {
    }
    private ThreadPoolProxy mPool;
    {
        // The instance initializer runs before the constructor body, so the pool exists as soon as
        // the singleton is built.
        mPool = ThreadPoolManager.getInstance().getDownloadPool();
    }

    public static MinuteFileDownloadManager getInstance() {
        if (instance == null) {
            synchronized (MinuteFileDownloadManager.class) {
                if (instance == null) {
                    instance = new MinuteFileDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the first group whose first file has the same name as filepath, ignoring directories
     * and case; for example "/sd/A.TS" matches "x/a.ts". The next download then rebuilds that
     * group from disk. The break after remove ends the iteration over the map that was just
     * modified. A group with an empty file list throws, and the exception is logged and skipped.
     */
    public void updateCache(String filepath){
        for(Integer key:mInfos.keySet()){
            MinuteFileDownloadInfo info = mInfos.get(key);
            try {
                if(new File(filepath).getName().equalsIgnoreCase(new File(info.allDownloadInfos.get(0).fileName).getName())){
                    mInfos.remove(key);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds fresh state purely from disk; it neither reads nor writes mInfos. allSize sums the
     * expected sizes of all files, while downloadSize adds the full size of finished files plus
     * the length of any partial temp files.
     */
    public MinuteFileDownloadInfo getMinuteFileDownloadInfo(MinuteFile minuteFile) {
        MinuteFileDownloadInfo info = new MinuteFileDownloadInfo();
        info.key = minuteFile.hashCode();
        List<FileDomain> fileDomains = minuteFile.fileDomains;
        for (int i = 0; i < fileDomains.size(); i++) {
            FileDomain fileDomain = fileDomains.get(i);
            DownLoadInfo downloadInfo = generateDownloadInfo(fileDomain);
            String savePath = downloadInfo.savePath;

            Log.e("TAG334", "download: "+savePath );
            // Downloaded .ts files are remuxed to an mp4 with the same base name, and the .ts is
            // deleted when the remux succeeds. The case-insensitive regex therefore also checks
            // for that mp4 name.
            File saveFile = new File(savePath.replaceAll("(?i)\\.ts$",".mp4"));
            File saveTsFile = new File(savePath);
            // A file counts as done if the mp4, the .ts or the file at fpath exists, and counts
            // its full size as downloaded. info.state is DOWNLOADED only while no file so far is
            // missing; a missing file overwrites it.
            if (saveFile.exists() || saveTsFile.exists() || new File(fileDomain.fpath).exists()) {
                downloadInfo.state = STATE_DOWNLOADED;
                info.downloadedInfos.add(downloadInfo);
                info.downloadSize+=downloadInfo.size;
                if (info.waitDownloadInfos.isEmpty()) {
                    info.state = STATE_DOWNLOADED;
                }
            } else {
                info.waitDownloadInfos.add(downloadInfo);
                String tempPath = downloadInfo.tempPath;
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    // Partial bytes count as already downloaded, so progress resumes where it left
                    // off. DownloadTask subtracts them again if the server does not honour the
                    // range.
                    info.downloadSize+=tempFile.length();
                    info.state = STATE_PAUSE;
                } else {
                    info.state = STATE_NONE;
                }
            }
            info.allSize += downloadInfo.size;
            info.allDownloadInfos.add(downloadInfo);

        }
        return info;
    }

    /**
     * attr selects the folder for savePath; values other than 33 and 30 fall through to
     * getDownloadPath.
     */
    public DownLoadInfo generateDownloadInfo(FileDomain fileInfo) {
        DownLoadInfo info = new DownLoadInfo();
        info.fileName = fileInfo.getName();
        info.downloadUrl = fileInfo.getDownloadPath();
        String filename = fileInfo.getName();
        if(fileInfo.attr == 33) {//紧急文件保存
            info.savePath = FileManager. getDownloadUrgentPath(filename);
        }else if(fileInfo.attr == 30) {//时间分段保存
            info.savePath = FileManager. getDownloadTimePath(filename);
        }else{
            //保存到本地的路径?
            info.savePath = getDownloadPath(filename);//根据这个判断是否已经下载过这个文件
        }

        // The temp path depends only on the last segment of the name, not on attr.
        info.tempPath = getTempPath(filename);
        info.timeCode = fileInfo.timeCode;
        info.size = fileInfo.getSize();
        return info;
    }

    public String getDownloadPath(String filename) {
        // Keeps the text after the last '/'; for example "/DCIM/Movie/A.TS" gives "A.TS". With no
        // slash, lastIndexOf returns -1, +1 gives 0, and the whole name is kept.
        String name = filename.substring(filename.lastIndexOf("/")+1);
        File file = new File(FileManager. getDownloadPath( name));
        return file.getAbsolutePath();
    }

    public String getTempPath(String filename) {
        String name = filename.substring(filename.lastIndexOf("/")+1);
        File file = new File(FileManager. getTempPath(name));
        return file.getAbsolutePath();
    }

    public void download(MinuteFile minuteFile) {
        // A group that is already queued or running is ignored; a group in any other state is
        // rebuilt from disk and replaces its map entry.
        MinuteFileDownloadInfo running = mInfos.get(minuteFile.hashCode());
        if (running != null && (running.state == STATE_WAITTING || running.state == STATE_DOWNLOADING)) {
            return;
        }
        MinuteFileDownloadInfo info = getMinuteFileDownloadInfo(minuteFile);
        Log.e(TAG, "download: state = " + info.state+info.key);
        if(info.state == STATE_DOWNLOADED||info.state==STATE_DOWNLOADING){
            return;//过滤文件被反复下载
        }
        // Observers hear WAITTING before the task is submitted, so this notification always comes
        // before the task's DOWNLOADING one.
        info.state = STATE_WAITTING;
        notifyStateChanged(info);
        mInfos.put(minuteFile.hashCode(), info);
        info.task = new DownloadTask(info);
        mPool.execute(info.task);
    }
    public void cancle(){
        // shutdownNow is called on mPool itself, the same pool that download() submits to.
        mPool.shutdownNow();
        // Queued groups were dropped with the pool, so a later download() may queue them again.
        for (MinuteFileDownloadInfo queued : mInfos.values()) {
            if (queued.state == STATE_WAITTING) {
                queued.state = STATE_NONE;
            }
        }
    }

    /**
     * Registers a group's disk state without queueing it, so pause and cancel can find it by
     * hashCode.
     */
    public void addInfo(MinuteFile minuteFile){
        MinuteFileDownloadInfo info = getMinuteFileDownloadInfo(minuteFile);
        mInfos.put(minuteFile.hashCode(), info);
    }


    private void transcoding2Mp4(final String cachePath){
        // Swaps the extension after the last dot; for example "/x/A.ts" gives "/x/A.mp4". -y
        // overwrites an existing output, and the two copy options copy the streams without
        // re-encoding.
        String outPath = cachePath.substring(0,cachePath.lastIndexOf("."))+".mp4";
        String cmd = String.format("ffmpeg -y -i %s -vcodec copy -acodec copy %s", cachePath, outPath);
        String[] cmdLine = new String[2];
        cmdLine [0] = cmd;
        cmdLine [1] = "";
        // This is a new info object with default fields, so observers receive the transcode states
        // without a key or file lists.
        MinuteFileDownloadInfo mMinuteFileDownloadInfo = new MinuteFileDownloadInfo();
        final List<GpsInfoBean> gpsinfos = _gpsinfos;
        final int encryptType = mEncryptType;
        FFmpegCmd.execute (cmdLine, new FFmpegCmd.OnHandleListener () {
            @Override
            public void onBegin() {
                Timber.e("onBegin");
                mMinuteFileDownloadInfo.state = STATE_TRANSCODE_START;
                notifyStateChanged(mMinuteFileDownloadInfo);
            }

            @Override
            public void onEnd(int result) {
                Timber.e("onEnd ret = "+result);
                GpsWriter writer = new GpsWriter();
                writer.writeGps2mp4(outPath,gpsinfos,encryptType);
                File file = new File(cachePath);
                if (result == 0) {
                    file.delete();
                }
                downLoadFinish(outPath);
                mMinuteFileDownloadInfo.state = STATE_TRANSCODE_END;
                notifyStateChanged(mMinuteFileDownloadInfo);
            }
        });
    }

    /**
     * Sends the album refresh broadcast only for video or image files; exceptions from the type
     * check are swallowed. The media scan runs for every path.
     */
    public void downLoadFinish(String savePath) {
        isDownloading = false;
        try {
            if (FileTypeUtil.getFileType(savePath)==FileTypeUtil.TYPE_VIDEO){
                Intent intent =new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                intent.putExtra("isVideo",true);
                AppGlobals.getApplication().sendBroadcast(intent);
            }
            else if (FileTypeUtil.getFileType(savePath)==FileTypeUtil.TYPE_IMAGE){
                Intent intent =new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                intent.putExtra("isVideo",false);
                AppGlobals.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {

        }
        FileUtils.scanFile(AppGlobals.getApplication(), new File(savePath),null);

    }

    public void pause(MinuteFile minuteFile) {
        MinuteFileDownloadInfo info = mInfos.get(minuteFile.hashCode());
        if (info == null) {
            return;
        }
        // Only a running group is paused. Removing the task from the pool affects the queue, and
        // the running loop sees PAUSE after its current buffer, keeps the temp file and notifies
        // observers itself.
        if (info.state == STATE_DOWNLOADING) {
            mPool.remove(info.task);
            info.state = STATE_PAUSE;
        }
    }

    public void cancel(MinuteFile minuteFile) {
        MinuteFileDownloadInfo info = mInfos.get(minuteFile.hashCode());
        if (info == null) {
            return;
        }
        // A group added through addInfo alone has no task and is left unchanged. Otherwise NONE
        // stops the read loop, which then deletes the temp file.
        if (info.task != null) {
            mPool.remove(info.task);
            info.state = STATE_NONE;
            notifyStateChanged(info);
        }
    }

    private class DownloadTask implements Runnable {

        private MinuteFileDownloadInfo mMinuteFileDownloadInfo;

        public DownloadTask(MinuteFileDownloadInfo minuteFileDownloadInfo) {
            mMinuteFileDownloadInfo = minuteFileDownloadInfo;
        }

        /**
         * Files in waitDownloadInfos are downloaded one after another on the same pool thread.
         * Each exit path below ends the whole group, not just the current file.
         */
        public void run() {
            mMinuteFileDownloadInfo.state = STATE_DOWNLOADING;
            isDownloading = true;
            notifyStateChanged(mMinuteFileDownloadInfo);
            for (int i = 0; i < mMinuteFileDownloadInfo.waitDownloadInfos.size(); i++) {
                DownLoadInfo downInfo = mMinuteFileDownloadInfo.waitDownloadInfos.get(i);

                String downloadPath = downInfo.downloadUrl;
                String tempPath = downInfo.tempPath;
                InputStream is = null;
                FileOutputStream os = null;
                File file = new File(tempPath);
                long jindu = 0;
                // bytes read in this session
                long readLength = 0;

                if (file.exists()) {
                    jindu = file.length();
                }
                long contentLength = 0;

                try {
                    URL url = new URL(downloadPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("User-Agent", "NetFox");
                    // The range starts at the temp file's current length; with no temp file this
                    // is "bytes=0-", which asks for the whole file.
                    conn.setRequestProperty("RANGE", "bytes=" + jindu + "-");
                    // A server that ignores the range sends the full body. The bytes already
                    // counted are taken back out, and the stream overwrites the file because
                    // append is false when jindu is 0. For example, jindu 4096 with a 200 response
                    // subtracts 4096 and restarts at 0.
                    if (jindu > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        mMinuteFileDownloadInfo.downloadSize -= jindu;
                        jindu = 0;
                    }

                    contentLength = conn.getContentLength();
                    // Without a Content-Length header, the remaining expected size is used; for
                    // example size 10000 with jindu 4096 gives 5904.
                    if (contentLength <= 0) {
                        contentLength = downInfo.size - jindu;
                    }
                    // When no expected sizes were known, the first response's length becomes the
                    // size of the group and of its first file.
                    if (mMinuteFileDownloadInfo.allSize == 0) {
                        mMinuteFileDownloadInfo.allSize = contentLength;
                        mMinuteFileDownloadInfo.allDownloadInfos.get(0).size = contentLength;
                    }
                    is = conn.getInputStream();
                    os = new FileOutputStream(file, jindu > 0);
                    int len = 0;
                    byte[] buffer = new byte[1024 << 4];
                    // The loop reads 16 KiB at a time. It stops at end of stream, on a pause or
                    // cancel, or when CameraManager.allowDownloads turns false.
                    while ((len = is.read(buffer)) != -1&& mMinuteFileDownloadInfo.state != STATE_PAUSE && mMinuteFileDownloadInfo.state != STATE_NONE&&CameraManager.allowDownloads) {
                        os.write(buffer, 0, len);
                        readLength += len;
                        mMinuteFileDownloadInfo.downloadSize += len;
                        try {
                            // Observers are notified only when the whole percent has grown by at
                            // least 1, and they still see the old progress value because it is
                            // updated after the call. For example, downloadSize 5000 of allSize
                            // 20000 gives 25, and with progress at 24 this notifies and then sets
                            // progress to 25. A zero allSize throws ArithmeticException, which is
                            // caught here.
                            if ((mMinuteFileDownloadInfo.downloadSize * 100 / mMinuteFileDownloadInfo.allSize) - mMinuteFileDownloadInfo.progress >= 1) {
                                notifyStateChanged(mMinuteFileDownloadInfo);
                                mMinuteFileDownloadInfo.progress = (int) (mMinuteFileDownloadInfo.downloadSize * 100 / mMinuteFileDownloadInfo.allSize);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The temp file is kept and no notification is sent, so the group looks paused
                    // to anyone who reads its state.
                    if (!CameraManager.allowDownloads){
                        mMinuteFileDownloadInfo.state = STATE_PAUSE;
                        return;
                    }
                    if (mMinuteFileDownloadInfo.state == STATE_NONE) {
                        isDownloading = false;
                        file.delete();
                        return;
                    }
                    if (mMinuteFileDownloadInfo.state == MinuteFileDownloadManager.STATE_PAUSE) {
                        notifyStateChanged(mMinuteFileDownloadInfo);
                        isDownloading = false;
                        return;
                    }
                    // A short read with no pause or cancel, for example a dropped connection,
                    // pauses the group and keeps the temp file for a later resume. Any other state
                    // marks the group failed and deletes the temp file.
                    if (readLength < contentLength) {
                        if (mMinuteFileDownloadInfo.state == MinuteFileDownloadManager.STATE_DOWNLOADING) {
                            mMinuteFileDownloadInfo.state = STATE_PAUSE;
                            notifyStateChanged(mMinuteFileDownloadInfo);
                        } else {
                            mPool.remove(mMinuteFileDownloadInfo.task);
                            mMinuteFileDownloadInfo.state = STATE_FAILED;
                            notifyStateChanged(mMinuteFileDownloadInfo);
                            file.delete();
                        }
                        isDownloading = false;
                        return;
                    }
                    // The temp bytes were counted up front, so only what the expected size still
                    // lacks is added, e.g. 10000 - 4096 - 5904 = 0.
                    mMinuteFileDownloadInfo.downloadSize += downInfo.size - jindu - readLength;

                    final String cachePath = downInfo.savePath;
                    File newFile = new File(cachePath);
                    // The temp file becomes the final file here; the rename result is only logged.
                    boolean ok =file.renameTo(newFile);
                    Log.e(TAG, "run: "+ok);
                    isDownloading = false;
                    if(cachePath.toLowerCase().endsWith(".ts")){
                        // The GPS parse and the writes to the shared fields run under mGpsLock, so
                        // two finished .ts files cannot swap their GPS data before their
                        // transcodes start.
                        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                //修改gps
                                synchronized (mGpsLock) {
                                    mEncryptType = 3;//写死gps类型
                                    _gpsinfos = GpsParser.parseFile(cachePath);
                                    transcoding2Mp4(cachePath);
                                }
                            }
                        });
                    }else{
                        FileUtils.scanFile(AppGlobals.getApplication(), newFile, null);
                    }


                    // The group is done once every counted byte is in. Otherwise the for loop goes
                    // on to the next waiting file.
                    if (mMinuteFileDownloadInfo.downloadSize >= mMinuteFileDownloadInfo.allSize) {
                        mPool.remove(mMinuteFileDownloadInfo.task);
                        mMinuteFileDownloadInfo.state = STATE_DOWNLOADED;
                        notifyStateChanged(mMinuteFileDownloadInfo);
                        isDownloading = false;
                        return;
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    mMinuteFileDownloadInfo.state = STATE_FAILED;
                    notifyStateChanged(mMinuteFileDownloadInfo);
                    isDownloading = false;
                    return;
                } finally {
                    // The finally block also runs on every return above, so both streams are
                    // closed on all paths.
                    isDownloading = false;
                    IOUtils.close(os);
                    IOUtils.close(is);
                }
            }
        }

    }

    /**
     * This is synchronized with the observer methods, so iterating the observers never overlaps an
     * add or remove. Observers are called on the thread that changed the state, which is often a
     * pool thread.
     */
    private synchronized void notifyStateChanged(MinuteFileDownloadInfo info) {
        if(info.state == STATE_DOWNLOADED){
            ArchTaskExecutor.getMainThreadExecutor().execute(()->{
                ToastUtil.showShortToast(AppGlobals.getApplication(),info.allDownloadInfos.get(0).fileName+AppGlobals.getApplication().getString(R.string.download_cuccess));

                // The global download indicator stops only when the pool has no queued and no
                // active tasks.
                if(mPool.getRemainCount()<=0&&mPool.getActiveCount()<=0){
                    DownloadStateManager.getInstance().stopDownload();
                }
                try {
                    Intent intent =new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                    intent.putExtra("isVideo",FileTypeUtil.getFileType(info.allDownloadInfos.get(0).savePath)==FileTypeUtil.TYPE_VIDEO);
                    AppGlobals.getApplication().sendBroadcast(intent);
                } catch (Exception e) {

                }
            });

        }
        for (DownloadObserver observer : mObservers) {
            observer.onDownloadStateChanged(info);
        }
        // Progress and the pool's remaining count are posted to the UI thread only while a group
        // is running.
        if(info.state == STATE_DOWNLOADING) {
            UIUtils.post(()->{
                DownloadStateManager.getInstance().updateProgress("", info.progress,mPool.getRemainCount());
            });

        }
    }

    public synchronized void addObserver(DownloadObserver observer) {
        if (mObservers.contains(observer)) return;
        mObservers.add(observer);
    }

    public synchronized void deleteObserver(DownloadObserver observer) {
        mObservers.remove(observer);
    }

    public synchronized void removeAllObserver() {
        mObservers.clear();
    }

    /**
     * Callbacks run synchronously inside notifyStateChanged, on whichever thread changed the
     * state.
     */
    public interface DownloadObserver {
        void onDownloadStateChanged(MinuteFileDownloadInfo downloadedInfo);
    }
}
