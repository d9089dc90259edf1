/*
 * Shows an elapsed-time counter next to a dot that blinks while the counter runs. The constructor
 * inflates the layout and attaches a fading animation to the dot. mStartTimer restarts the count
 * from zero and starts the blinking; mStopTimer freezes the shown time and stops it.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * 计时器
 */

public class CustomTimer extends LinearLayout {

    private TextView mPointText;
    private AlphaAnimation alphaAnimation1;
    private Chronometer chronometer;

    public CustomTimer(Context context) {
        this(context, null);
    }

    public CustomTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_timer, this, true);

        mPointText = (TextView) findViewById(R.id.point_text);
        chronometer = (Chronometer) findViewById(R.id.chronometer);

        //创建alphaFadeIn 透明度0.1~1
        alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        // Fades from 0.1 to full opacity in 600 ms, then reverses, repeating without end, so one
        // blink cycle takes 1.2 s.
        alphaAnimation1.setDuration(600);//设置动画持续时间
        alphaAnimation1.setRepeatCount(Animation.INFINITE);//设置重复次数
        alphaAnimation1.setRepeatMode(Animation.REVERSE);//动画执行模式

        mPointText.setAnimation(alphaAnimation1);
    }

    public void mStartTimer() {
        // Setting the base to the current elapsed realtime makes the display restart at zero on
        // each start.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        alphaAnimation1.start();
    }

    public void mStopTimer() {
        chronometer.stop();
        // Cancelling the animation stops the blinking while the stopped chronometer keeps showing
        // its last time.
        alphaAnimation1.cancel();
    }
}
