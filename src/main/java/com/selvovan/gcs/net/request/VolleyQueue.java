/*
 * Holds one Volley RequestQueue and one ImageLoader with a bitmap cache, shared through static
 * fields. getInstance builds the single instance on its first call and ignores the contexts passed
 * later. add needs the queue to exist, so getInstance or getRequestQueue must run before it.
 */
package com.selvovan.gcs.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.selvovan.gcs.net.cache.BitmapCache;

public class VolleyQueue {

	private static VolleyQueue volleyQueue = null;

	private static ImageLoader mImageLoader;

	private Context mContext;

	private static RequestQueue mRequestQueue;

	/**
	 * The constructor is public and reassigns the static queue and loader each time it runs.
	 */
	public VolleyQueue(Context mContext) {
		this.mContext = mContext;
		mRequestQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}

	public synchronized static VolleyQueue getInstance(Context context) {
		if (volleyQueue == null)
			volleyQueue = new VolleyQueue(context);
		return volleyQueue;
	}

	public static RequestQueue getRequestQueue(Context mContext) {
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			mRequestQueue = Volley.newRequestQueue(mContext);
			return mRequestQueue;
		}
	}

	public static ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
		}
		return mImageLoader;
	}

	public static <T> Request<T> add(Request<T> Request) {
		return mRequestQueue.add(Request);
	}

}
