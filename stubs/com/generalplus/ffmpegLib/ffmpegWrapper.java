// Stands in for GeneralPlus's ffmpegLib.ffmpegWrapper (JNI ffmpeg player): plays an HTTP MJPEG stream; RTSP is not decoded.
package com.generalplus.ffmpegLib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer a GLSurfaceView draws the latest frame with, and the static player controls. Frames
 * are the JPEGs (FFD8..FFD9) of the stream, drawn over the whole view.
 */
public class ffmpegWrapper implements GLSurfaceView.Renderer {
    public enum ePlayerStatus {E_PlayerStatus_Stoped, E_PlayerStatus_Playing, E_PlayerStatus_Stoping}

    public enum eDisplayScale {E_DisplayScale_Fit, E_DisplayScale_Fill, E_DisplayScale_Stretch}

    private static final ffmpegWrapper INSTANCE = new ffmpegWrapper();
    private static volatile int status = ePlayerStatus.E_PlayerStatus_Stoped.ordinal();
    private static volatile Bitmap frame;
    private static Thread player;
    private Handler handler;
    private int program, texture;
    private Bitmap shown;

    public static ffmpegWrapper getInstance() {
        return INSTANCE;
    }

    /** Told (what 0) when playing stops on its own. */
    public void SetViewHandler(Handler handler) {
        this.handler = handler;
    }

    /** Frames always fill the view. */
    public static void naSetScaleMode(int mode) {
    }

    public static void naSetStreaming(boolean streaming) {
    }

    public static synchronized int naInitAndPlay(String url, String options) {
        naStop();
        if (url == null || !url.startsWith("http")) return -1;
        status = ePlayerStatus.E_PlayerStatus_Playing.ordinal();
        player = new Thread(() -> play(url));
        player.start();
        return 0;
    }

    public static int naStatus() {
        return status;
    }

    public static synchronized int naStop() {
        if (player != null) {
            status = ePlayerStatus.E_PlayerStatus_Stoping.ordinal();
            player.interrupt();
            player = null;
        }
        status = ePlayerStatus.E_PlayerStatus_Stoped.ordinal();
        return 0;
    }

    private static void play(String url) {
        Thread self = Thread.currentThread();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            int prev = -1, b;
            boolean inFrame = false;
            while (!self.isInterrupted() && (b = in.read()) >= 0) {
                if (!inFrame && prev == 0xFF && b == 0xD8) {
                    inFrame = true;
                    jpeg.reset();
                    jpeg.write(0xFF);
                }
                if (inFrame) {
                    jpeg.write(b);
                    if (prev == 0xFF && b == 0xD9) {
                        inFrame = false;
                        byte[] data = jpeg.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap != null) frame = bitmap;
                    }
                }
                prev = b;
            }
        } catch (Exception ignored) {
        } finally {
            if (conn != null) conn.disconnect();
            synchronized (ffmpegWrapper.class) {
                if (player == self) {
                    player = null;
                    status = ePlayerStatus.E_PlayerStatus_Stoped.ordinal();
                    Handler h = INSTANCE.handler;
                    if (h != null) h.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER,
                "attribute vec2 p; varying vec2 t; void main(){ t = vec2((p.x + 1.0) / 2.0, (1.0 - p.y) / 2.0); gl_Position = vec4(p, 0.0, 1.0); }"));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER,
                "precision mediump float; varying vec2 t; uniform sampler2D s; void main(){ gl_FragColor = texture2D(s, t); }"));
        GLES20.glLinkProgram(program);
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        texture = tex[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        shown = null;
        GLES20.glClearColor(0, 0, 0, 1);
    }

    private static int shader(int type, String source) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        return s;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Bitmap latest = frame;
        if (latest == null) return;
        GLES20.glUseProgram(program);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        if (latest != shown) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, latest, 0);
            shown = latest;
        }
        FloatBuffer quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
        int p = GLES20.glGetAttribLocation(program, "p");
        GLES20.glEnableVertexAttribArray(p);
        GLES20.glVertexAttribPointer(p, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
