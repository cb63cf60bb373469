/*
 * Static helpers for the app's file work: building and creating storage directories, writing and
 * copying byte streams, keeping key-value pairs in properties files, formatting byte counts, and
 * registering photos or videos with the media store. Directory paths come from external storage
 * when it is mounted and from the app cache otherwise. They end with a separator, so callers can
 * append a file name. The stream helpers close the streams they are given or open, and most report
 * failure as a false or null result instead of throwing. ROOT_DIR reads the package name when the
 * class is first loaded, so the application in AppGlobals must already exist by then.
 */
package com.garsavex.okcam.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.util.IOUtils;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.FileTypeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FileUtils {

    public static final String ROOT_DIR = "Android/data/" + AppGlobals.getApplication().getPackageName() ;
    public static final String DOWNLOAD_DIR = "download";
    public static final String CACHE_DIR = "cache";
    public static final String ICON_DIR = "icon";

    /**
     * Only the fully mounted state counts, so read-only or removed storage sends getDir to the
     * cache directory instead.
     */
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDownloadDir() {
        return getDir(DOWNLOAD_DIR);
    }

    public static String getCacheDir() {
        return getDir(CACHE_DIR);
    }

    public static String getIconDir() {
        return getDir(ICON_DIR);
    }

    /**
     * @param downloadType 下载的类型 download
     */
    public static String getDir(String downloadType) {
        // Builds base path plus name plus separator. For example, with storage mounted,
        // getDir("download") gives "<external root>/Android/data/<package>/download/". Returns
        // null only when the directory is missing and mkdirs fails.
        StringBuilder dir = new StringBuilder();
        if (isSDCardAvailable()) {
            dir.append(getExternalStoragePath());//   获取手机根目录
        } else {
            dir.append(getCachePath()); //   获取data/包名
        }

        dir.append(downloadType).append(File.separator); // separator 分隔;

        if (createDirs(dir.toString())) {  //   创建目录
            return dir.toString();
        }
        return null;
    }

    /**
     * 获取文件到Data/包名 存放目录
     */
    public static String getExternalStoragePath() {
        // The trailing separator lets getDir append a folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * 获得/data/包名路径
     */
    public static String getCachePath() {
        File cacheDir = AppGlobals.getApplication().getCacheDir();
        if (cacheDir == null) return null;
        String cachePath = cacheDir.getAbsolutePath() + "/";
        return cachePath;
    }

    /**
     * 创建目录
     */
    public static boolean createDirs(String dirPath) {
        File file = new File(dirPath);
        // An existing directory counts as success without calling mkdirs, which returns false for
        // a directory that already exists.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * Copies the stream into outFile and creates parent folders as needed. Without overwrite, an
     * existing file is kept and false is returned; with overwrite, the file is deleted first. A
     * null stream also yields false. The input stream is closed in every case, so callers must not
     * reuse it.
     */
    public static boolean writeFile(InputStream in, String outFile, boolean overwrite) {
        boolean ret = false;
        File file = new File(outFile);
        FileOutputStream fos = null;

        try {
            if (overwrite && file.exists()) {
                file.delete();
            }

            if (!file.exists() && in != null) {
                new File(file.getParent()).mkdirs();
                int len;
                byte[] buffer = new byte[1024];
                fos = new FileOutputStream(file);

                while ((len = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        } finally {
            IOUtils.close(fos);
            IOUtils.close(in);
        }
        return ret;
    }

    /**
     * A missing file is created. When isAppend is false, an existing file is deleted and recreated
     * empty. A file that cannot be written returns false without writing anything. Creation
     * errors, such as a missing parent folder, surface as an exception and a false result.
     */
    public static boolean writeFile(byte[] buffer, String filePath, boolean isAppend) {
        boolean ret = false;
        RandomAccessFile raf = null;
        File file = new File(filePath);
        try {
            if (file.exists()) {
                if (!isAppend) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {
                raf = new RandomAccessFile(file, "rw");
                // Seeking to the current length makes append mode write after the existing bytes;
                // for a fresh or recreated file the length is zero.
                raf.seek(raf.length());
                raf.write(buffer);
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        } finally {
            IOUtils.close(raf);
        }
        return ret;
    }

    public static boolean writeFile(String content, String path, boolean isAppend) {
        // Encodes with the platform default charset.
        return writeFile(content.getBytes(), path, isAppend);
    }

    /**
     * Read-modify-write of one entry: the whole file is loaded, the key is set, and every entry is
     * written back with the comment as header. An empty key or path does nothing.
     */
    public static void writeProperties(String filePath, String key, String value, String comment) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties p = new Properties();
            p.load(inputStream);
            p.setProperty(key, value);
            // Opening the output truncates the file, so the load above must finish before this
            // line.
            outputStream = new FileOutputStream(file);
            p.store(outputStream, comment);
        } catch (Exception e) {
            // ignored, the file is left as it was
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(outputStream);
        }
    }

    /**
     * Returns the stored value, or defalutValue when the key is absent, and null for an empty key
     * or path or a read error. A missing file is created empty as a side effect, so the first read
     * returns the default.
     */
    public static String readProperties(String filePath, String key, String defalutValue) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        FileInputStream inputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties p = new Properties();
            p.load(inputStream);
            String value = p.getProperty(key, defalutValue);
            return value;
        } catch (IOException e) {
            // ignored, null is returned
        } finally {
            IOUtils.close(inputStream);
        }
        return null;
    }

    /**
     * Receives the outcome of scanFile: true after a successful copy or scan, false on failure or
     * when the file is already indexed.
     */
    public static interface SyncFile2PhoneCallback {

        void callback(boolean result);
    }

    /**
     * 保存Key-Values到文件里
     */
    public static void writeMap(String filePath, Map<String, String> map, boolean isAppendMode, String comment) {
        // With isAppendMode false the Properties start empty, so entries already in the file are
        // dropped and only the map is stored. With it true, existing keys absent from the map
        // survive and keys present in it are replaced.
        if (map == null || map.size() == 0 || StringUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            Properties p = new Properties();
            if (isAppendMode) {
                inputStream = new FileInputStream(file);
                p.load(inputStream);
            }
            p.putAll(map);
            outputStream = new FileOutputStream(file);
            p.store(outputStream, comment);
        } catch (Exception e) {
            // ignored, the file is left as it was
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(outputStream);
        }
    }

    /**
     * 读取
     */
    public static Map<String, String> readMap(String filePath, String defalutValue) {
        // Returns every entry of the file as a new HashMap: an empty map for a new or empty file,
        // and null for an empty path or a read error.
        if (StringUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        FileInputStream inputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties p = new Properties();
            p.load(inputStream);
            // The raw cast works because load stores only String keys and values.
            Map<String, String> ret = new HashMap<>((Map) p);
            return ret;
        } catch (Exception e) {
            // ignored, null is returned
        } finally {
            IOUtils.close(inputStream);
        }
        return null;
    }

    /**
     * Pumps input to output in 1 KB chunks, flushing after each one, and closes both streams
     * whether or not it succeeds. Returns false on any exception.
     */
    public static boolean copy(InputStream input, OutputStream output) {
        boolean ret = true;
        try {
            int len;
            byte[] buffer = new byte[1024];
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                output.flush();
            }
        } catch (Exception e) {
            ret = false;
        } finally {
            IOUtils.close(input);
            IOUtils.close(output);
        }
        return ret;
    }

    /**
     * Errors are only printed, so callers cannot tell whether destPath was written. The parent
     * folder of destPath must already exist.
     */
    public static void copyFileFromAssets(String assetName, String destPath) {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = AppGlobals.getApplication().getAssets().open(assetName);
            output = new FileOutputStream(destPath);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(input);
            IOUtils.close(output);
        }
    }

    /**
     * 复制文件，复制成功且deleteSrc为true时删除源文件
     */
    public static boolean copy(String srcFile, String destFile, boolean deleteSrc) {
        // A missing source returns false before dest is touched; otherwise dest is created or
        // truncated.
        File src = new File(srcFile);
        if (!src.exists()) return false;
        File dest = new File(destFile);
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(dest);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                output.flush();
            }
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.close(input);
            IOUtils.close(output);
        }
        // Reached only after the loop finishes without an exception, so the source is never
        // removed after a partial copy.
        if (deleteSrc) {
            src.delete();
        }
        return true;
    }

    /**
     * Divides by 1024 until the value drops below one unit, then rounds the previous unit half-up
     * to two places. For example, 1536 gives kiloByte 1.5 and megaByte under 1, so the result is
     * "1.50KB". Values under 1024 print the raw double, so 512 gives "512.0B".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal use the printed decimal rather than
            // the exact binary fraction, so rounding matches the shown digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    //通知系统对新拍摄的照片进行扫描
    public static void scanFile(Context context, File file, SyncFile2PhoneCallback callback) {
        // Type 2 selects the image collection; every other type is treated as video, both for the
        // duplicate lookup and for the insert.
        int type = FileTypeUtils.getFileType(file.getName());
        Uri uri = null;
        if (type == 2) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // _ID and DISPLAY_NAME are MediaColumns shared by both collections, so the Images
        // constants also serve the video query. Matching is by file name only.
        Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + "=? ", new String[]{file.getName()}, null);
        boolean needScan = true;
        // A file whose name is already indexed is not added again. The callback gets false here,
        // the same value it gets for a failure.
        if (c != null && c.getCount() > 0) {
            needScan = false;
            if (callback != null) {
                callback.callback(needScan);
            }
            c.close();
            return;
        }
        if (c != null) {
            c.close();
        }
        String mimeType = getMimeType(file);
        // From Android 10 the bytes are copied into a new MediaStore row under DCIM/okcar/image or
        // DCIM/okcar/video; older versions scan the file where it lies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //上面是保存文件名到mediaStore中，下面是将文件保存到mediastore中对应的目录下。
            String displayName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            Uri insertResultUri;
            ContentResolver resolver = context.getContentResolver();
            if (type == 2) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/okcar/" + "image");
                insertResultUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/okcar/" + "video");
                insertResultUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (insertResultUri == null) {
                if (callback != null) {
                    callback.callback(false);
                }
                return;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(insertResultUri);
                InputStream input = new FileInputStream(file);
                // copy closes both out and input, so nothing is left open on this path.
                boolean result = copy(input, out);
                boolean success = result;
                if (!success) {
                    // Deleting the row keeps a half-written entry out of the media collection.
                    resolver.delete(insertResultUri, null, null);
                }
                if (callback != null) {
                    callback.callback(success);
                }
            } catch (IOException e) {
                IOUtils.close(out);
                resolver.delete(insertResultUri, null, null);
                if (callback != null) {
                    callback.callback(false);
                }
                e.printStackTrace();
            }
        } else {
            // The callback runs when the scan completes, after the broadcast, and always reports
            // true.
            MediaScannerConnection.scanFile(AppGlobals.getApplication(), new String[]{file.getAbsolutePath()}, new String[]{mimeType}, (path, uri1) -> {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri1);
                context.sendBroadcast(intent);
                if (callback != null) {
                    callback.callback(true);
                }
            });
        }
    }

    public static String getMimeType(File file) {
        // Looks up the type from the file name's extension alone. An unknown extension yields
        // null, which is passed on to the media store unchanged.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(file.getName());
        return type;
    }
}
