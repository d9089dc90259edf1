package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent overlay over a map on which the user drags a rectangle (the safe area) with one
 * finger. Two fingers move and zoom the map under it. The corners of the rectangle are read
 * through getStartX/Y and getEndX/Y; the map tools report its size in metres with setLength.
 */
public class PaintView extends View {

    private float startX, startY, endX, endY;
    private boolean drawn;
    private int length, width;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMapRegionTouchListener listener;

    private boolean multiTouch;
    private float lastSpan;
    private float lastMidX, lastMidY;

    public PaintView(Context context) {
        super(context);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(3);
        rectPaint.setColor(0xff5edc79);
        fillPaint.setColor(0x335edc79);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnMapRegionTouchListener(OnMapRegionTouchListener listener) {
        this.listener = listener;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    /** Sizes of the rectangle in metres, shown along its bottom and left edges. */
    public void setLength(int length, int width) {
        this.length = length;
        this.width = width;
        invalidate();
    }

    /**
     * Forgets the rectangle.
     *
     * @param redraw true to remove it from the screen at once
     */
    public void clear(boolean redraw) {
        startX = startY = endX = endY = 0;
        length = width = 0;
        drawn = false;
        if (redraw) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                startX = endX = event.getX();
                startY = endY = event.getY();
                drawn = true;
                if (listener != null) {
                    listener.onActionDown(startX, startY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    drawn = false;
                    lastSpan = span(event);
                    lastMidX = (event.getX(0) + event.getX(1)) / 2;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    if (event.getPointerCount() < 2) {
                        break;
                    }
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    if (listener != null) {
                        listener.scollTo(midX - lastMidX, midY - lastMidY);
                        if (lastSpan > 0 && span > 0) {
                            listener.boomUp(new Point((int) midX, (int) midY), span / lastSpan);
                        }
                    }
                    lastSpan = span;
                    lastMidX = midX;
                    lastMidY = midY;
                } else {
                    endX = event.getX();
                    endY = event.getY();
                    if (listener != null) {
                        listener.onActionMove(endX, endY);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (multiTouch && listener != null) {
                    listener.scaleFinish();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!multiTouch) {
                    endX = event.getX();
                    endY = event.getY();
                    if (listener != null) {
                        listener.onActionUp(endX, endY);
                        listener.drawFinish(endX, endY);
                    }
                    invalidate();
                }
                multiTouch = false;
                break;
            default:
                break;
        }
        return true;
    }

    private float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawn) {
            return;
        }
        float left = Math.min(startX, endX);
        float right = Math.max(startX, endX);
        float top = Math.min(startY, endY);
        float bottom = Math.max(startY, endY);
        canvas.drawRect(left, top, right, bottom, fillPaint);
        canvas.drawRect(left, top, right, bottom, rectPaint);
        if (length > 0 || width > 0) {
            canvas.drawText(length + "m", (left + right) / 2, bottom - 4, textPaint);
            canvas.drawText(width + "m", left + 4, (top + bottom) / 2, textPaint);
        }
    }

    /**
     * Gestures on the overlay. One finger draws: onActionDown, onActionMove while dragging,
     * onActionUp and drawFinish on release. Two fingers: scollTo with the movement of their
     * midpoint, boomUp with the midpoint and the change of their distance (1.5 = 50% wider),
     * scaleFinish when one is lifted.
     */
    public interface OnMapRegionTouchListener {
        void scollTo(float dx, float dy);

        void onActionDown(double x, double y);

        void onActionMove(double x, double y);

        default void boomUp(Point point, float scale) {
        }

        default void drawFinish(double x, double y) {
        }

        default void scaleFinish() {
        }

        default void onActionUp(double x, double y) {
        }
    }
}
