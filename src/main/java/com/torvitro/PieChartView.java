/*
 * Draws a pie chart whose slices are proportional to item values, each labelled by a leader line,
 * text and underline, with its size taken from the screen width rather than the layout. init fixes
 * the radius, centre and paints once. setPieItems stores the items, sums totalValue and requests a
 * redraw. onDraw then walks the items in order, carrying the start angle, the previous label angle
 * and a stacking counter from one slice to the next. Labels on the right half extend rightwards
 * and the others extend leftwards.
 */
package com.torvitro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class PieChartView extends View {

    /**
     * Pairs a label prefix with the value that sets both the slice size and the number printed
     * after that prefix.
     */
    public static class PieItemBean {

        private String itemType;

        private float itemValue;

        public PieItemBean(String itemType, float itemValue) {
            this.itemType = itemType;
            this.itemValue = itemValue;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public float getItemValue() {
            return itemValue;
        }

        public void setItemValue(float itemValue) {
            this.itemValue = itemValue;
        }

    }


    private PieItemBean[] mPieItems;

    /**
     * Sum of all item values, set in setPieItems; each sweep is this item's fraction of it.
     */
    private float totalValue;

    /**
     * Slice colours, reused in order when there are more than four items.
     */
    private int[] mPieColors = {0xFF02FF02, 0xFFCBCBCB, 0xFF009FE6, 0xFFFFFF00};

    private Paint piePaint, textPaint, linePaint;

    private int pieRadius, pieCenterX, pieCenterY;

    private RectF pieOval;

    /**
     * lastDegree holds the previous slice's mid-angle for the crowded-label test.
     */
    private float smallMargin, lastDegree = 0;

    /**
     * Length of the current run of crowded labels; each one pushes the next leader line further
     * out.
     */
    private int addTimes = 0;

    private int screenW;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is ten thirds of the radius, which leaves room for labels above and below the pie
        // centred at five thirds; a 1080 px wide screen gives radius 180 and height 600.
        setMeasuredDimension(screenW, 10*pieRadius/3);
    }

    public PieChartView(Context context) {
        super(context);
        init(context);

    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        screenW = ScreenUtils.getScreenW(context);
        ScreenUtils.getScreenH(context);

        // With screen width W the radius is W/6 and the centre is at (W/2, 5W/18), so the pie
        // spans a third of the width.
        pieCenterX = screenW / 2;
        pieRadius = screenW / 6;
        pieCenterY = 5*pieRadius/3;

        smallMargin = ScreenUtils.dp2px(context, 5);

        pieOval = new RectF();
        pieOval.left = pieCenterX - pieRadius;
        pieOval.top = pieCenterY - pieRadius;
        pieOval.right = pieCenterX + pieRadius;
        pieOval.bottom = pieCenterY + pieRadius;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dp2px(context, 8));

        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setPieItems supplies a non-empty array.
        if (mPieItems == null || mPieItems.length <= 0) return;

        float startDegree = 0, sweepDegree;
        float textStartX, textY, textEndY, textStartXEmpty, textEndX;
        float textWidth, textWidthEmpty, lineEndX, lineOffset;

        for (int i = 0; i < mPieItems.length; i++) {

            piePaint.setColor(mPieColors[i % mPieColors.length]);//色值循环

            // With values 30 and 90 the first slice sweeps 90 degrees and the second 270.
            sweepDegree = 360 * (mPieItems[i].getItemValue() / totalValue);

            //畫餅圖
            canvas.drawArc(pieOval, startDegree, sweepDegree, true, piePaint);

            //線起始和結束位置
            textStartX = pieCenterX + pieRadius * 0.7f * (float) Math.cos((float) ((startDegree + sweepDegree / 2f) / 180f * Math.PI));
            // The leader line starts at 70% of the radius along the slice's mid-angle; angles run
            // clockwise from the positive x axis because screen y grows downwards.
            textY = pieCenterY + pieRadius * 0.7f * (float) Math.sin((float) ((startDegree + sweepDegree / 2f) / 180f * Math.PI));

            // Labels nearer the vertical get longer lines: more than 60 degrees from horizontal
            // gives 1.3 radii, more than 30 gives 1.2, otherwise 1.1.
            if (getOffset(startDegree + sweepDegree / 2f) > 60) {
                lineOffset = 1.3f;
            }
            else if (getOffset(startDegree + sweepDegree / 2f) > 30) {
                lineOffset = 1.2f;
            }
            else {
                lineOffset = 1.1f;
            }

            // Mid-angles within 30 degrees of the previous one stack outward: the first crowded
            // label adds 0.2 radii, the second 0.4, and the run resets at the first wider gap.
            if (i > 0 && startDegree + sweepDegree / 2f - lastDegree < 30) {
                addTimes++;
                lineOffset += 0.2f * addTimes;
            }
            else {
                addTimes = 0;
            }

            textEndX = pieCenterX + pieRadius * lineOffset * (float) Math.cos((float) ((startDegree + sweepDegree / 2f) / 180f * Math.PI));
            textEndY = pieCenterY + pieRadius * lineOffset * (float) Math.sin((float) ((startDegree + sweepDegree / 2f) / 180f * Math.PI));

            canvas.drawLine(textStartX, textY, textEndX, textEndY, linePaint);

            //線文字
            String stringValue = mPieItems[i].getItemType() + formatFloat(mPieItems[i].getItemValue()) + "MB";
            textWidth = textPaint.measureText(stringValue);
            textWidthEmpty = textPaint.measureText("");
            float maxLength = Math.max(textWidth, textWidthEmpty);

            // The side follows the line start, so text and underline go right of the line end on
            // the right half and left of it otherwise.
            if (textStartX > pieCenterX) {

                // The empty string measures zero, so maxLength equals textWidth and the text
                // starts one margin past the line end.
                textStartX = textEndX + smallMargin + Math.abs(textWidth - maxLength) / 2;
                lineEndX = textEndX + maxLength + smallMargin * 2;

                textStartXEmpty = textEndX + smallMargin + Math.abs(textWidthEmpty - maxLength) / 2;

            }
            else {

                textStartX = textEndX - (maxLength + smallMargin - Math.abs(textWidth - maxLength) / 2);
                lineEndX = textEndX - (maxLength + smallMargin * 2);

                textStartXEmpty = textEndX - (maxLength + smallMargin - Math.abs(textWidthEmpty - maxLength) / 2);

            }

            //文字
            canvas.drawText(stringValue, textStartX, textEndY - smallMargin, textPaint);
            canvas.drawText("", textStartXEmpty, textEndY + textPaint.getTextSize(), textPaint);
            //下劃線
            canvas.drawLine(textEndX, textEndY, lineEndX, textEndY, linePaint);

            // Kept for the crowding test of the next slice.
            lastDegree = startDegree + sweepDegree / 2;

            // Slices are laid end to end starting at 0 degrees.
            startDegree += sweepDegree;
        }

    }

    public PieItemBean[] getPieItems() {
        return mPieItems;
    }

    public void setPieItems(PieItemBean[] mPieItems) {
        this.mPieItems = mPieItems;
        totalValue = 0;
        // The sum is recomputed on every call; a null array throws here.
        for (PieItemBean pieItemBean : mPieItems) {
            totalValue += pieItemBean.getItemValue();
        }

        invalidate();
    }

    /**
     * Formats with one decimal place, so 2.56 becomes 2.6.
     */
    public static String formatFloat(double d) {
        DecimalFormat fnum = new DecimalFormat("0.0");
        return fnum.format(d);
    }

    /**
     * Returns how far the angle lies from the nearest horizontal, 0 to 90; 120 falls in quadrant 1
     * and gives 60, and 300 falls in quadrant 3 and also gives 60.
     */
    private float getOffset(float degree){
        float offset;

        switch ((int) (degree % 360/90)) {

            case 0:
                offset= degree;
                break;
            case 1:
                offset =  180-degree;
                break;
            case 2:
                offset = degree-180;
                break;
            case 3:
                offset = 360-degree;
                break;
            default:
                offset = degree;
                break;
        }

        return offset;
    }
}
