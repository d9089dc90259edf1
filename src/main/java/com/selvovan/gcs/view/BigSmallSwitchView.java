/*
 * Draws one drawable resource, scaled to 85% of the view's width and 75% of its height, at one of
 * two offsets picked by a flag. setImageResouce only stores the resource id and flag, so it must
 * be called before the first non-zero-width layout: onLayout decodes and scales the bitmap once
 * and caches it. onDraw then paints the cached bitmap at the offset chosen by isRight, and paints
 * nothing until a bitmap exists.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class BigSmallSwitchView extends View {

    Paint paint;
    private Bitmap bitmap;
    int height;
    int width;
    int bitmapHeight;
    int bitmapWidth;
    /**
     * Read only while bitmap is still null, so changing it after the first decode has no visible
     * effect.
     */
    private int id;
    private boolean isRight;

    public BigSmallSwitchView(Context context) {
        super(context);
    }

    public BigSmallSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigSmallSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BigSmallSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes where the width is still 0 are skipped, because createScaledBitmap rejects a zero
        // target size; for a 200x100 view the scaled bitmap is 170x75.
        if (this.getWidth() != 0) {
            width = this.getWidth();
            height = this.getHeight();
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), id);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.85f), (int) (height *
                        0.75f), true);
            }
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (bitmap != null) {
            // Offsets are fractions of the view size: in a 200x100 view the right variant starts
            // at (24, 6) and the left at (8, 18), and both keep the 170x75 bitmap inside the view.
            if (isRight) {
                canvas.drawBitmap(bitmap, width * 0.12f, height * 0.06f, paint);
            } else {
                canvas.drawBitmap(bitmap, width * 0.04f, height * 0.18f, paint);
            }
        }
    }

    /**
     * Stores the values only; no redraw or decode is triggered here.
     */
    public void setImageResouce(int id, boolean isRight) {
        this.isRight = isRight;
        this.id = id;
    }

}
