/*
 * Shows a full-screen camera settings overlay by inflating pv_camera_set_layout into the
 * activity's decor view. A tap on cameraRootView removes it, and so does dismissCameraView.
 */
package com.selvovan.gcs.ui.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;

public class CameraSettingManager implements View.OnClickListener {
    private View cameraRootView, rootView;
    private Activity mContext;
    private ViewGroup androidContentView;
    public static final String ANIM_DIALOG_TAG = "CameraTag";

    public CameraSettingManager(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call attaches a new overlay and replaces rootView, so after two calls dismissCameraView
     * removes only the newer overlay.
     */
    public void showCameraView() {
        androidContentView = (ViewGroup) mContext.getWindow().getDecorView();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pv_camera_set_layout, null);
        cameraRootView = rootView.findViewById(R.id.cameraRootView);
        rootView.setTag(ANIM_DIALOG_TAG);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        androidContentView.addView(rootView, params);
        cameraRootView.setOnClickListener(this);
    }

    /**
     * Needs showCameraView first; before that androidContentView is null and this throws.
     */
    public void dismissCameraView() {
        androidContentView.removeView(rootView);
    }

    @Override
    public void onClick(View v) {
        View overlay = v;
        while (overlay.getParent() instanceof View && overlay.getParent() != androidContentView) {
            overlay = (View) overlay.getParent();
        }
        androidContentView.removeView(overlay);
    }
}
