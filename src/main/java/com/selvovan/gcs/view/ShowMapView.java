/*
 * Layout that adds a full-size TextureMapView child after inflation and forces its own measured
 * size to the swapped display dimensions read at construction. The map is added last, so it is
 * drawn above any children from the layout.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.amap.api.maps.TextureMapView;

public class ShowMapView extends RelativeLayout {
    private TextureMapView mGaode;
    private int swidth = 0;
    private int sheight = 0;
    private int smallWidth = 0;
    private int smallHeight = 0;

    public ShowMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        swidth = wm.getDefaultDisplay().getWidth();
        sheight = wm.getDefaultDisplay().getHeight();
        smallHeight = sheight / 3;
        smallWidth = swidth / 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGaode = new TextureMapView(getContext());
        addView(mGaode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The map's MATCH_PARENT params with these exact specs give it exactly the swapped size;
        // on a 1080 x 1920 display it is 1920 wide and 1080 tall. The map must already be added,
        // which onFinishInflate does.
        measureChild(mGaode, MeasureSpec.makeMeasureSpec(sheight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(swidth, MeasureSpec.EXACTLY));

        // Replaces the parent's measure. Width is the display height and height is the display
        // width, and the map above is measured to fill it.
        setMeasuredDimension(sheight, swidth);
        setBackgroundColor(Color.BLUE);
    }
}
