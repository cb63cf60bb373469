// Stand-in for the iCatch Wi-Fi camera SDK's global config (native SDK, not served): keeps the preview cache setting.
package com.icatch.wificam.customer;

public class ICatchWificamConfig {
    private static final ICatchWificamConfig INSTANCE = new ICatchWificamConfig();
    public int previewCacheTime;
    public int previewCacheStep;

    public static ICatchWificamConfig getInstance() {
        return INSTANCE;
    }

    public void setPreviewCacheParam(int cacheTimeMs, int step) {
        previewCacheTime = cacheTimeMs;
        previewCacheStep = step;
    }
}
