// Stand-in for the ijkplayer sample's IjkVideoView (not served here): a plain frame with a black placeholder.
package com.ijk.media.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
