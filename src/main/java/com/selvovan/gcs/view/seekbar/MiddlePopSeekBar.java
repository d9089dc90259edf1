package com.selvovan.gcs.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar filled from a middle value towards the thumb, which shows the current value in a
 * bubble above it while it is dragged. Changes report the new and the previous value; releasing
 * reports the values the drag started and ended on.
 */
public class MiddlePopSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float progress, float oldProgress, MiddlePopSeekBar middlePopSeekBar);

        void onSeekStopped(float startValue, float endValue, MiddlePopSeekBar middlePopSeekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min;
    private float max;
    private float middle;
    private float step;
    private float value;
    private float dragStartValue;
    private boolean dragging;
    private OnSeekChangeListener listener;

    public MiddlePopSeekBar(Context context) {
        this(context, null);
    }

    public MiddlePopSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        reset();
    }

    /** Back to a 0..100 range with the middle and the value at 0; nobody is told. */
    public void reset() {
        min = 0;
        max = 100;
        middle = 0;
        step = 1;
        value = middle;
        invalidate();
    }

    public void setSeekLength(int min, int max, int middle, int step) {
        this.min = min;
        this.max = max;
        this.middle = middle;
        this.step = step > 0 ? step : 1;
        value = clamp(value);
        invalidate();
    }

    /** Moves the thumb to the value; with notify set the listener hears of the change. */
    public void setValue(float value, boolean notify) {
        float old = this.value;
        this.value = clamp(value);
        invalidate();
        if (notify && listener != null) {
            listener.onSeekChanged(this.value, old, this);
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        float snapped = min + Math.round((v - min) / step) * step;
        return Math.max(min, Math.min(max, snapped));
    }

    private float xOf(float v) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return max == min ? left : left + (right - left) * (v - min) / (max - min);
    }

    private float valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float fraction = right <= left ? 0 : (x - left) / (right - left);
        return clamp(min + fraction * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - thumbRadius * 2;
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(xOf(middle), cy, xOf(value), cy, fillPaint);
        canvas.drawCircle(xOf(value), cy, thumbRadius, thumbPaint);
        if (dragging) {
            canvas.drawText(String.valueOf((int) value), xOf(value), cy - thumbRadius * 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                dragStartValue = value;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point is the first value
            case MotionEvent.ACTION_MOVE:
                float next = valueAt(event.getX());
                if (next != value) {
                    setValue(next, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onSeekStopped(dragStartValue, value, this);
                }
                return true;
            default:
                return true;
        }
    }
}
