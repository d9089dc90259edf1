/*
 * Compound LinearLayout showing three images and a distance number from the obstaclelayout layout.
 * Only the two-argument constructor inflates that layout, so a view made with the one-argument
 * constructor has null children and setObdValue would fail on it.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ObstacleView extends LinearLayout {

    private ImageView topImg, middleImg, bottomImg;
    private TextView obdistance;

    public ObstacleView(Context context) {
        super(context);
    }

    public ObstacleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.obstaclelayout, this);
        initView();

    }

    private void initView() {
        topImg = (ImageView) findViewById(R.id.topImg);
        middleImg = (ImageView) findViewById(R.id.middleImg);
        bottomImg = (ImageView) findViewById(R.id.bottomImg);
        obdistance = (TextView) findViewById(R.id.obdistance);
    }

    public void setObdValue(int obvalue){
        // Shows the integer as plain text with no unit or formatting, e.g. 12 appears as "12".
        obdistance.setText(String.valueOf(obvalue));
    }
}
