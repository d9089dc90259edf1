/*
 * Draws a joystick calibration gauge: a dashed circle, a cross of four bars running from the
 * centre toward left, top, right and bottom, a percentage label beside each bar's outer end, and a
 * small dot at the centre. Every position is taken from getWidth for both axes. The bars are laid
 * out in an inner square inset by a 25 dp label band on each side, reached by translating the
 * canvas, while the circle, labels and dot use full-view coordinates.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 摇杆校准，圆环进度条
 */

public class CtlStickCircleView extends View {

    private Paint processPaint;
    private Paint processBackgorundPaint;
    private Paint textPaint;       //文字画笔
    private Paint dashCirclePaint; //虚线圆圈画笔
    private Paint centerCirclePaint;

    private int centerCircleRaduis = 0;
    private int margin = 10;           //间隔
    private int processWidth = 0;
    private int textSize = 0;
    private int textHeight = 0;
    private int circleLineWidth = 0;
    private int progressBackgroundColor = Color.parseColor("#ececec");
    private int processColor = Color.parseColor("#00c9ff");
    private int textColor = Color.parseColor("#3c4249");
    private int centerCircleColor = Color.parseColor("#d9dadd");

    //进度值
    private int processLeft = 0;
    private int processTop = 0;
    private int processRight = 0;
    private int processBottom = 0;

