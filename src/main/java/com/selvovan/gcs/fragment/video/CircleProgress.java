package com.selvovan.gcs.fragment.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The video screen's shutter/record button; startCartoom plays its press animation.
 */
public class CircleProgress extends ImageView {

    private static final long PRESS_MS = 150;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shrinks the button to the given scale and back.
     */
    public void startCartoom(float scale) {
        ScaleAnimation press = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        press.setDuration(PRESS_MS);
        press.setRepeatCount(1);
        press.setRepeatMode(Animation.REVERSE);
        startAnimation(press);
    }
}
