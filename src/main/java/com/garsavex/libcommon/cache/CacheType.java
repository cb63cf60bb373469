package com.garsavex.libcommon.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Sizes (entry counts) for the in-memory caches.
 */
public enum CacheType {
    /** Small objects kept for the session, such as the token and the user. */
    EXTRAS(500);

    private final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Scales with the memory the system grants the app (about 2.5 entries per MB), capped.
     */
    public int calculateCacheSize(Context context) {
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return maxSize;
        }
        return Math.max(1, Math.min(maxSize, (int) (am.getMemoryClass() * 2.5f)));
    }
}
