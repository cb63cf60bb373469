package com.garsavex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * The same job for the Novatek preview itself (NovatekPreviewActivity): 10 s after it went to
 * the background, STOP_HEATER_SENT stops its heartbeat.
 */
public class MyDelayedWorker2 extends MyDelayedWorker {
    public MyDelayedWorker2(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
