package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.selvovan.gcs.view.CustomProgress;

/**
 * One app-wide waiting dialog (CustomProgress) shown and closed from anywhere.
 */
public class CustomProgressDialog {

    private static CustomProgress dialog;

    public static void show(Context context, CharSequence message, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener,
                            DialogInterface.OnDismissListener dismissListener) {
        dimiss();
        dialog = CustomProgress.show(context, message, cancelable, cancelListener, false);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window the dialog belonged to is already gone.
                e.printStackTrace();
            }
        }
        dialog = null;
    }

    public static boolean getShowing() {
        return dialog != null && dialog.isShowing();
    }
}
