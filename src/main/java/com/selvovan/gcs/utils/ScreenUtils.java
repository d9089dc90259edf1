package com.selvovan.gcs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes and scaling of design sizes. Layout sizes are designed for a 1334 x 750 screen
 * (landscape); an instance scales them to the real screen as it stands when it is made.
 */
public class ScreenUtils {

    private int width = 0, height = 0;

    private int originalWidth = 0, originalHeight = 0;

    public ScreenUtils(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        originalWidth = realSize.x;
        originalHeight = realSize.y;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Usable width of the screen in pixels (without system decorations), in the orientation it
     * had when this object was made.
     */
    public int getScreenWidth() {
        return width;
    }

    /**
     * Full width of the display, system decorations included.
     */
    public int getScreenOriginalWidth() {
        return originalWidth;
    }

    /**
     * Full height of the display, system decorations included.
     */
    public int getScreenOriginalHeight() {
        return originalHeight;
    }

    /**
     * Sets the view's size from a size designed for a 1334 x 750 screen.
     */
    public void setSizeWithBackground(View view, double bgwidth, double bgheight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) ((width / 1334.0) * bgwidth);
        params.height = (int) ((height / 750.0) * bgheight);
        view.setLayoutParams(params);
    }

    /**
     * Sets the view's width from a width designed for a 1334 pixel wide screen.
     */
    public void setViewWidth(View view, double viewWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) ((width / 1334.0) * viewWidth);
        view.setLayoutParams(params);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Hides the status bar.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Removes the title / action bar; call before the content view is set.
     */
    public static void noActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
