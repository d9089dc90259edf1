/*
 * Shows a bitmap that native code renders into, scaled to fill the view, and forwards touches to
 * native code in bitmap coordinates. On a layout change, calcBmpPolicy sizes the bitmap in density
 * units with an integer vertical zoom above 900 rows. updateBmpInfo then builds the centring and
 * scaling matrix, and createBmp allocates the bitmap. Touch events pass through MyGestureDetector
 * to the Touch* methods, which undo that matrix before calling native code. When a native touch
 * call returns non-zero, the bitmap is re-rendered and the view is invalidated.
 */
package brilelio.fishfinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import brilelio.fishfinder.config.JNICall;

import java.util.ArrayList;
import java.util.List;

public class MyView extends View
{
	public static String TAG = "MyView";
	private OnLayoutListener mLayoutListener;
	private Bitmap m_Bitmap;
	private Matrix m_matrix;
	private int m_offX;
	private int m_offY;
	private int m_bmpWidth;
	private int m_bmpHeight;
	private float m_bmpZoom = 1.0f;
	private int m_density;
    private MyGestureDetector mGestureDetector;
	
    public MyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);   
        // The display density is truncated to a whole number of at least 1, so 1.5 and 0.75 both
        // become 1 and the scaling stays integral.
        m_density = Math.max(1, (int)context.getResources().getDisplayMetrics().density);
        mGestureDetector = new MyGestureDetector(context, new MyGestureListener());
        setOnTouchListener(new MyOnTouchListener());
    }
    
	protected void TouchPointerUp(int pointerIndex) {
		JNICall.NDKServerTouchCancelled(pointerIndex);
	}
	
	/**
	 * -1 stands for all pointers here, as opposed to the single index passed by TouchPointerUp.
	 */
	protected void TouchCancel() {
		JNICall.NDKServerTouchCancelled(-1);
	}
	
	/**
	 * Each coordinate undoes the draw matrix: subtract the offset, then divide by the horizontal
	 * or vertical scale. Example: density 2, zoom 2, offY 0, y 400 maps to 100.
	 */
	protected void TouchPointerDown(float x0, float y0, float x1, float y1) {
		if(
			JNICall.NDKServerTouchBegin(
				2, // two touch points
				(x0 - m_offX) / m_density, 
				(y0 - m_offY) / (m_bmpZoom * m_density), 
				(x1 - m_offX) / m_density, 
				(y1 - m_offY) / (m_bmpZoom * m_density)
			) == 0) return;
		if(updateBmp()) {
			invalidate();
		}
	}

	protected void TouchDown(float x, float y) {
		if(
			JNICall.NDKServerTouchBegin(
				1, // one touch point
				(x - m_offX) / m_density, 
				(y - m_offY) / (m_bmpZoom * m_density), 
				0.0f, 
				0.0f
			) == 0) return;
		if(updateBmp()) {
			invalidate();
		}
	}

	protected void TouchMove(int pointerCount, float x0, float y0, float x1, float y1) {
		if(
			JNICall.NDKServerTouchMoved(
				pointerCount,
				(x0 - m_offX) / m_density, 
				(y0 - m_offY) / (m_bmpZoom * m_density), 
				(x1 - m_offX) / m_density, 
				(y1 - m_offY) / (m_bmpZoom * m_density)
			) == 0) return;
		if(updateBmp()) {
			invalidate();
		}
	}

	protected void TouchUp(int pointerIndex) {
		if(JNICall.NDKServerTouchEnded(pointerIndex) == 0) return;
		if(updateBmp()) {
			invalidate();
		}
	}
	
    private void updateBmpInfo() {
    	m_matrix = new Matrix();
    	// Centres the scaled bitmap; for example, a 1080-wide view with a 540-wide bitmap at
    	// density 2 gives m_offX 0.
    	m_offX = (getWidth() - m_bmpWidth * m_density) / 2;
    	m_offY = (getHeight() - (int)(m_bmpHeight * m_bmpZoom * m_density)) / 2;
    	// Because these are pre-operations, the scale applies first and the translation second:
    	// screen = offset + point * scale.
    	m_matrix.preTranslate(m_offX, m_offY);
    	m_matrix.preScale(m_density, m_bmpZoom * m_density);
    }
    
    private void createBmp() {
    	if(m_Bitmap != null) m_Bitmap.recycle();
        m_Bitmap = Bitmap.createBitmap(
			m_bmpWidth,
			m_bmpHeight,
			Bitmap.Config.RGB_565
		);
        // Starts white so nothing shows through before the first native render.
        m_Bitmap.eraseColor(0xffffffff);
    }
    
	/**
	 * Returns false when there is no bitmap or when native rendering returns 0, so callers only
	 * invalidate after an actual render.
	 */
	public boolean updateBmp() {
		if(m_Bitmap == null) return false;
		if(JNICall.NDKRenderView(m_Bitmap, 0L) == 0)
			return false;
		return true;
	} 
	
	public void destroy() {
		if(m_Bitmap != null) {
			m_Bitmap.recycle();
			m_Bitmap = null;
		}
	}
	
    protected void onDraw(Canvas canvas) {
    	if(m_Bitmap != null && m_matrix != null) {
    		canvas.drawBitmap(m_Bitmap, m_matrix, null);
    	}
    }

    /**
     * Example: a 1080x2200 view at density 2 gives 540x1100 units. The width stays 540, as it is
     * already a multiple of four. The zoom is 1100/900 = 1.22, and adding 0.99 and truncating
     * rounds it up to 2. The height becomes 550, so the bitmap is drawn at 1080x2200.
     */
    public void calcBmpPolicy(int cx, int cy) {
    	cx /= m_density; cy /= m_density; 
    	int maxHeight = 900;
    	
		m_bmpWidth  = (cx / 4) * 4;
    	if(cy > maxHeight) {
    		m_bmpZoom = (float)cy / (float)maxHeight;
    		m_bmpZoom = (int)(m_bmpZoom + 0.99);
    		m_bmpHeight = (int)((float)cy / m_bmpZoom);
    	} else {
    		m_bmpZoom  = 1.0f;
    		m_bmpHeight = cy;
    	}
    	
    	// Called from onLayout, so the measure pass that follows sees the new bitmap size.
    	this.requestLayout();
    }
    

    class Range {
    	int pos;
    	int mMin, mMax, mZoom;
    	Range() {
    	}
    	Range(int min, int max, int zoom) {
    		mMin = min; mMax = max; mZoom = zoom;
    	}
    }

    class RangeMng {
    	List<Range> mRange;
    	RangeMng(int count) {
    		mRange = new ArrayList<Range>(count);
    	}
    	void add(Range range) {
    		if(range != null) {
    			range.pos = mRange.size();
    		}
    		mRange.add(range);
    	}
    	Range getRange(int pos) {
    		return mRange.get(pos);
    	}
    	/**
    	 * Looks first, from the last entry back, for a range containing width. If none does, it
    	 * takes the last entry whose mMax is at most width. Example: [0..100] and [101..200] with
    	 * width 250 returns the second entry; a width below every range returns null.
    	 */
    	Range selectRange(int width) {
    		int pos, cnt;
    		
    		// find match item
    		cnt = mRange.size();
    		for(pos = cnt - 1; pos >= 0; pos--) {
	    		Range r = mRange.get(pos);
    			if(width >= r.mMin && width <= r.mMax)
    				return r;
    		}
    		
    		// find nearest item
    		for(pos = cnt - 1; pos >= 0; pos--) {
	    		Range r = mRange.get(pos);
	    		if(width >= r.mMax)
	    			return r;
    		}

    		return null;
    	}
    }
    
	public void setOnLayoutListener(OnLayoutListener l) {
    	mLayoutListener = l;
	}

	public interface OnLayoutListener
	{
		void onLayouted(View v, int cx, int cy);
	}
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int density = m_density;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		ViewGroup.LayoutParams viewParam = getLayoutParams();
		int cx = viewParam.width, cy = viewParam.height;
		int viewSize;
		
		// For a non-exact spec, a positive layout-param size is used, otherwise the scaled bitmap
		// size; AT_MOST then caps it at the spec size.
		if(widthMode != MeasureSpec.EXACTLY) {
			if(cx <= 0) {
				cx = m_bmpWidth * density;
			}
			if(widthMode == MeasureSpec.AT_MOST) viewSize = Math.min(widthSize, cx);
			else viewSize = cx;
		}
		else viewSize = widthSize;
		widthSize = viewSize;
		
		if(heightMode != MeasureSpec.EXACTLY) {
			if(cy <= 0) {
				cy = (int)(m_bmpHeight * m_bmpZoom * density);
			}
			if(heightMode == MeasureSpec.AT_MOST) viewSize = Math.min(cy, heightSize);
			else viewSize = cy;
		}
		else viewSize = heightSize;
		heightSize = viewSize;

		setMeasuredDimension(widthSize, heightSize);
    }
        
	@Override
	protected void onLayout(boolean bChanged, int left, int top, int right, int bottom) {
		super.onLayout(bChanged, left, top, right, bottom);
		
		// Only a changed layout recreates the bitmap; the listener receives the bitmap size, not
		// the view size.
		if(bChanged) {
			calcBmpPolicy(getWidth(), getHeight());
	    	updateBmpInfo();
	        createBmp();
	        if(mLayoutListener != null) {
	        	mLayoutListener.onLayouted(this, m_bmpWidth, m_bmpHeight);
	        }
		}
	}

	class MyGestureListener extends MyGestureDetector.MySimpleOnGestureListener {

		@Override
		public boolean onCancel(MotionEvent e) {
			TouchCancel();
			return true;
		}
		
		@Override
		public boolean onPointerUp(MotionEvent e) {
			int pointerIndex = e.getActionIndex();
			
			TouchPointerUp(pointerIndex);
			return true;
		}
		
		@Override
		public boolean onPointerDown(MotionEvent e) {
			float x0, y0, x1, y1;
			
			x0 = e.getX(0);
			y0 = e.getY(0);
			// Only called for a second pointer, so index 1 exists.
			x1 = e.getX(1); 
			y1 = e.getY(1);
			
			TouchPointerDown(x0, y0, x1, y1);
			return super.onPointerDown(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			float x, y;
			
			x = e.getX();
			y = e.getY();

			TouchDown(x, y);
			return true;
		}

		@Override
		public boolean onUp(MotionEvent e) {
			// The final lift is always reported as pointer 0.
			TouchUp(0);
			
			return true;
		}
		
		@Override
		public boolean onMove(MotionEvent e) {
			float x0, y0, x1, y1;
			int pointerCount = e.getPointerCount();
			// Native code takes at most two points; with one pointer, the second pair is sent as
			// zeros.
			if(pointerCount > 2) pointerCount = 2;
			
			x0 = e.getX(0);
			y0 = e.getY(0);
			x1 = y1 = 0.0f;
			
			if(pointerCount == 2) {
				x1 = e.getX(1);
				y1 = e.getY(1);
			}
			
			TouchMove(pointerCount, x0, y0, x1, y1);
			return true;
		}

	}
	
	class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return mGestureDetector.onTouchEvent(event);
		} 
		
	}
	
}
