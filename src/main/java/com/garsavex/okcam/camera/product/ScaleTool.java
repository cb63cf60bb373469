/*
 * Computes where a bitmap sits inside a window, either filling it fully or scaled uniformly and
 * centred, returning the result as a Rect.
 */
package com.garsavex.okcam.camera.product;

import android.graphics.Rect;

/**
 * 等比例显示图片的辅助类
 */
public class ScaleTool {

    public enum ScaleType {
        AUTO, // 等比例缩放，完整显示在视窗内
        FIT_XY, // 充满视窗，可能被拉伸
    }

    /**
     * 根据图片大小以及视窗大小，得到图片在视窗内的等比例位置，本方法会进可能放大图片，直到其中一个宽或高填满视窗
     *
     * @param BpWidth   位图宽
     * @param BpHeight  位图高
     * @param windowWidth  视窗宽
     * @param screenHeight 视窗高
     * @param stype  类型
     * @return 图片在视窗中,等比例显示时，的位置
     */
    public static Rect getScaledPosition(int BpWidth, int BpHeight, int windowWidth,
                                         int screenHeight, ScaleType stype) {
        Rect r = new Rect();
        r.left = 0;
        r.top = 0;
        r.right = windowWidth;
        r.bottom = screenHeight;

        switch (stype) {
            case FIT_XY:
                break;
            case AUTO:
            default:
                // Cross-multiplied sizes compare aspect ratios without division; equal ratios keep
                // the full window.
                if (windowWidth * BpHeight < screenHeight * BpWidth) {
                    r.top = (screenHeight - windowWidth * BpHeight / BpWidth) / 2;
                    r.bottom = screenHeight - r.top;
                } else if (windowWidth * BpHeight > screenHeight * BpWidth) {
                    r.left = (windowWidth - screenHeight * BpWidth / BpHeight) / 2;
                    r.right = windowWidth - r.left;
                }
                break;
        }

        return r;

    }
}
