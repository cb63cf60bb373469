/*
 * Draws a round check box: an outlined grey ring when unchecked, and a filled disc with a white
 * tick when checked. Taps do not toggle it on their own; the state changes only through setChecked
 * or toggle, and either one triggers a redraw. onMeasure asks for a 25 dp square. onDraw shares
 * one Paint and one Path and resets the paint's style and color on each pass.
 */
package com.quabetor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box of the picture browser. A tap does not toggle it by itself: the owner's click
 * listener decides and calls setChecked.
 */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt from the current size on every checked draw, and kept as a field so that onDraw
     * allocates no Path.
     */
    private final Path tick = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change calls invalidate, so setting the same value again causes no redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 25 dp in pixels, truncated: at density 1.5 this gives 37. resolveSize lets an EXACTLY
        // spec, or a smaller AT_MOST spec, win over it.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        // For a 36-pixel box, r is 18 and the stroke is 3.
        float stroke = size / 12f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? 0xFF2CB5E8 : 0xFFDFDFDF);
        // The unchecked ring's radius is reduced by half the stroke so that its outer edge lands
        // on r. With r 18 and stroke 3, the ring is drawn at 16.5 and its outer edge reaches 18.
        canvas.drawCircle(cx, cy, checked ? r : r - stroke / 2f, paint);
        if (checked) {
            tick.reset();
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            // The disc left the paint in FILL, so the style and color are switched for the tick.
            // The next onDraw sets them again before drawing the circle.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        }
    }
}
