package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar whose track is filled from a middle value towards the thumb, so values below and
 * above the middle (e.g. -100..100 around 0) read as less or more. Dragging reports each new
 * value; releasing reports the value the drag ended on.
 */
public class MiddleSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float maxValue, MiddleSeekBar seekbar);

        void onSeekStopped(float value, float maxValue, MiddleSeekBar seekbar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min;
    private float max;
    private float middle;
    private float step;
    private float value;
    private OnSeekChangeListener listener;

    public MiddleSeekBar(Context context) {
        this(context, null);
    }

    public MiddleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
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

    /** Moves the thumb to the value and reports it as a change. */
    public void setValue(float value) {
        this.value = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onSeekChanged(this.value, max, this);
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
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(xOf(middle), cy, xOf(value), cy, fillPaint);
        canvas.drawCircle(xOf(value), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float next = valueAt(event.getX());
                if (next != value) {
                    setValue(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSeekStopped(value, max, this);
                }
                return true;
            default:
                return true;
        }
    }
}
