/*
 * Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceUtil (the player library is not
 * served): the dp to px conversion the app calls.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;

public class NiceUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
