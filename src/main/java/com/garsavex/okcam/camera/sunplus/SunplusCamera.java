/*
 * Implements the camera through the shared SDKSession singleton, so every instance talks to the
 * same session. Video sizes are cached in a lazily made SunplusProperty that resetVideoSize
 * discards, while the image size property lives as long as the object.
 */
package com.garsavex.okcam.camera.sunplus;

import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.product.ISunplusCamera;
import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKSession;
import com.icatch.wificam.customer.ICatchWificamPreview;

/**
 * The Sunplus camera at the Wi-Fi's DHCP address.
 */
public class SunplusCamera implements ISunplusCamera {
    private SunplusProperty videoSize;
    private final SunplusProperty imageSize = new SunplusProperty("imagesize");

    @Override
    public boolean prepareSession() {
        return SDKSession.getInstance().prepareSession(WifiUtil.getCameraIp());
    }

    @Override
    public SDKSession getSunplusSession() {
        return SDKSession.getInstance();
    }

    @Override
    public boolean initCamera() {
        // An open connection short-circuits the call; only when the check fails is a new session
        // prepared at the camera's address.
        return SDKSession.getInstance().checkWifiConnection() || prepareSession();
    }

    @Override
    public void deInitCamera() {
        SDKSession.getInstance().destroySession();
    }

    @Override
    public ICatchWificamPreview getPreviewStreamClient() {
        return SDKSession.getInstance().getSession().getPreviewClient();
    }

    @Override
    public void resetVideoSize() {
        videoSize = null;
    }

    @Override
    public SunplusProperty getVideoSize() {
        // A fresh property after resetVideoSize means the next getValueList sends "LIST videosize"
        // again instead of reusing the old list.
        if (videoSize == null) videoSize = new SunplusProperty("videosize");
        return videoSize;
    }

    @Override
    public SunplusProperty getImageSize() {
        return imageSize;
    }
}
