package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-confirm bar: a round thumb that the user drags from the left end of the track to the
 * right end. Touching the thumb reports onStart; releasing it at the right end reports onFinished,
 * releasing it anywhere else lets it fall back. The track shows the slide text and, through
 * setLockSate, whether the slide locks (true) or unlocks (false).
 */
public class SlideUnlockButton extends View {

    public interface SlideListener {
        void onFinished();

        void onStart();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private SlideListener listener;
    private String slideText = "";
    private boolean lockState;
    private boolean dragging;
    private float thumbOffset;

    public SlideUnlockButton(Context context) {
        this(context, null);
    }

    public SlideUnlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(160, 0, 0, 0));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (text != null && !text.startsWith("@")) {
                slideText = text;
            }
        }
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setSlideText(String text) {
        slideText = text == null ? "" : text;
        invalidate();
    }

    public String getSlideText() {
        return slideText;
    }

    /**
     * true: the slide will lock (the thumb is drawn white), false: it will unlock (green).
     */
    public void setLockSate(boolean lock) {
        lockState = lock;
        thumbPaint.setColor(lock ? Color.WHITE : Color.rgb(0x3c, 0xd2, 0x78));
        thumbOffset = 0;
        invalidate();
    }

    public boolean getLockState() {
        return lockState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (240 * density), widthMeasureSpec);
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private float travel() {
        return Math.max(0, getWidth() - 2 * thumbRadius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        track.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(track, r, r, trackPaint);
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(slideText, getWidth() / 2f, textY, textPaint);
        canvas.drawCircle(r + thumbOffset, r, r * 0.85f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = thumbRadius();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= thumbOffset + 2 * r;
                if (dragging && listener != null) {
                    listener.onStart();
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbOffset = Math.max(0, Math.min(travel(), event.getX() - r));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean finished = event.getAction() == MotionEvent.ACTION_UP
                        && Math.max(0, Math.min(travel(), event.getX() - r)) >= travel() * 0.9f;
                thumbOffset = 0;
                invalidate();
                if (finished && listener != null) {
                    listener.onFinished();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
