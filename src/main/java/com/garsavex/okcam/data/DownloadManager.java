/*
 * Manages file downloads from URLs into local photo and video folders, resuming partial downloads
 * and reporting each state change to registered observers. download builds a DownLoadInfo from a
 * FileDomain, stores it in mInfos by file name and queues a DownloadTask on the download pool. The
 * task streams bytes into a .temp file and renames it to the final path; for .ts files it then
 * parses GPS points and remuxes the file to .mp4 with FFmpeg. pause, cancel and cancelAll stop a
 * running task only indirectly, by changing the info's state or the static allowDownload flag that
 * the copy loop checks on each chunk. Observers are called on whichever thread changes the state:
 * the pool thread or the main-thread executor.
 */
package com.garsavex.okcam.data;

import com.alibaba.fastjson.util.IOUtils;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.media.FFmpegCmd;
import com.garsavex.okcam.data.bean.DownLoadInfo;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.executor.ThreadPoolManager;
import com.garsavex.okcam.executor.ThreadPoolProxy;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.gps.GpsParser;
import com.garsavex.okcam.gps.GpsWriter;
import com.garsavex.okcam.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * 下载管理
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * Values 0 to 8 stored in DownLoadInfo.state; observers compare against these constants.
     */
    public static final int STATE_NONE = 0; //无状态
    public static final int STATE_WAITTING = 1;   //等待下载
    public static final int STATE_DOWNLOADING = 2; //下载中
    public static final int STATE_PAUSE = 3;    //下载暂停
    public static final int STATE_DOWNLOADED = 4;   //下载完成
    public static final int STATE_FAILED = 5; //下载错误
    public static final int STATE_TRANSCODE_START = 6; //转码开始
    public static final int STATE_TRANSCODE_END = 7; //转码结束
    public static final int STATE_CANCEL = 8; //下载取消

    /**
     * Lazily created singleton, built under the class lock in getInstance.
     */
    private static DownloadManager instance;

    /**
     * Keyed by file name, so a second download of the same name replaces the earlier entry.
     */
    private Map<String, DownLoadInfo> mInfos = new LinkedHashMap<String, DownLoadInfo>();

    /**
     * Guarded by this instance's lock: notifyStateChanged, addObserver and deleteObserver are all
     * synchronized, so the list is never changed during iteration.
     */
    private List<DownloadObserver> mObservers = new LinkedList<DownloadObserver>();

    private ThreadPoolProxy mPool;

    /**
     * Static flags shared by every task. cancelAll clears allowDownload, the copy loop checks it
     * on each chunk, and download sets it back to true. isDownloading is set while a task runs and
     * cleared on every exit path.
     */
    public static volatile boolean allowDownload = true;
    public static volatile boolean isDownloading = false;

    private DownloadManager() {
        mPool = ThreadPoolManager.getInstance().getDownloadPool();
    }

    public static DownloadManager getInstance() {

        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    public DownLoadInfo getDownloadInfo(FileDomain fileDomain) {
        // Returns the tracked info if one exists. Otherwise it returns a freshly generated info
        // that is not stored in mInfos, so repeated calls each build a new object.
        DownLoadInfo info = mInfos.get(fileDomain.getName());
        if (info != null) {
            return info;
        } else {
            return generateDownloadInfo(fileDomain);
        }
    }

    public static DownLoadInfo generateDownloadInfo(FileDomain fileDomain) {
        DownLoadInfo info = new DownLoadInfo();
        info.fileDomain = fileDomain;
        info.fileName = fileDomain.getName();
        info.downloadUrl = fileDomain.getDownloadPath();
        info.size = fileDomain.getSize();
        info.tempPath = FileManager.getTempPath(fileDomain.name);

        // A leftover .temp file means an earlier attempt stopped partway. Its length becomes the
        // resume offset, and the state is marked STATE_FAILED so callers see the download as
        // unfinished.
        File temp = new File(info.tempPath); //临时文件
        if (temp.exists()) { //判断是否已存在，部分下载的文件
            info.downloadedSize = temp.length(); //获取已下载的长度
            info.state = DownloadManager.STATE_FAILED;
        }

        /*确定保存地址*/
        if (fileDomain.attr == 33) {
            // attr 33 saves under getDownloadUrgentPath and attr 30 under getDownloadTimePath;
            // anything else goes under getDownloadPath by file type.
            info.savePath = FileManager.getDownloadUrgentPath(fileDomain.getName());
        } else if (fileDomain.attr == 30) {
            info.savePath = FileManager.getDownloadTimePath(fileDomain.getName());
        } else {
            info.savePath = FileManager.getDownloadPath(fileDomain.getName());
        }
        /*判断是否已经下载完成*/
        File file = new File(info.savePath);
        // A ".ts" extension in any case is replaced, so "A.TS" also matches "A.mp4".
        File file_mp4 = new File(info.savePath.replaceAll("(?i)\\.ts$", ".mp4"));
        // A finished file counts as downloaded even when only its .mp4 remux exists, which
        // overrides the STATE_FAILED set above. In that case file.length() of the absent original
        // gives 0.
        if (file.exists() || file_mp4.exists()) {
            info.downloadedSize = file.length();
            info.state = DownloadManager.STATE_DOWNLOADED;
        }
        return info;
    }


    /**
     * 开始下载
     */
    public void download(FileDomain fileDomain) {
        // Re-enables downloading after cancelAll. The flag is static, so tasks already running see
        // it too.
        allowDownload = true;
        // A new info is built every time instead of reusing mInfos, so the resume offset always
        // comes from the current .temp file length.
        DownLoadInfo info = generateDownloadInfo(fileDomain);

        // Already-downloaded files return without notifying observers or touching mInfos.
        if (info.state == DownloadManager.STATE_DOWNLOADED) { //如果已下载，就不继续
            return;
        }

        info.state = DownloadManager.STATE_WAITTING; // 设置状态等待下载
        // Observers hear STATE_WAITTING before the info enters mInfos and before the task is
        // queued.
        notifyStateChanged(info);

        mInfos.put(fileDomain.getName(), info);

        DownloadTask task = new DownloadTask(info);
        // The task reference lets pause and cancel remove the task from the pool; the task's
        // finally block clears it.
        info.task = task;

        mPool.execute(task);
    }

    /**
     * 通知观察者
     */
    private synchronized void notifyStateChanged(DownLoadInfo info) {
        // Observers run while this lock is held, so an observer that blocks delays every other
        // notifier as well as addObserver and deleteObserver.
        ListIterator<DownloadObserver> iterator = mObservers.listIterator();
        while (iterator.hasNext()) {
            DownloadObserver observer = iterator.next();
            observer.onDownloadStateChanged(info);
        }
    }

    /**
     * 下载任务
     */
    class DownloadTask implements Runnable {

        private DownLoadInfo mInfo;

        public DownloadTask(DownLoadInfo info) {
            mInfo = info;
        }

        @SneakyThrows
        @Override
        public void run() {
            isDownloading = true;
            mInfo.state = DownloadManager.STATE_DOWNLOADING;
            notifyStateChanged(mInfo);
            InputStream in = null;
            OutputStream out = null;
            HttpURLConnection conn = null;
            File file = null;
            String downloadUrl = mInfo.downloadUrl;
            long len = 0;
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", "NetFox");
                // Asks the server to start at the bytes already on disk, e.g. downloadedSize 400
                // sends "bytes=400-". The output stream appends, so the temp file grows from that
                // point.
                conn.setRequestProperty("RANGE", "bytes=" + mInfo.downloadedSize + "-");
                len = conn.getContentLength();
                // When the server gives no length, the remaining size is worked out from the known
                // total: size 1000 with 400 already downloaded expects 600 bytes.
                if (len <= 0) {
                    len = mInfo.size - mInfo.downloadedSize; //兼容部分设备无法获取海词文件大小的问题
                }
                // Counts only the bytes written in this run, so it is compared with the remaining
                // length len, not with the full size.
                long temp_len = 0;
                in = conn.getInputStream();
                file = new File(mInfo.tempPath);
                out = new FileOutputStream(file, true);
                byte[] buffer = new byte[1024 * 16];
                int len2 = 0;
                // The copy stops at end of stream, when pause sets STATE_PAUSE, when cancel sets
                // STATE_NONE, or when cancelAll clears allowDownload. The read comes first in the
                // condition, so a chunk read in the same pass as a stop is not written.
                while ((len2 = in.read(buffer)) != -1
                        && mInfo.state != DownloadManager.STATE_PAUSE && mInfo.state != DownloadManager.STATE_NONE && allowDownload) {
                    out.write(buffer, 0, len2);
                    temp_len += len2;
                    mInfo.downloadedSize += len2;
                    /*下载进度通知*/
                    long curProcess = mInfo.downloadedSize * 100 / mInfo.size;
                    // Progress is a percent of the whole file: 40000 of 2000000 gives 2, and
                    // observers are told only when it rises by at least one point. A size of 0
                    // makes the division throw ArithmeticException, which the catch turns into
                    // STATE_FAILED.
                    if (curProcess - mInfo.progress >= 1) { //进度大于1通知刷新
                        mInfo.progress = (int) curProcess;
                        notifyStateChanged(mInfo);
                    }
                }

                // cancelAll is reported as a pause, so the temp file stays for a later resume.
                if (!allowDownload) {
                    mInfo.state = DownloadManager.STATE_PAUSE;
                }

                /*取消任务*/
                if (mInfo.state == DownloadManager.STATE_NONE) {
                    // cancel already notified observers, so the task exits without another
                    // notification.
                    isDownloading = false;
                    return;
                }

                /*暂停任务*/
                if (mInfo.state == DownloadManager.STATE_PAUSE) {
                    // pause() itself does not notify, so the pause reaches observers here.
                    notifyStateChanged(mInfo);
                    isDownloading = false;
                    return;
                }

                /*下载完成*/
                if (temp_len >= len) {
                    // The download is complete when this run wrote at least the expected remaining
                    // length. Observers get STATE_DOWNLOADED before the temp file is renamed to
                    // savePath.
                    mInfo.state = DownloadManager.STATE_DOWNLOADED;
                    notifyStateChanged(mInfo);
                    final String cachepath = mInfo.savePath;
                    final File curFile = new File(cachepath);
                    file.renameTo(curFile);
                    /*转换格式*/
                    if (cachepath.toLowerCase().endsWith(".ts")) {
                        // For .ts files, GPS points are parsed on this thread and the file is remuxed
                        // to mp4 on the main-thread executor. The transcode states follow STATE_DOWNLOADED.
                        final List<GpsInfoBean> gpsInfos = GpsParser.parseFile(cachepath);
                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The parsed points travel through the shared _gpsinfos field,
                                // which onEnd reads once FFmpeg finishes.
                                _gpsinfos = gpsInfos;
                                transcoding2Mp4(cachepath, mInfo);
                            }
                        });

                    } else {
                        /*发送广播刷新本地文件*/
                        notifyStateChanged(mInfo);
                        // Non-.ts files notify STATE_DOWNLOADED a second time and are then scanned
                        // so the media library sees them.
                        FileUtils.scanFile(AppGlobals.getApplication(), curFile, null);
                    }
                } else {
                    // The stream ended short while still downloading, as on a dropped connection.
                    // This becomes a pause, so the next download call resumes from the temp file.
                    if (mInfo.state == DownloadManager.STATE_DOWNLOADING) {  //下载时断网暂停
                        mInfo.state = DownloadManager.STATE_PAUSE;
                        isDownloading = false;
                        notifyStateChanged(mInfo);
                    } else {
                        mInfo.state = DownloadManager.STATE_FAILED;
                        notifyStateChanged(mInfo);
                        isDownloading = false;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a failed connection or the zero-size division, ends as
                // STATE_FAILED. The partial .temp file stays and becomes the resume point.
                e.printStackTrace();
                System.out.println("线程执行完成--exception");
                mInfo.state = DownloadManager.STATE_FAILED;
                notifyStateChanged(mInfo);
            } finally {
                // Runs on every exit, including the early returns for cancel and pause. The task
                // is always dropped from the pool and its reference cleared, so later cancel calls
                // do nothing.
                mPool.remove(mInfo.task);
                mInfo.task = null;
                IOUtils.close(out);
                IOUtils.close(in);
                isDownloading = false;
            }
        }


    }

    /**
     * Set on the main thread just before transcoding starts and read in onEnd.
     */
    List<GpsInfoBean> _gpsinfos;
    /**
     * Encryption type handed to GpsWriter.writeGps2mp4 together with the GPS points.
     */
    private int mEncryptType;

    private void transcoding2Mp4(String cachePath, DownLoadInfo mInfo) {
        // Replaces everything after the last dot, so "/v/A.TS" becomes "/v/A.mp4", the same .mp4
        // name that generateDownloadInfo checks.
        String outfile = cachePath.substring(0, cachePath.lastIndexOf(".")) + ".mp4";
        // -y overwrites an existing output, and the copy codecs remux without re-encoding, so only
        // the container changes.
        String cmd = String.format("ffmpeg -y -i %s -vcodec copy -acodec copy %s", cachePath, outfile);
        String[] args = {cmd, ""};
        FFmpegCmd.execute(args, new FFmpegCmd.OnHandleListener() {
            @Override
            public void onBegin() {
                mInfo.state = STATE_TRANSCODE_START;
                notifyStateChanged(mInfo);
            }

            @Override
            public void onEnd(int result) {
                // On success, writes the GPS points parsed from the .TS into the mp4, deletes the
                // .TS, and then rescans the mp4 for the media library.
                if (result != 0) {
                    // A nonzero FFmpeg result leaves the .ts file in place and reports failure.
                    mInfo.state = STATE_FAILED;
                    notifyStateChanged(mInfo);
                    return;
                }
                new GpsWriter().writeGps2mp4(outfile, _gpsinfos, mEncryptType);
                new File(cachePath).delete();
                /*发送广播刷新本地文件*/
                FileUtils.scanFile(AppGlobals.getApplication(), new File(outfile), null);
                mInfo.state = STATE_TRANSCODE_END;
                notifyStateChanged(mInfo);
            }
        });
    }

    /**
     * 暂停下载
     *
     * @param fileDomain
     */
    public void pause(FileDomain fileDomain) {
        DownLoadInfo info = mInfos.get(fileDomain.getName());
        if (info == null) {
            return;
        }
        // Only a running download is paused; the task sees STATE_PAUSE in its copy loop and sends
        // the notification itself. Queued tasks in STATE_WAITTING are left unchanged.
        if (info.state == DownloadManager.STATE_DOWNLOADING) {
            mPool.remove(info.task);
            info.state = DownloadManager.STATE_PAUSE;
        }
    }

    public void cancelAll() {
        // Running tasks stop at their next chunk and end as STATE_PAUSE, while queued ones are
        // dropped from the pool. The flag stays false until download is called again.
        allowDownload = false;
        mPool.removeAll();
    }

    /**
     * 取消下载
     *
     * @param fileDomain
     */
    public void cancel(FileDomain fileDomain) {
        DownLoadInfo info = mInfos.get(fileDomain.getName());
        // A finished task clears its task field, so cancelling a completed or failed download does
        // nothing.
        if (info == null || info.task == null) {
            return;
        }
        mPool.remove(info.task);
        // The running loop sees STATE_NONE and returns without another notification. The temp file
        // is not deleted.
        info.state = DownloadManager.STATE_NONE;
        notifyStateChanged(info);
    }

    /**
     * 添加观察者
     */
    public synchronized void addObserver(DownloadObserver observer) {
        // Duplicates are ignored, so each observer is called once per change.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * 删除观察者
     */
    public synchronized void deleteObserver(DownloadObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Called synchronously on the thread that changed the state.
     */
    public interface DownloadObserver {

        void onDownloadStateChanged(DownLoadInfo info);
    }

}
