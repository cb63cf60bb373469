package com.garsavex.okcam.data.bean;

import java.io.Serializable;

/**
 * One file on the camera or in the local album. fpath is the camera's (or the local) path and
 * identifies the file; attr 33 marks an urgent clip and 30 a time-lapse one. Two entries with the
 * same fpath are equal.
 */
public class FileDomain implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String fpath;
    /** Display time, e.g. "2024/01/01 12:00:00". */
    public String time;
    /** Upload time, used where time is empty. */
    public String upTime;
    /** Camera's raw time text (GeneralPlus: yyMMddHHmmss digits). */
    public String createTime;
    public long timeCode;
    public int attr;
    public boolean isPicture;
    /** Bytes to download (a low-resolution copy's, when one is used). */
    public long size;
    /** Bytes of the full-size file. */
    public long LargeSize;
    /** "front"/"rear", or the last letter of the name (A or F front, B or R rear). */
    public String cameraType;
    /** Camera's HTTP root, e.g. "http://192.168.1.1/"; getDownloadPath prefixes it to fpath. */
    public String baseUrl;
    /** Position in the camera's file list (GeneralPlus). */
    public int index;
    public boolean isCheck;
    public boolean isDowloading;
    private String thumbnailUrl;
    private String smallpath;
    private String downloadPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    public String getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getSmallpath() {
        return smallpath;
    }

    public void setSmallpath(String smallpath) {
        this.smallpath = smallpath;
    }

    /** The URL set for it, else baseUrl + fpath (fpath alone without a baseUrl). */
    public String getDownloadPath() {
        if (downloadPath != null) return downloadPath;
        return baseUrl == null ? fpath : baseUrl + fpath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public FileDomain clone() throws CloneNotSupportedException {
        return (FileDomain) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileDomain) || fpath == null) return false;
        return fpath.equals(((FileDomain) o).fpath);
    }

    @Override
    public int hashCode() {
        return fpath == null ? System.identityHashCode(this) : fpath.hashCode();
    }

    @Override
    public String toString() {
        return "FileDomain{name='" + name + "', fpath='" + fpath + "', size=" + size + ", attr=" + attr + '}';
    }
}
