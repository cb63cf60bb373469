package com.garsavex.okcam.data;

import com.garsavex.okcam.data.bean.DownLoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Download state of one MinuteFile group. key is the group's hashCode; sizes are in bytes and
 * progress in percent of allSize.
 */
public class MinuteFileDownloadInfo {
    public int key;
    public int state;
    public int progress;
    public long downloadSize;
    public long allSize;
    public List<DownLoadInfo> allDownloadInfos = new ArrayList<>();
    public List<DownLoadInfo> downloadedInfos = new ArrayList<>();
    public List<DownLoadInfo> waitDownloadInfos = new ArrayList<>();
    public Runnable task;
}
