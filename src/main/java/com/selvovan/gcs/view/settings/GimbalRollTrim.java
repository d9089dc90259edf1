/*
 * Shows a vertical scale of eleven dots for values -5 to 5, with a circle image at the top and
 * bottom edges; the dot for the current value is drawn with the selected bitmap. The constructor
 * decodes the three images once and scales them by a factor taken from the screen height. onDraw
 * draws the circles in view coordinates, then translates to the centre so each dot is placed by
 * its offset from there. setValue stores the value and invalidates.
 */
package com.selvovan.gcs.view.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.selvovan.gcs.R;

/**
 * Description 自定义滑条 
 */
public class GimbalRollTrim extends View {
	private int interval = 0;		//圆点之间的间隔
	//	图片的缩放比例
	private float scale = 0;
	
	private int processValue = 0;
	
	private Paint mPaint = new Paint();
	private Bitmap axisCircle;
	private Bitmap axisNormal;
	private Bitmap axisSelect;
	
	public GimbalRollTrim(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		interval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
		
        // A 1500px-high screen gives scale 0.5, halving every image, so taller screens get smaller
        // images.
        scale = 750f/dm.heightPixels;						//根据屏幕高度设置缩放比例（以750为基准）
		 // 1.获取资源
	    axisCircle = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.gimbal_roll_trim_process_circle);
	    axisCircle = zoomImg(axisCircle, scale);	//按比例缩放
	    axisNormal = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.gimbal_roll_trim_process_nor);
	    axisNormal = zoomImg(axisNormal, scale);	//按比例缩放
	    axisSelect = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.gimbal_roll_trim_process_sel);
	    axisSelect = zoomImg(axisSelect, scale);	//按比例缩放
	}
	
	/**
	 * 上下两个圆图片
	 */
	private void drawCircle(Canvas canvas) {
		// Both circles are centred horizontally; the first touches the top edge and the second the
		// bottom edge.
		canvas.drawBitmap(axisCircle, (getWidth() - axisCircle.getWidth()) / 2, 0, mPaint);
		canvas.drawBitmap(axisCircle, (getWidth() - axisCircle.getWidth()) / 2, getHeight() - axisCircle.getHeight(), mPaint);
	}
	
	/**
	 * 以中心为原点画 -5 ~ 5 共11个圆点，当前值高亮
	 */
	private void drawProgress(Canvas canvas, int value) {
		// A value outside -5 to 5 matches no i, so all eleven dots are drawn as normal.
		for (int i = -5; i <= 5; i++) {
			// Both branches place the top at (interval + height) * i - height / 2, so i = 0 is
			// centred on the middle. The x offset of minus half the width centres each dot
			// horizontally.
			if (i == value) {  //如果高亮显示
				// When i ≤ 0 the dot goes above the center, and when i > 0 it goes below. With dot
				// height 20 and interval 36, i=-1 puts the top at -66 and i=1 puts it at 46.
				// Selected and normal dots each use their own bitmap size.
				if (i <= 0) {  //负值需要单独判断
					canvas.drawBitmap(axisSelect, - axisSelect.getWidth() / 2, -(axisSelect.getHeight() / 2 + (interval + axisSelect.getHeight()) * Math.abs(i)), mPaint);
				}else {
					canvas.drawBitmap(axisSelect, - axisSelect.getWidth() / 2, (interval + axisSelect.getHeight()) * Math.abs(i) - axisSelect.getHeight() / 2, mPaint);
				}
			}else {	//普通显示
				if (i <= 0) {  //负值需要单独判断
					canvas.drawBitmap(axisNormal, - axisNormal.getWidth() / 2, -(axisNormal.getHeight() / 2 + (interval + axisNormal.getHeight()) * Math.abs(i)), mPaint);
				}else {
					canvas.drawBitmap(axisNormal, - axisNormal.getWidth() / 2, (interval + axisNormal.getHeight()) * Math.abs(i) - axisNormal.getHeight() / 2, mPaint);
				}
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCircle(canvas);
		canvas.save();//保存当前画布状态
		 //将坐标系移动来中心
		canvas.translate(getWidth() / 2, getHeight() / 2);
		drawProgress(canvas, processValue);
		canvas.restore();
	}

	/**
	 * @param processValue
	 *            摇杆值 -5 ~ 5
	 */
	public void setValue(int processValue) {
		this.processValue = processValue;
		invalidate();
	}
	
	//Bitmap缩放的方法
	public Bitmap zoomImg(Bitmap bm, float scale) {  
	    // 获得图片的宽高  
	    int width = bm.getWidth();  
	    int height = bm.getHeight();  
	    // 取得想要缩放的matrix参数  
	    Matrix matrix = new Matrix();  
	    // Equal x and y factors keep the aspect ratio. createBitmap with filter true smooths the
	    // resampled pixels, and in the constructor the returned bitmap replaces the field.
	    matrix.postScale(scale, scale);  
	    // 得到新的图片  
	    Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,  
	            true);  
	    return newbm;  
	}

}
