/*
 * Hides the on-screen keyboard attached to an activity's focused view.
 */
package com.selvovan.gcs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftInputModeUtil {
    //Activity 软键盘隐藏方式
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //这样点确定之后虚拟键盘也隐藏掉
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow((activity.getCurrentFocus().getWindowToken()),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
