// Stands in for GeneralPlus's ffmpegLib.ffmpegWrapper (JNI ffmpeg player): keeps the player state; it decodes no video.
package com.generalplus.ffmpegLib;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer a GLSurfaceView draws with (black here) and the static player controls.
 */
public class ffmpegWrapper implements GLSurfaceView.Renderer {
    public enum ePlayerStatus {E_PlayerStatus_Stoped, E_PlayerStatus_Playing, E_PlayerStatus_Stoping}

    public enum eDisplayScale {E_DisplayScale_Fit, E_DisplayScale_Fill, E_DisplayScale_Stretch}

    private static final ffmpegWrapper INSTANCE = new ffmpegWrapper();
    private static volatile int status = ePlayerStatus.E_PlayerStatus_Stoped.ordinal();
    private Handler handler;

    public static ffmpegWrapper getInstance() {
        return INSTANCE;
    }

    /** Status messages would go to this handler. */
    public void SetViewHandler(Handler handler) {
        this.handler = handler;
    }

    public static void naSetScaleMode(int mode) {
    }

    public static void naSetStreaming(boolean streaming) {
    }

    public static int naInitAndPlay(String url, String options) {
        status = ePlayerStatus.E_PlayerStatus_Playing.ordinal();
        return 0;
    }

    public static int naStatus() {
        return status;
    }

    public static int naStop() {
        status = ePlayerStatus.E_PlayerStatus_Stoped.ordinal();
        return 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
