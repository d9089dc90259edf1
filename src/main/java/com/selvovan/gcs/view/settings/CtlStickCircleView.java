/*
 * Draws four bars forming a cross, one per stick direction, over a dashed circle, with a
 * percentage label at each edge and a grey dot at the centre. setValue stores the four values and
 * invalidates. onDraw then draws the circle, translates the canvas by textHeight to draw the bars
 * inside the label margins, and restores it to draw the labels. The centre dot is drawn last so it
 * sits on top of the bars. Every position is derived from getWidth() alone, which serves for both
 * axes, so the layout is a square of the view's width.
 */
package com.selvovan.gcs.view.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Description 控制摇杆值显示 
 */
public class CtlStickCircleView extends View {
	private int centerCircleRaduis = 0;		//中间圆的半径
	/**
	 * Unlike the other sizes, margin is not converted from dp and stays 10 raw pixels.
	 */
	private int margin = 10;					//条距离外部圆形的边距
	private int processWidth = 0;			//进度条的宽度
	private int textSize = 0;					//提示文字的大小
	private int textHeight = 0;				//提示文字与本view的边距
	private int circleLineWidth = 0;		//大圆圈的边界线宽度（外边距）
	private int progressBackgroundColor = Color.parseColor("#ececec"); 			//进度条的背景色
	private int processColor = Color.parseColor("#00c9ff"); //进度条实际移动的颜色（亮色）
	private int textColor = Color.parseColor("#3c4249");  	//提示文字颜色
	private int centerCircleColor = Color.parseColor("#d9dadd");  	//中间大圆圈颜色
	// 因为要画很多进度条,所以就设置成全局了,不用每次都去new。
	private Paint processPaint = new Paint();
	//进度条四个方向的值（0-100%）
	private int processLeft = 0;
	private int processTop = 0;
	private int processRight = 0;
	private int processBottom = 0;
	
	private Paint textPaint;
	
	private Paint centerCirclePaint;
	private Paint processBackgorundPaint;
	private Paint dashCirclePaint;
	
