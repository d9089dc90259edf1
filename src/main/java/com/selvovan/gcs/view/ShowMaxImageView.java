/*
 * An ImageView that, once mHeight is set, measures itself at least that tall and uses the full
 * offered width. getHeight derives mHeight by scaling a bitmap's height to the view's current
 * width, and drawableToBitamp pulls the bitmap out of a drawable.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovan.gcs.tools.ScreenUtil;

public class ShowMaxImageView extends ImageView {
    private ScreenUtil screenUtil;
    private float mHeight = 0;

    private Context mContext;

    public ShowMaxImageView(Context context) {
        super(context);
        init(context);
    }

    public ShowMaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowMaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        screenUtil = new ScreenUtil(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With mHeight at 0 normal ImageView measuring applies. Otherwise the larger of mHeight
        // and the offered height wins, cut to half the screen height once it reaches the full
        // screen height. On a 1920 px screen, 800 stays 800 and 2000 becomes 960.
        if (mHeight != 0) {
            int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            int resultHeight = (int) Math.max(mHeight, sizeHeight);
            if (resultHeight >= screenUtil.getScreenHeight()) {
                resultHeight = screenUtil.getScreenHeight() / 2;
            }
            setMeasuredDimension(sizeWidth, resultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void getHeight(Bitmap bm) {
        float bitmapWidth;
        float bitmapHeight;
        bitmapWidth = bm.getWidth();
        bitmapHeight = bm.getHeight();
        float hi;
        // A bitmap of zero width or height leaves mHeight unchanged. Example: view width 1080 and
        // bitmap 540×300 give a scale of 2 and mHeight 600.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            hi = getWidth() / bitmapWidth;
            mHeight = bitmapHeight * hi;
        }
    }

    private Bitmap drawableToBitamp(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            // Only BitmapDrawable is handled: another Drawable type throws ClassCastException, and
            // null gives null.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
        }
        return bitmap;
    }
}
