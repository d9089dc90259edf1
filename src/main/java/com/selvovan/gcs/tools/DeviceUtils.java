/*
 * Reads display metrics from a Context to report the screen's pixel size and to bucket its width
 * into fixed tiers. It also measures a view's unconstrained height and returns the platform SDK
 * level.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 设备相关工具类
 * @className DeviceUtils
 */
public class DeviceUtils {

	/**
	 * These are the upper bounds of the width tiers in getDeviceScreen, and each tier returns its
	 * own bound.
	 */
	public static final int SCREEN_240P = 240;
	public static final int SCREEN_360P = 360;
	public static final int SCREEN_480P = 480;
	public static final int SCREEN_720P = 720;
	public static final int SCREEN_1080P = 1080;
	public static final int SCREEN_1280P = 1280;

	public static int getScreenHeight(Context mActivity) {   
		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
		if (dm == null)      
			return -1;   
		return dm.heightPixels;
	}

	public static final int getScreenWidth(Context context) {   
		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
		return outMetrics.widthPixels;   
	}

	public static int getDeviceScreen(Context mActivity){
		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
		if (dm == null)      
			return -1;   
		int widthPixels = dm.widthPixels;
		// Buckets by width and rounds up to the next tier: 800 px falls in (720, 1080] and gives
		// 1080, and any width above 1080, such as 1440, gives 1280.
		if(widthPixels<=SCREEN_240P){
			return 240;
		}else if(widthPixels>SCREEN_240P &&widthPixels<=SCREEN_360P){
			return 360;
		}else if(widthPixels>SCREEN_360P &&widthPixels<=SCREEN_480P){
			return 480;
		}else if(widthPixels>SCREEN_480P &&widthPixels<=SCREEN_720P){
			return 720;
		}else if(widthPixels>SCREEN_720P &&widthPixels<=SCREEN_1080P){
			return 1080;
		}else{
			return 1280;
		}
	}

	public static int getHeight(View view) {
		// UNSPECIFIED with size 0 lets the view choose its own size, so the result is the height
		// it wants. This runs a measure pass on the view.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		return height;
	}

	public static int getOSVersionCode(){
		int versionCode = android.os.Build.VERSION.SDK_INT;
		return versionCode;
	}
}
