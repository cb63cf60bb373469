/*
 * Builds local paths for downloaded camera files. Each method keeps only the part of the name
 * after the last "/" and places it in a folder chosen by purpose (time or urgent) or by file type,
 * with photos (type 2) kept apart from videos.
 */
package com.garsavex.okcam.data;

import com.garsavex.libcommon.utils.FileTypeUtils;
import com.garsavex.okcam.Constant;

import java.io.File;

/**
 * 文件下载
 */
public class FileManager {

    /**
     * 文件是否已被下载
     */
    public static boolean checkDownload(String fileName) {
        // Only the regular photo or video folder is checked, not the time or urgent folders that
        // DownloadManager can also save into.
        String fullPath = getDownloadPath(fileName);
        File file = new File(fullPath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据前缀名获取文件的保存路径  时间追溯下载目录
     *
     * @param fileName
     * @return
     */
    public static String getDownloadTimePath(String fileName) {
        // With no "/", lastIndexOf gives -1 and the whole name is kept; "DCIM/A.TS" becomes
        // "A.TS".
        String temp = fileName.substring(fileName.lastIndexOf("/") + 1); //获取文件名称
        return new File(Constant.FilePath.VIDEO_TIME_PATH, temp).getAbsolutePath();
    }

    /**
     * 根据前缀名获取文件的保存路径  紧急锁定下载目录
     *
     * @param fileName
     * @return
     */
    public static String getDownloadUrgentPath(String fileName) {
        String temp = fileName.substring(fileName.lastIndexOf("/") + 1); //获取文件名称
        return new File(Constant.FilePath.VIDEO_URGENT_PATH, temp).getAbsolutePath();
    }

    /**
     * 根据前缀名获取文件的保存路径
     *
     * @param fileName
     * @return
     */
    public static String getDownloadPath(String fileName) {
        int type = FileTypeUtils.getFileType(fileName);
        String temp = fileName.substring(fileName.lastIndexOf("/") + 1); //获取文件名称
        return new File(type == 2 ? Constant.FilePath.PHOTO_PATH : Constant.FilePath.VIDEO_PATH, temp).getAbsolutePath(); // 2: 图片
    }

    /**
     * 根据前缀名获取文件的临时路径
     */
    public static String getTempPath(String fileName) {
        int type = FileTypeUtils.getFileType(fileName);
        // The temp file sits in the same folder as the final file: a non-photo "A.TS" becomes
        // "A.TS.temp" under VIDEO_PATH.
        String temp = fileName.substring(fileName.lastIndexOf("/") + 1) + ".temp"; //获取文件名称并添加.temp后缀
        return new File(type == 2 ? Constant.FilePath.PHOTO_PATH : Constant.FilePath.VIDEO_PATH, temp).getAbsolutePath(); // 2: 图片
    }


}
