/*
 * Keeps the activity's window in sticky immersive full-screen mode: whenever the system reports a
 * visibility change, the listener reapplies flags that hide the status and navigation bars.
 */
package com.selvovan.gcs;

import android.view.View;

/**
 * Listener used to hide the application's system ui.
 */
class HideSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	final BaseActivity activity;
	HideSystemUiListener(BaseActivity activity){
		this.activity = activity;
	}
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The flags are set again on every call, whatever value visibility holds.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
