/*
 * Reports on a download task: bytes written, progress, success with the finished file, or failure
 * with an IOException.
 */
package com.garsavex.okcam.download;

import java.io.File;
import java.io.IOException;

public interface DownloadCallback {
    void progress(long countLength, long currentLength);

    void onSucceed(File downloadFile);

    void onWrite(long bytes, long total);

    void onFailure(IOException e);
}
