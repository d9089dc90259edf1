package com.selvovan.gcs.Texture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The raw signal of the newest echo line as horizontal bars down the depth (a "flasher"), over
 * the same depth range as the sonar picture, with a line at the bottom.
 */
public class TextureVerticalView extends View {
    private static final float SAMPLES_PER_METRE = 10f;
    private static final float FULL_RANGE = 80f;

    private final Paint bar = new Paint();
    private final Paint bottomLine = new Paint();
    private byte[] rawSig;
    private float deep;
    private float scale = 1f;
    private boolean manual;
    private float up;
    private float down = FULL_RANGE;

    public TextureVerticalView(Context context) {
        this(context, null);
    }

    public TextureVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomLine.setColor(Color.WHITE);
        bottomLine.setStrokeWidth(3);
    }

    public synchronized void setRawSigBytes(byte[] bytes) {
        rawSig = bytes == null ? null : bytes.clone();
    }

    /** Redraws when count new lines were given. */
    public void setRawSigNewDatas(int count) {
        if (count > 0) {
            postInvalidate();
        }
    }

    public synchronized void setDeep(float deep) {
        this.deep = deep;
    }

    public synchronized void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
            manual = false;
        }
    }

    public synchronized void setManualDeep(float up, float down) {
        this.up = up;
        this.down = down;
        manual = true;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(10, 10, 30));
        float top = manual ? up : 0;
        float bottom = manual ? down : FULL_RANGE / scale;
        if (bottom <= top || h <= 0) {
            return;
        }
        if (rawSig != null) {
            for (int y = 0; y < h; y++) {
                int index = (int) ((top + (bottom - top) * y / h) * SAMPLES_PER_METRE);
                if (index >= rawSig.length) {
                    break;
                }
                int v = rawSig[index] & 0xff;
                if (v > 0) {
                    bar.setColor(SonarTextureRender.colour(v, 1));
                    canvas.drawLine(0, y, w * v / 255f, y, bar);
                }
            }
        }
        if (deep > top && deep < bottom) {
            float y = (deep - top) / (bottom - top) * h;
            canvas.drawLine(0, y, w, y, bottomLine);
        }
    }
}
