// Stand-in for the iCatch Wi-Fi camera SDK's remote file record (native SDK, not served).
package com.icatch.wificam.customer.type;

public class ICatchFile {
    private final int handle;
    private final String path;
    private final long size;
    private final String date;

    public ICatchFile(int handle, String path, long size, String date) {
        this.handle = handle;
        this.path = path;
        this.size = size;
        this.date = date;
    }

    public int getFileHandle() {
        return handle;
    }

    public String getFilePath() {
        return path;
    }

    public String getFileName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public long getFileSize() {
        return size;
    }

    public String getFileDate() {
        return date;
    }
}
