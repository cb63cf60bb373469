package com.garsavex.okcam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed gauge of the live preview: a 240° arc filled to the given percent, the value in the
 * middle and the unit under it.
 */
public class DashboardView extends View {
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    private String unit = "KM/H";

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * The arc fills in proportion, from 0 to 100; the number shown is the value as given.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float stroke = size / 12f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = (size - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float fill = Math.max(0, Math.min(100, percent)) / 100f;
        if (fill > 0) {
            arcPaint.setColor(0xFF2CB5E8);
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * fill, false, arcPaint);
        }

        textPaint.setTextSize(size / 4f);
        canvas.drawText(String.valueOf(percent), cx, cy + size / 12f, textPaint);
        textPaint.setTextSize(size / 10f);
        canvas.drawText(unit, cx, cy + size / 3.5f, textPaint);
    }
}
