// Stand-in for PictureSelector 2.x's PictureMimeType (the library is not served here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Choose mode "images only". */
    public static int ofImage() {
        return 1;
    }
}
