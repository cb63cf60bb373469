package com.garsavex.okcam.data.bean.event;

/**
 * 有新文件时的事件
 */
public class HasNewFileEvent {
    /**
     * 最新文件路径
     */
    public String filePath;
}
