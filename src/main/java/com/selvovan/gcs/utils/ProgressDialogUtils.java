package com.selvovan.gcs.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide, non-cancelable progress dialog. Showing it again on the same screen only changes
 * its text, so a running upgrade can report its progress through repeated showDialog calls.
 */
public class ProgressDialogUtils {

    private static ProgressDialog mDialog;
    private static Context mContext;

    public static void showDialog(Context context, String message) {
        if (mDialog != null && mContext == context && mDialog.isShowing()) {
            mDialog.setMessage(message);
            return;
        }
        dismissDialog();
        mContext = context;
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage(message);
        mDialog.show();
    }

    /**
     * The dialog with only its spinner, no text.
     */
    public static void showEmptyDialog(Context context) {
        dismissDialog();
        mContext = context;
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window the dialog belonged to is already gone.
                e.printStackTrace();
            }
        }
        mDialog = null;
        mContext = null;
    }
}
