package com.garsavex.okcam.executor;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * One thread, so downloads from the camera run one at a time in the order queued; the
     * download dialog counts "done" as total minus queued on that basis.
     */
    private final ThreadPoolProxy mDownloadPool = new ThreadPoolProxy(1);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    private ThreadPoolManager() {
    }

    public ThreadPoolProxy getDownloadPool() {
        return mDownloadPool;
    }
}
