package com.garsavex.okcam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Download button of a file item: an icon in a circle, a progress ring around it while progress
 * is enabled, and an optional line of text under the circle.
 */
public class ProgressCircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable icon;
    private boolean progressEnable;
    private int progress;
    private String text;

    public ProgressCircleView(Context context) {
        this(context, null);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressEnable(boolean enable) {
        progressEnable = enable;
        invalidate();
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Progress in percent, 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasText = !TextUtils.isEmpty(text);
        float textHeight = hasText ? textPaint.getFontSpacing() : 0;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom() - textHeight);
        float cx = getPaddingLeft() + width / 2f;
        if (size > 0) {
            float stroke = size / 10f;
            float cy = getPaddingTop() + size / 2f;
            float r = (size - stroke) / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            if (progressEnable) {
                ringPaint.setStrokeWidth(stroke);
                ringPaint.setColor(0x55FFFFFF);
                canvas.drawOval(oval, ringPaint);
                ringPaint.setColor(0xFF2CB5E8);
                canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
            }
            if (icon != null) {
                int half = (int) (r - stroke);
                icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                icon.draw(canvas);
            }
        }
        if (hasText) {
            canvas.drawText(text, cx, getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
        }
    }
}
