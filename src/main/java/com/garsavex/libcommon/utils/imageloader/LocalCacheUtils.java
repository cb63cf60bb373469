/*
 * Stores and reads thumbnail bitmaps as PNG files in a thumb folder under the app's cache
 * directory. getCacheFileName builds the key, setBitmapToLocal writes it and getBitmapFromLocal
 * decodes it back. Both build the path from getDiskCachePath, so a key only matches when the same
 * name and size are used on write and read. Errors are printed and swallowed, so callers just see
 * null or no write.
 */
package com.garsavex.libcommon.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LocalCacheUtils {
    private static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WerbNews";

    private Context mContext;

    public LocalCacheUtils(Context context) {
        mContext = context;
    }

    public String getDiskCachePath(Context context) {
        // Uses the external cache directory when external storage is mounted or is not removable,
        // otherwise the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 从内存卡读取图片
     */
    public Bitmap getBitmapFromLocal(String mImageUrl) {

        Bitmap bitmap;
        try {
            //文件名
            if (TextUtils.isEmpty(mImageUrl)) {
                return null;
            }
            // A missing file throws FileNotFoundException, which the catch below turns into a null
            // result, so a cache miss needs no separate check.
            File file = new File(getDiskCachePath(mContext) + "/thumb/" + mImageUrl);
            FileInputStream in = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the stream even when decoding throws.
                in.close();
            }
            if (!bitmap.equals(null)) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setBitmapToLocal(String mImageUrl, Bitmap bitmap) {
        if (TextUtils.isEmpty(mImageUrl)) {
            return;
        }

        try {
            //mImageUrl 为缓存区的唯一命名名称
            File file = new File(getDiskCachePath(mContext) + "/thumb/" + mImageUrl);

            // Creates the thumb folder on the first write, since FileOutputStream fails when the
            // parent directory is absent.
            File mkdirFile = file.getParentFile();
            if (!mkdirFile.exists()) {
                mkdirFile.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the size first, e.g. ("clip.mp4", 2048) gives 2048_clip.mp4; callers pass the bare
     * file name here.
     */
    public String getCacheFileName(String filePath, long fileSize) {
        return fileSize + "_" + filePath;
    }
}
