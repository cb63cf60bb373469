package com.garsavex.okcam.camera.sunplus.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Live view area of the Sunplus H264 stream; behaves as the MJPG one.
 */
public class SunplusPreviewH264 extends SunplusPreviewMjpg {
    public SunplusPreviewH264(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
