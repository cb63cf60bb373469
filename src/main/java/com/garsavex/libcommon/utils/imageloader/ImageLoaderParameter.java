package com.garsavex.libcommon.utils.imageloader;

import android.widget.ImageView;

/**
 * What a provider loads: the image's path or URL and the view that shows it.
 */
public class ImageLoaderParameter {
    private final String url;
    private final ImageView imgView;

    public ImageLoaderParameter(String url, ImageView imgView) {
        this.url = url;
        this.imgView = imgView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImgView() {
        return imgView;
    }
}
