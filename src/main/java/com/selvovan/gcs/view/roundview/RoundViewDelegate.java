package com.selvovan.gcs.view.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background of a round view: a fill colour in a rectangle with rounded corners (radius in px).
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.view = view;
        background.setShape(GradientDrawable.RECTANGLE);
        view.setBackground(background);
    }

    public void setBackgroundColor(int backgroundColor) {
        background.setColor(backgroundColor);
        view.invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        background.setCornerRadius(cornerRadius);
        view.invalidate();
    }
}
