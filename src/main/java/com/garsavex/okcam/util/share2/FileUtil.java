package com.garsavex.okcam.util.share2;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {
    /**
     * A content Uri other apps may read: the file's MediaStore entry, found by its path or, for
     * the gallery copy FileUtils.scanFile makes on Android 10+, by its name. Before Android 7 a
     * file Uri does; later the app's FileProvider gives one (null for a file outside its folders).
     */
    public static Uri getFileUri(Activity activity, String mimeType, File file) {
        if (file == null || !file.exists()) return null;
        Uri collection = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri = query(activity, collection, MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        if (uri == null) uri = query(activity, collection, MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        if (uri == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) uri = Uri.fromFile(file);
        try {
            if (uri == null) uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException outsideItsFolders) {
            return null;
        }
        return uri;
    }

    private static Uri query(Activity activity, Uri collection, String column, String value) {
        try (Cursor c = activity.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, column + "=?", new String[]{value}, null)) {
            if (c != null && c.moveToFirst()) {
                return Uri.withAppendedPath(collection, String.valueOf(c.getLong(0)));
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
