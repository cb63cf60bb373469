/*
 * Sorts a file into one of three int codes by the text after the last dot of its name, ignoring
 * case. ImageLoaderUtil uses it to send local videos to the frame-grabbing loader.
 */
package com.garsavex.libcommon.utils;

import java.util.Locale;

public class FileTypeUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;

    /**
     * The type by the name's extension: 1 video, 2 image, 0 anything else.
     */
    public static int getFileType(String fileName) {
        // Only the last dot counts, so "dir.x/file" gives the extension "x/file" and lands in
        // default, as does a trailing dot with its empty extension.
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return TYPE_OTHER;
        }
        // Locale.ROOT keeps lowering the same under any default locale, so "CLIP.MP4" becomes
        // "mp4" and returns 1.
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4":
            case "mov":
            case "ts":
            case "avi":
            case "mkv":
            case "3gp":
                return TYPE_VIDEO;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "gif":
            case "webp":
                return TYPE_IMAGE;
            default:
                return TYPE_OTHER;
        }
    }
}
