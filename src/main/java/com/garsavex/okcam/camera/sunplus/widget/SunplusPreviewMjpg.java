package com.garsavex.okcam.camera.sunplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.garsavex.okcam.camera.product.ISunplusCamera;
import com.garsavex.okcam.camera.product.ScaleTool;

/**
 * Live view area of the Sunplus MJPG stream. The SDK stand-in decodes no frames, so it shows the
 * stream area in black while started.
 */
public class SunplusPreviewMjpg extends View {
    private ScaleTool.ScaleType scaleType = ScaleTool.ScaleType.FIT_XY;
    private ISunplusCamera camera;

    public SunplusPreviewMjpg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setScaleType(ScaleTool.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void start(ISunplusCamera camera) {
        this.camera = camera;
    }

    /** True when a stream was showing. */
    public boolean stop() {
        boolean wasStarted = camera != null;
        camera = null;
        return wasStarted;
    }
}
