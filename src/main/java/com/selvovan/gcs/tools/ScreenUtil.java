/*
 * Measures the display once at construction and caches the results: density, the raw physical size
 * read by reflection, and a working width and height that pull unusual aspect ratios toward
 * 1.78:1. Every sizing and conversion method reads these cached fields. Views are scaled against
 * fixed design canvases of 1334×750 or 750×1334. After construction, only getScreenRealWidth
 * changes state; it overwrites the working width with the raw width.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 尽量多的考虑通用性，获取android设备各种屏幕参数
 */
public class ScreenUtil {
    private final static String TAG = ScreenUtil.class.getSimpleName();
    /**
     * width and height hold the adjusted size used by all scaling; originalWidth and
     * originalHeight keep the raw pixels.
     */
    private  int width = 0, height = 0;

    private  int originalWidth = 0, originalHeight = 0;

    private  int densityDpi = 0;
    private  float density = 0;

    public ScreenUtil(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        densityDpi = dm.densityDpi;

        // On API 14–16 the raw size comes from the hidden getRawHeight/getRawWidth methods, and on
        // API 17+ from getRealSize, which includes system bars. Any exception is swallowed. Below
        // API 14 neither branch runs, so both originals stay 0 and the equal-sides case below
        // yields a working size of 0×0.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
                try {
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    originalHeight = (Integer) mGetRawH.invoke(display);
                    originalWidth = (Integer) mGetRawW.invoke(display);
                } catch (Exception e) {
                }
            }
            else if(Build.VERSION.SDK_INT>=17){
                try {
                    Point realSize = new Point();
                    Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                    originalHeight = realSize.y;
                    originalWidth = realSize.x;
                } catch (Exception e) {
                }
            }

        // Portrait: a ratio above 2 or below 1.55 is replaced by a width of height/1.78. For
        // example, 1080×2340 (ratio 2.17) becomes 1314×2340, while 1080×1920 (ratio 1.78) is kept.
        if (originalHeight > originalWidth) {
            if ((((double) originalHeight / originalWidth) > 2)
                    || ((double) originalHeight / originalWidth < 1.55)) {
                width = (int) (originalHeight / 1.78);
                height = originalHeight;
            } else {
                width = originalWidth;
                height = originalHeight;
            }
        } else if (originalWidth > originalHeight) {

            // Landscape mirror of the portrait rule: 2048×1536 (ratio 1.33) becomes 2048×1150,
            // while 2560×1600 (ratio 1.6) is kept.
            if ((((double) originalWidth / originalHeight) > 2)
                    || ((double) originalWidth / originalHeight < 1.55)) {
                height = (int) (originalWidth / 1.78);
                width = originalWidth;
            } else {
                width = originalWidth;
                height = originalHeight;
            }
        } else {
            // Square or unmeasured displays get the portrait treatment, width = height/1.78.
            width = (int) (originalHeight / 1.78);
            height = originalHeight;
        }



    }

    /**
     * 设置资源大小-根据屏幕的宽和高
     *
     * @param view
     *            view
     * @param bgwidth
     *            资源宽度
     * @param bgheight
     *            资源高度
     */
    public void setSizeWithBackground(View view, double bgwidth, double bgheight) {

        // Scales against a landscape canvas 1334 wide and 750 tall: with a working width of 1920,
        // a bgwidth of 200 gives (1920/1334)·200 = 287. The view must already carry LayoutParams.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) ((ScreenUtil.this.getScreenWidth() / 1334.0) * bgwidth);
        params.height = (int) ((ScreenUtil.this.getScreenHeight() / 750.0) * bgheight);
        view.setLayoutParams(params);
    }

    public void setComponentSize(View view, double bgwidth, double bgheight) {

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Same idea, but on a portrait canvas that is 750 wide and 1334 tall.
        params.width = (int) ((ScreenUtil.this.getScreenWidth() / 750.0) * bgwidth);
        params.height = (int) ((ScreenUtil.this.getScreenHeight() / 1334.0) * bgheight);
        LogUtil.e("size", "width:" + params.width+ "==height:"+params.height);

        view.setLayoutParams(params);
    }

    public void setSizeWithWidthAndBackground(int width, View view, int bgwidth, int bgheight) {

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;

        // Keeps the background's aspect ratio at the given width; the double cast avoids integer
        // division. For example, width 300 with a 150×100 background gives height 200.
        params.height = (int) ((double) width / bgwidth * bgheight);

        view.setLayoutParams(params);
    }

    public void setSizeFullWidth(View view, int bgheight) {

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Full working width; the height is scaled against the 750-pixel landscape canvas height.
        params.width = getScreenWidth();

        params.height = (int)((ScreenUtil.this.getScreenHeight() / 750.0) * bgheight);

        LogUtil.d("TEST", "params.width = "+params.width+"    params.height = "+params.height);
        view.setLayoutParams(params);
    }

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }

    public int getOriginalScreenWidth() {
        return originalWidth;
    }

    public int getOriginalScreenHeight() {
        return originalHeight;
    }

    public int getViewWidth(double viewWidth) {
        // Uses the same landscape canvas as setSizeWithBackground, without touching any view.
        return (int) ((ScreenUtil.this.getScreenWidth() / 1334.0) * viewWidth);
    }

    public int getViewHeight(double viewHeight) {
        return (int) ((ScreenUtil.this.getScreenHeight() / 750.0) * viewHeight);
    }

    public int getScreenDensityDpi() {
        LogUtil.d(TAG,"densityDpi = " + densityDpi + "\tdensity = " + getScreenDensity() + "\twidth = " + getScreenWidth() + "\theight = " + getScreenHeight());
        return densityDpi;
    }

    public float getScreenDensity() {
        return density;
    }

    public int dp2px(float dpValue) {
        // Called only for its log line; the returned dpi is discarded.
        getScreenDensityDpi();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (getScreenDensity() * dpValue + 0.5f);
    }

    public int px2dp(float pxValue) {
        return (int) (pxValue / getScreenDensity() + 0.5f);
    }



    public float dp2pxf(float dpValue) {
        // The float variants also add 0.5 but do not truncate, so 10dp at density 2.75 returns
        // 28.0.
        return (getScreenDensity() * dpValue + 0.5f);
    }

    public float px2dpf(float pxValue) {
        return (pxValue / getScreenDensity() + 0.5f);
    }



    /**
     * Replaces the cached working width with the raw width, which changes every later scaling
     * call; the height and both originals are left as they were.
     */
    public void getScreenRealWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
            }
        }
        else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                width = realSize.x;
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取实际可显示高度
     */
    public int getScreenRealHeight(Context context) {
        // Returns the cached working height; the Context is not used.
        return height;
    }

}
