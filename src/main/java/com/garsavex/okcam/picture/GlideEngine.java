package com.garsavex.okcam.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loading, done with Glide. The methods carry no @Override so that any
 * subset of them the selector's ImageEngine declares is satisfied.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
