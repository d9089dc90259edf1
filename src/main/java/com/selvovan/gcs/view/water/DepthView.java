/*
 * Draws a horizontal rounded bar whose filled length shows the current value as a fraction of a
 * maximum, over a rounded background track. The colours and both values come from XML attributes
 * with defaults. setCurrentValue changes the value at run time and invalidates, and onDraw
 * rebuilds the fill gradient on each pass, adding colour stops as the fill grows. onMeasure stores
 * the sizes in mWidth and mHeight, and onDraw reads those fields rather than the view's laid-out
 * size.
 */
package com.selvovan.gcs.view.water;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.Utils;

public class DepthView extends View
{
    private int mHeight;
    private int mWidth;

    private Paint mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mMaxValue;
    private float mCurrentValue;
    int mStartColor;
    int mMiddleColor;
    int mEndColor;
    int mBgColor;
    private static final int DEFAULT_HEIGHT = 20;

    public DepthView(Context context)
    {
        this(context, null);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The default colours all have alpha 100 out of 255, so the bar is partly transparent
        // unless the layout sets its own colours.
        int defStartColor = Color.argb(100, 0, 255, 127);
        int defMiddleColor = Color.argb(100, 255, 255, 0);
        int defEndColor = Color.argb(100, 255, 106, 106);
        int defBgColor = Color.argb(100, 216, 191, 216);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DepthView, 0, 0);
        // The TypedArray is read by index position within the DepthView styleable, so indexes 0 to
        // 5 must match the order of its attributes; without XML values the maximum is 40 and the
        // current value is 0.
        mMaxValue = ta.getFloat(4, 40);
        mCurrentValue = ta.getFloat(5, 0);
        mStartColor = ta.getColor(0, defStartColor);
        mMiddleColor = ta.getColor(1, defMiddleColor);
        mEndColor = ta.getColor(2, defEndColor);
        mBgColor = ta.getColor(3, defBgColor);
        ta.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an UNSPECIFIED width the view measures 0 wide, so nothing shows.
        if(widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST){
            mWidth = widthSize;
        }else{
            mWidth = 0;
        }

        if(heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED){
            // Without an exact height, the height falls back to DEFAULT_HEIGHT dip.
            mHeight = Utils.dipToPx(DEFAULT_HEIGHT);
        }else{
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setCurrentValue(float value)
    {
        mCurrentValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends of the track and the fill fully
        // round.
        int radius = mHeight / 2;
        // Only values above the maximum are capped; for example, 30 of 40 gives 0.75, so on a 200
        // px wide view the fill spans 150 px.
        float percent = mCurrentValue / mMaxValue;
        if (percent > 1)
        {
            percent = 1;
        }
        RectF rBg = new RectF(0, 0, mWidth , mHeight);
        mPaintBg.setColor(mBgColor);
        canvas.drawRoundRect(rBg, radius, radius, mPaintBg);
        RectF rect = new RectF(0, 0, mWidth * percent, mHeight);
        LinearGradient lg;
        // Below half, the fill is a flat start colour; from half up to 0.8 it fades from start to
        // middle; from 0.8 up it spans start, middle and end at even spacing because positions are
        // null. The gradient always ends at the fill's right edge.
        if (percent < 0.5)
        {
            lg = new LinearGradient(0, 0, mWidth * percent, 0, new int[] {mStartColor, mStartColor}, null, Shader.TileMode.CLAMP);

        }
        else if (percent < 0.8)
        {
            lg = new LinearGradient(0, 0, mWidth * percent, 0, new int[] {mStartColor, mMiddleColor}, null, Shader.TileMode.CLAMP);
        }
        else
        {
            lg = new LinearGradient(0, 0, mWidth * percent, 0, new int[] {mStartColor, mMiddleColor, mEndColor  }, null, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(lg);
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }
}
