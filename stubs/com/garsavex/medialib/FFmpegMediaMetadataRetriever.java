// Stand-in for the native FFmpegMediaMetadataRetriever: grabs frames with the system's ffmpeg.
package com.garsavex.medialib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

public class FFmpegMediaMetadataRetriever {
    public static final int OPTION_PREVIOUS_SYNC = 0;
    public static final int OPTION_NEXT_SYNC = 1;
    public static final int OPTION_CLOSEST_SYNC = 2;
    public static final int OPTION_CLOSEST = 3;
    private String mPath;

    public void setDataSource(String path) throws IllegalArgumentException {
        // Only an existing local file passes here; FFmpegMediaMetadataRetriever also opens stream
        // URLs.
        if (path == null || !new File(path).exists()) {
            throw new IllegalArgumentException("no such file: " + path);
        }
        mPath = path;
    }

    /** The frame at timeUs scaled to width x height, or null when ffmpeg gives none. */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        if (mPath == null) return null;
        String at = String.format(Locale.ENGLISH, "%.6f", timeUs / 1_000_000.0);
        try {
            // option is ignored here, where FFmpegMediaMetadataRetriever uses it to choose the
            // sync or closest frame.
            Process p = new ProcessBuilder(Arrays.asList("ffmpeg", "-v", "error", "-ss", at, "-i", mPath,
                    "-frames:v", "1", "-vf", "scale=" + width + ":" + height, "-f", "image2pipe",
                    "-vcodec", "png", "-")).start();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) png.write(buf, 0, n);
            }
            p.waitFor();
            byte[] bytes = png.toByteArray();
            return bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        mPath = null;
    }
}
