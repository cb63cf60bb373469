/*
 * Abstract base for image loaders: subclasses must implement loadImage, while loadRoundImage does
 * nothing unless a subclass overrides it.
 */
package com.garsavex.libcommon.utils.imageloader;

import android.content.Context;

public abstract class BaseImageLoaderProvider {
    public abstract void loadImage(Context context,ImageLoaderParameter img);
    /**
     * 加载圆角图片
     * @param context
     * @param img
     */
    public void loadRoundImage(Context context,ImageLoaderParameter img){
        //暂无实现
    }
}
