package com.garsavex.okcam.camera.sunplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Playback surface of the Sunplus video screen (activity_sunplus_video_preview). No screen drives
 * it, so it only shows a black placeholder.
 */
public class VideoPbMjpg extends View {

    public VideoPbMjpg(Context context) {
        this(context, null);
    }

    public VideoPbMjpg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
