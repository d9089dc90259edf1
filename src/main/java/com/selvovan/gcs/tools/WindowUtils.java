/*
 * Holds an Activity and makes its whole window fully opaque or fully transparent by rewriting the
 * window's alpha attribute.
 */
package com.selvovan.gcs.tools;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {
    private Activity mActivity;

    public WindowUtils(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * 作用：设置全局透明度
     *
     * @param isShow true 完全不透明，false完全透明
     */
    public void showAndHideWindow(boolean isShow) {
        // The activity passed to the constructor is used here, so it must still have a window.
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (isShow) {
            params.alpha = 1f;
        } else {
            params.alpha = 0f;
        }
        // setAttributes pushes the changed alpha to the window. Without it, the edit to params
        // would not be applied.
        window.setAttributes(params);
    }
}
