/*
 * Builds and shows AlertDialogs with a title, a message and a confirm button labelled
 * R.string.text_sure. Some variants add a cancel button with no listener, which only closes the
 * dialog. The static variants are not cancelable, so the user must press a button. The instance
 * methods share the builder field: ContinuityShowDialog reuses a builder still held there, and
 * activiteSuccessDialog uses it to chain a certificate notice into a reboot notice.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.selvovan.gcs.R;

/**
 * 标准版dialog
 */

public class StandardDialogUtils {
    /**
     * Holds the builder used by ContinuityShowDialog and activiteSuccessDialog.
     * activiteSuccessDialog's dismiss listener sets it back to null so the next call builds a new
     * one.
     */
    public AlertDialog.Builder builder = null;

    /**
     * A null positive listener still closes the dialog when the button is pressed. The back key
     * cannot cancel it.
     */
    public static void defaultStandardDialog(Context context, int title, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.text_sure, null);
        builder.create().show();
    }

    /**
     * onClickListener runs only for the confirm button; cancel just closes the dialog.
     */
    public static void defaultStandardDialog(Context context, int title, int msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.text_sure, onClickListener)
                .setNegativeButton(R.string.cancel,null)
        ;
        builder.create().show();
    }

    public static void defaultStandardDialog(Context context, int title, String msgString, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msgString)
                .setPositiveButton(R.string.text_sure, onClickListener)
                .setNegativeButton(R.string.cancel, null)
        ;

        builder.create().show();
    }


    /**
     * Same as the variant above, but it returns the shown dialog so the caller can dismiss or
     * query it later.
     */
    public static AlertDialog defaultStandardDialogWithInstance(Context context, int title, int msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.text_sure, onClickListener)
                .setNegativeButton(R.string.cancel, null).create();

        dialog.show();

        return dialog;
    }

    /**
     * Has only a confirm button and cannot be cancelled, so that button is the one way to close
     * it.
     */
    public static void defaultForceDialog(Context context, int title, int msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.text_sure,onClickListener);
        builder.create().show();
    }

    /**
     * showCancel decides whether the cancel button is added.
     */
    public static void defaultStandardDialog(Context context, int title, int msg, DialogInterface.OnClickListener onClickListener,boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.text_sure,onClickListener);
        if (showCancel) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.create().show();
    }
    public static void defaultStandardDialog(Context context, int title, String msgString,DialogInterface.OnClickListener onClickListener,boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msgString)
                .setPositiveButton(R.string.text_sure,onClickListener);
        if (showCancel) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.create().show();
    }

    /**
     * Being cancelable lets the back key close the dialog without running onClickListener.
     */
    public void defaultCanCancelStandardDialog(Context context, int title, String msgString, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(true)
                .setMessage(msgString)
                .setPositiveButton(R.string.text_sure, onClickListener);
        builder.create().show();
    }

    /**
     * When builder is null, a new builder is made and its dialog shown. Otherwise the held builder
     * gets the new title and message, and show() creates another dialog from it. That dialog keeps
     * the held builder's earlier cancelable flag and button, so setCancel has no effect in that
     * branch.
     */
    public void ContinuityShowDialog(Context context, String title, String msgString,boolean setCancel) {
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
            builder.setTitle(title)
                    .setCancelable(setCancel)
                    .setMessage(msgString)
                    .setPositiveButton(R.string.text_sure, null);
            builder.create().show();
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    builder = null;
                }
            });
        } else {

            builder.setTitle(title)
                    .setMessage(msgString)
                    .show();
        }

    }
    //-----激活接口------
    public  void  activiteSuccessDialog(final Context context,boolean setMsg) {
        // Setting builder to null first makes the check below always pass, so each call starts
        // from a new builder.
        builder=null;
        if (builder==null)
        {
            builder = new AlertDialog.Builder(context);
            // With setMsg, the certificate message is shown first, and dismissing it shows the
            // reboot notice through ContinuityShowDialog. Without setMsg, the reboot notice is
            // shown at once.
            if(setMsg) {
                builder.setTitle(context.getString(R.string.waring))
                        .setPositiveButton(context.getResources().getString(R.string.dialog_msg), null)
                        .setMessage(context.getResources().getString(R.string.activation_certificate))
                        .setCancelable(true) .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // builder is cleared before the call so ContinuityShowDialog
                                // builds a new dialog instead of reusing this builder.
                                builder = null;
                                ContinuityShowDialog(context,context.getResources().getString(R.string.waring),context.getResources().getString(R.string.activation_complete_reboot),true);
                            }
                        });
                builder.create().show();
            }else{
                builder=null;
                ContinuityShowDialog(context,context.getResources().getString(R.string.waring),context.getResources().getString(R.string.activation_complete_reboot),true);
            }

        }
    }


}
