/*
 * Stand-in for com.github.warkiz.widget:indicatorseekbar 1.x (IndicatorSeekBar), not served on Maven Central.
 * A plain horizontal bar between min and max: keeps its progress, maps a touch to a progress and tells the
 * listener; the Builder keeps the called setters (colours and sizes only paint the track).
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private float min;
    private float max = 100;
    private float progress;
    private int trackColor;
    private int progressColor;
    private final Paint paint = new Paint();
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float ratio = width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this, 0);
                }
            case MotionEvent.ACTION_MOVE:
                setProgress(min + Math.max(0f, Math.min(1f, ratio)) * (max - min));
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float w = getWidth();
        paint.setColor(trackColor);
        canvas.drawLine(0, y, w, y, paint);
        paint.setColor(progressColor);
        float x = max > min ? (progress - min) / (max - min) * w : 0;
        canvas.drawLine(0, y, x, y, paint);
    }

    public static class Builder {
        private final Context context;
        private float min;
        private float max = 100;
        private int trackColor;
        private int progressColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSeekBarType(int type) {
            return this;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.min = min;
            return this;
        }

        public Builder setBackgroundTrackSize(int size) {
            return this;
        }

        public Builder setBackgroundTrackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public Builder setProgressTrackSize(int size) {
            return this;
        }

        public Builder setProgressTrackColor(int color) {
            this.progressColor = color;
            return this;
        }

        public Builder setThumbColor(int color) {
            return this;
        }

        public Builder showIndicator(boolean show) {
            return this;
        }

        public Builder thumbProgressStay(boolean stay) {
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setIndicatorColor(int color) {
            return this;
        }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.min = min;
            bar.max = max;
            bar.progress = min;
            bar.trackColor = trackColor;
            bar.progressColor = progressColor;
            return bar;
        }
    }
}
