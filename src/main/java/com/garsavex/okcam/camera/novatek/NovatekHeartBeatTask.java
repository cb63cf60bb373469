/*
 * Keeps a Novatek camera link alive by sending command 3016 about every five seconds from a
 * dedicated HandlerThread. start() posts the first message, and each handleMessage sends the
 * command synchronously and then reschedules itself. stop() sets the stopped flag, drops queued
 * messages and quits the looper.
 */
package com.garsavex.okcam.camera.novatek;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.io.IOException;

public class NovatekHeartBeatTask {

    private HandlerThread handlerThread = new HandlerThread("send heart beat");
    private HeartBeatHandler heartBeatHandler;

    public NovatekHeartBeatTask() {
        handlerThread.start();
        heartBeatHandler = new HeartBeatHandler(handlerThread.getLooper());
    }

    /**
     * 开始发送心跳
     */
    public void start() {
        // Only stop() sets stopped, and stop() also quit the old looper, so a fresh thread and
        // handler are needed to deliver any messages.
        if (heartBeatHandler.stopped) {
            handlerThread = new HandlerThread("send heart beat");
            handlerThread.start();
            heartBeatHandler = new HeartBeatHandler(handlerThread.getLooper());
        }
        heartBeatHandler.startHeart();
    }

    /**
     * 停止发送心跳
     */
    public void stop() {
        LogUtils.e("HeartBeatHandler= stopHeart ");
        heartBeatHandler.stopHeart();
        handlerThread.quit();
    }

    static class HeartBeatHandler extends Handler {
        private static final int MSG_HEART = 1;
        private static final int INTERVAL = 5 * 1000;

        private int errorCount = 0; //失败的次数
        boolean stopped = false;//是否已停止心跳

        public HeartBeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            try {
                CameraUtils.sendCmdSyncThrow(3016, "");
                LogUtils.e("HeartBeatHandler=3016");
                errorCount = 0;
            } catch (IOException e) {
                LogUtils.e("HeartBeatHandler=" + e.getMessage());
                errorCount++;
                // A second consecutive IOException ends the loop without rescheduling. Because
                // stopped stays false, start() then reuses this handler instead of building a new
                // thread.
                if (errorCount == 2) {
                    return;
                }
                e.printStackTrace();
            }
            //已停止则不再发心跳
            if (stopped) {
                return;
            }
            // The wait is measured from before the send so that beats start about 5 s apart. A
            // send taking 1200 ms waits 3800 ms; one taking over 5000 ms fires immediately.
            long time = System.currentTimeMillis() - now;
            if (time > INTERVAL) {
                sendEmptyMessage(MSG_HEART);
            } else {
                sendEmptyMessageDelayed(MSG_HEART, INTERVAL - time);
            }
        }


        public void startHeart() {
            stopped = false;
            removeMessages(MSG_HEART);
            sendEmptyMessage(MSG_HEART);
        }

        public void stopHeart() {
            stopped = true;
            LogUtils.e("HeartBeatHandler= stopHeart ");
            // Removing queued messages cannot halt a send already running. The stopped check after
            // that send keeps it from rescheduling.
            removeMessages(MSG_HEART);
        }

    }
}
