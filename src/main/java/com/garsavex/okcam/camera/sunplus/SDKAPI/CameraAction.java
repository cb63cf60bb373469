/*
 * Wraps the shared session's "DO" command for recording and photo capture; each method returns
 * true only when the camera answers exactly "OK", so a null or any other reply gives false.
 */
package com.garsavex.okcam.camera.sunplus.SDKAPI;

/**
 * Record and capture commands ("DO ..." answered by "OK").
 */
public class CameraAction {
    private static final CameraAction INSTANCE = new CameraAction();

    public static CameraAction getInstance() {
        return INSTANCE;
    }

    public boolean startMovieRecord() {
        return SDKSession.getInstance().run("startrecord");
    }

    public boolean stopVideoCapture() {
        return SDKSession.getInstance().run("stoprecord");
    }

    public boolean capturePhoto() {
        return SDKSession.getInstance().run("capture");
    }
}
