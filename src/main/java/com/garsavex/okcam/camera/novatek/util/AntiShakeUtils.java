package com.garsavex.okcam.camera.novatek.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: antiShake() is true when the previous accepted tap was less than 500 ms ago.
 */
public class AntiShakeUtils {
    private static final long INTERVAL = 500;
    private static long lastTime;

    public static synchronized boolean antiShake() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
