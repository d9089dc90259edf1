package com.selvovan.gcs.tools;

import android.content.Context;

/**
 * Density-independent pixels to screen pixels, rounded to the nearest pixel.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dip) {
        return dp2px(context, dip);
    }
}
