/*
 * Gives the app two static executors: a cached thread pool for background work, reached through
 * the singleton's executeOnDiskIO or the static getIOThreadExecutor, and a main-thread executor
 * that hands each Runnable to a Handler on the main Looper.
 */
package com.garsavex.okcam.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: a pool for disk and network work, and the main thread.
 */
public class ArchTaskExecutor {
    private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();
    /**
     * The cached pool starts a new thread whenever none is idle, so concurrent tasks have no fixed
     * bound.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Posting queues the runnable even when the caller is already on the main thread.
     */
    private static final Executor MAIN = MAIN_HANDLER::post;

    public static ArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    private ArchTaskExecutor() {
    }

    public void executeOnDiskIO(Runnable runnable) {
        IO.execute(runnable);
    }

    public static Executor getIOThreadExecutor() {
        return IO;
    }

    public static Executor getMainThreadExecutor() {
        return MAIN;
    }
}
