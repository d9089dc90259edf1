package com.selvovan.gcs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * Prompt with a title, a message and up to two buttons, set up in a chain:
 * {@code new AlertDialog(ctx).builder(1).setTitle(..).setMsg(..).setPositiveButton(..).show()}.
 * builder(1) uses the plain prompt layout, builder(2) the newer one. A button shows only when it
 * is set; a tap runs its listener and closes the prompt, except for setPositiveBtn and
 * setPositiveButton2 (below). The back key does not close it.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView contentTv;
    private Button yesBtn;
    private Button cancelBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder(int type) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(type == 2 ? R.layout.alertdialog_new_public : R.layout.alertdialog_public);
        titleTv = (TextView) dialog.findViewById(R.id.titleTv);
        contentTv = (TextView) dialog.findViewById(R.id.contentTv);
        yesBtn = (Button) dialog.findViewById(R.id.yesBtn);
        cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        titleTv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        yesBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        contentTv.setText(msg);
        contentTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(yesBtn, text, listener);
        return this;
    }

    /** Positive button whose listener decides itself whether to close the prompt (dismiss). */
    public AlertDialog setPositiveBtn(String text, final View.OnClickListener listener) {
        yesBtn.setText(text);
        yesBtn.setVisibility(View.VISIBLE);
        yesBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * Positive button for a job that goes on in the background: a tap runs the listener, then the
     * button shows doneText and can't be tapped again; the prompt stays.
     */
    public AlertDialog setPositiveButton2(String text, final String doneText, final View.OnClickListener listener) {
        yesBtn.setText(text);
        yesBtn.setVisibility(View.VISIBLE);
        yesBtn.setEnabled(true);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                yesBtn.setText(doneText);
                yesBtn.setEnabled(false);
            }
        });
        return this;
    }

    /** No buttons: the prompt can't be closed by the user. */
    public AlertDialog hideButton() {
        yesBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(cancelBtn, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
