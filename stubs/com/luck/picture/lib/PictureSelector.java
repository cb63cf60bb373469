// Stand-in for PictureSelector 2.x's PictureSelector (the library is not served here): hands the pick to the system's picker or camera.
package com.luck.picture.lib;

import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {
    private final FragmentActivity activity;

    private PictureSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    /** Pick from the gallery; chooseMode is a PictureMimeType value. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, false);
    }

    /** Take a new photo with the camera app. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, true);
    }
}
