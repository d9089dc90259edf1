/*
 * Draws a two-sided horizontal progress bar: a rounded grey track centred vertically, one blue
 * fill growing left from the middle and one growing right, then nine white gaps that split the
 * track into ten parts. setValue stores both percentages and invalidates, and onDraw rebuilds
 * every shape from the current size.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 遥控校准，进度条
 */
public class CtlCalProgressBar extends View {
  private Paint bgPaint;
  private int barHeight = 0;
  private int tickWidth = 10;
  private int textSize = 12;

  private int defaultValue = 50;

  private int bgColor = Color.parseColor("#ececec");
  private int progressColor = Color.parseColor("#00c9ff");

  private int leftValue = 0;
  private int rightValue = 0;

  private Paint textPaint;

  public CtlCalProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Track thickness is fixed at 7 dp, converted to pixels for the screen density.
    barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
        context.getResources().getDisplayMetrics());

    bgPaint = new Paint();
    bgPaint.setStyle(Paint.Style.FILL);
    bgPaint.setAntiAlias(true);
    bgPaint.setColor(progressColor);
    bgPaint.setStrokeWidth(0);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setStrokeWidth(0);
    textPaint.setTextSize(textSize);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    //绘制底背景
    bgPaint.setColor(bgColor);
    // bgPaint is shared: it gets the track colour here and white for the ticks below, so the
    // colour set in the constructor is always overwritten before use.
    canvas.drawRoundRect(new RectF(0, (height - barHeight) / 2, width,
            (height - barHeight) / 2 + barHeight), barHeight / 2,
        barHeight / 2, bgPaint);

    //绘制左边进度条
    float leftOuter[] =
        { barHeight / 2, barHeight / 2, 0, 0, 0, 0, barHeight / 2, barHeight / 2 };
    // The radii hold x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
    // outer, left end of this fill is rounded.
    RoundRectShape leftR = new RoundRectShape(leftOuter, null, null);
    ShapeDrawable leftDrawable = new ShapeDrawable(leftR);
    leftDrawable.getPaint().setColor(progressColor);
    leftDrawable.getPaint().setStyle(Paint.Style.FILL);
    // The fill ends at the centre and starts leftValue percent of the half-width before it; for
    // width 400 and leftValue 30 it spans (100 - 30) * 200 / 100 = 140 to 200.
    leftDrawable.setBounds((100 - leftValue) * (width / 2) / 100,(height - barHeight) / 2,
        width/2,
        (height - barHeight) / 2 + barHeight);
    leftDrawable.draw(canvas);

    //绘制右边进度条
    float rightOuter[] =
        { 0, 0, barHeight / 2, barHeight / 2, barHeight / 2, barHeight / 2, 0, 0 };
    RoundRectShape rightR = new RoundRectShape(rightOuter, null, null);
    ShapeDrawable rightDrawable = new ShapeDrawable(rightR);
    rightDrawable.getPaint().setColor(progressColor);
    rightDrawable.getPaint().setStyle(Paint.Style.FILL);
    // Mirrors the left fill; for width 400 and rightValue 50 it spans 200 to 50 * 200 / 100 + 200
    // = 300.
    rightDrawable.setBounds(width/2, (height - barHeight) / 2, rightValue  * (width/2)/100 + width / 2,
        (height - barHeight) / 2 + barHeight);
    rightDrawable.draw(canvas);

    //绘制tick分割线
    bgPaint.setColor(Color.WHITE);
    // Integer division sets the step; for width 400 it is 390 / 10 = 39, giving 10 px bars at x =
    // 39, 78, and so on up to 351.
    for (int i = 1; i < 10; i++) {
      canvas.drawRect(new Rect((width - tickWidth) / 10 * i, (height - barHeight) / 2,
              (width - tickWidth) / 10 * i + tickWidth,
              (height - barHeight) / 2 + barHeight),
          bgPaint);
    }
  }

  public void setValue(int leftValue, int rightValue) {
    this.leftValue = leftValue;
    this.rightValue = rightValue;
    invalidate();
  }
}
