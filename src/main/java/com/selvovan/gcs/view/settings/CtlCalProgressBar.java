/*
 * Draws a horizontal bar centred vertically in the view and filled outward from its midpoint. A
 * grey rounded track spans the full width, the left half is filled leftward by leftValue percent
 * and the right half rightward by rightValue percent, and nine white ticks are painted over the
 * bar. setValue stores the two percentages and invalidates, so onDraw repaints from the fields.
 * The shared bgPaint changes colour during each draw, first for the track and then for the ticks.
 */
package com.selvovan.gcs.view.settings;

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
 * Description 控制校准进度条 
 */
public class CtlCalProgressBar extends View {
	private int barHeight = 0;				//进度条的高度
	private int tickWidth = 10;			//在当前进度条上显示的刻度的宽度
	private int textSize = 12;				//提示文字的大小
	private int defaultValue = 50;		//当前进度的值
	private int bgColor = Color.parseColor("#ececec"); //进度条的背景色
	private int progressColor = Color.parseColor("#00c9ff"); //进度条实际移动的颜色（亮色）
	// 因为要画很多进度条,所以就设置成全局了,不用每次都去new。
	private Paint bgPaint = new Paint();
	//进度条的左右的值（0-100%）
	private int leftValue = 0;
	private int rightValue = 0;
	private Paint textPaint;
	
	public CtlCalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar is 7dp tall, converted to pixels for the screen density and truncated to an int.
		barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7 , 
				context.getResources().getDisplayMetrics());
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
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		
		//画进度条背景（浅灰色）
		bgPaint.setColor(bgColor); 
		// The tick loop of the previous draw leaves bgPaint white, so its colour is reset to
		// bgColor just above before the track is drawn.
		RectF r1 = new RectF(0, (viewHeight - barHeight) / 2,viewWidth, (viewHeight - barHeight) / 2 + barHeight);
		canvas.drawRoundRect(r1, barHeight / 2, barHeight / 2, bgPaint);

		// Corner radii are given as four x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. Only the left corners are rounded, so the left fill is square where it
		// meets the midpoint.
		float[] outerR = new float[8];
        outerR[0] = barHeight / 2;
        outerR[1] = barHeight / 2;
        outerR[2] = 0;
        outerR[3] = 0;
        outerR[4] = 0;
        outerR[5] = 0;
        outerR[6] = barHeight / 2;
        outerR[7] = barHeight / 2;
        	
		RoundRectShape mDrawable = new RoundRectShape(outerR, null, null);
		
		//画进度条的左半部分
		ShapeDrawable mShapeDrawable = new ShapeDrawable(mDrawable);
		
		// The left edge is half the width scaled by the unfilled share: with a 400px view and
		// leftValue 25 it is 200*75/100 = 150, so the fill covers 150 to 200.
		mShapeDrawable.getPaint().setColor(progressColor);
        mShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
		//设置绘制范围，左半部分从中间向左延伸
        mShapeDrawable.setBounds(
        		viewWidth / 2 * (100 - leftValue) / 100, 
        		(viewHeight - barHeight) / 2, 
        		viewWidth / 2, 
        		(viewHeight - barHeight) / 2 + barHeight);
        mShapeDrawable.draw(canvas);//绘制，不调用的话不会绘制上去
        
        //画进度条的右半部分
		outerR = new float[8];
        outerR[0] = 0;
        outerR[1] = 0;
        outerR[2] = barHeight / 2;
        outerR[3] = barHeight / 2;
        outerR[4] = barHeight / 2;
        outerR[5] = barHeight / 2;
        outerR[6] = 0;
        outerR[7] = 0;
        	
		mDrawable = new RoundRectShape(outerR, null, null);
		mShapeDrawable = new ShapeDrawable(mDrawable);
		mShapeDrawable.getPaint().setColor(progressColor);
        mShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // The right end is the midpoint plus a share of half the width: with a 400px view and
        // rightValue 40 it is 200 + 200*40/100 = 280, and rightValue 0 gives a zero-width fill.
        mShapeDrawable.setBounds(
        		viewWidth / 2, 
        		(viewHeight - barHeight) / 2, 
        		viewWidth / 2 + viewWidth / 2 * rightValue / 100, 
        		(viewHeight - barHeight) / 2 + barHeight);
        mShapeDrawable.draw(canvas);//绘制，不调用的话不会绘制上去
        
      //画刻度（白色）
        bgPaint.setColor(Color.WHITE);
        // Ticks start at multiples of (viewWidth - tickWidth)/10: with a 400px view they start at
        // 39, 78 … 351 and are each 10px wide, so the last ends at 361.
        for (int i = 1; i < 10; i++) {
        	 canvas.drawRect(
        			 new Rect(
        					 (viewWidth - tickWidth) / 10 * i, 
        					 (viewHeight - barHeight) / 2, 
        					 (viewWidth - tickWidth) / 10 * i + tickWidth, 
        					 (viewHeight - barHeight) / 2 + barHeight), 
        			 bgPaint);
		}
	}

	/**
	 * @param leftValue
	 *            左面档位值 0-100
	 * @param rightValue
	 *            右面档位值 0-100
	 */
	public void setValue(int leftValue, int rightValue) {
		// Values are used as given; invalidate only schedules a redraw, and onDraw reads both
		// fields then.
		this.leftValue = leftValue;
		this.rightValue = rightValue;
		invalidate();
	}
}
