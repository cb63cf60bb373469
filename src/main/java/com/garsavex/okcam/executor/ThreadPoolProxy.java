package com.garsavex.okcam.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool made on first use. After shutdownNow the next execute makes a fresh one, so
 * users sharing the proxy can go on submitting.
 */
public class ThreadPoolProxy {
    private final int mThreads;
    private ThreadPoolExecutor mPool;

    public ThreadPoolProxy(int threads) {
        mThreads = threads;
    }

    private synchronized ThreadPoolExecutor pool() {
        if (mPool == null || mPool.isShutdown()) {
            mPool = new ThreadPoolExecutor(mThreads, mThreads, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>());
        }
        return mPool;
    }

    public synchronized void execute(Runnable task) {
        if (task != null) {
            pool().execute(task);
        }
    }

    /** Drops a task that has not started yet; a running one goes on. */
    public synchronized void remove(Runnable task) {
        if (mPool != null && task != null) {
            mPool.getQueue().remove(task);
        }
    }

    /** Drops every task that has not started yet. */
    public synchronized void removeAll() {
        if (mPool != null) {
            mPool.getQueue().clear();
        }
    }

    /** Drops the queued tasks and interrupts the running ones. */
    public synchronized void shutdownNow() {
        if (mPool != null) {
            mPool.shutdownNow();
        }
    }

    /** Tasks waiting to start. */
    public synchronized int getRemainCount() {
        return mPool == null ? 0 : mPool.getQueue().size();
    }

    /** Tasks running now. */
    public synchronized int getActiveCount() {
        return mPool == null ? 0 : mPool.getActiveCount();
    }
}
