/*
 * Gives code that holds no Context the application instance and its strings, and runs work on the
 * main thread through one shared Handler.
 */
package com.garsavex.okcam.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsavex.okcam.App;

/**
 * Main-thread posting and app-wide resources for code without a context of its own.
 */
public class UIUtils {
    /**
     * Bound to the main Looper when the class loads, so runnables posted from any thread run on
     * the UI thread in the order they were posted.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return App.getInstance();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static void post(Runnable r) {
        sHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        sHandler.postDelayed(r, delayMillis);
    }
}
