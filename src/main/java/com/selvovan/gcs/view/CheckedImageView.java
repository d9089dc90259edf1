/*
 * Draws one bitmap, decoded from a drawable resource, near the top-right corner of an otherwise
 * empty view. The resource comes from a layout attribute in the two-argument constructor or from
 * setImageResource, and onLayout records the width that onDraw uses to place it.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.show.L;

public class CheckedImageView extends View {

  Paint mPaint;
  Bitmap bitmap;
  int width = 0;
  int height = 0;
  int bitmapHeight = 0;
  int bitmapWidth = 0;

  int resId = 0;

  public CheckedImageView(Context context) {
    super(context);
  }

  public CheckedImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    //获取自定义属性和默认值
    TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.bigArea);
    if (mTypedArray != null) {
      // Index 0 of the styleable is read as a plain integer; zero, the default, loads nothing, and
      // the view stays blank until setImageResource is called.
      resId = mTypedArray.getInt(0, 0);
      mTypedArray.recycle();
    }
    if (resId != 0) {
      setImageResource(resId);
    }
  }

  public CheckedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CheckedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Keeps the last nonzero size, so a layout pass that reports zero does not overwrite a size
    // already known.
    if (getWidth() != 0) {
      width = getWidth();
    }
    if (getHeight() != 0) {
      height = getHeight();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap != null) {
      // The paint is created on the first draw that has a bitmap and reused afterwards.
      if (mPaint == null) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
      }
      // Places the bitmap 5 px in from the right edge and 10 px down; for width 200 and a 40 px
      // wide bitmap, x is 200 - 40 - 5 = 155.
      canvas.drawBitmap(bitmap, width - bitmapWidth - 5, 10, mPaint);
    }
  }

  public void setImageResource(int resId) {
    L.w("lzqimage", "res 0" + resId);
    bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);

    // The bitmap size is cached for onDraw's right alignment; invalidate then schedules the
    // redraw.
    bitmapWidth = bitmap.getWidth();
    bitmapHeight = bitmap.getHeight();
    invalidate();
  }
}