    public CtlStickCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from dp or sp to pixels once here; textHeight is the depth of the
        // label band around the bars.
        centerCircleRaduis = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics());
        processWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        circleLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());

        processPaint = new Paint();
        processPaint.setStyle(Paint.Style.FILL);
        processPaint.setAntiAlias(true);
        processPaint.setColor(processColor);
        processPaint.setStrokeWidth(0);

        centerCirclePaint = new Paint();
        centerCirclePaint.setStyle(Paint.Style.FILL);
        centerCirclePaint.setAntiAlias(true);
        centerCirclePaint.setColor(centerCircleColor);
        centerCirclePaint.setStrokeWidth(0);

        processBackgorundPaint = new Paint();
        processBackgorundPaint.setStyle(Paint.Style.FILL);
        processBackgorundPaint.setAntiAlias(true);
        processBackgorundPaint.setColor(progressBackgroundColor);
        processBackgorundPaint.setStrokeWidth(0);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        dashCirclePaint = new Paint();
        // Dashes of 35 px separated by 10 px gaps, starting 1 px into the pattern.
        dashCirclePaint.setPathEffect(new DashPathEffect(new float[] {35,10,35,10},1));
        dashCirclePaint.setStyle(Paint.Style.STROKE);
        dashCirclePaint.setStrokeWidth(circleLineWidth);
        dashCirclePaint.setColor(centerCircleColor);
    }

    private void drawCircle(Canvas canvas) {
        int width = getWidth();
        // Centred at (width/2, width/2) with a quarter-width radius, so the ring spans half the
        // view.
        canvas.drawCircle(width / 2, width / 2, width / 4, dashCirclePaint);
    }

    private void drawCenterCircle(Canvas canvas) {
        canvas.drawCircle(getWidth()/2, getWidth() / 2, centerCircleRaduis, centerCirclePaint);
    }

    private void drawProgressBar(Canvas canvas) {
        int width = getWidth();
        // Bars use only the inner square left after removing a label band from each side; onDraw
        // has already moved the origin by one band.
        width -= textHeight * 2;
        //绘制底背景
        int leftTopLen = width / 2;
        // Each arm is drawn at 100 in the track colour first, then at its current value in the
        // fill colour on top.
        drawLeftSegment(canvas, width, leftTopLen, 100, processBackgorundPaint);
        drawRightSegment(canvas, width, leftTopLen, 100, processBackgorundPaint);
        drawTopSegment(canvas, width, leftTopLen, 100, processBackgorundPaint);
        drawBottomSegment(canvas, width, leftTopLen, 100, processBackgorundPaint);
        //绘制进度
        drawLeftSegment(canvas, width, leftTopLen, processLeft, processPaint);
        drawRightSegment(canvas, width, leftTopLen, processRight, processPaint);
        drawTopSegment(canvas, width, leftTopLen, processTop, processPaint);
        drawBottomSegment(canvas, width, leftTopLen, processBottom, processPaint);
    }

    /**
     * 右边进度
     * @param canvas
     * @param width
     * @param leftTopLen
     * @param value
     * @param paint
     */
    private void drawRightSegment(Canvas canvas, int width,int leftTopLen, int value, Paint paint) {
        int right = 0;
        int left = 0;
        int temp = 0;
        int percent = value;

        // Mirror of the left arm: the inner end stays at width - margin - leftTopLen, margin short
        // of the centre, and the outer end moves toward width - margin; with inner width 200,
        // margin 10 and value 40 the bar spans 90 to 130.
        temp = (100-percent)*leftTopLen/100;
        right = width - margin - leftTopLen;
        left = width - margin - temp;
        canvas.drawRoundRect(new RectF(right , (width - processWidth) / 2,
            left, (width - processWidth) / 2 + processWidth), processWidth / 2,
            processWidth / 2, paint);
    }

    private void drawAllProgressInfo(Canvas canvas) {
        int width = getWidth();
        // Labels sit in the label bands in untranslated coordinates: the left and right bands span
        // the full height, the top and bottom bands the full width, and each text is centred in
        // its band.
        drawText(canvas, processLeft + "%", new Rect(0, 0, textHeight, width));
        drawText(canvas, processRight + "%", new Rect(width - textHeight, 0, width, width));
        drawText(canvas, processTop + "%", new Rect(0, 0, width, textHeight));
        drawText(canvas, processBottom + "%", new Rect(0, width - textHeight, width, width));
    }

    private void drawLeftSegment(Canvas canvas, int width,int leftTopLen, int value, Paint paint) {
        int left = 0;
        int right = 0;
        int temp = 0 ;
        int percent = value;
        // temp is the unfilled part of the half-length; the inner end is fixed at margin +
        // leftTopLen, margin past the centre, and the outer end moves toward margin. With inner
        // width 200, margin 10 and value 40 the bar spans 70 to 110, so left and right arms
        // overlap by 2 * margin around the centre.
        temp = (100-percent)*leftTopLen/100;
        left = margin + temp;
        right = margin + leftTopLen;
        canvas.drawRoundRect(new RectF(left, (width - processWidth) / 2,
                right, (width - processWidth) / 2 + processWidth),
                processWidth / 2, processWidth / 2, paint);
    }


    /**
     * 顶部进度
     * @param canvas
     * @param width
     * @param leftTopLen
     * @param value
     * @param paint
     */
    private void drawTopSegment(Canvas canvas, int width, int leftTopLen, int value, Paint paint) {
        int right = 0;
        int left = 0;
        int temp = 0;
        int percent = value;
        // Vertical form of the left arm: right holds the top edge and left the bottom edge, which
        // is fixed margin below the centre.
        temp = (100-percent)*leftTopLen/100;
        right = margin + temp;
        left = margin + leftTopLen;
        canvas.drawRoundRect(new RectF((width - processWidth) / 2, right,
                (width - processWidth) / 2 + processWidth,
                left), processWidth / 2, processWidth / 2, paint);
    }

    /**
     * 底部进度
     * @param canvas
     * @param width
     * @param leftTopLen
     * @param value
     * @param paint
     */
    private void drawBottomSegment(Canvas canvas, int width, int leftTopLen, int value, Paint paint) {
        int right = 0;
        int left = 0;
        int temp = 0;
        int percent = value;
        // Vertical form of the right arm: right holds the top edge, fixed margin above the centre,
        // and left the bottom edge, which moves toward width - margin.
        temp = (100-percent)*leftTopLen/100;

        right = width - margin - leftTopLen;
        left = width - margin - temp;
        canvas.drawRoundRect(new RectF((width - processWidth) / 2, right,
                (width - processWidth) / 2 + processWidth,
                left), processWidth / 2, processWidth / 2, paint);
    }

    private void drawText(Canvas canvas, String text, Rect rect) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically; for a rect from 0 to 75 with font top -30 and bottom 8 the
        // baseline is (75 + 0 - 8 + 30) / 2 = 48, and Align.CENTER centres it horizontally.
        int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圈
        drawCircle(canvas);
        //画左上右下的进度条
        canvas.save();
        canvas.translate(textHeight, textHeight);
        drawProgressBar(canvas);
        canvas.restore();
        drawAllProgressInfo(canvas);
        drawCenterCircle(canvas);
    }

    public void setValue(int left, int top, int right, int bottom) {
        this.processLeft = left;
        this.processTop = top;
        this.processRight = right;
        this.processBottom = bottom;
        invalidate();
    }
}
