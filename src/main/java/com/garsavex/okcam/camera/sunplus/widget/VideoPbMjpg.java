package com.garsavex.okcam.camera.sunplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Playback area of a Sunplus video file (activity_sunplus_video_preview); black until a player
 * draws into it.
 */
public class VideoPbMjpg extends View {
    public VideoPbMjpg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
