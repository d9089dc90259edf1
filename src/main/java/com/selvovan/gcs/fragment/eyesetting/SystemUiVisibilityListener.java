/*
 * On every system UI visibility change, sets the activity's decor view back to sticky immersive
 * full screen, with the navigation and status bars hidden and layout extended beneath them. It
 * then requests focus for that view. The activity is fixed at construction.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.view.View;

class SystemUiVisibilityListener
		implements View.OnSystemUiVisibilityChangeListener {
	final EyeSettingMainActivity activity;

	SystemUiVisibilityListener(EyeSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSystemUiVisibilityChange(int flags) {
		// The flags argument is ignored; the same full set of flags is applied whatever change was
		// reported.
		activity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LOW_PROFILE
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		activity.getWindow().getDecorView().requestFocus();
	}
}
