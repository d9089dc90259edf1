package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;

/**
 * On-screen stick of the boat screen. While touched it reports the knob position to the listener
 * as int[]{x, y} in the stick's own scale, where the knob travels from 52 to 397 on both axes
 * (224.5 is the centre, x grows to the right, y downwards); releasing it reports {0, 0}.
 * The stick on the left of the screen (rocker position 0) reports ROCKER_Z_CHANGE, the one on the
 * right (position 1) ROCKER_XY_CHANGE.
 */
public class ShipRockerView extends View {
    private static final float KNOB_MIN = 52f;
    private static final float KNOB_MAX = 397f;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnderWaterViewChangeListener mUnderWaterViewChangeListener;
    private int rockerPosition;
    private float knobX;
    private float knobY;

    public ShipRockerView(Context context) {
        this(context, null);
    }

    public ShipRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.argb(90, 255, 255, 255));
        knobPaint.setColor(Color.argb(220, 255, 255, 255));
    }

    public void setRocker_Position(int position) {
        this.rockerPosition = position;
    }

    public int getRocker_Position() {
        return rockerPosition;
    }

    public void setmUnderWaterViewChangeListener(UnderWaterViewChangeListener listener) {
        this.mUnderWaterViewChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (150 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** How far the knob centre may move from the middle, in view pixels. */
    private float travel() {
        return radius() * (KNOB_MAX - KNOB_MIN) / (KNOB_MAX + KNOB_MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, basePaint);
        canvas.drawCircle(cx + knobX, cy + knobY, r - travel(), knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                report(new int[]{toScale(knobX), toScale(knobY)});
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = 0;
                knobY = 0;
                invalidate();
                report(new int[]{0, 0});
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveKnob(float dx, float dy) {
        float max = travel();
        float distance = (float) Math.hypot(dx, dy);
        if (distance > max && distance > 0) {
            dx = dx * max / distance;
            dy = dy * max / distance;
        }
        knobX = dx;
        knobY = dy;
        invalidate();
    }

    /** Knob offset in pixels to the stick scale 52..397. */
    private int toScale(float offset) {
        float max = travel();
        float ratio = max > 0 ? offset / max : 0;
        return Math.round((KNOB_MIN + KNOB_MAX) / 2f + ratio * (KNOB_MAX - KNOB_MIN) / 2f);
    }

    private void report(int[] values) {
        if (mUnderWaterViewChangeListener != null) {
            mUnderWaterViewChangeListener.onUnderWaterViewChange(rockerPosition == 0
                    ? UnderWaterViewChangeListener.ROCKER_Z_CHANGE
                    : UnderWaterViewChangeListener.ROCKER_XY_CHANGE, values);
        }
    }
}
