/*
 * Lays out a fixed Chinese sentence horizontally, with each character in its own white 16 sp
 * TextView, so each character can be handled as a separate child view.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class SlideTextGroupView extends LinearLayout {
    private String words = "向右滑动屏幕确认您已清楚了解飞行规则";
    private char[] wordAim;

    public SlideTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wordAim = words.toCharArray();
        // Child index i matches the character's position in words, and each child wraps its
        // content.
        for (int i = 0; i < wordAim.length; i++) {
            TextView textView = new TextView(context);
            String text = String.valueOf(wordAim[i]);
            textView.setText(text);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.white));
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(textView, i, params);
        }
    }

}
