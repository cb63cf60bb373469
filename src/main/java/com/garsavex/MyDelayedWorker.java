package com.garsavex;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs 10 s after the camera's file screen went to the background (FileContainerActivity) and
 * stops the camera heartbeat: it sends STOP_HEATER_SENT, which the Novatek preview beneath,
 * holder of the heartbeat, listens for.
 */
public class MyDelayedWorker extends Worker {
    public MyDelayedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // The receiver is registered not exported, so the broadcast is kept inside this app.
        context.sendBroadcast(new Intent("STOP_HEATER_SENT").setPackage(context.getPackageName()));
        return Result.success();
    }
}
