package com.selvovan.gcs.view.banner.anim.selete;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.selvovan.gcs.view.banner.anim.BaseAnimator;

/**
 * The selected indicator dot grows from its size to 1.5 times it.
 */
public class ZoomInEnter extends BaseAnimator {

    @Override
    protected Animation createAnimation() {
        return new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
