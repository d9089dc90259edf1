/*
 * Reads the display size once in the constructor, and on every measure pass replaces the parent's
 * result with a third of each dimension, then paints the view black.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 视频占位视图，大小为屏幕宽高的三分之一
 *
 */

public class ShowVideoView extends RelativeLayout {

    private  int swidth = 0;
    private  int sheight = 0;
    public ShowVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        swidth = wm.getDefaultDisplay().getWidth();
        sheight = wm.getDefaultDisplay().getHeight();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division: a 1080 x 1920 display gives 360 wide and 640 tall.
        int mHeight = sheight / 3;
        int mWidth =  swidth / 3;
        setMeasuredDimension(mWidth,mHeight);
        // Logs the size at error level on every measure pass.
        Log.e("bbbb","宽"+mWidth+"   高"+mHeight);
        setBackgroundColor(Color.BLACK);
    }
}
