package com.selvovan.gcs.view.banner.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation a banner plays on the indicator dot of the page that becomes selected.
 */
public abstract class BaseAnimator {

    protected long duration = 200;

    protected abstract Animation createAnimation();

    public void playOn(View view) {
        Animation animation = createAnimation();
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
