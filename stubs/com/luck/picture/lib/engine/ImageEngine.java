// Stand-in for PictureSelector 2.x's ImageEngine (the library is not served here): how pictures are loaded into views.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
