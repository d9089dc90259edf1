/*
 * Map view that reads the default display size once, at construction. Each measure pass replaces
 * the parent's result with the display height as width and the display width as height, then sets
 * a white background.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.google.android.gms.maps.MapView;

public class ShowGoogleMapView extends MapView {
    private int swidth = 0;
    private int sheight = 0;

    public ShowGoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        swidth = wm.getDefaultDisplay().getWidth();
        sheight = wm.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(sheight, swidth);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
