/*
 * Reports whether the camera is recording; only a reply of 1 means true, and a failed read gives
 * false.
 */
package com.garsavex.okcam.camera.sunplus.SDKAPI;

/**
 * Camera state read over the session.
 */
public class CameraState {
    private static final CameraState INSTANCE = new CameraState();

    public static CameraState getInstance() {
        return INSTANCE;
    }

    public boolean isMovieRecording() {
        return SDKSession.getInstance().getInt("recording", 0) == 1;
    }
}
