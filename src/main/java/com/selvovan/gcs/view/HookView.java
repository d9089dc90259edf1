package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Check mark (hook) drawn beside the selected option of a camera settings list.
 */
public class HookView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HookView(Context context) {
        this(context, null);
    }

    public HookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Path hook = new Path();
        hook.moveTo(w * 0.15f, h * 0.5f);
        hook.lineTo(w * 0.4f, h * 0.75f);
        hook.lineTo(w * 0.85f, h * 0.25f);
        canvas.drawPath(hook, paint);
    }
}
