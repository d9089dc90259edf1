/*
 * Builds a pulsing animation that shrinks and fades a view, then restores it, repeated many times.
 * The set is returned without being started, so the caller must call start() on it.
 */
package com.selvovan.gcs.tools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtil {
    
	private final static long animTime = 2500;
    /**
     * Keyframes begin and end at 1.0, so each restarted pass joins the previous one without a
     * jump. Alpha dips to 0.6 at the midpoint and scale dips to 0.8.
     */
    private static final float[] startAlpha = { 1.0f,0.8f,0.6f,0.8f,1.0f};
    private static final float[] startScale = { 1.0f, 0.9f,0.8f,0.9f,1.0f};
    
	public static AnimatorSet startScaleAndAlphaAnimation(View animateView) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator camraTakePictureStartAnimationScaleX= ObjectAnimator.ofFloat(animateView, "scaleX", startScale);
        // A repeat count of 1000 means 1001 passes in total.
        camraTakePictureStartAnimationScaleX.setRepeatCount(1000);
        camraTakePictureStartAnimationScaleX.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator camraTakePictureStartAnimationAlpha = ObjectAnimator.ofFloat(animateView, "alpha", startAlpha);
        camraTakePictureStartAnimationAlpha.setRepeatCount(1000);
        ObjectAnimator camraTakePictureStartAnimationScaleY = ObjectAnimator.ofFloat(animateView, "scaleY", startScale);
        camraTakePictureStartAnimationScaleY.setRepeatCount(1000);
        mAnimatorSet.playTogether(camraTakePictureStartAnimationScaleX, camraTakePictureStartAnimationAlpha, camraTakePictureStartAnimationScaleY); //同时执行这三个动画
        // A duration set on the AnimatorSet replaces each child's own duration, so every pass of
        // all three animators lasts 2500 ms.
        mAnimatorSet.setDuration(animTime);//动画持续的时间
        
        mAnimatorSet.cancel();
        return mAnimatorSet;
    }

}
