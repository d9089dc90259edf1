/*
 * Turns ViewPager's horizontal page swipe into a vertical slide with a linear fade that depends on
 * each page's position.
 */
package com.selvovan.gcs.config;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {


    @Override
    public void transformPage(View page, float position) {

        float x = 0;

        if (0 <= position && position <= 1) {
            // [0,1]
            x = 1 - position;

        } else if (-1 < position && position < 0) {
            // (-1,0)
            x = position + 1;

        }

        page.setAlpha(x);
        // Position 0.5 cancels half a width of horizontal offset, moves the page down half its
        // height, and gives it alpha 0.5.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);

    }
}
