// Stand-in for PictureSelector 2.x's LocalMedia (the library is not served here): one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final boolean cut;

    public LocalMedia(String path, String cutPath, boolean cut) {
        this.path = path;
        this.cutPath = cutPath;
        this.cut = cut;
    }

    /** Where the picture came from (a content URI or a file path). */
    public String getPath() {
        return path;
    }

    /** File path of the cropped copy; only set when isCut(). */
    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }
}
