/*
 * Shows short on-screen messages through three independently cached toasts: a top-of-screen toast
 * with its own layout, a default toast bound to the application instance, and a per-call-context
 * toast styled with white text on a custom background. Each toast object is built once on first
 * use and kept in a static field, so later calls only swap the text (and duration) and show it
 * again. The context-based entry points route through showToast, which catches and prints any
 * exception so callers never see one.
 */
package com.selvovan.gcs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;

/**
 * 吐司封装
 * 
 */
public class ToastUtil {

	private static Toast mToast = null;// 吐司对象
	private static Toast toast;
	private static View view;
	private static Toast topToast;
	private static View topView;

	/**
	 * The toast and its inflated layout are built only on the first call, using that call's
	 * context; later calls reuse them and only replace the text.
	 */
	public static void showTopToast(Context app_context, CharSequence msg){
		try{
			if (null == topToast) {
				topToast = new Toast(app_context);
				topView = LayoutInflater.from(app_context).inflate(R.layout.toast_top, null);
				topToast.setView(topView);
				topToast.setDuration(Toast.LENGTH_SHORT);
				// TOP combined with FILL_HORIZONTAL pins the toast to the top edge and stretches
				// it across the screen width.
				topToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
			}
			TextView txtView = (TextView) topView.findViewById(R.id.toast);
			txtView.setText(msg);
			topToast.show();
			
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Null or empty text returns without showing anything.
	 */
	public static void showDefaultToast(CharSequence str) {// 字符串提示文字
		if (TextUtils.isEmpty(str)) {
			return;
		}
		// Toast 有缓存机制 不需要判断toast是否已经显示 吐司是先进先依次排列 等待显示的
		if (mToast == null) {
			mToast = getDefaultToast();
		}
		mToast.setText(str);
		mToast.show();
	}

	/**
	 * Unlike the text overload, this one has no empty check and shows whatever the resource holds.
	 */
	public static void showDefaultToast(int resId) {// 字符串资源里引用的文字
		// Toast 有缓存机制 不需要判断toast是否已经显示 吐司是先进先依次排列 等待显示的
		if (mToast == null) {
			mToast = getDefaultToast();
		}
		mToast.setText(resId);
		mToast.show();
	}

	/**
	 * Also assigns mToast itself, so the returned toast and the cached field are the same object.
	 */
	private static Toast getDefaultToast() {// 获取toast并设置默认样式
		mToast = new Toast(GCSApplication.getInstance());
		View view = Toast.makeText(GCSApplication.getInstance(), "",Toast.LENGTH_SHORT).getView();
		// From Android 11 a text toast has no view of its own: it then stays a plain text toast.
		if (view == null) {
			mToast = Toast.makeText(GCSApplication.getInstance(), "", Toast.LENGTH_SHORT);
			return mToast;
		}
		TextView message = (TextView) view.findViewById(android.R.id.message);
		message.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.toast_bg);
		// setPadding takes raw pixels, so the same padding looks smaller on denser screens.
		view.setPadding(60, 30, 60, 30);
		mToast.setView(view);
		return mToast;
	}

	@SuppressLint("ShowToast")
	private static void getToast(Context context) {
		if (null == toast) {
			toast = new Toast(context);
		}
		// From Android 11 a text toast has no view of its own (getView() is null): it then shows
		// as a plain text toast.
		if (null == view) {
			// The styled view is built once and cached statically, so every later toast from this
			// path reuses it.
			view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
			if (view == null) {
				return;
			}
			TextView message = (TextView) view
					.findViewById(android.R.id.message);
			message.setTextColor(Color.WHITE);
			view.setBackgroundResource(R.drawable.toast_bg);
			view.setPadding(60, 30, 60, 30);
		}
		toast.setView(view);
	}

	// 短时间显示Toast
	public static void shortToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	// 长时间显示Toast
	public static void longToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	// 短时间显示Toast
	public static void shortToast(Context context, int id) {
		String msg = context.getResources().getString(id);
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	// 长时间显示Toast
	public static void longToast(Context context, int id) {
		String msg = context.getResources().getString(id);
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	private static void showToast(Context context, CharSequence msg,
			int showTime) {
		try {
			// Must run before setText, since it attaches the cached styled view to the shared
			// toast.
			getToast(context);
			toast.setText(msg);
			toast.setDuration(showTime);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
