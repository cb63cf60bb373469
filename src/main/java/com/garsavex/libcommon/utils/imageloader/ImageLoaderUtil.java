package com.garsavex.libcommon.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.garsavex.libcommon.utils.FileTypeUtils;

import java.io.File;

/**
 * Loads images into views with Glide: local pictures and URLs; a local video's thumbnail is the
 * first frame that FfmpegImageLoaderProvider grabs and caches.
 */
public class ImageLoaderUtil {
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    private ImageLoaderUtil() {
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (url != null && FileTypeUtils.getFileType(url) == FileTypeUtils.TYPE_VIDEO && new File(url).isFile()) {
            new FfmpegImageLoaderProvider().loadImage(context, new ImageLoaderParameter(url, imageView));
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Cropped to a circle; placeholder shows while loading and when the load fails.
     */
    public void loadRoundImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * sign becomes part of the cache key, so the same URL with another sign is fetched again.
     * Nothing is loaded for an activity that is already finishing.
     */
    public void loadImageWithSign(Activity activity, String url, int placeholder, String sign, ImageView imageView) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).signature(new ObjectKey(sign)))
                .into(imageView);
    }
}
