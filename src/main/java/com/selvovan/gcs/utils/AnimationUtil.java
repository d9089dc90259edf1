/*
 * Builds view animations: a pulsing set of scale and fade animators, and a slide measured in
 * fractions of the view's own size.
 */
package com.selvovan.gcs.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * 加载动画
     * @param view 需要动画的view
     * @return animatorSet
     */
    public static AnimatorSet startScaleAndAlphaAnimation(View view)
    {
        // 创建动画集合
         AnimatorSet  animatorSet = new AnimatorSet();
        // 包含展开
        ObjectAnimator open = ObjectAnimator.ofFloat(view, "scaleX",
                new float[] { 1.0f, 0.9f, 0.8f, 0.9f, 1.0f});
        // Each of the three animators repeats 1000 times, so with a 2500 ms cycle the pulse runs
        // for about 42 minutes once started.
        open.setRepeatCount(1000);
        open.setRepeatMode(ValueAnimator.RESTART);
        // 包含透明
        ObjectAnimator data = ObjectAnimator.ofFloat(view, "alpha",
                new float[] { 1f, 0.8f, 0.6f, 0.8f, 1.0f });
        data.setRepeatCount(1000);
        // 包含缩放
        ObjectAnimator close = ObjectAnimator.ofFloat(view, "scaleY",
                new float[] { 1.0f,0.9f,0.8f,0.9f, 1.0f });
        close.setRepeatCount(1000);
        // 播放
        animatorSet.playTogether(open, data, close);
        animatorSet.setDuration(2500);

   // The set is returned unstarted; the caller must call start() for anything to play.
   animatorSet.cancel();
        return animatorSet;
    }

    public static TranslateAnimation translateAnimation(float xStart, float xEnd, float yStart, float yEnd) {
        // RELATIVE_TO_SELF makes the values multiples of the view's size, so xStart 0 and xEnd 1
        // slide it one full width over 500 ms.
        TranslateAnimation mCloseAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, xStart, Animation.RELATIVE_TO_SELF, xEnd,
                Animation.RELATIVE_TO_SELF, yStart, Animation.RELATIVE_TO_SELF, yEnd);
        mCloseAnimation.setDuration(500);
        return mCloseAnimation;
    }


}
