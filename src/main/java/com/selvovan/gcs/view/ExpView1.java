/*
 * Draws a fixed 100×100 dashed square at the view's top-left corner, with a solid black line and a
 * green quadratic path that both run from its bottom-right corner to its centre. The three paints
 * are built once in the constructor, and onDraw only reads them.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class ExpView1 extends View {

	private int startX;
	private int startY;
	private int controlX;
	private int controlY;
	private int endX;
	private int endY;

	private Paint framePaint;
	private Paint centerLinePaint;
	private Paint curvePaint;
	
	private int frameColor = Color.BLACK;
	private int frameStrokeWidth = 1;
	
	public ExpView1(Context context) {
		this(context, null);
	}

	public ExpView1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpView1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}

	private void init(AttributeSet attrs, int defStyleAttr) {
		initPaint();

	}

	private void initPaint() {
		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		framePaint.setColor(frameColor);
		framePaint.setStrokeWidth(1);
		framePaint.setStyle(Paint.Style.STROKE);
		// The pattern is 3 px dash, 3 px gap, repeated, and the phase of 1 starts the pattern one
		// pixel in.
		PathEffect effect = new DashPathEffect(new float[] { 3, 3, 3, 3 }, 1);
		framePaint.setPathEffect(effect);
		framePaint.setAntiAlias(true);
		
		centerLinePaint = new Paint();
		centerLinePaint.setColor(Color.BLACK);
		centerLinePaint.setStrokeWidth(1);
		centerLinePaint.setStyle(Paint.Style.STROKE);
		
		curvePaint = new Paint();
		curvePaint.setColor(Color.GREEN);
		curvePaint.setStrokeWidth(2);
		curvePaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Coordinates are raw pixels, so the square does not move or resize with padding or view
		// size.
		canvas.drawRect(0,  0, 100, 100, framePaint);
		
		Path line = new Path();
		line.moveTo(100, 100);
		line.lineTo(50, 50);
		canvas.drawPath(line, centerLinePaint);
		
		Path curve = new Path();
		curve.moveTo(100, 100);
		// The control point equals the end point, so this quadratic traces the same straight
		// segment from (100,100) to (50,50) as the centre line, but 2 px wide and green.
		curve.quadTo(50, 50, 50, 50);
		canvas.drawPath(curve, curvePaint);
		
		super.onDraw(canvas);

		// Acquire padding value.
		final int paddingLeft = getPaddingLeft();
		final int paddingTop = getPaddingTop();
		final int paddingRight = getPaddingRight();
		final int paddingBottom = getPaddingBottom();

		// Content width and height subtract padding from both sides; for example, a 300 px wide
		// view with 10 px padding on each side gives 280.
		int contentWidth = getWidth() - paddingLeft - paddingRight;
		int contentHeight = getHeight() - paddingTop - paddingBottom;
	}
}
