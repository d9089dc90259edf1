package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a stick EXP curve (exp from -0.99 to 0.99) and lets the user drag it: dragging up raises
 * the exp value. The listener hears each value while dragging and the last one when the finger lifts.
 */
public class ExpView extends View {

    public interface OnExpChangeListener {
        void onExpChange(ExpView expView, double expValue);

        void onExpChangeEnd(ExpView expView, double expValue);
    }

    private static final float MAX_EXP = 0.99f;

    private float expValue;
    private float downY;
    private float downValue;
    private OnExpChangeListener listener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpView(Context context) {
        this(context, null);
    }

    public ExpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setColor(Color.GRAY);
        framePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(Color.GREEN);
        curvePaint.setStrokeWidth(2);
        curvePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnExpChangeListener(OnExpChangeListener listener) {
        this.listener = listener;
    }

    public void setOnExpValue(float value) {
        expValue = Math.max(-MAX_EXP, Math.min(MAX_EXP, value));
        invalidate();
    }

    public float getExpValue() {
        return expValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int height = Math.max(1, getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = expValue;
                return true;
            case MotionEvent.ACTION_MOVE:
                setOnExpValue(downValue + (downY - event.getY()) * 2 * MAX_EXP / height);
                if (listener != null) {
                    listener.onExpChange(this, round(expValue));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onExpChangeEnd(this, round(expValue));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static double round(float value) {
        return Math.round(value * 100) / 100.0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, framePaint);
        canvas.drawLine(0, h, w, 0, framePaint);
        // Stick output y = (1 - e) x + e x^3 over x in [-1, 1].
        Path curve = new Path();
        for (int i = 0; i <= 40; i++) {
            float x = -1 + i / 20f;
            float y = (1 - expValue) * x + expValue * x * x * x;
            float px = (x + 1) / 2 * w;
            float py = (1 - (y + 1) / 2) * h;
            if (i == 0) {
                curve.moveTo(px, py);
            } else {
                curve.lineTo(px, py);
            }
        }
        canvas.drawPath(curve, curvePaint);
    }
}
