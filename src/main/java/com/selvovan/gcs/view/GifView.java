package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Animated background image: play() starts its animated drawable (an animation-list or other
 * Animatable set as its src or background).
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        for (Drawable drawable : new Drawable[]{getDrawable(), getBackground()}) {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }
}
