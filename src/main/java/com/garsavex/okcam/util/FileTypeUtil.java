/*
 * Classifies a path as video, image or other from the text after its last dot, ignoring case.
 */
package com.garsavex.okcam.util;

import java.util.Locale;

public class FileTypeUtil {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;

    /** By extension: 1 video, 2 image, 0 anything else. */
    public static int getFileType(String path) {
        if (path == null) return TYPE_OTHER;
        // With no dot, lastIndexOf returns -1 and the whole path is used, so "mp4" alone counts as
        // video. For "a.b/c" the text is "b/c", which counts as other.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        switch (ext) {
            case "mp4": case "ts": case "mov": case "avi": case "3gp": case "mkv": case "lrv":
                return TYPE_VIDEO;
            case "jpg": case "jpeg": case "png": case "bmp": case "gif": case "webp":
                return TYPE_IMAGE;
            default:
                return TYPE_OTHER;
        }
    }
}
