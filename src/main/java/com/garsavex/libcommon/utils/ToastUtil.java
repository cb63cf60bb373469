/*
 * Shows short toasts from any thread, sending calls made off the main thread through one Handler
 * bound to the main looper.
 */
package com.garsavex.libcommon.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; a call from a background thread is posted to the main thread.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String msg) {
        // A worker thread has no looper or a different one, so its toast is queued on the main
        // thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShortToast(Context context, int resId) {
        // The string is resolved right here on the calling thread, so context must be non-null
        // before any posting happens.
        showShortToast(context, context.getString(resId));
    }
}