	public CtlStickCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		centerCircleRaduis = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7 , 
				context.getResources().getDisplayMetrics());
		
		processWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10 , 
				context.getResources().getDisplayMetrics());
		
		// The text size is converted as sp, so it follows the user's font scale as well as the
		// density.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics());
		
		textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25 ,
																context.getResources().getDisplayMetrics());
		
		circleLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2 ,
				context.getResources().getDisplayMetrics());
		
        processPaint.setStyle(Paint.Style.FILL);
        processPaint.setAntiAlias(true); 			//抗锯齿
        processPaint.setColor(processColor);      //画笔的颜色
        processPaint.setStrokeWidth(0); //画笔宽度
        
		centerCirclePaint = new Paint();
        centerCirclePaint.setStyle(Paint.Style.FILL);
        centerCirclePaint.setAntiAlias(true); 			//抗锯齿
        centerCirclePaint.setColor(centerCircleColor);      //画笔的颜色
        centerCirclePaint.setStrokeWidth(0); //画笔宽度
        
        processBackgorundPaint = new Paint();
        processBackgorundPaint.setStyle(Paint.Style.FILL);
        processBackgorundPaint.setAntiAlias(true); 			//抗锯齿
        processBackgorundPaint.setColor(progressBackgroundColor);      //画笔的颜色
        processBackgorundPaint.setStrokeWidth(0); //画笔宽度
                
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStrokeWidth(0);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		
		textPaint.setTextAlign(Paint.Align.CENTER);

		dashCirclePaint = new Paint();
        // 虚线的长度是35px，间隔是10px，第二个参数是虚线偏移量
        PathEffect effects = new DashPathEffect(new float[]{35, 10, 35, 10}, 1);
        dashCirclePaint.setPathEffect(effects);
        dashCirclePaint.setStyle(Paint.Style.STROKE);
        dashCirclePaint.setStrokeWidth(circleLineWidth);
        dashCirclePaint.setColor(centerCircleColor);
	}
	
	/**
	 * 画最外面的虚线大圆圈
	 * @param canvas
	 */
	private void drawCircle(Canvas canvas) {
        int width = getWidth();
        // Both the centre and the radius come from the width: a 300px-wide view gets a circle of
        // radius 75 centred at (150, 150). It is drawn before the canvas is translated.
        canvas.drawCircle(width / 2, width / 2, width / 4, dashCirclePaint);
    }
	/**
	 * 画中央的圆点
	 * @param canvas
	 */
	private void drawCenterCircle(Canvas canvas) {
		int width = getWidth();
		canvas.drawCircle(width / 2, width / 2, centerCircleRaduis, centerCirclePaint);
	}

	/**
	 * 左侧的横形条画法
	 */
	private void drawLeftBar(Canvas canvas, int wholeWidth, int wholeHeight, int leftValue, Paint paint) {
		// Coordinates are in the translated space. The inner end stays at margin + wholeHeight
		// while the outer end moves inward as leftValue drops: with wholeHeight 100, value 30
		// spans x 80 to 110 and value 0 gives zero width.
		RectF r1 = new RectF(
				margin + (100 - leftValue) * wholeHeight / 100, 
				(wholeWidth - processWidth) / 2, 
				margin + wholeHeight, 
				(wholeWidth - processWidth) / 2 + processWidth);
		canvas.drawRoundRect(r1, processWidth / 2, processWidth / 2, paint);
	}
	
	/**
	 * 读取控制摇杆值，并显示
	 * @param canvas
	 * @param text
	 * @param rect
	 */
	private void drawText(Canvas canvas, String text, Rect rect) {
		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		// This baseline centres the glyphs vertically in rect: with rect 0..50 and font metrics
		// top -30, bottom 8 it is (50 + 30 - 8) / 2 = 36, so the text spans 6 to 44 around the
		// middle at 25. Align.CENTER on textPaint centres the text horizontally at centerX.
		int baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
		canvas.drawText(text, rect.centerX(), baseline, textPaint);	
	}
	
	//把整个view分为4部分，分别画上进度条，即4个正方形，每个正方形的 宽和高也是相等的
	private void drawProgressBar(Canvas canvas) {
		// The bars fit in the square left after removing a textHeight strip on each side: a 300px
		// view with textHeight 50 gives wholeWidth 200 and bars of length wholeHeight 100.
		int wholeWidth = getWidth() - textHeight * 2;
		int wholeHeight = wholeWidth / 2;
		// Each track is first drawn at 100 in the background colour, then the same bar is drawn at
		// its current value over it, so the unfilled part shows grey.
		drawLeftBar(canvas, wholeWidth, wholeHeight, 100, processBackgorundPaint);
		drawRightBar(canvas, wholeWidth, wholeHeight, 100, processBackgorundPaint);
		drawTopBar(canvas, wholeWidth, wholeHeight, 100, processBackgorundPaint);
		drawBottomBar(canvas, wholeWidth, wholeHeight, 100, processBackgorundPaint);
		//开始画摇杆值的部分
		drawLeftBar(canvas, wholeWidth, wholeHeight, processLeft, processPaint);
		drawRightBar(canvas, wholeWidth, wholeHeight, processRight, processPaint);
		drawTopBar(canvas, wholeWidth, wholeHeight, processTop, processPaint);
		drawBottomBar(canvas, wholeWidth, wholeHeight, processBottom, processPaint);
	}

	/**
	 * 右侧的横形条画法
	 * @param canvas
	 * @param wholeWidth
	 * @param wholeHeight
	 * @param value
	 * @param paint
	 */
	private void drawRightBar(Canvas canvas, int wholeWidth, int wholeHeight, int value, Paint paint) {
		// This mirrors the left bar: the inner end stays at wholeWidth - margin - wholeHeight and
		// the outer end moves out with value. With wholeWidth 200 and wholeHeight 100, a full bar
		// spans 90 to 190 and overlaps the left bar's 10 to 110 around the middle.
		RectF r1 = new RectF(
				wholeWidth - margin - wholeHeight, 
				(wholeWidth - processWidth) / 2, 
				wholeWidth - margin - (100 - value) * wholeHeight / 100, 
				(wholeWidth - processWidth) / 2 + processWidth);
		canvas.drawRoundRect(r1, processWidth / 2, processWidth / 2, paint);
	}
	
	private void drawAllProgressInfo(Canvas canvas) {
		int widthMain = getWidth();
		// Each label gets a textHeight-wide strip along its edge in view coordinates, outside the
		// bar area. The left and right strips are full height, so their text is vertically
		// centred.
		drawText(canvas, processLeft +"%", new Rect(0, 0, textHeight, widthMain));
		drawText(canvas, processRight +"%", new Rect(widthMain - textHeight, 0, widthMain, widthMain));
		drawText(canvas, processTop +"%", new Rect(0, 0, widthMain, textHeight));
		drawText(canvas, processBottom +"%", new Rect(0, widthMain - textHeight, widthMain, widthMain));
	}
	
	/**
	 * 顶部竖形条画法
	 * @param canvas
	 * @param wholeWidth
	 * @param wholeHeight
	 * @param value
	 * @param paint
	 */
	private void drawTopBar(Canvas canvas, int wholeWidth, int wholeHeight, int value, Paint paint) {
		RectF r1 = new RectF(
				(wholeWidth - processWidth) / 2, 
				margin + (100 - value) * wholeHeight / 100, 
				(wholeWidth - processWidth) / 2 + processWidth, 
				margin + wholeHeight);
		canvas.drawRoundRect(r1, processWidth / 2, processWidth / 2, paint);
	}

	/**
	 * 底部竖形条画法
	 * @param canvas
	 * @param wholeWidth
	 * @param wholeHeight
	 * @param value
	 * @param paint
	 */
	private void drawBottomBar(Canvas canvas, int wholeWidth, int wholeHeight, int value, Paint paint) {
		// wholeWidth serves as the vertical extent, so the bottom bar mirrors the right bar along
		// y.
		RectF r1 = new RectF(
				(wholeWidth - processWidth) / 2, 
				wholeWidth - margin - wholeHeight,
				(wholeWidth - processWidth) / 2 + processWidth, 
				wholeWidth - margin - (100 - value) * wholeHeight / 100);
		canvas.drawRoundRect(r1, processWidth / 2, processWidth / 2, paint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCircle(canvas);
		// Saving before the translate lets restore undo it, so the labels and centre dot drawn
		// afterwards use untranslated view coordinates.
		canvas.save();//保存当前画布状态
		 //将坐标系移动到textHeight, textHeight, 以后所有参与的位置都要在现有基础上，移动被指定的距离
		canvas.translate(textHeight, textHeight);
		drawProgressBar(canvas);
		canvas.restore();
		drawAllProgressInfo(canvas);
		drawCenterCircle(canvas);
	}

	
	/**
	 * @param left
	 *            左面摇杆值 0-100
	 * @param top
	 *            上面摇杆值 0-100
	 * @param right
	 *            右面摇杆值 0-100
	 * @param bottom
	 *            下面摇杆值 0-100
	 */
	public void setValue(int left, int top, int right, int bottom) {
		// Values are stored as given and shown both as bar lengths and as "%" labels; invalidate
		// schedules onDraw to use them.
		this.processLeft = left;
		this.processTop = top;
		this.processRight = right;
		this.processBottom = bottom;
		invalidate();
	}

}
