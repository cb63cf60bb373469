/*
 * Timber tree that echoes each log to Logcat and, when LogModule's save flag is on, also appends
 * it to a text file named for the hour it was opened. The constructor creates the log folder and
 * keeps only the three most recently modified files. It then opens the current file in append mode
 * and writes an app and device header when the file is empty. log splits long messages into
 * Logcat-sized chunks, then writes one timestamped line per call to the file under the instance
 * lock. destroy clears the save flag and closes the writer, and a later save reopens a file for
 * the current hour.
 */
package com.garsavex.log;

import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import com.garsavex.log.util.DeviceInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * 本地文件日志log
 */
public class FileLogTree extends Timber.Tree {
    /**
     * Largest chunk passed to one Logcat call; longer messages are split in log.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;
    private static final int CALL_STACK_INDEX = 5;
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    /**
     * Set once in init to the file being written; reopening after destroy uses a local file
     * instead.
     */
    File file;
    BufferedWriter bw = null;

    /**
     * Shared formatter; it is only used inside the synchronized block in log, since
     * SimpleDateFormat holds mutable state.
     */
    private SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
    public FileLogTree(){
        init();
    }

    private void init(){
        simpleDateFormat.applyPattern("yyyy/MM/dd HH:mm:ss:SSS");
        File file = new File(LogModule.getLogPath());
        if(!file.exists()){
            file.mkdirs();
        }

        //清理文件
        File[] files = file.listFiles();
        if(files != null && files.length > 0){
            // Sorts in place, oldest first, so the oldest files come first in the loop below.
            sortFiles(files);
            int maxFileCnt = 3;
            if(files.length > maxFileCnt){
                for(int i = 0; i < files.length; i++){
                    // Deletes from the oldest until three remain, e.g. with 5 files indices 0 and
                    // 1 are removed and 2 to 4 kept.
                    if(files.length - i <= maxFileCnt){ //只保留最新的三个文件
                        break;
                    }
                    File f = files[i];
                    f.delete();
                }
            }
        }

        long curTimeMillis = System.currentTimeMillis();
        // One file per hour, named with the pattern yyyy_MM_dd_HH plus .txt; opening in append
        // mode continues an existing file from the same hour.
        this.file = new File(LogModule.getLogPath()+"/"+ DateFormat.format("yyyy_MM_dd_HH", curTimeMillis) + ".txt");
        try {
            bw = new BufferedWriter(new FileWriter(this.file, true));
            // The header goes only into a new or empty file, so reopening within the same hour
            // does not repeat it.
            if(this.file.length() == 0){
                bw.write("applicationId : " + DeviceInfo.packageName(LogModule.getApplication()) +
                        "; versionName : " + DeviceInfo.versionName(LogModule.getApplication()) +
                        "; VersionCode : " + DeviceInfo.packageCode(LogModule.getApplication())+
                        "\n手机型号 :" +Build.MODEL+
                        "; SDK版本 : " +Build.VERSION.SDK+
                        "; 系统版本 :" +Build.VERSION.RELEASE+
                        "\n");
            }
            bw.flush();
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }

    private File[] sortFiles(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Ascending by last-modified time; the sign of the difference is mapped to -1, 0
                // or 1 rather than cast to int.
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
            @Override
            public boolean equals(Object obj) {
                return true;
            }
        });

        return files;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Messages under 4000 characters go to Logcat in one call with no splitting.
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
        }else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = message.length(); i < length; i++) {
                // Splits at each newline, then cuts each line into 4000-character pieces. For a
                // 9000-character line the pieces are 0 to 4000, 4000 to 8000 and 8000 to 9000.
                // After the inner loop i sits on the newline, and the loop's i++ skips it.
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + MAX_LOG_LENGTH);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
            }
        }

        //写入文件
        synchronized (this) {
            // The flag is read on every call, so setSaveLog takes effect at once. The lock keeps
            // each line whole across threads and guards the shared formatter.
            if(LogModule.getInstance().isSaveLog()){
                try {
                    // bw is null after destroy or when opening failed in init; it is then reopened
                    // on a file for the current hour.
                    if(bw == null){
                        File file = new File(LogModule.getLogPath()+"/"+ DateFormat.format("yyyy_MM_dd_HH", System.currentTimeMillis()) + ".txt");
                        bw = new BufferedWriter(new FileWriter(file, true));
                    }
                    // Each line is timestamp ; numeric priority ; tag ; full message; the
                    // throwable is not written.
                    bw.write(simpleDateFormat.format(new Date()) + " ; " + priority + " ; " + tag + " ; " + message + "\n");
                    bw.flush();
                }catch (IOException ex){
                }
            }
        }
    }

    /**
     * Clears the save flag first so later log calls skip file writing, then closes the writer. The
     * writer is nulled even if close fails.
     */
    public synchronized void destroy(){
        LogModule.getInstance().setSaveLog(false);
        if(bw != null){
            try{
                bw.close();
            }catch (IOException ex){
            }finally {
                bw = null;
                file = null;
            }
        }
    }
}
