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
        topImg = (ImageView) findViewById(R.ViewIds.topImg);
        middleImg = (ImageView) findViewById(R.ViewIds.middleImg);
        bottomImg = (ImageView) findViewById(R.ViewIds.bottomImg);
        obdistance = (TextView) findViewById(R.ViewIds.obdistance);
    }

    public void setObdValue(int obvalue){
        obdistance.setText(String.valueOf(obvalue));
    }
}
