/*
 * Mutable record of one download task: where the file comes from, where it goes, size and progress
 * counters, and the Runnable that performs it.
 */
package com.garsavex.okcam.data.bean;

public class DownLoadInfo {
    public FileDomain fileDomain;
    public String fileName;
    public String downloadUrl;
    public String savePath;
    public String tempPath;
    //任务时间戳
    public long timeCode;
    /**
     * State and progress both start at 0 for a new task.
     */
    public int state = 0;
    public long size;
    //已下载大小
    public long downloadedSize = 0;
    public int progress = 0;
    public Runnable task;
}
