/*
 * Lays out children like a RelativeLayout but, while the circle flag is set, clips their drawing
 * to a circle whose diameter equals the view's height, touching the left edge. The flag comes from
 * index 0 of the view's styleable attributes, defaulting to false, and setIsCycleView can change
 * it later.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;

/**
 * 自定义图片裁剪
 *
 */
public class CustomCycleLayout extends RelativeLayout {
    private Context context;
    private Paint paint;
    private boolean isCycleView = false;


    public CustomCycleLayout(Context context) {
        // Every constructor chains to the three-argument one, so the attribute is read however the
        // view is created.
        this(context, null);
    }

    public CustomCycleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCycleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        paint.setTextSize(16);
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.RIGHT);

        // 设置库默认属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomCycleView, defStyleAttr, 0);
        isCycleView = typedArray.getBoolean(0, false);
        typedArray.recycle();

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isCycleView) {
            Path path = new Path();
            // Centre and radius all use half the measured height, so in a view wider than tall
            // everything right of that circle is cut off.
            path.addCircle(getMeasuredHeight() / 2, getMeasuredHeight() / 2,
                    getMeasuredHeight() / 2, Path.Direction.CW);
            // Intersects the circle with the incoming clip.
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws red right-aligned text ending at x = half the height on the bottom edge; View.draw
        // calls onDraw before dispatchDraw, so the circle clip does not apply to it.
        canvas.drawText("Clipping", getMeasuredHeight() / 2, getMeasuredHeight(), paint);
    }

    /**
     * Invalidates the view so the change shows at once.
     */
    public void setIsCycleView(boolean isCycleView) {
        this.isCycleView = isCycleView;
        invalidate();
    }
}
