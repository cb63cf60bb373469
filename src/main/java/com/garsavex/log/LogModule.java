/*
 * Entry point for logging, kept as one instance. initial stores the Application and picks the log
 * folder, setLogEnable plants a shared FileLogTree in Timber, and onDestroy closes its file.
 * initial must run before setLogEnable, because the tree's constructor reads the log path and the
 * application to open its file. The save-to-file flag lives on the single instance and the tree
 * reads it on every log call.
 */
package com.garsavex.log;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import timber.log.Timber;

/**
 * 日志管理入口，入口类
 */
public class LogModule {
    private static final LogModule INSTANCE = new LogModule();
    private static Application mApplication;
    private static String LOG_PATH = null;
    /**
     * Read by FileLogTree on each log call; destroy sets it back to false.
     */
    private boolean mSaveLog = false;
    private static FileLogTree fileLogTree;
    public static final String TAG = "ZyLog";

    public static LogModule getInstance() {
        return INSTANCE;
    }

    public boolean isSaveLog() {
        return mSaveLog;
    }

    /**
     * 是否缓存到本地文件
     * @param saveLog true:保存日志到本地文件
     */
    public void setSaveLog(boolean saveLog) {
        mSaveLog = saveLog;
    }

    /**
     * 初始化
     * @param application
     */
    public static void initial(Application application){
        mApplication = application;
        initLogFile(application);
    }

    public static Application getApplication() {
        return mApplication;
    }

    private static void initLogFile(Application application){
        // From Android Q onward the logs go to the app's own external files directory; earlier
        // versions use a ZyLog folder at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q 及以上使用应用专属目录
            LOG_PATH = application.getExternalFilesDir("/ZyLog").getAbsolutePath();
        } else {
            LOG_PATH = Environment.getExternalStorageDirectory() + "/ZyLog";
        }
    }

    /**
     * 设置日志打印状态 console
     * @param enable true:打开log
     */
    public static void setLogEnable(boolean enable){
        // The tree is created only once, so its filter keeps the enable value of the first call;
        // later calls reuse that tree.
        if(fileLogTree == null) {
            fileLogTree = new FileLogTree(){
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    // When disabled, the call is dropped before both Logcat output and file
                    // writing.
                    if(enable) {
                        super.log(priority, tag, message, t);
                    }
                }
            };
        }
        Timber.plant(fileLogTree);
    }

    public static String getLogPath() {
        return LOG_PATH;
    }

    private LogModule(){

    }

    public void onDestroy(){
        if(fileLogTree != null){
            fileLogTree.destroy();
        }
    }
}
