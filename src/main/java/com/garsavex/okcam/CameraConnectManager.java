package com.garsavex.okcam;

import com.garsavex.okcam.camera.CameraFactory;

/**
 * Home's entry to the camera on the current Wi-Fi. CameraFactory detects the family and checks
 * its licence; the result comes back on the factory's handler thread as a Camera.
 */
public class CameraConnectManager {
    private static final CameraConnectManager INSTANCE = new CameraConnectManager();

    public static CameraConnectManager getInstance() {
        return INSTANCE;
    }

    public interface CameraCtrlCallback {
        void handlerCallback(Camera camera);
    }

    /**
     * Each call replaces the callback of the previous one.
     */
    public void connect(CameraCtrlCallback callback) {
        CameraFactory.getInstance().setCameraCtrlCallback(msg -> callback.handlerCallback(Camera.of(msg.ret)));
        CameraFactory.getInstance().sendSearchDevice();
    }
}
