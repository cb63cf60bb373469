// Stand-in for the media library's live-stream view PanoCamViewOnline (not served here): a black placeholder that does not decode video.
package com.garsavex.medialib;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Keeps the player state its callers read (URL, playing). startPlay connects to the stream's host
 * and port; the listener hears onLoadComplete when the source answers and onError when it does not.
 */
public class PanoCamViewOnline extends View {
    public interface OnChangeListener {
        void onLoadComplete();

        void onError(String state);

        void onEnd();
    }

    /** Receives the player's state as text: "connecting", "loaded", "error: …", "stopped". */
    public interface InfoCallback {
        void onInfo(String info);
    }

    private static final int CONNECT_TIMEOUT_MS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnChangeListener listener;
    private InfoCallback infoCallback;
    private String url;
    private boolean playing;
    private int session;

    public PanoCamViewOnline(Context context) {
        this(context, null);
    }

    public PanoCamViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setInfoCallback(InfoCallback callback) {
        this.infoCallback = callback;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlay(String url) {
        this.url = url;
        startPlay();
    }

    /** Plays the last URL again. */
    public void startPlay() {
        if (url == null) return;
        stopPlay();
        playing = true;
        final int id = ++session;
        final Uri uri = Uri.parse(url);
        info("connecting");
        new Thread(() -> {
            String error = null;
            int port = uri.getPort() > 0 ? uri.getPort() : "rtsp".equals(uri.getScheme()) ? 554 : 80;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
            } catch (IOException | IllegalArgumentException e) {
                error = String.valueOf(e.getMessage());
            }
            final String failure = error;
            main.post(() -> {
                if (id != session || !playing) return;
                if (failure != null) playing = false;
                info(failure == null ? "loaded" : "error: " + failure);
                if (listener == null) return;
                if (failure == null) listener.onLoadComplete();
                else listener.onError(failure);
            });
        }, "PanoCamViewOnline").start();
    }

    public void stopPlay() {
        session++;
        if (playing) {
            playing = false;
            info("stopped");
        }
    }

    /** Ends the stream session with the camera. */
    public void tearDown() {
        stopPlay();
    }

    /** Makes the player ready for a new startPlay. */
    public void resetPlayer() {
        stopPlay();
    }

    public void release() {
        stopPlay();
        listener = null;
        infoCallback = null;
        url = null;
    }

    private void info(String text) {
        if (infoCallback != null) infoCallback.onInfo(text);
    }
}
